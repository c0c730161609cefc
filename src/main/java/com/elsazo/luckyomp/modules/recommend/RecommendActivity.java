/*
 * Hosts the recommend page as two fragments, a map and a control panel, and links them to each
 * other before adding them to their containers. Activity results are passed on to the control
 * fragment, which is found again by the tag it was given when added.
 */
package com.elsazo.luckyomp.modules.recommend;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.BaseViewActivity;
import com.elsazo.luckyomp.modules.map.MapFragment;
import com.elsazo.luckyomp.modules.recommend.home.RecommendHomeFragment;

@Route(path = "/recommended/location/main")
public class RecommendActivity extends BaseViewActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public String getPageName() {
        return "RecommendPage";
    }

    @Override
    public void initView() {
        final var mapFragment = new MapFragment();
        final var homeFragment = new RecommendHomeFragment();
        // Both references are set before either fragment is added, so the link is in place before
        // either fragment's lifecycle runs.
        mapFragment.setMapView(homeFragment);
        homeFragment.bindMapPresenter(mapFragment);
        final var fragmentManager = getSupportFragmentManager();
        var fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mapContainer, mapFragment, "mapFragment");
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.controlContainer, homeFragment, "controlFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final var fragmentManager = getSupportFragmentManager();
        // This tag must match the one used in initView; if it differs, the lookup returns null and
        // results are silently dropped.
        final var fragment = fragmentManager.findFragmentByTag("controlFragment");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
