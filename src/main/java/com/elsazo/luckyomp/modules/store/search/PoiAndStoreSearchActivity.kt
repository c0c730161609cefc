/*
 * Hosts one search box whose target switches among place, store and contract-person searches, each
 * backed by a fragment that is also its search presenter. The start intent supplies the first
 * keyword, the city code and the filter type, and the chosen filter decides which fragment fills
 * the container and which presenter gets the query. Edits are debounced on the main thread, so a
 * search runs 500 ms after the last change. When a fragment reports results, the matching listener
 * hands the first result as JSON, the keyword and the active filter type back to the caller and
 * closes the screen. A contact presenter decides, through setShowContactFilter, whether the
 * contract-person option can be picked in the filter popup.
 */
package com.elsazo.luckyomp.modules.store.search

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.listener.SimpleTextWatcher
import com.elsazo.luckyomp.base.utils.ViewUtils
import com.elsazo.luckyomp.base.widget.popup.CommonPopup
import com.elsazo.luckyomp.databinding.ActivityPoiAndStoreSearchBinding
import com.elsazo.luckyomp.modules.common.FeatureFlags
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.poi.contact.PoiSearchContract
import com.elsazo.luckyomp.modules.poi.contact.search.SearchResultListener
import com.elsazo.luckyomp.modules.poi.view.LocationSearchFragment
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.luckyomp.modules.store.search.contact.ContactFilterView
import com.elsazo.luckyomp.modules.store.search.contact.SearchContactPresenter
import com.elsazo.luckyomp.modules.store.search.contact.ContactSearchView
import com.elsazo.luckyomp.modules.store.search.fragment.StoreSearchFragment
import com.elsazo.luckyomp.modules.store.search.fragment.contract.ContractPersonSearchFragment
import com.elsazo.luckyomp.modules.store.search.fragment.contract.model.ContractPersonData
import com.elsazo.mxbase.utils.ShapeUtils
import com.elsazo.threadpool.ThreadPools

/**
 * 多类型搜索页面
 */
@SuppressLint("NotifyDataSetChanged")
@Route(path = "/store/search/search")
class PoiAndStoreSearchActivity : TitleActivity(), ContactFilterView {

    /**
     * Inflated in createContentView; every other method reaches views through it, so it must be
     * set before any of them run.
     */
    private lateinit var binding: ActivityPoiAndStoreSearchBinding

    // 多类型搜索展示逻辑
    private var locationPresenter: PoiSearchContract<Location>? = null
    /**
     * The three presenters are the same objects as the three fragments, assigned in initFragment,
     * and each carries the listener that ends this screen.
     */
    private var storePresenter: PoiSearchContract<StoreInfoData>? = null
    private var contractPresenter: PoiSearchContract<ContractPersonData>? = null
    /**
     * Attached in initPresenter; its only use here is refreshContacts.
     */
    private var searchPresenter: ContactSearchView? = null

    /**
     * Both are read from the start intent: searchKeyword is put back into the box once by
     * restoreKeyword, and cityCode goes with every query.
     */
    private var searchKeyword: String? = null
    private var cityCode: String? = null
    /**
     * Decides whether the popup offers the contract-person row; false until setShowContactFilter
     * sets it, and always false while FeatureFlags is enabled.
     */
    private var isSearchEnabled: Boolean = false
    /**
     * Rebuilt on every showFilterPopup call and kept so updateFilterType can dismiss it once a row
     * is chosen.
     */
    private var filterPopup: CommonPopup? = null
    private var locationFragment: LocationSearchFragment? = null
    private var storeFragment: StoreSearchFragment? = null
    private var contractFragment: ContractPersonSearchFragment? = null
    /**
     * initialFilterType comes from the intent, defaulting to FILTER_STORE; currentFilterType
     * starts at NO_FILTER, so the first updateFilterType call sets up a fragment unless the intent
     * itself passes NO_FILTER.
     */
    private var initialFilterType: Int = NO_FILTER
    private var currentFilterType: Int = NO_FILTER

    private val handler = ThreadPools.getInstance()
    /**
     * Removed and re-posted on each edit, so typing a, b and c less than 500 ms apart gives one
     * search for abc, 500 ms after the c.
     */
    private val searchRunnable: Runnable = Runnable {
        performSearch()
    }

    private val locationCallback = object : SearchResultListener<Location> {
        override fun onSearchResults(results: List<Location>, keyword: String?) {
            // 返回结果
            val json = if (results.isEmpty()) null else JSON.toJSONString(results[0])
            setResult(RESULT_OK, Intent().apply {
                putExtra("search_data", json)
                putExtra("search_key", keyword)
                putExtra(FILTER_TYPE_EXTRA, currentFilterType)
            })
            finish()
        }
    }

