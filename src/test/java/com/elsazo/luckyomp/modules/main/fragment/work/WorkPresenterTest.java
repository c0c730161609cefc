package com.elsazo.luckyomp.modules.main.fragment.work;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.main.fragment.work.contact.WorkPresenter;
import com.elsazo.luckyomp.modules.main.fragment.work.contact.WorkView;
import com.elsazo.luckyomp.modules.main.fragment.work.delegate.WorkGridCardDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The work tab's presenter and grid delegate show the server's app grid. */
@RunWith(RobolectricTestRunner.class)
public class WorkPresenterTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void showsTheAppGrid() {
        ScreenTestSupport.login("13800000001");
        RecyclerView list = ScreenTestSupport.list();
        List<IItem> items = new ArrayList<>();
        ItemAdapter<IItem> adapter = new ItemAdapter<>(list.getContext(), items).addDelegate(new WorkGridCardDelegate());
        list.setAdapter(adapter);
        WorkPresenter presenter = new WorkPresenter(items);
        presenter.attachView(new WorkView() {
            @Override
            public void refreshList(int index, boolean animate) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void setLoading(boolean loading) {
            }
        });
        // As on the tab: an unrefreshed card asks the presenter for its data.
        adapter.setItemListener((code, item, position, extras) -> {
            if (code == 2) {
                presenter.onItemRefresh(position, item);
            }
        });
        presenter.loadData();
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("门店地图"));

        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("签到"));
        assertTrue(texts.toString(), texts.contains("打卡"));
    }
}
