/*
 * Maps the five LocationCallback events onto the three answers: onComplete goes to onGranted,
 * onError and onLocated go to onDenied, and onStart does nothing.
 */
package com.elsazo.luckyomp.base.location

/**
 * The outcome of the location permission dialog in three answers: granted, denied (refused, or
 * settings opened instead of a prompt) or cancelled. Override the ones of interest.
 */
open class PermissionCallback : LocationCallback {
    open fun onGranted() {}

    open fun onDenied() {}

    override fun onCancel() {}

    override fun onComplete() = onGranted()

    override fun onError() = onDenied()

    override fun onLocated() = onDenied()

    override fun onStart() {}
}