    private val storeCallback = object : SearchResultListener<StoreInfoData> {
        // Same result contract as the location listener, for store records.
        override fun onSearchResults(results: List<StoreInfoData>, keyword: String?) {
            // 返回结果
            val json = if (results.isEmpty()) null else JSON.toJSONString(results[0])
            setResult(RESULT_OK, Intent().apply {
                putExtra("search_data", json)
                putExtra("search_key", keyword)
                putExtra(FILTER_TYPE_EXTRA, currentFilterType)
            })
            finish()
        }
    }

    private val contractCallback = object : SearchResultListener<ContractPersonData> {
        // Same result contract again, for contract-person records.
        override fun onSearchResults(results: List<ContractPersonData>, keyword: String?) {
            // 返回结果
            val json = if (results.isEmpty()) null else JSON.toJSONString(results[0])
            setResult(RESULT_OK, Intent().apply {
                putExtra("search_data", json)
                putExtra("search_key", keyword)
                putExtra(FILTER_TYPE_EXTRA, currentFilterType)
            })
            finish()
        }
    }

    /**
     * Setting empty text also fires the text watcher, which hides the clear button and schedules
     * an empty-query search under the current filter; the location presenter is additionally sent
     * a null query and city here.
     */
    private fun onClearClick(view: View) {
        // 清除点击回调
        binding.searchInput.setText("")
        locationPresenter?.searchByQuery(null, null)
    }

    private fun onBackClick(view: View) {
        // 返回点击回调
        onBackPressed()
    }

    /**
     * The type label and its arrow both open the same popup.
     */
    private fun onFilterButtonClick(view: View) {
        // 点击筛选类型文本回调
        showFilterPopup()
    }

    private fun onFilterTextClick(view: View) {
        // 点击筛选箭头回调
        showFilterPopup()
    }

    /**
     * Called from the popup rows; updateFilterType also dismisses the popup.
     */
    private fun onFilterSelected(filterType: Int) {
        // 筛选类型选择回调

        updateFilterType(filterType)
    }

    /**
     * Registering each fragment's listener wires its results back to this screen. The fragments
     * must exist before updateFilterType picks one, or the pick is null and no fragment is shown.
     */
    private fun initFragment() {
        locationFragment = LocationSearchFragment()
        storeFragment = StoreSearchFragment()
        contractFragment = ContractPersonSearchFragment()

        locationPresenter = locationFragment
        storePresenter = storeFragment
        contractPresenter = contractFragment

        locationPresenter?.registerSearchListener(locationCallback)
        storePresenter?.registerSearchListener(storeCallback)
        contractPresenter?.registerSearchListener(contractCallback)
    }

    override fun createContentView(): View {
        binding = ActivityPoiAndStoreSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun updateFilterType(filterType: Int) {
        filterPopup?.dismiss()
        // Choosing the active type again only closes the popup and keeps the current text and
        // fragment.
        if (currentFilterType == filterType) return

        currentFilterType = filterType
        // 切换类型时清空搜索内容
        binding.searchInput.setText("")
        val fragment: SimpleFragment? = when (currentFilterType) {
            FILTER_LOCATION -> {
                binding.filterTypeText.text = "地点"
                binding.searchInput.hint = "请输入要搜索的地点信息"
                locationFragment
            }
            FILTER_STORE -> {
                binding.filterTypeText.text = "门店"
                binding.searchInput.hint = "请输入完整门店编号"
                storeFragment
            }
            FILTER_CONTRACT -> {
                binding.filterTypeText.text = "合同人"
                binding.searchInput.hint = "请输入合同人姓名"
                contractFragment
            }
            else -> return
        }

        // The fragments are typed as SimpleFragment; only an androidx Fragment can be put into
        // containerLayout, where it replaces whichever type was shown.
        if (fragment is Fragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerLayout, fragment)
                .commit()
        }
    }

    override fun getPageName(): String {
        return "PoiAndStoreSearchPage"
    }

