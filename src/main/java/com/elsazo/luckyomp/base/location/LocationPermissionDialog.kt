/*
 * Shows a centred prompt for fine-location access and reports each outcome through a
 * LocationCallback. Confirm fires onStart and then, if requestOnConfirm is set, asks for the
 * permission on the top activity through PermissionUtils. Cancel fires onCancel. Either button
 * dismisses the dialog when dismissOnClick is set. The permission result is mapped to onComplete,
 * onError or, for a fast denial when openSettingsOnQuickDeny is on, a jump to the app's system
 * settings followed by onLocated. showIfNeeded builds the dialog through newInstance and attaches
 * it to the top FragmentActivity.
 */
package com.elsazo.luckyomp.base.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.activity.ActivityStack
import com.elsazo.luckyomp.base.permission.PermissionUtils
import com.elsazo.luckyomp.modules.dialog.CenterDialog
import com.elsazo.luckyomp.modules.main.dialog.DialogHost
import com.tbruyelle.rxpermissions2.Permission
import com.umeng.commonsdk.statistics.common.MLog

class LocationPermissionDialog : CenterDialog(), DialogHost {

    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null
    private var openSettingsOnQuickDeny = false
    private var callback: LocationCallback? = null
    private var requestOnConfirm = true
    private var dismissOnClick = true

    override fun getLayoutId() = R.layout.dialog_location_tip

    fun openAppSettings() {
        // Returns without doing anything when the top activity is missing or is not a
        // FragmentActivity.
        val activity = ActivityStack.INSTANCE.getTopActivity() as? FragmentActivity ?: return
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package-scheme URI tells the settings screen to open this app's own details page.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    fun requestLocationPermission() {
        // Records the start time so the result handler can tell how long the system prompt stayed
        // up.
        val startTime = System.currentTimeMillis()
        PermissionUtils.requestPermissionForTopActivity(
            Manifest.permission.ACCESS_FINE_LOCATION
        ) {
            onPermissionResult(startTime, it)
        }
    }

    private fun onPermissionResult(startTime: Long, permission: Permission) {
        val diff = System.currentTimeMillis() - startTime
        MLog.i("DEV", "cost:$diff     permission:$permission")
        // The branches are checked in order, so a denial that still allows a rationale never opens
        // settings, however fast it is. For example, with the flag on, a plain denial after 120 ms
        // opens settings and calls onLocated, while the same denial after 3000 ms calls onError.
        when {
            permission.granted -> callback?.onComplete()
            permission.shouldShowRequestPermissionRationale -> callback?.onError()
            // A denial returned almost instantly means the system no longer shows the prompt
            openSettingsOnQuickDeny && diff < 500 -> {
                openAppSettings()
                callback?.onLocated()
            }
            else -> callback?.onError()
        }
    }

    override fun bindViews() {
        super.bindViews()
    }

    override fun bindListeners(v: View) {
        super.bindListeners(v)
        // The buttons are only set in findViews, so if they are still null here the null-checked
        // calls attach no listeners.
        confirmButton?.setOnClickListener {
            onConfirmClick(it)
        }
        cancelButton?.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun findViews(v: View) {
        super.findViews(v)
        confirmButton = v.findViewById(R.id.confirmBtn)
        cancelButton = v.findViewById(R.id.cancelBtn)
    }

    private fun onConfirmClick(v: View) {
        // onStart fires before the permission request starts. When dismissOnClick is false, the
        // dialog stays visible after either button.
        callback?.onStart()
        if (requestOnConfirm) {
            requestLocationPermission()
        }
        if (dismissOnClick) {
            dismissAllowingStateLoss()
        }
    }

    private fun onCancelClick(v: View) {
        callback?.onCancel()
        if (dismissOnClick) {
            dismissAllowingStateLoss()
        }
    }

    companion object {

        fun newInstance(
            requestOnConfirm: Boolean = true,
            openSettingsOnQuickDeny: Boolean = false,
            dismissOnClick: Boolean = true,
            callback: LocationCallback? = null,
        ) = LocationPermissionDialog().apply {
            this.requestOnConfirm = requestOnConfirm
            this.openSettingsOnQuickDeny = openSettingsOnQuickDeny
            this.dismissOnClick = dismissOnClick
            this.callback = callback
        }

        fun showIfNeeded(
            requestOnConfirm: Boolean = true,
            openSettingsOnQuickDeny: Boolean = false,
            dismissOnClick: Boolean = true,
            skipIfGranted: Boolean = true,
            callback: LocationCallback? = null,
        ) {
            // If skipIfGranted is false, the dialog is shown even when access is already granted.
            if (skipIfGranted && PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return
            }
            (ActivityStack.INSTANCE.getTopActivity() as? FragmentActivity)?.also {
                newInstance(
                    requestOnConfirm,
                    openSettingsOnQuickDeny,
                    dismissOnClick,
                    callback
                )
                    .show(it.supportFragmentManager, "LocationManagerDialog")
            }
        }
    }

}
