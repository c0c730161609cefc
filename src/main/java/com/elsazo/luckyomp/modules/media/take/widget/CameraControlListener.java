/*
 * Button callbacks for a camera control: take, retake and confirm.
 */
package com.elsazo.luckyomp.modules.media.take.widget;

public interface CameraControlListener {
    void onConfirm();

    void onRetake();

    void onTakeClick();
}
