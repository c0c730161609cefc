/*
 * Shows a scrollable city list headed by a current-location and history entry, and returns the
 * picked city to the caller as a JSON-serialized Location in the result intent. The presenter is
 * attached in onAfterInit and asked for the district list. showDistrictList then rebuilds the
 * shared cities list, keeping locationCity at index 0. Typing in the search box posts a delayed
 * search that calls the presenter, and showSearchedCities fills searchResults. Both adapters are
 * created in initView, and the listeners and the location callback use them.
 */
package com.elsazo.luckyomp.modules.recommend.city

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.base.listener.SimpleTextWatcher
import com.elsazo.luckyomp.base.recyclerview.decoration.DividerItemDecoration
import com.elsazo.luckyomp.base.service.common.PreferenceService
import com.elsazo.luckyomp.base.utils.KeyboardUtils
import com.elsazo.luckyomp.base.utils.ViewUtils
import com.elsazo.luckyomp.databinding.CityPickerBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.recommend.city.adapter.CityListAdapter
import com.elsazo.luckyomp.modules.recommend.city.adapter.SearchResultAdapter
import com.elsazo.luckyomp.modules.recommend.city.contract.CityListPresenter
import com.elsazo.luckyomp.modules.recommend.city.contract.CitySearchView
import com.elsazo.luckyomp.modules.recommend.city.contract.CityListView
import com.elsazo.luckyomp.modules.recommend.city.decoration.CitySectionDecoration
import com.elsazo.luckyomp.modules.recommend.city.model.City
import com.elsazo.luckyomp.modules.recommend.city.model.LocationCity
import com.elsazo.luckyomp.modules.recommend.city.view.SideIndexBar
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.service.ServiceManager
import com.elsazo.threadpool.ThreadPools

@Route(path = "/recommended/location/city")
@SuppressLint("NotifyDataSetChanged")
class CityPickerActivity : BaseViewActivity(), CityListView {
    override fun isTransparentStatusBar() = true

    /**
     * One object is shared by the adapter, the section decoration and the history logic. The
     * location callback changes it in place, and it is re-added at index 0 whenever the district
     * list is rebuilt.
     */
    private val locationCity = LocationCity()
    private val cities = mutableListOf<City>()
    private val searchResults = mutableListOf<City>()
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var cityListAdapter: CityListAdapter
    private lateinit var searchResultListAdapter: SearchResultAdapter
    /**
     * Set in onAfterInit, so no listener may touch it before that point without a lateinit
     * failure.
     */
    private lateinit var presenter: CitySearchView

    /**
     * Empty until initView replaces it with the intent extra, or with SEARCHED_LIST_KEY when there
     * is none, so each caller's history can be stored under its own preference key.
     */
    private var searchedListKey = "" // 历史城市列表对应的key
    /**
     * Used to post searchRunnable to the main thread and to cancel it again; this is the debounce
     * for the search box.
     */
    private var searchHandler: ThreadPools = ThreadPools.getInstance()
    private lateinit var binding: CityPickerBinding

    override fun createContentView(): View {
        binding = CityPickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "CityPickerPage"
    }

    override fun onAfterInit() {
        super.onAfterInit()
        presenter = CityListPresenter()
        presenter.attachView(this)
        presenter.loadDistrictList()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter.detachView()
    }

