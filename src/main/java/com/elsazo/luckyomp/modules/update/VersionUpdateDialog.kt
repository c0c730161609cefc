/*
 * newInstance stores the model and the cancelable flag in the fragment arguments and keeps the two
 * callbacks in fields, and the getters read the arguments back on each access. bindViews fills in
 * the notes and hides the close button when allowsCancel is false. onConfirmClick then chooses the
 * flow: an optional update starts the download and closes the dialog, while a forced one starts it
 * with a progress listener and stays up.
 */
package com.elsazo.luckyomp.modules.update

import android.os.Bundle
import android.view.View
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.service.common.DownloadService
import com.elsazo.luckyomp.databinding.DialogVersionUpdateBinding
import com.elsazo.luckyomp.modules.dialog.CenterDialog
import com.elsazo.luckyomp.modules.update.model.VersionUpdateModel
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

/**
 * Tells the user that a new version is out: the release notes, an update button that hands the
 * model to UpdateService.updateApk (download and install, or the app market), and, when the user
 * may decline and the update is not forced (isForce 1), a close button. A forced update keeps the
 * dialog open and shows the download progress on the button.
 */
class VersionUpdateDialog : CenterDialog() {

    companion object {
        private const val KEY_MODEL = "version_model"
        private const val KEY_CANCELABLE = "cancelable"

        fun newInstance(
            model: VersionUpdateModel,
            cancelable: Boolean,
            onUpdate: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): VersionUpdateDialog {
            val dialog = VersionUpdateDialog()
            dialog.arguments = Bundle().apply {
                putSerializable(KEY_MODEL, model)
                putBoolean(KEY_CANCELABLE, cancelable)
            }
            // The callbacks live only in fields, not in the arguments Bundle.
            dialog.onUpdate = onUpdate
            dialog.onCancel = onCancel
            return dialog
        }
    }

    private var binding: DialogVersionUpdateBinding? = null
    private var onUpdate: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /**
     * Read from the arguments on every access. It is null if no arguments were set or the value is
     * not a VersionUpdateModel.
     */
    private val model: VersionUpdateModel?
        get() = arguments?.getSerializable(KEY_MODEL) as? VersionUpdateModel

    /**
     * A missing model counts as not forced.
     */
    private val forced: Boolean
        get() = model?.isForce == 1

    override fun getLayoutId(): Int = R.layout.dialog_version_update

    /**
     * Both conditions must allow closing: the flag defaults to true when absent, and a forced
     * model overrides it. Cancelable true with isForce 0 gives true, cancelable true with isForce
     * 1 gives false, and cancelable false gives false whatever isForce is.
     */
    override fun allowsCancel(): Boolean =
        arguments?.getBoolean(KEY_CANCELABLE, true) != false && !forced

    /**
     * Touches outside never close the dialog, whether or not it is cancelable.
     */
    override fun isCancelableOnOutside(): Boolean = false

    override fun findViews(view: View) {
        binding = DialogVersionUpdateBinding.bind(view)
    }

    override fun bindViews() {
        // Does nothing if findViews has not bound the layout yet.
        val binding = binding ?: return
        binding.contentView.text = model?.upgradeContent.orEmpty()
        binding.cancelView.visibility = if (allowsCancel()) View.VISIBLE else View.GONE
    }

    override fun bindListeners(view: View) {
        binding?.confirmView?.setOnClickListener { onConfirmClick() }
        binding?.cancelView?.setOnClickListener {
            // The caller's cancel callback runs before the dialog closes.
            onCancel?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun onConfirmClick() {
        // Without a model the button does nothing, not even onUpdate.
        val model = model ?: return
        // onUpdate fires before the download starts, for both forced and optional updates.
        onUpdate?.invoke()
        val updateService = ServiceManager.getService(UpdateService::class.java)
        if (!forced) {
            // No listener is passed, so an optional update reports no progress here and the dialog
            // closes at once.
            updateService.updateApk(model, null)
            dismissAllowingStateLoss()
            return
        }
        val confirmView = binding?.confirmView ?: return
        // The button stays disabled while the download runs, so repeated taps do not call
        // updateApk again.
        confirmView.isEnabled = false
        updateService.updateApk(model, object : DownloadService.DownloadListener {
            override fun onProgress(progress: Int) {
                // Each callback posts to the button, so the text change runs on the UI thread
                // whichever thread reports it.
                confirmView.post {
                    confirmView.text = getString(R.string.version_update_progress, progress)
                }
            }

            override fun onSuccess(downloadModel: DownloadService.DownloadModel) {
                confirmView.post {
                    // Success re-enables the button with its original text, and the forced dialog
                    // stays open.
                    confirmView.isEnabled = true
                    confirmView.setText(R.string.version_update_confirm)
                }
            }

            override fun onFailure(code: Int, message: String?) {
                confirmView.post {
                    // The failure message is shown as given, then the button is restored so the
                    // user can try again.
                    ToastUtils.show(message)
                    confirmView.isEnabled = true
                    confirmView.setText(R.string.version_update_confirm)
                }
            }
        })
    }
}
