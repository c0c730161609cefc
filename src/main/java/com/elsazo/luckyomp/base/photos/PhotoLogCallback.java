/*
 * Forwards the photo library's log events to Log2 under a single tag; it is a singleton held by a
 * nested holder class.
 */
package com.elsazo.luckyomp.base.photos;

import androidx.annotation.Nullable;

import com.elsazo.log.Log2;
import com.elsazo.photos.callback.LogCallback;

public class PhotoLogCallback implements LogCallback {

    public static PhotoLogCallback getInstance(){
        return PhotoLogHolder.instance;
    }

    public static final class PhotoLogHolder{
        public static final PhotoLogCallback instance = new PhotoLogCallback();
    }

    private PhotoLogCallback() { }

    public final static String TAG = "MLogCallback";

    @Override
    public void log(int code, @Nullable String msg) {
        // Produces "code:<code> message:<msg>"; a null msg prints as "null".
        Log2.logDefault(TAG,"code:"+code+" message:"+msg);
    }
}