    override fun initData() {
        super.initData()
        // The location entry goes in before any district data arrives, so position 0 is the
        // location row from the start.
        cities.add(0, locationCity)
        startLocation2()
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener { finish() }
        binding.searchEntryView.setOnClickListener {
            binding.searchLayout.visibility = View.VISIBLE
            binding.searchEditText.requestFocus()
            KeyboardUtils.showSoftInput(this@CityPickerActivity)
        }
        binding.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                binding.clearView.visibility =
                    if (editable.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                // Cancelling the pending run before posting a new one means only the last edit
                // counts. For example, three keystrokes 200 ms apart give a single search 500 ms
                // after the third.
                searchHandler.removeFromMain(searchRunnable)
                searchHandler.postToMainDelayed(searchRunnable, SEARCH_DELAY_MS)
            }
        })
        binding.clearView.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which schedules a search;
            // performSearch then sees an empty keyword and only clears the results.
            binding.searchEditText.text.clear()
            searchResults.clear()
            searchResultListAdapter.notifyDataSetChanged()
        }
        binding.cancelView.setOnClickListener {
            clearSearchInput()
            KeyboardUtils.hideSoftInput(this@CityPickerActivity)
            // The layout is set to GONE 100 ms after the keyboard is asked to hide, on the
            // layout's own message queue, not straight away.
            binding.searchLayout.postDelayed({ binding.searchLayout.visibility = View.GONE }, 100)
        }

        binding.sideIndexBar.setOnIndexChangedListener(object : SideIndexBar.OnIndexChangedListener {
            override fun onIndexChanged(index: String?, position: Int) {
                cityListAdapter.scrollToSection(index)
            }
        })

        cityListAdapter.setOnPickListener(object : CityListAdapter.OnPickListener {
            override fun onPick(position: Int, city: City) {
                finishWithCity(city)
            }

            override fun onLocate() {
                // Tapping the location row locates again. The callback reloads the history and
                // refreshes the locate state.
                startLocation2()
            }
        })
    }

    override fun initView() {
        // A missing intent or extra falls back to the default key, so all pickers without an extra
        // share one history.
        searchedListKey = intent?.getStringExtra(SEARCHED_LIST_KEY) ?: SEARCHED_LIST_KEY
        ViewUtils.fitStatusBar(binding.titleLayout, 0)
        linearLayoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        cityListAdapter = CityListAdapter(baseContext, cities)
        cityListAdapter.setLayoutManager(linearLayoutManager)
        DividerItemDecoration.DividerItemParam()

        binding.cityRecyclerView.setHasFixedSize(true)

        // 设置section相关属性
        val sectionDecoration = CitySectionDecoration.SectionItemDecorationParam()
        // Header text size, colors and 35 dp height are given to the section decoration, which
        // reads the same cities list to draw headers.
        sectionDecoration.textSize = DensityUtils.dp2px(13f).toFloat()
        sectionDecoration.textColor = Color.parseColor("#7C8AA1")
        sectionDecoration.backgroundColor = Color.parseColor("#F0F1F5")
        sectionDecoration.itemHeight = DensityUtils.dp2px(35)
        // Inserted at index 0 so it sits before the divider decoration added at index 1.
        binding.cityRecyclerView.addItemDecoration(CitySectionDecoration(cities, sectionDecoration), 0)

        binding.cityRecyclerView.addItemDecoration(
            DividerItemDecoration(
                DividerItemDecoration.DividerItemParam(
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    Color.parseColor("#ffeeeeee"),
                    DensityUtils.dp2px(0.5f).toFloat(),
                    false
                )
            ), 1
        )
        binding.cityRecyclerView.adapter = cityListAdapter
        binding.cityRecyclerView.layoutManager = linearLayoutManager
        binding.sideIndexBar.setOverlayTextView(binding.overlayTextView)

        // 搜索城市的列表
        initSearchListView()
    }

    /**
     * 清理搜索输入框
     */
    private fun clearSearchInput() {
        binding.searchEditText.text.clear()
        searchResults.clear()
        searchResultListAdapter.notifyDataSetChanged()
    }

    /**
     * 结束页面，并返回选中的城市
     */
    private fun finishWithCity(city: City) {
        // History is written before the result is set, so the pick is stored even though the
        // activity finishes next.
        saveSearchedCity(city)
        val intent = Intent()
        // Only coordinates, name, cityCode and adCode are copied. The caller reads this JSON
        // string from the PICKED_CITY_KEY extra.
        intent.putExtra(PICKED_CITY_KEY, JSON.toJSONString(Location().also {
            it.latitude = city.latitude
            it.longitude = city.longitude
            it.city = city.name
            it.cityCode = city.cityCode
            it.adCode = city.adCode
        }))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 初始化搜索结果列表
     */
    private fun initSearchListView() {
        searchResultListAdapter = SearchResultAdapter(baseContext, searchResults)
        binding.searchResultRecyclerView.setHasFixedSize(true)
        binding.searchResultRecyclerView.addItemDecoration(
            DividerItemDecoration(
                DividerItemDecoration.DividerItemParam(
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    Color.parseColor("#ffeeeeee"),
                    DensityUtils.dp2px(0.5f).toFloat(),
                    true,
                ),
            ),
            0,
        )
        binding.searchResultRecyclerView.layoutManager =
            LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        binding.searchResultRecyclerView.adapter = searchResultListAdapter
        searchResultListAdapter.setOnItemClickListener { position, city ->
            finishWithCity(city)
        }
    }

    /**
     * 开始定位
     */
    private fun startLocation2() {
        locationCity.section = "当前/历史"
        ServiceManager.getService<LocationService>(LocationService::class.java)
            .startLocation { location: Location ->
                locationCity.stateCode = if (location.code == 0) 1 else 2
                locationCity.name = location.city
                locationCity.latitude = location.latitude
                locationCity.longitude = location.longitude
                locationCity.cityCode = location.cityCode
                locationCity.adCode = location.adCode
                // History is reloaded after every fix because its filtering compares entries with
                // the freshly set locationCity.cityCode.
                loadSearchedHistory()
                cityListAdapter.updateLocateState()
            }
    }

    override fun showDistrictList(cityList: List<City>, firstLetter: List<String>) {
        // The list is cleared and locationCity put back first, so repeated loads never duplicate
        // or lose the location row.
        cities.clear()
        cities.add(0, locationCity)
        cities.addAll(cityList)
        cityListAdapter.notifyDataSetChanged()
        binding.sideIndexBar.setIndexItems(firstLetter)
    }

    override fun showSearchedCities(cityList: List<City>) {
        searchResults.clear()
        searchResults.addAll(cityList)
        searchResultListAdapter.notifyDataSetChanged()
    }

    /**
     * 加载搜索的历史城市
     */
    private fun loadSearchedHistory() {
        // Cleared first so repeated location callbacks do not append the stored entries twice.
        locationCity.searchedList.clear()
        val jsonString = ServiceManager.getService<PreferenceService>(PreferenceService::class.java)
            .getProperty<String?>(searchedListKey)
        if (jsonString != null && jsonString.isNotEmpty()) {
            try {
                var hasModified = false
                // A stored value that does not parse, or is not a JSON array, throws into the
                // catch below.
                val searchedCities = JSON.parse(jsonString) as JSONArray
                val cities = searchedCities.toJavaList(City::class.java)
                cities?.forEach { city ->
                    // 过滤掉定位的城市
                    if (city.cityCode != locationCity.cityCode) {
                        locationCity.searchedList.add(city)
                    } else {
                        hasModified = true
                    }
                }
                if (hasModified) {
                    ServiceManager.getService<PreferenceService>(PreferenceService::class.java)
                        .saveProperty(searchedListKey, JSON.toJSONString(locationCity.searchedList))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure deletes the stored history, so the next load starts empty instead of
                // failing again.
                ServiceManager.getService<PreferenceService>(PreferenceService::class.java)
                    .deleteProperty(searchedListKey)
            }
        }
    }

    /**
     * 保存选中的城市到历史城市列表里
     */
    private fun saveSearchedCity(city: City) {
        // Picking the located city leaves the history untouched.
        if (city.cityCode == locationCity.cityCode) {
            return
        }
        // Trimming before addFirst: picking the current first entry moves it back to the front,
        // otherwise the last entry is dropped when there are at least two. For example, [A, B]
        // plus C gives [C, A], and [A] plus C gives [C, A], so a list built here holds at most two
        // cities.
        if (locationCity.searchedList.isNotEmpty()) {
            if (locationCity.searchedList.first() == city) {
                locationCity.searchedList.removeFirst()
            } else if (locationCity.searchedList.size > 1) {
                locationCity.searchedList.removeLast()
            }
        }
        locationCity.searchedList.addFirst(city)
        // The whole list is saved as a JSON array under searchedListKey, the same form
        // loadSearchedHistory parses.
        ServiceManager.getService<PreferenceService>(PreferenceService::class.java)
            .saveProperty(searchedListKey, JSON.toJSONString(locationCity.searchedList))
    }

    /**
     * 延迟搜索
     */
    private val searchRunnable = Runnable { performSearch() }

    /**
     * Reads the text when the delayed run fires, not when it was posted, so the latest input is
     * searched. An empty keyword clears the results without calling the presenter.
     */
    private fun performSearch() {
        val keyword = binding.searchEditText.text.toString()
        if (keyword.isEmpty()) {
            searchResults.clear()
            searchResultListAdapter.notifyDataSetChanged()
            return
        }
        presenter.searchCities(keyword)
    }

    companion object {
        /**
         * Serves both as the name of the intent extra and as the fallback preference key.
         */
        const val SEARCHED_LIST_KEY = "key_searched_list"
        const val PICKED_CITY_KEY = "key_picked_city"
        /**
         * Delay in milliseconds between the last edit and the search request.
         */
        const val SEARCH_DELAY_MS = 500L // 搜索延迟，防抖
    }
}
