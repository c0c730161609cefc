/*
 * Hosts a tab bar over a non-swipeable pager of punch pages, plus a header that shows the current
 * organization. initPresenter asks the presenter to load tabs, and the presenter answers through
 * showTabs, which builds pagerAdapter; the other methods that use the adapter fall back to zero or
 * skip their work while it is still null. The organization can be changed only when canChangeOrg
 * is the string "true". Tapping the header then opens the shop list with request code 1003, and
 * the returned shop becomes the new organization for the header and for each page that implements
 * PunchOrganizationCallback. Tab changes go through scheduleTabSelect, which posts the pager, tab
 * bar and title update to the main thread.
 */
package com.elsazo.luckyomp.modules.checkin.punchin

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.databinding.ActivityPunchManagementBinding
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchContractView
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchOrganizationCallback
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchTabPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.contact.PunchTabView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchSettingView
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.luckyomp.modules.checkin.punchin.view.PunchDayPagerAdapter
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.luckyomp.modules.widget.tab.TabActionListener
import com.elsazo.luckyomp.modules.widget.tab.TabModel

@Route(path = "/clock/statistics/manager")
class PunchManagementActivity: TitleActivity(), PunchTabView, TabActionListener, PunchOrganizationCallback {
    private lateinit var binding: ActivityPunchManagementBinding
    /**
     * Used only to call loadTabs, and cleared in releasePresenter.
     */
    private var presenter: PunchContractView? = null
    private var pagerAdapter: PunchDayPagerAdapter? = null
    /**
     * Null until an organization is selected; while it is null the header shows no name and stays
     * disabled.
     */
    private var organizationData: PunchOrganizationData? = null

    override fun onOrganizationSelected(data: PunchOrganizationData) {
        val oldOrgId = organizationData?.organizationId
        organizationData = data
        updateOrganizationView()
        // The old id is captured before the overwrite, so pages are notified only when the id
        // really changes. Reselecting the same id just repaints the header.
        if (oldOrgId != data.organizationId) {
            notifyFragmentsOrgChanged()
        }
    }

    fun updateOrganizationView() {
        binding.tvOrganizationName.text = organizationData?.organizationName
        // canChangeOrg is a string flag, so only the exact text "true" enables the header. Null or
        // any other value disables it and hides the arrow with INVISIBLE, which keeps its layout
        // space.
        if (organizationData?.canChangeOrg == "true") {
            binding.layoutOrganization.isEnabled = true
            binding.ivOrganizationArrow.visibility = View.VISIBLE
        }else {
            binding.layoutOrganization.isEnabled = false
            binding.ivOrganizationArrow.visibility = View.INVISIBLE
        }
    }


    override fun createContentView(): View {
        binding = ActivityPunchManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "PunchManagementPage"
    }

    override fun initPresenter() {
        presenter = PunchTabPresenter().apply { attachView(this@PunchManagementActivity) }
        presenter?.loadTabs()
    }

    override fun showTabs(tabModels: List<TabModel>) {
        binding.tabLayout.setTabs(tabModels, 0)
        pagerAdapter = PunchDayPagerAdapter(supportFragmentManager, tabModels)
        binding.viewPager.apply {
            setScrollable(false)
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // them.
            offscreenPageLimit = 2
            adapter = pagerAdapter
        }
        binding.tabLayout.setTabActionListener(this@PunchManagementActivity)
        // The first tab is selected through the same posted path used for commands, so the pager,
        // tab bar and title change together after this call returns.
        scheduleTabSelect(0)
    }

    override fun onTabSelected(tabModel: TabModel) {
        // A model the adapter cannot place falls back to position 0.
        val index = pagerAdapter?.getPositionByModel(tabModel) ?: 0
        binding.viewPager.currentItem = index
        // Here updateTitle receives a pager position; any value other than 0, 1 or 2 leaves the
        // title unchanged.
        updateTitle(index)
    }

    override fun selectTab(cmd: Int) {
        // Both commands open the management tab; the management command also refreshes the setting pages
        when (cmd) {
            TAB_STATISTICS -> scheduleTabSelect(TAB_MANAGEMENT)
            TAB_MANAGEMENT -> {
                scheduleTabSelect(TAB_MANAGEMENT)
                // Walks every adapter page and resets only the PunchSettingView ones to their
                // empty state. With no adapter yet, the count is 0 and the loop does nothing.
                val count = pagerAdapter?.getCount() ?: 0
                for (index in 0 until count) {
                    val fragment = pagerAdapter?.getItem(index)
                    if (fragment is PunchSettingView) {
                        fragment.showSettingEmpty()
                    }
                }
            }
        }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter = null
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("打卡", true)
        // Runs before any organization has arrived unless one was set earlier, so the header
        // normally starts empty and disabled.
        updateOrganizationView()
    }

    override fun initListener() {
        super.initListener()
        binding.layoutOrganization.setOnClickListener {
            openShopList()
        }
    }

    fun openShopList() {
        if (organizationData?.canChangeOrg == "true") {
            // Passes the current id, which may be null, and uses request code 1003, the code
            // onActivityResult checks.
            ARouter.getInstance().build("/shop/list")
                .withString("shop_data", organizationData?.organizationId)
                .navigation(this, 1003)
        }
    }

    private fun scheduleTabSelect(cmd: Int) {
        // Negative commands are ignored; any other value is applied later on the main thread.
        if (cmd < 0) {
            return
        }

        postToMain {
            // Maps the tab index to a pager position, using 0 when the adapter is missing.
            binding.viewPager.setCurrentItem(pagerAdapter?.getPositionByTabIndex(cmd) ?: 0)
            binding.tabLayout.setSelectTab(cmd)
            updateTitle(cmd)
        }
    }

    fun updateTitle(cmd: Int) {
        when(cmd) {
            0 -> setActionBarTitle("打卡")
            TAB_STATISTICS -> setActionBarTitle("统计")
            TAB_MANAGEMENT -> setActionBarTitle("管理")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result for request 1003 that carries a non-null shop_data
        // string, which is parsed as ShopData JSON.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            data?.let {
                val resultData = it.getStringExtra("shop_data")
                if (resultData != null) {
                    val shopData = JSON.parseObject(resultData, ShopData::class.java)
                    // The id comes from shopId and the name from shopCode. employeeType and
                    // canChangeOrg are copied from the current organization, so permission to
                    // switch again carries over.
                    val newData = PunchOrganizationData().apply {
                        organizationId = shopData.shopId
                        organizationName = shopData.shopCode
                        employeeType = this@PunchManagementActivity.organizationData?.employeeType
                        canChangeOrg = this@PunchManagementActivity.organizationData?.canChangeOrg
                    }
                    onOrganizationSelected(newData)
                }
            }
        }
    }

    fun notifyFragmentsOrgChanged() {
        // Nothing is sent while no organization is set; each PunchOrganizationCallback page
        // receives the same data object.
        val data = organizationData ?: return
        val count = pagerAdapter?.getCount() ?: 0
        for (i in 0 until count) {
            when (val fragment = pagerAdapter?.getItem(i)) {
                is PunchOrganizationCallback -> {
                    fragment.onOrganizationSelected(data)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A non-blank OPEN extra is handed to MxRouter to navigate; a missing or blank extra is
        // ignored.
        intent?.getStringExtra("OPEN")?.let {
            if (it.isNotBlank()) {
                MxRouter.navigate(it)
            }
        }
    }

    companion object {
        /**
         * Tab indexes shared by scheduleTabSelect, the tab bar and updateTitle; index 0 is the
         * first tab.
         */
        const val TAB_STATISTICS = 1
        const val TAB_MANAGEMENT = 2
    }
}
