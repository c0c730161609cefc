package com.elsazo.luckyomp.modules.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.test.panel.TestPanelActivity;
import com.elsazo.luckyomp.modules.test.panel.contact.TestPanelContract;
import com.elsazo.luckyomp.modules.test.panel.model.SwitchItem;
import com.elsazo.luckyomp.network.EnvConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The test panel: tapping its QA switch selects the QA server, and the reloaded rows show it. */
@RunWith(RobolectricTestRunner.class)
public class TestPanelEnvSwitchTest {

    private List<IItem> items;

    @Test
    public void qaSwitchSelectsTheQaServer() {
        AppContext.application = RuntimeEnvironment.getApplication();
        System.clearProperty(EnvConfig.BASE_URL_PROPERTY);
        EnvConfig.useDevEnv();
        TestPanelActivity panel = Robolectric.buildActivity(TestPanelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        items = panel.items;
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
            Switch found = list.getChildAt(i).findViewById(R.id.test_switch);
            if (found != null && title.contentEquals(found.getText())) {
                return found;
            }
        }
        throw new AssertionError("no switch row " + title);
    }
}
