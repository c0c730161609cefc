/*
 * Signs in, opens MessageActivity and waits for three rows, then checks their texts and the unread
 * dot on the first row. Tapping that row should hide its dot. Opening a second screen then
 * confirms the read state came back from the server, while the second row stays unread. The open
 * and dot helpers both wait on or read the live RecyclerView.
 */
package com.elsazo.luckyomp.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The message center lists today's messages; a tapped one is marked read on the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void listsTodaysMessagesAndMarksATappedOneRead() {
        ScreenTestSupport.login("13800000002");
        RecyclerView list = open();
        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("巡店提醒"));
        assertTrue(texts.toString(), texts.contains("排班通知"));
        assertTrue(texts.toString(), texts.contains("历史消息"));
        // Before the tap, the first message is unread, so its dot is visible.
        assertEquals(View.VISIBLE, dot(list, 0));

        // The click goes to containerLayout inside the row, not to the row view itself.
        list.getChildAt(0).findViewById(R.id.containerLayout).performClick();
        ScreenTestSupport.await(() -> dot(list, 0) == View.INVISIBLE);

        // A fresh screen reads the read state back from the server.
        RecyclerView again = open();
        assertEquals(View.INVISIBLE, dot(again, 0));
        assertEquals(View.VISIBLE, dot(again, 1));
    }

    private static RecyclerView open() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A count of exactly 3 is the readiness condition; texts is then called with its result
        // discarded, before callers read the child rows.
        ScreenTestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        ScreenTestSupport.texts(list);
        return list;
    }

    /**
     * row is a child index, which matches the adapter position only while the list is unscrolled;
     * texts runs first, and its result is not used.
     */
    private static int dot(RecyclerView list, int row) {
        ScreenTestSupport.texts(list);
        return list.getChildAt(row).findViewById(R.id.messageDotView).getVisibility();
    }
}
