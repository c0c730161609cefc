/*
 * Runnable whose safeRun resumes the dialog queue by showing the next pending dialog.
 */
package com.elsazo.luckyomp.modules.main.dialog;

import com.elsazo.mxbase.safe.SafeRunnable;

public class QueueResumeRunner extends SafeRunnable {
    @Override
    public void safeRun() throws Exception {
        DialogQueue.resumeQueue();
    }
}
