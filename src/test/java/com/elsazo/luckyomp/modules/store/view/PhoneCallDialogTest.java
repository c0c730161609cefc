/*
 * Shows PhoneCallConfirmDialog and then PhoneCallingDialog from a bare FragmentActivity, idling
 * the main looper after each show so the dialog is attached and composed. It then checks the texts
 * each one displays. Compose text is not held in TextViews, so the texts helper walks the view
 * tree down to the RootForTest host. From there it collects the Text semantics property of every
 * node.
 */
package com.elsazo.luckyomp.modules.store.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The store's Compose call dialogs, shown from an activity as the store map shows them, show their texts. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallDialogTest {

    @Test
    public void theCallDialogsShowTheirTexts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The confirm callback is a Kotlin function type; from Java a lambda returning null
        // satisfies its Unit result.
        PhoneCallConfirmDialog confirm = new PhoneCallConfirmDialog().setConfirmCallback(() -> null);
        confirm.show(activity.getSupportFragmentManager(), "PhoneCallConfirmDialog");
        // Without this idle the show transaction has not run yet, and requireView would fail.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = texts(confirm.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("温馨提示", "取消", "确认呼叫")));

        PhoneCallingDialog calling = new PhoneCallingDialog();
        calling.show(activity.getSupportFragmentManager(), "PhoneCallingDialog");
        shadowOf(Looper.getMainLooper()).idle();
        texts = texts(calling.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("呼叫中", "关闭")));
    }

    /** The texts of the Compose content under view, read from its semantics tree. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof RootForTest) {
            // Reads the host's semantics tree unmerged, so each text node reports its own strings.
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
                // Layout nodes have no Text property and give null; one node may hold several
                // strings, and all of them are added.
                List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                if (text != null) {
                    text.forEach(t -> texts.add(t.getText()));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
