/*
 * Hosts the data tab: a web view that shows a page URL picked by DataPresenterImpl, plus an empty
 * view whose state that presenter sets. The fragment inflates its binding, builds the presenter
 * over its own items list and asks it to fetch data. The presenter then calls back into
 * showDataMessage and setDataTab. Both callbacks read binding, so createContentView must have run
 * before them.
 */
package com.elsazo.luckyomp.modules.main.fragment.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.ResourceUtils
import com.elsazo.luckyomp.databinding.FragmentDataBinding
import com.elsazo.luckyomp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.luckyomp.modules.main.fragment.data.contact.DataPresenter
import com.elsazo.luckyomp.modules.main.fragment.data.contact.DataPresenterImpl
import com.elsazo.luckyomp.modules.main.fragment.data.contact.DataView
import com.elsazo.luckyomp.webview.OmpWebViewClient
import com.elsazo.mxbase.mvp.BasePresenter

/**
 * <pre>
 *     desc   : 数据
 * </pre>
 */
class DataFragment : BaseMainViewFragment(), DataPresenter {

    /**
     * Typed as DataView, the interface DataPresenterImpl implements; the fragment itself is the
     * DataPresenter side that receives callbacks.
     */
    private var presenter: DataView? = null

    private lateinit var binding: FragmentDataBinding

    /**
     * Shared with the presenter, which clears it each time a card list arrives.
     */
    val items = mutableListOf<IItem>()

    /**
     * Passed to refreshData during setup; nothing here changes it.
     */
    var firstLoad = true

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The presenter passes the content of a card's first detail entry, which is loaded as a URL.
     */
    override fun showDataMessage(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun getPageName(): String {
        return "DataPage"
    }

    override fun releaseResources() {}

    fun getTabKey(): String = "data"

    /**
     * Attaching comes before refreshData so its callbacks find a view; the fixed state given to
     * setDataTab is applied after the request is started.
     */
    override fun initPresenter() {
        super.initPresenter()
        presenter = DataPresenterImpl(items)
        presenter!!.attachView(this)
        presenter?.refreshData(firstLoad)
        setDataTab(999998)
    }

    override fun getPresenter(): BasePresenter? = presenter


    override fun onResume() {
        super.onResume()
    }

    override fun onAfterInit() {
        initWebView()
    }

    /**
     * Overview mode zooms the page out to fit the view width. The app name string and "_mxbc" are
     * appended to the default user agent for every page loaded here.
     */
    private fun initWebView() {
        binding.webView.apply {
            webViewClient = OmpWebViewClient(this)
            webChromeClient = DataWebChromeClient()
            settings.apply {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                userAgentString =
                    userAgentString + ResourceUtils.getString(R.string.app) + "_mxbc"
            }
        }
    }

    /**
     * Receives error codes from failed requests, or -1 once card content is shown.
     */
    override fun setDataTab(stability: Int) {
        binding.emptyView.showState(stability)
    }
}
