/*
 * Builds a personal screen with a profile header, a top list of identity items and a bottom list
 * of setting items, all filled by a presenter. initPresenter creates MineContactPresenter,
 * attaches this fragment as its view and at once calls onRefresh, which asks the presenter to
 * reload. The presenter answers through showTopItems, showBottomItems, showLoading, updateCard and
 * onRefreshFinished. Events from both adapters return through onItemEvent, which switches
 * identity, opens a router link or asks the presenter to refresh one status card. The two item
 * lists are owned here and handed to the adapters, so they are refilled in place rather than
 * replaced.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.databinding.FragmentMineBinding
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.identity.delegate.IdentityItemDelegate
import com.elsazo.luckyomp.modules.identity.model.IdentityItem
import com.elsazo.luckyomp.modules.main.fragment.contact.ContactRefreshListener
import com.elsazo.luckyomp.modules.main.fragment.contact.ContactTabCallback
import com.elsazo.luckyomp.modules.main.fragment.mine.contact.MineCardView
import com.elsazo.luckyomp.modules.main.fragment.mine.contact.MineContactPresenter
import com.elsazo.luckyomp.modules.main.fragment.mine.contact.MineContactView
import com.elsazo.luckyomp.modules.main.fragment.mine.delegate.MineStatusDesDelegate
import com.elsazo.luckyomp.modules.main.fragment.mine.model.MineSettingItem
import com.elsazo.luckyomp.modules.main.fragment.mine.model.MineSettingStatusDesItem
import com.elsazo.luckyomp.modules.main.fragment.mine.model.SettingItem
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

@SuppressLint("NotifyDataSetChanged")
class MineFragment : SimpleFragment(), MineCardView, ContactRefreshListener, OnItemEventListener {

    /**
     * Assigned in createContentView; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMineBinding

    var itemAdapter: ItemAdapter<IItem>? = null
    var identityAdapter: ItemAdapter<IItem>? = null
    /**
     * Backing list of itemAdapter; showBottomItems clears and refills it so the adapter keeps the
     * same reference.
     */
    val items = mutableListOf<IItem>()
    val identityItems = mutableListOf<IItem>()
    var minePresenter: MineContactView? = null

    /**
     * Looked up once when the fragment is constructed, then reused by onRefreshFinished.
     */
    val accountService = ServiceManager.getService(AccountService::class.java)

    override fun createContentView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        binding = FragmentMineBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }

    override fun getPageName(): String {
        return "MinePage"
    }

    override fun initPresenter() {
        super.initPresenter()
        minePresenter = MineContactPresenter()
        minePresenter?.attachView(this)
        onRefresh()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        minePresenter?.detachView()
    }

    override fun initView() {
        itemAdapter = ItemAdapter<IItem>(context, items)
            .addDelegate(MineStatusDesDelegate())
            .apply {
                setItemListener(this@MineFragment)
            }
        // With no animator, the notifyItemChanged call in updateCard redraws the status row
        // without the default change animation.
        binding.itemList.itemAnimator = null
        binding.itemList.layoutManager = LinearLayoutManager(binding.itemList.context, LinearLayoutManager.VERTICAL, false)
        binding.itemList.adapter = itemAdapter

        identityAdapter = ItemAdapter<IItem>(context, identityItems)
            .addDelegate(IdentityItemDelegate())
            .apply {
                setItemListener(this@MineFragment)
            }
        binding.identityList.layoutManager = LinearLayoutManager(binding.identityList.context, LinearLayoutManager.VERTICAL, false)
        binding.identityList.adapter = identityAdapter

        binding.root.setOnClickListener {
            // consume clicks on the root
        }
    }

    override fun initListener() {
        super.initListener()
        binding.clickCard.setOnClickListener {
            notifyHostActivity()
        }
    }

    /**
     * The safe cast makes this a no-op when the host activity does not implement
     * ContactTabCallback.
     */
    private fun notifyHostActivity() {
        (activity as? ContactTabCallback)?.onTabReselected()
    }

    /**
     * index must be valid in items, or the lookup throws; the card is only applied when that row
     * is a MineSettingStatusDesItem.
     */
    override fun updateCard(data: CardDataItem?, index: Int) {
        val item = items[index]
        if (item is MineSettingStatusDesItem) {
            // A null extra, unparsable JSON, a missing key or a non-integer value all end in null,
            // so nothing changes; for example extra {"healthStatus":"2"} yields status 2.
            runCatching { JSON.parseObject(data?.extra) }.getOrNull()?.getString("healthStatus")?.toIntOrNull()?.let { status ->
                binding.itemList.post {
                    item.refresh = true
                    item.healthStatus = status
                    itemAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun showLoading(loading: Boolean?) {
        // A null flag is treated like false and hides the loading view.
        if (loading == true) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    override fun onIdentitySwitched() {
        notifyHostActivity()
        ToastUtils.show("身份已切换")
    }

    override fun onRefreshFinished() {
        // When logged out, or when no user info is returned, the header keeps whatever it showed
        // before.
        if (accountService.isLogin()) {
            accountService.getUserInfo()?.let {
                ImageLoader.load(
                    ImageRequest(binding.portraitView, it.avatarUrl)
                        .circleCrop()
                        .placeholder(R.drawable.icon_default_portrait)
                        .error(R.drawable.icon_default_portrait)
                        .build()
                )
                binding.nameView.text = it.employeeName
                // Only an isTrainStore value of exactly 1 shows the tag; every other value hides
                // it.
                binding.trainStoreTagView.visibility = if (it.isTrainStore == 1) View.VISIBLE else View.GONE
                // For this employee type only the job name is shown; otherwise the organization
                // level and job are joined, e.g. "Store" and "Clerk" give "Store·Clerk".
                if ("4" == it.employeeType) {
                    val jobName = it.jobName.orDefault()
                    // The predicate strips leading and trailing spaces and control characters.
                    binding.jobView.text = jobName.trim { c -> c <= ' ' }
                } else {
                    val job = StringBuilder()
                    job.append(it.organizationLevelName.orDefault())
                    job.append("·")
                    job.append(it.jobName.orDefault())
                    binding.jobView.text = job.toString().trim { c -> c <= ' ' }
                }
            }
        }
    }

    /**
     * A null list empties the bottom list.
     */
    override fun showBottomItems(list: List<IItem>?) {
        items.run {
            clear()
            addAll(list ?: arrayListOf())
            itemAdapter?.notifyDataSetChanged()
        }
    }

    override fun showTopItems(list: List<IItem>?) {
        identityItems.run {
            clear()
            addAll(list ?: arrayListOf())
            identityAdapter?.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {
        minePresenter?.reloadMineTab()
    }

    override fun onAfterInit() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onItemEvent(type: Int, item: IItem?, position: Int, map: Map<String, Any>?) {
        // Type 1 is a click, type 2 refreshes a status card, and any other type is ignored.
        when(type) {
            1 -> {
                handleItemClick(item, position)
            }
            2 -> {
                if (item is MineSettingStatusDesItem) {
                    minePresenter?.refreshStatusCard(position, item)
                }
            }
        }
    }

    fun handleItemClick(item: IItem?, position: Int) {
        when(item) {
            is IdentityItem -> {
                // The presenter later reports success through onIdentitySwitched.
                minePresenter?.switchIdentity(item.id.orDefault())
            }
            is MineSettingItem, is MineSettingStatusDesItem -> {
                // The cast relies on both setting item classes being SettingItem subtypes.
                jumpTo(item as SettingItem)
            }
        }
    }

    fun jumpTo(item: SettingItem) {
        // A null or blank jump target leaves the click without effect.
        item.jump?.takeIf { it.isNotBlank() }?.let {
            MxRouter.navigate(it)
        }
    }
}
