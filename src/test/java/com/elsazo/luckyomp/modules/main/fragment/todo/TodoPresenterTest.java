package com.elsazo.luckyomp.modules.main.fragment.todo;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.main.fragment.todo.contact.TodoPresenter;
import com.elsazo.luckyomp.modules.main.fragment.todo.contact.TodoView;
import com.elsazo.luckyomp.modules.main.fragment.todo.delegate.ImportantItemDelegate;
import com.elsazo.luckyomp.modules.main.fragment.todo.delegate.InfoItemDelegate;
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The to-do tab's presenter and card delegates show the server's to-do cards. */
@RunWith(RobolectricTestRunner.class)
public class TodoPresenterTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void showsTheToDoCards() {
        ScreenTestSupport.login("13800000001");
        RecyclerView list = ScreenTestSupport.list();
        List<IItem> items = new ArrayList<>();
        ItemAdapter<IItem> adapter = new ItemAdapter<>(list.getContext(), items)
                .addDelegate(new ImportantItemDelegate()).addDelegate(new InfoItemDelegate());
        list.setAdapter(adapter);
        TodoPresenter presenter = new TodoPresenter(items);
        presenter.attachView(new ListView(adapter));
        // As on the tab: an unrefreshed card asks the presenter for its data.
        adapter.setItemListener((code, item, position, extras) -> {
            if (code == 2) {
                presenter.refreshItem(position, item);
            }
        });
        presenter.loadData(false);
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("排班确认"));

        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("上海人民广场店待巡检"));
        assertTrue(texts.toString(), texts.contains("物料审核"));
    }

    /** The tab's list side: every change redraws the list. */
    private static final class ListView implements TodoView {
        private final ItemAdapter<IItem> adapter;

        ListView(ItemAdapter<IItem> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void notifyItems(int index, boolean animate) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setTodoCount(Integer count) {
        }

        @Override
        public void onShopInfoLoaded() {
        }

        @Override
        public void showPrintRecords(List<MaterialPrintData> records) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void setLoading(boolean loading) {
        }

        @Override
        public void onPrintSuccess() {
        }

        @Override
        public void showCodeError(int code, String message) {
        }

        @Override
        public void showError(int code) {
        }
    }
}
