/*
 * Hosts a map fragment and a search-control fragment and wires them to each other before adding
 * them to the screen. initView reads the "from" and "callbackId" extras and passes them to the
 * search fragment. It then links the two fragments in both directions and places each one in its
 * own container. Activity results are forwarded to the search fragment, which is found by its tag.
 */
package com.elsazo.luckyomp.modules.store

import android.content.Intent
import android.view.View
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.databinding.StoreSearchBinding
import com.elsazo.luckyomp.modules.map.MapFragment
import com.elsazo.luckyomp.modules.store.home.StoreSearchFragment

@Route(path =  "/shop/map/search")
class StoreSearchActivity : BaseViewActivity() {

    lateinit var binding: StoreSearchBinding

    override fun createContentView(): View {
        binding = StoreSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName() = "StoreSearchPage"

    override fun initView() {
        val from = intent.getStringExtra("from")
        val callbackId = intent.getStringExtra("callbackId")
        val mapFragment = MapFragment()
        val storeSearchFragment = StoreSearchFragment()
        storeSearchFragment.updateSearchParams(
                mapOf("from" to from, "callbackId" to callbackId))
        // Both links are set before either fragment is committed, so each fragment already holds
        // its partner when it is attached.
        mapFragment.setMapView(storeSearchFragment)
        storeSearchFragment.bindMapPresenter(mapFragment)
        this.supportFragmentManager.commit {
            replace(R.id.mapContainer, mapFragment, "mapFragment")
        }
        this.supportFragmentManager.commit {
            replace(R.id.controlContainer, storeSearchFragment, "StoreSearchFragment")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lookup uses the "StoreSearchFragment" tag set in initView; if no fragment carries
        // that tag, the result goes nowhere after super.
        val fragment = supportFragmentManager.findFragmentByTag("StoreSearchFragment");
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
