package com.elsazo.luckyomp.modules.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelContract;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelPresenter;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelView;
import com.elsazo.luckyomp.modules.test.panel.delegate.DividerDelegate;
import com.elsazo.luckyomp.modules.test.panel.delegate.EntranceDelegate;
import com.elsazo.luckyomp.modules.test.panel.delegate.SwitchDelegate;
import com.elsazo.luckyomp.modules.test.panel.model.SwitchItem;
import com.elsazo.luckyomp.network.EnvConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The test panel's rows, as the panel binds them: tapping the QA switch selects the QA server. */
@RunWith(RobolectricTestRunner.class)
public class TestPanelEnvSwitchTest {

    private final List<IItem> items = new ArrayList<>();

    @Test
    public void qaSwitchSelectsTheQaServer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppContext.application = activity.getApplication();
        System.clearProperty(EnvConfig.BASE_URL_PROPERTY);
        EnvConfig.useDevEnv();

        TestPanelContract presenter = new TestPanelPresenter();
        ItemAdapter<IItem> adapter = new ItemAdapter<>(activity, items);
        adapter.addDelegate(new DividerDelegate()).addDelegate(new SwitchDelegate()).addDelegate(new EntranceDelegate());
        adapter.setItemListener((code, item, index, data) -> {
            if (code == 1) {
                presenter.loadItems();
            }
        });
        presenter.attachView((TestPanelView) shown -> {
            items.clear();
            items.addAll(shown);
            adapter.notifyDataSetChanged();
        });
        presenter.loadItems();

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 4000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(isOpen(TestPanelContract.SwitchKey.envDev));

        Switch qa = findSwitch(list, "测试环境");
        qa.setPressed(true);
        qa.performClick();
        qa.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://omp-qa.example/", EnvConfig.getBaseUrl());
        assertTrue(isOpen(TestPanelContract.SwitchKey.envQa));
        assertFalse(isOpen(TestPanelContract.SwitchKey.envDev));
    }

    private boolean isOpen(String key) {
        for (IItem item : items) {
            if (item instanceof SwitchItem && key.equals(((SwitchItem) item).getKey())) {
                return ((SwitchItem) item).isOpen();
            }
        }
        throw new AssertionError("no switch " + key);
    }

    private static Switch findSwitch(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Switch found = list.getChildAt(i).findViewById(com.elsazo.luckyomp.R.id.test_switch);
            if (found != null && title.contentEquals(found.getText())) {
                return found;
            }
        }
        throw new AssertionError("no switch row " + title);
    }
}
