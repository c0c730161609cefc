/*
 * Shows a store's punch setup as one list built from three sections, and sends taps to the shift
 * edit and schedule setup screens. The store comes from a JSON intent extra. On every resume its
 * organizationId goes to three presenter calls, and the callbacks each replace one section.
 * refreshItemList then rebuilds the shown list in a fixed section order, whatever order the
 * callbacks arrive in. Shift rows pass their extra on as the "punch_shift" payload, and a title
 * row opens the editor with a new shift that only carries the store id.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.PunchStoreManagementBinding
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.EmployeeSettingPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchItemPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchItemView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate.PunchShiftDelegate
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate.PunchTitleDelegate
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchTitleItem
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.router.RouterPaths

@Route(path = "/punch/store/management")
class PunchStoreManagementActivity : TitleActivity(), PunchItemView, OnItemEventListener {

    lateinit var binding: PunchStoreManagementBinding

    /**
     * Each section list belongs to one view callback: appendItemList fills the first,
     * showRefreshedItems the second and showItemList the third.
     */
    private var firstSectionItems = mutableListOf<IItem>()
    private var secondSectionItems = mutableListOf<IItem>()
    private var thirdSectionItems = mutableListOf<IItem>()
    /**
     * The three sections joined together. This list is handed to the adapter and rebuilt in place
     * on each change.
     */
    private val items: MutableList<IItem> = mutableListOf()
    private var adapter: ItemAdapter<IItem>? = null

    private var presenter: PunchItemPresenter? = null

    private var organizationData: PunchOrganizationData? = null

    override fun initData() {
        super.initData()
        // binding is used just below, so createContentView must have run before this method, or
        // the lateinit access throws.
        intent?.getStringExtra("punch_organization")?.let {
            organizationData =
                JSON.parseObject(it)
                    .toJavaObject(PunchOrganizationData::class.java)
        }
        organizationData?.also {
            binding.organizationNameText.text = it.organizationName
        }
    }

    override fun getPageName(): String {
        return "PunchStoreManagementPage"
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = EmployeeSettingPresenterImpl().apply {
            attachView(this@PunchStoreManagementActivity)
        }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detachView()
    }

    override fun createContentView(): View {
        binding = PunchStoreManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()

        setActionBarTitle("门店打卡管理", true)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = ItemAdapter<IItem>(baseContext, items)
            .addDelegate(PunchShiftDelegate())
            .addDelegate(PunchTitleDelegate())
        adapter?.setItemListener(this)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@PunchStoreManagementActivity.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so coming back from the edit or setup screen
        // reloads all three sections. Without an organizationId nothing loads.
        organizationData?.organizationId?.let {
            presenter?.onItemJump(it)
            presenter?.onItemClick(it)
            presenter?.onItemLongClick(it)
        }
    }

    override fun onItemEvent(eventType: Int, data: IItem?, pos: Int, msg: Map<String, Any>?) {
        when (eventType) {
            // Type 2 is a row tap. For shift rows the jump string picks the target screen, and the
            // row's extra is passed on unchanged as "punch_shift".
            2 -> {
                when (data) {
                    is PunchShiftItem -> {
                        // The jump is compared with the RouterPaths.toMxUrl form of each route,
                        // while navigation uses the bare path. A jump that matches neither route
                        // is ignored.
                        if (RouterPaths.toMxUrl("/punch/shift/edit") == data.jump) {
                            ARouter.getInstance().build("/punch/shift/edit")
                                .withString("punch_shift", data.extra)
                                .navigation(this@PunchStoreManagementActivity)
                        } else if (RouterPaths.toMxUrl("/punch/shift/setup") == data.jump) {
                            // The setup screen parses this extra as PunchStoreSchedulingData, so
                            // rows with this jump must carry that JSON.
                            ARouter.getInstance().build("/punch/shift/setup")
                                .withString("punch_shift", data.extra)
                                .navigation(this@PunchStoreManagementActivity)
                        }
                    }
                    else -> {
                    }
                }
            }
            // Type 1 reacts only for a PunchTitleItem whose jump is the edit route. It opens the
            // editor with a new shift serialised to JSON.
            1 -> {
                when {
                    data is PunchTitleItem && RouterPaths.toMxUrl("/punch/shift/edit") == data.jump -> {
                        ARouter.getInstance().build("/punch/shift/edit")
                            .withString(
                                "punch_shift",
                                JSON.toJSONString(
                                    PunchShiftData().apply {
                                        // Only the store id is filled in, so the editor gets an
                                        // otherwise empty shift for this store.
                                        organizationId = organizationData?.organizationId
                                    }
                                )
                            )
                            .navigation(this@PunchStoreManagementActivity)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun appendItemList(data: List<IItem>) {
        firstSectionItems.clear()
        firstSectionItems.addAll(data)
        refreshItemList()
    }

    override fun showItemList(data: List<IItem>) {
        thirdSectionItems.clear()
        thirdSectionItems.addAll(data)
        refreshItemList()
    }

    override fun showRefreshedItems(data: List<IItem>) {
        secondSectionItems.clear()
        secondSectionItems.addAll(data)
        refreshItemList()
    }

    /**
     * Rebuilds from scratch each time. If only the third section has arrived, the list holds just
     * that section, and the first and second sections are placed before it once they come.
     */
    private fun refreshItemList() {
        items.clear()
        items.addAll(firstSectionItems)
        items.addAll(secondSectionItems)
        items.addAll(thirdSectionItems)
        adapter?.notifyDataSetChanged()
    }
}
