/*
 * Opens ShopSwitchListActivity with the current shop id, waits for its three shops and checks that
 * the first row is selected. It then narrows the list through the keyword dialog that the search
 * view opens, selects the one row left and confirms. The result intent holds the chosen shop as
 * JSON, and its id and code are checked.
 */
package com.elsazo.luckyomp.modules.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.shop.model.ShopData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The shop switch shows the current shop selected, narrows the list by a keyword and hands the
 * chosen shop back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSwitchListActivityTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void searchingAndConfirmingHandsTheChosenShopBack() {
        ScreenTestSupport.login("13800000001");
        // The "shop_data" extra is a bare shop id going in, but a JSON ShopData coming back in the
        // result under the same key.
        Intent intent = new Intent().putExtra("shop_data", "S2001");
        ShopSwitchListActivity activity = Robolectric.buildActivity(ShopSwitchListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ScreenTestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(ScreenTestSupport.texts(list).contains("上海人民广场店"));
        // With S2001 passed as current, its row is expected first and marked selected through
        // layoutView.
        assertTrue(list.getChildAt(0).findViewById(R.id.layoutView).isSelected());

        activity.findViewById(R.id.searchView).performClick();
        // The keyword prompt is a framework AlertDialog; its shadow gives the custom view, which
        // here is the EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新天地");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Of the three shops only one matches 新天地, so the wait is for a count of 1.
        ScreenTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        ScreenTestSupport.texts(list); // lays the narrowed list out
        // The row is selected before confirmView is clicked; confirm returns whichever row is
        // selected.
        list.getChildAt(0).findViewById(R.id.layoutView).performClick();
        activity.findViewById(R.id.confirmView).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ShopData shop = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("shop_data"), ShopData.class);
        assertEquals("S2002", shop.getShopId());
        assertEquals("SH2002", shop.getShopCode());
    }
}
