/*
 * Screen where the user types a place query and gets the chosen location back in the caller.
 * onCreate reads an earlier query and a city code from the intent. initView restores that query
 * into the input and installs LocationSearchFragment, which also serves as the search presenter.
 * Each text change restarts a 500 ms main-thread delay before the current text and city code go to
 * the presenter. When the fragment reports results, the first one is returned as JSON together
 * with the query, and the screen finishes.
 */
package com.elsazo.luckyomp.modules.poi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.listener.SimpleTextWatcher
import com.elsazo.luckyomp.base.utils.ViewUtils
import com.elsazo.luckyomp.databinding.ActivityPoiSearchBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.poi.contact.PoiSearchContract
import com.elsazo.luckyomp.modules.poi.contact.search.SearchResultListener
import com.elsazo.luckyomp.modules.poi.view.LocationSearchFragment
import com.elsazo.threadpool.ThreadPools

@Route(path = "/recommended/location/search")
@SuppressLint("NotifyDataSetChanged")
class PoiSearchActivity : TitleActivity() {
    private lateinit var binding: ActivityPoiSearchBinding
    private var searchKey: String? = null // 上次搜索的内容
    private var cityCode: String? = null // 城市編碼
    /**
     * Used to post and cancel searchRunnable on the main thread.
     */
    private var handler = ThreadPools.getInstance()

    // Fragment实例
    private var searchPresenter: PoiSearchContract<Location>? = null

    override fun createContentView(): View {
        binding = ActivityPoiSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "PoiSearchMainPage"
    }

    override fun onAfterInit() {
        super.onAfterInit()
    }

    override fun initData() {
        super.initData()
    }

    fun initFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val poiSearchFragment = LocationSearchFragment()
        // The fragment is kept as the presenter so performSearch and onClearClick can reach it;
        // both calls do nothing while it is null.
        searchPresenter = poiSearchFragment
        // The activity's callback receives the fragment's results and ends this screen.
        poiSearchFragment.registerSearchListener(resultCallback)

        transaction.replace(R.id.containerLayout, poiSearchFragment)
        transaction.commit()
    }

    override fun initListener() {
        super.initListener()
        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Removing before posting restarts the delay on every edit, so typing three
                // characters quickly runs one search 500 ms after the last key, not three.
                handler.removeFromMain(searchRunnable)
                handler.postToMainDelayed(searchRunnable, 500)

                // 本页面改变按钮
                binding.clearButton.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })

        binding.clearButton.setOnClickListener { view ->
            onClearClick(view)
        }

        binding.backButton.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    override fun initView() {
        super.initView()
        ViewUtils.setVisibility(binding.headerView, View.VISIBLE)

        // 恢复本页面存储的搜索内容
        binding.searchInput.post {
            // The restore is posted so it runs after the current main-thread pass; searchKey is
            // only assigned in onCreate after super.onCreate returns.
            restoreSearchText()
        }

        // 初始化Fragment
        initFragment()
    }

    // 恢复搜索内容
    private fun restoreSearchText() {
        // 强制焦点到输入框
        binding.searchInput.requestFocus()

        if (searchKey.isNullOrEmpty()) {
            return
        }
        binding.searchInput.setText(searchKey)
        // Places the caret after the restored text.
        binding.searchInput.setSelection(searchKey?.length ?: 0)
    }

    // 搜索的Runnable
    private val searchRunnable = Runnable {
        performSearch()
    }

    private fun performSearch() {
        val currentText = binding.searchInput.text.toString()
        searchPresenter?.searchByQuery(currentText, cityCode)
    }

    private fun onClearClick(view: View) {
        binding.searchInput.setText("")
        // setText("") also fires the watcher, so a delayed search with the empty text still
        // follows 500 ms after this immediate null query.
        searchPresenter?.searchByQuery(null, null)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    fun setCityCode(code: String?) {
        cityCode = code
    }

    fun currentCityCode(): String? {
        return cityCode
    }

    private val resultCallback: SearchResultListener<Location> = object : SearchResultListener<Location> {
        override fun onSearchResults(results: List<Location>, s: String?) {
            // Only the first result is returned. An empty list sends a null search_data extra,
            // still with RESULT_OK.
            val json: String? = if (results.isNotEmpty()) JSON.toJSONString(results[0]) else null
            Intent().also {
                it.putExtra("search_data", json)
                it.putExtra("search_key", s)
                setResult(RESULT_OK, it)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        intent?.let {
            // The caller may supply a previous query and a city code; either can be missing and
            // stays null.
            searchKey = it.getStringExtra("search_key")
            setCityCode(it.getStringExtra("city_code"))
        }
    }
}
