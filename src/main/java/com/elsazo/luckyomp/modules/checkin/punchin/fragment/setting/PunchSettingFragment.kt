/*
 * Shows a punch-in settings screen for one selected organization. It stores the organization
 * passed to onOrganizationSelected and, on each resume, asks the presenter to load that
 * organization's settings. The presenter answers through showPunchSetting, which caches the
 * response and fills the time card, management and face rows. A click on the management row opens
 * the store page with the organization as JSON. A click on the face row opens one of two capture
 * pages, chosen by the cached face status. The presenter is created and attached in onAfterInit
 * and detached in releaseResources.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.kt.toIntOrDefault
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.databinding.PunchSettingBinding
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchOrganizationCallback
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchSettingPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchSettingPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchSettingView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchSettingResponse
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData

/**
 *  打卡设置页
 */
class PunchSettingFragment : SimpleFragment(), PunchSettingView, PunchOrganizationCallback {

    companion object {
        /**
         * This face status value selects the emphasized style and the info route. Any other
         * status, including a missing one, takes the other branch.
         */
        private const val FACE_DETECT_STATUS_1 = 1
    }

    private var presenter: PunchSettingPresenter? = null
    private var organizationData: PunchOrganizationData? = null
    /**
     * Holds the last response shown. showSettingEmpty reads it to pick a route, so it stays null
     * until the first load succeeds.
     */
    private var settingResponse: PunchSettingResponse? = null
    private lateinit var binding: PunchSettingBinding

    override fun getPageName(): String {
        return "PunchSettingPage"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PunchSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        super.initListener()
        binding.manageLayout.setOnClickListener(this::openStoreManagement)
        binding.faceLayout.setOnClickListener(this::onFaceInfoClick)
    }

    override fun onOrganizationSelected(data: PunchOrganizationData) {
        // Only stores the organization and starts no load, so its settings appear at the next
        // onResume.
        organizationData = data
    }

    override fun onAfterInit() {
        super.onAfterInit()
        presenter = PunchSettingPresenterImpl()
        presenter?.attachView(this)
    }

    override fun releaseResources() {
        super.releaseResources()
        presenter?.detachView()
    }

    override fun onResume() {
        super.onResume()
        // With no organization selected, nothing is requested and the rows keep their inflated
        // state. The call also needs the presenter created in onAfterInit.
        organizationData?.let {
            presenter?.getPunchSetting(it.organizationId)
        }
    }

    override fun showPunchSetting(data: PunchSettingResponse) {
        settingResponse = data
        binding.timeCardTitle.text = data.timeCard?.title?.toSafeString()
        binding.timeCardValue.text = data.timeCard?.value?.toSafeString()

        // The row shows only when the value converts to true; a null info or value hides it.
        // INVISIBLE keeps the row's space in the layout, while the face row below uses GONE and
        // removes it.
        if (data.manageInfo?.value?.toBoolean() == true) {
            binding.manageLayout.visibility = View.VISIBLE
            binding.manageTitle.text = data.manageInfo?.title
        } else {
            binding.manageLayout.visibility = View.INVISIBLE
        }

        if (data.faceInfo?.value?.toBoolean() == true) {
            val faceInfo = data.faceInfo
            binding.faceLayout.visibility = View.VISIBLE
            binding.faceTitle.text = faceInfo?.title.toSafeString()
            binding.faceStatus.text = faceInfo?.statusDesc.toSafeString()
            // A status of 1 gives the status text one color in bold. Any other status, or a null
            // one, gives the other color in normal weight. Both branches set the style, so a
            // reused view never keeps the previous look.
            if (faceInfo?.status.toIntOrDefault() == FACE_DETECT_STATUS_1) {
                binding.faceStatus.setTextColor(Color.parseColor("#191C27"))
                binding.faceStatus.setTypeface(binding.faceStatus.typeface, Typeface.BOLD)
            } else {
                binding.faceStatus.setTextColor(Color.parseColor("#9BA3B2"))
                binding.faceStatus.setTypeface(binding.faceStatus.typeface, Typeface.NORMAL)
            }
        } else {
            binding.faceLayout.visibility = View.GONE
        }
    }

    override fun showSettingEmpty() {
        // Reads the cached response. Before any load the status is null, so the tip route is
        // taken.
        val status = settingResponse?.faceInfo?.status?.toIntOrDefault()
        if (status == FACE_DETECT_STATUS_1) {
            ARouter.getInstance().build("/capture/face/info").navigation(activity)
        } else {
            ARouter.getInstance().build("/capture/face/tip").navigation(activity)
        }
    }

    private fun openStoreManagement(ignored: View) {
        // Does nothing until an organization is selected. The organization is serialized with
        // fastjson under the punch_organization key.
        organizationData?.let {
            ARouter
                .getInstance()
                .build("/punch/store/management")
                .withString("punch_organization", JSON.toJSONString(it))
                .navigation(activity)
        }
    }

    private fun onFaceInfoClick(ignored: View) {
        showSettingEmpty()
    }
}