    /**
     * 显示筛选弹框
     */
    private fun showFilterPopup() {
        // A fresh popup is built on each open, so row colours and the contract row reflect the
        // state at that moment.
        filterPopup = CommonPopup.Builder(this)
            .setContentLayout(R.layout.item_store_filter_popup_down)
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackgroundAlpha(1.0f)
            .setOnViewInflatedListener(object : CommonPopup.OnViewInflatedListener {
                override fun onViewInflated(view: View, layoutId: Int, pop: PopupWindow) {
                    val topView = view.findViewById<TextView>(R.id.topView)
                    val middleView = view.findViewById<TextView>(R.id.middleView)
                    val bottomLine = view.findViewById<View>(R.id.bottomLine)
                    val bottomView = view.findViewById<TextView>(R.id.bottomView)

                    topView.text = "门店"
                    middleView.text = "地点"
                    bottomView.text = "合同人"

                    // 设置点击回调
                    topView.setOnClickListener {
                        onFilterSelected(FILTER_STORE)
                    }
                    middleView.setOnClickListener {
                        onFilterSelected(FILTER_LOCATION)
                    }
                    bottomView.setOnClickListener {
                        onFilterSelected(FILTER_CONTRACT)
                    }

                    // With the option off, the bottom row shrinks to a height of 1 px and its
                    // divider is hidden, leaving that row nearly invisible.
                    if (isSearchEnabled) {
                        bottomLine.visibility = View.VISIBLE
                        bottomView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        bottomLine.visibility = View.INVISIBLE
                        bottomView.layoutParams.height = 1
                    }

                    // 根据当前筛选类型设置字体颜色
                    val textViews = listOf(
                        topView to FILTER_STORE,
                        middleView to FILTER_LOCATION,
                        bottomView to FILTER_CONTRACT
                    )
                    // The row matching currentFilterType is drawn red and the others dark; under
                    // NO_FILTER no row is highlighted.
                    textViews.forEach { (textView, type) ->
                        textView.setTextColor(
                            Color.parseColor(
                                if (type == currentFilterType) "#FC3F41" else "#191C27"
                            )
                        )
                    }
                }
            })
            .setOutsideTouchable(true)
            .build()
        filterPopup?.showAsDropDown(binding.popTargetView, yOffset = 0)
    }

    override fun initPresenter() {
        super.initPresenter()

        // Attaching this activity as the ContactFilterView lets the presenter report, through
        // setShowContactFilter, whether contract-person search is offered.
        searchPresenter = SearchContactPresenter().apply {
            this.attachView(this@PoiAndStoreSearchActivity)
        }
        searchPresenter?.refreshContacts()
    }

    override fun initData() {
        super.initData()

        // Each value is read once; a missing filter_type falls back to FILTER_STORE.
        intent?.let { data ->
            searchKeyword = data.getStringExtra("search_key")
            cityCode = data.getStringExtra("city_code")
            initialFilterType = data.getIntExtra(FILTER_TYPE_EXTRA, FILTER_STORE)
        }
    }

    override fun initListener() {
        super.initListener()

        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // 搜索延迟触发
                handler.removeFromMain(searchRunnable)
                handler.postToMainDelayed(searchRunnable, 500L)
                // 更新清除按钮显示状态
                binding.clearButton.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })

        binding.clearButton.setOnClickListener { onClearClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.filterTypeText.setOnClickListener { view ->
            onFilterButtonClick(view)
        }
        binding.filterTypeArrow.setOnClickListener {view ->
            onFilterTextClick(view)
        }
        // Applies the starting type's label, hint and fragment; with the default of 2 this shows
        // the store fragment with the store-number hint.
        updateFilterType(initialFilterType)
    }

    override fun initView() {
        super.initView()

        // 显示头部标题栏
        ViewUtils.setVisibility(binding.headerLayout, View.VISIBLE)

        // 延迟设置输入框焦点和传入的关键词
        binding.searchInput.post {
            // Posting defers this to a later turn of the main thread, after the input view is set
            // up, so focus and the restored text apply to it.
            restoreKeyword()
        }

        initFragment()
    }

    private fun restoreKeyword() {
        // 输入框获取焦点
        binding.searchInput.requestFocus()
        // Putting the keyword back fires the watcher, so it is searched 500 ms later and the
        // cursor sits at its end; an empty or absent keyword leaves the box empty.
        searchKeyword?.let {
            if (it.isNotEmpty()) {
                binding.searchInput.setText(it)
                binding.searchInput.setSelection(it.length)
            }
        }
        binding.searchInput.background = ShapeUtils.createRoundedDrawable(2.dp, Color.parseColor("#0d091e76"))
    }

    private fun performSearch() {
        // 搜索逻辑
        val query = binding.searchInput.text.toString()
        // Uses the box's text at run time, not at the moment of the edit; under NO_FILTER no
        // presenter is called.
        when (currentFilterType) {
            FILTER_LOCATION -> locationPresenter?.searchByQuery(query, cityCode)
            FILTER_STORE -> storePresenter?.searchByQuery(query, cityCode)
            FILTER_CONTRACT -> contractPresenter?.searchByQuery(query, cityCode)
        }
    }

    override fun setShowContactFilter(showContractFilter: Boolean) {
        // 更新是否展示合同人筛选项
        if (FeatureFlags.isEnabled()) {
            isSearchEnabled = false
            return
        }
        isSearchEnabled = showContractFilter
    }

    /**
     * The filter codes travel under FILTER_TYPE_EXTRA in both the start intent and the result
     * intent.
     */
    companion object {
        const val NO_FILTER: Int = -1
        const val FILTER_LOCATION: Int = 1
        const val FILTER_STORE: Int = 2
        const val FILTER_CONTRACT: Int = 3

        const val FILTER_TYPE_EXTRA: String = "filter_type"
    }
}
