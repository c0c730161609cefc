/*
 * Hosts a store map page built from two fragments: a MapFragment in the map container and a
 * ContractPersonSearchFragment in the control container. It reads the "data" string extra, passes
 * it to the control fragment, links the two fragments so each holds a reference to the other, and
 * then adds each fragment in its own transaction.
 */
package com.elsazo.luckyomp.modules.store.contract

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.databinding.ActivityContractPersonSearchBinding
import com.elsazo.luckyomp.modules.map.MapFragment

/**
 * 门店模块 - 门店地图页面（地图 + 门店控制界面）
 */
@Route(path = "/store/contract/person/search")
class ContractPersonSearchActivity : BaseViewActivity() {

    private lateinit var binding: ActivityContractPersonSearchBinding

    override fun createContentView(): View {
        binding = ActivityContractPersonSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "ContractPersonMapPage"
    }

    override fun initView() {
        val shopCode = intent.getStringExtra("data")

        // 创建 MapFragment 和 ContractPersonSearchFragment 实例
        val mapFragment = MapFragment()
        val controlFragment = ContractPersonSearchFragment()
        // This must happen before the fragment is attached, because the fragment reads the code
        // when its presenter is initialised. A null extra is passed on as null, and then no search
        // starts.
        controlFragment.setExtraData(
            mapOf("data" to shopCode)
        )

        // 通过 setter 方法传递引用
        mapFragment.setMapView(controlFragment)
        controlFragment.bindMapPresenter(mapFragment)

        // add mapFragment as an independent fragment
        val mapFragmentManager = supportFragmentManager.beginTransaction()
        // Commits are asynchronous, so neither fragment is attached until after initView returns.
        // This means the references set above are in place before either fragment's lifecycle
        // begins.
        mapFragmentManager.add(R.id.mapContainer, mapFragment, "mapFragment")
        mapFragmentManager.commit()

        // add controlFragment as an independent fragment
        val searchFragmentManager = supportFragmentManager.beginTransaction()
        searchFragmentManager.add(R.id.controlContainer, controlFragment, ContractPersonSearchFragment.TAG)
        searchFragmentManager.commit()
    }

}
