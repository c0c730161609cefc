/*
 * Follows a recommendation from the upload presenter into the shop list. A logged-in user saves a
 * form through RecommendUploadPresenter, and the attached view keeps the detail the presenter
 * reports back. The wait ends only when that detail carries an audit id, so ShopListActivity is
 * built after the save has finished. The list is then opened for the form's city code, and its
 * on-screen texts are searched for the saved shop.
 */
package com.elsazo.luckyomp.modules.recommend;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.recommend.dialog.ContractorData;
import com.elsazo.luckyomp.modules.recommend.list.ShopListActivity;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.luckyomp.modules.recommend.upload.contract.ContractorSelectView;
import com.elsazo.luckyomp.modules.recommend.upload.contract.RecommendUploadPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A recommendation saved through the upload form's presenter shows in its city's list. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUploadListTest {

    @After
    public void tearDown() {
        // Logs out after each test, so the session opened by login does not carry into later
        // tests.
        ScreenTestSupport.logout();
    }

    @Test
    public void anUploadShowsInTheList() {
        ScreenTestSupport.login("13800000001");
        // The holder is written by the view callback and polled by the await lambda below; a
        // lambda can only capture an effectively final variable, so the detail goes into this
        // reference.
        AtomicReference<RecommendDetailData> saved = new AtomicReference<>();
        RecommendUploadPresenter presenter = new RecommendUploadPresenter();
        // Only showRecommendDetail matters to this test; the other callbacks are left empty.
        presenter.attachView(new ContractorSelectView() {
            @Override
            public void showContractors(List<ContractorData> data) {
            }

            @Override
            public void showRecommendDetail(RecommendDetailData detailData) {
                saved.set(detailData);
            }

            @Override
            public void onUploadImageComplete(String uploadId, String url) {
            }

            @Override
            public void onRecordDeleted() {
            }
        });
        RecommendDetailData form = new RecommendDetailData();
        form.setAddressName("静安寺商铺");
        form.setAddressDesc("地铁口旁的临街铺面");
        form.setAddress("上海市静安区南京西路1号");
        form.setLatitude("31.2235");
        form.setLongitude("121.4453");
        // The list below is opened with the same city code, so the saved shop has to appear in
        // that city's list.
        form.setCityCode("021");
        form.setAdCode("310106");
        form.setRecommendDevelopTime("2027.03");
        form.setEstimateDailyTurnover("5000");
        presenter.saveRecommend(form);
        // A reported detail whose audit id is still null does not end the wait; only a detail with
        // an id counts as saved.
        ScreenTestSupport.await(() -> saved.get() != null && saved.get().getShopLocationAuditId() != null);

        Location city = new Location();
        city.setCity("上海市");
        city.setCityCode("021");
        // The city reaches the activity as a fastjson string under CITY_DATA_KEY.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class)
                .putExtra(ShopListActivity.CITY_DATA_KEY, JSON.toJSONString(city));
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The list fills after setup, so the description is polled for first. The address name is
        // then checked with its 位置地址： label prefix, as the list shows it.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(root).contains("地铁口旁的临街铺面"));
        List<String> texts = ScreenTestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("位置地址：静安寺商铺"));
    }
}
