/*
 * Lets a caller launch PhotosActivity for a result without handling onActivityResult itself. It
 * attaches a fragment with no UI, tagged "holder", to the given activity or parent fragment, and
 * routes the result to a stored SelectCallback. get reuses an existing holder or adds one and runs
 * the transaction at once. startPhotos stores the callback before launching, and onActivityResult
 * later reports a selection or a cancel to it.
 */
package com.elsazo.photos.ui.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.photos.ui.PhotosActivity

class HolderFragment : Fragment() {

    companion object {
        private const val SELECT_REQUEST_CODE = 10001

        private fun getHolderFragment(fm: FragmentManager): HolderFragment {
            var fragment: HolderFragment? = fm.findFragmentByTag("holder") as? HolderFragment
            if (fragment == null) {
                fragment = HolderFragment()
                fm.beginTransaction().add(fragment, "holder").commit()
                // Runs the add at once so the returned fragment is already attached when it starts
                // an activity, and a later call finds it by tag instead of adding a second one.
                fm.executePendingTransactions()
            }
            return fragment
        }

        fun get(activity: FragmentActivity): HolderFragment {
            return getHolderFragment(activity.supportFragmentManager)
        }

        fun get(fragment: Fragment): HolderFragment {
            return getHolderFragment(fragment.childFragmentManager)
        }
    }

    private var selectCallback: SelectCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    SELECT_REQUEST_CODE -> {
                        // Missing data yields an empty list and false; result codes other than OK
                        // and CANCELED, and other request codes, are ignored.
                        selectCallback?.onResult(
                            data?.getParcelableArrayListExtra<Photo>("keyOfResult") ?: arrayListOf(),
                            data?.getBooleanExtra("keyOfSelected", false) ?: false
                        )
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                when (requestCode) {
                    SELECT_REQUEST_CODE -> {
                        selectCallback?.onCancel()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun startPhotos(callback: SelectCallback) {
        selectCallback = callback
        PhotosActivity.start(this, SELECT_REQUEST_CODE)
    }

}
