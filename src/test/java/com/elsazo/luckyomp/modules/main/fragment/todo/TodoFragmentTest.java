package com.elsazo.luckyomp.modules.main.fragment.todo;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The to-do tab shows the server's to-do cards. */
@RunWith(RobolectricTestRunner.class)
public class TodoFragmentTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void showsTheToDoCards() {
        ScreenTestSupport.login("13800000001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TodoFragment fragment = new TodoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // If this await times out it returns silently, and the assertions below then fail and
        // print the texts that were found.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("排班确认"));

        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("上海人民广场店待巡检"));
        assertTrue(texts.toString(), texts.contains("物料审核"));
    }
}
