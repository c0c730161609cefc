/*
 * Loads the employee's application groups and common applications in two separate requests, then
 * merges them into one ordered list of ItemData rows for the settings screen once both have
 * answered. loadFlags counts the answers so that buildItemList runs only after both are in, while
 * groups and models hold the latest results. The finished list goes to the attached
 * WorkSettingCallback. showGroups later saves the common section's keys and asks the view to
 * finish on success.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.setting

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.main.fragment.home.model.net.ApplicationModel
import com.elsazo.luckyomp.modules.main.fragment.work.adapter.ItemData
import com.elsazo.luckyomp.modules.main.fragment.work.setting.model.ApplicationGroup
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class WorkSettingPresenterImpl: WorkSettingView {

    private var view: WorkSettingCallback? = null

    /**
     * Sum of the flags of answered requests, with 1 for common apps and 2 for groups, so a value
     * of 3 means both have arrived.
     */
    private var loadFlags = 0
    private var groups = mutableListOf<ApplicationGroup>()
    private var models = mutableListOf<ApplicationModel>()

    companion object {

        // Base gap added to header margins; the last row of a section gets 10 - SPACING on top,
        // which is 2.
        private const val SPACING = 8

    }

    override fun showGroups(
        itemList: List<ItemData>
    ) {
        // 只提交常用区域的应用
        val commonIds = itemList
            .filter { it.itemType == 3 }
            .map { it.key }

        // Keys are sent in list order. On success the view is told to finish, and errors are only
        // passed to the base observer.
        LoaderRegistry.getInstance().getWorkLoader().saveEmployeeCommonApps(commonIds)
            .subscribe(object : ApiObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    view?.onFinish()
                }

                override fun showError(code: Int, desc: String?) {
                    super.showError(code, desc)

                }
            })
    }

    override fun onSaveSuccess() {
        // Resets the counter before starting both requests, so buildItemList waits for this pair
        // of answers.
        loadFlags = 0
        loadGroups()
        loadApplications()
    }

    private fun loadGroups() {
        LoaderRegistry.getInstance().getWorkLoader().getEmployeeApps()
            .subscribe(object : ApiObserver() {
                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val list = jsonArray.toJavaList(ApplicationGroup::class.java)
                    onDataLoaded(2, groups = list)
                }

                override fun showError(code: Int, desc: String?) {
                    super.showError(code, desc)

                }
            })
    }

    private fun loadApplications() {
        LoaderRegistry.getInstance().getWorkLoader().getEmployeeCommonApps()
            .subscribe(object : ApiObserver() {
                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)

                    val list = jsonArray.toJavaList(ApplicationModel::class.java)

                    onDataLoaded(1, models = list)
                }

                override fun showError(code: Int, desc: String?) {
                    super.showError(code, desc)

                }
            })
    }

    private fun buildItemList() {
        // Builds two sections. The common section is a "常用" header plus one itemType 3 row per
        // model. The add section follows with a "添加常用" header, then for each group an itemType 1
        // header and itemType 2 rows for that group's apps that are not already common.
        val itemList = mutableListOf<ItemData>()
        // 常用区域
        val commonItemList = mutableListOf<ItemData>()

        // 待添加区域
        val addItemList = mutableListOf<ItemData>()

        val groupItemList = mutableListOf<ItemData>()

        val tag = ItemData().apply {
            itemType = 0
            label = "常用"
            groupId = "common"
        }
        commonItemList.add(tag)

        // Applies only when there are models: first() is the header tag, which gets SPACING extra
        // margin, while the last app row gets 2 more and has visible set to false.
        if (models.isNotEmpty()) {
            models.forEach {
                val item = ItemData().apply {
                    key = it.applicationId.orDefault()
                    itemType = 3
                    label = it.applicationName.orDefault()
                    this.tag = it.applicationIcon.orDefault()
                }
                commonItemList.add(item)
            }
            // 第一个item，距离加8
            commonItemList.first().margin += SPACING
            // 最后一个item，距离加2
            commonItemList.last().apply {
                margin += 10 - SPACING
                visible = false
            }
        }

        val addTag = ItemData().apply {
            itemType = 0
            // itemList is still empty at this point, so this is always 0.
            sortOrder = itemList.size
            label = "添加常用"
        }
        addItemList.add(addTag)

        groups.forEach { group ->
            groupItemList.clear()
            // 汇总当前组信息
            val groupId = group.applicationGroupId.toString()

            val groupTag = ItemData().apply {
                itemType = 1
                this.groupId = groupId
                // 组item距离上一个item间距8
                margin += SPACING
                pinned = true
                label = group.applicationGroupName.orDefault()
            }
            groupItemList.add(groupTag)

            val list = group.applicationVos
            if (list.isNullOrEmpty()) {
                // 空白组
            } else {
                list.forEachIndexed { index, vo ->
                    // 已在常用区域的应用只更新组信息
                    val model = commonItemList.firstOrNull { it.key == vo.applicationId }
                    if (model == null) {
                        val item = ItemData().apply {
                            key = vo.applicationId.orDefault()
                            itemType = 2
                            this.groupId = groupId
                            sortOrder = index
                            label = vo.applicationName.orDefault()
                            this.tag = vo.applicationIcon.orDefault()
                        }
                        groupItemList.add(item)
                    } else {
                        model.sortOrder = index
                        model.groupId = groupId
                    }
                }
            }
            // 每个组的最后一个item，距离下一组分割线的距离
            groupItemList.last().apply {
                // For a group with no apps, the last row is the group header itself, so its margin
                // rises by 10 in total and its visible flag is set to false.
                margin += 10 - SPACING
                visible = false
            }
            // groupItemList is cleared at the top of each iteration, so its rows are copied here
            // first and each group keeps its own rows.
            addItemList.addAll(groupItemList)
        }
        itemList.addAll(commonItemList)
        itemList.addAll(addItemList)
        view?.showGroupList(itemList)
    }

    private fun onDataLoaded(
        flag: Int,
        models: List<ApplicationModel>? = null,
        groups: List<ApplicationGroup>? = null
    ) {
        // For example, if groups answer first, loadFlags becomes 2 and nothing is built; when
        // common apps answer next, it becomes 3 and buildItemList runs.
        loadFlags = loadFlags.plus(flag)
        if (flag == 1) {
            this.models.clear()
            // A null list leaves the stored list empty rather than keeping older data.
            models?.let {
                this.models.addAll(it)
            }
        }
        if (flag == 2) {
            this.groups.clear()
            groups?.let {
                this.groups.addAll(it)
            }
        }
        // 两个请求都返回后再组装列表
        if (loadFlags > 2) {
            buildItemList()
        }
    }

    override fun attachView(view: BaseView?) {
        // Any other BaseView is ignored, which leaves the view unset, so loaded rows and the
        // finish call are not delivered.
        if (view is WorkSettingCallback) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

}
