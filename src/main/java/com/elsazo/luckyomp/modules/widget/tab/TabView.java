/*
 * Builds one item view per TabModel in code and keeps two parallel lists, tabs and items, whose
 * indices belong to the same tab; every lookup by tab id walks them side by side. setTabs must run
 * first. Before it the lists are empty, so setSelectTab and setTabBadge change nothing on screen.
 * Selection state lives in the item views, while the chosen id is kept separately for
 * getSelectTab.
 */
package com.elsazo.luckyomp.modules.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each an icon over a title with a count badge. Tabs are addressed by their tab
 * id. A tap tells the listener that the tab was clicked and then selects it.
 */
public class TabView extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#D4A24C");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final List<TabModel> tabs = new ArrayList<>();
    private final List<View> items = new ArrayList<>();
    private TabActionListener listener;
    /**
     * It is -1 until setTabs or setSelectTab runs. It is stored even when no tab has that id, so
     * getSelectTab can return an id that matches nothing.
     */
    private int selectedTabId = -1;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabActionListener(TabActionListener listener) {
        this.listener = listener;
    }

    public void setTabs(List<TabModel> tabModels, int selectTabId) {
        // Clears the old views and both lists before rebuilding, so calling setTabs again replaces
        // the row instead of appending to it.
        removeAllViews();
        tabs.clear();
        items.clear();
        for (TabModel model : tabModels) {
            View item = createItem(model);
            // On a tap, onTabClicked runs first, then the row's selection changes, then
            // onTabSelected. A listener reading getSelectTab inside onTabSelected therefore
            // already sees this tab's id. Tapping the already selected tab runs all three again.
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabClicked(model);
                }
                setSelectTab(model.getTabId());
                if (listener != null) {
                    listener.onTabSelected(model);
                }
            });
            tabs.add(model);
            items.add(item);
            // Width 0 with weight 1 gives each tab an equal share of the row; for example, four
            // tabs in a 360-pixel row get 90 pixels each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Applies the initial selection only after every item exists. An id that matches no tab
        // leaves every tab unselected.
        setSelectTab(selectTabId);
    }

    public void setSelectTab(int tabId) {
        selectedTabId = tabId;
        for (int i = 0; i < tabs.size(); i++) {
            // Every item is reset on each call, so the previous tab loses its selected state and
            // title colour without being tracked separately.
            boolean selected = tabs.get(i).getTabId() == tabId;
            View item = items.get(i);
            item.setSelected(selected);
            ((TextView) item.findViewWithTag("title")).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public int getSelectTab() {
        return selectedTabId;
    }

    /** Shows count on the badge of the tab with tabId; zero or less hides the badge. */
    public void setTabBadge(int tabId, int count) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTabId() == tabId) {
                TextView badge = items.get(i).findViewWithTag("badge");
                // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7". The
                // text is set even when the badge is then hidden.
                badge.setText(count > 99 ? "99+" : String.valueOf(count));
                badge.setVisibility(count > 0 ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Each item is a FrameLayout so the badge can overlay the icon-and-title column. The title and
     * badge get the tags "title" and "badge", which setSelectTab and setTabBadge look up.
     */
    private View createItem(TabModel model) {
        Context context = getContext();
        FrameLayout item = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(model.getIconRes());
        // Lets the icon take the item's selected state, so a state-list drawable can switch its
        // image when the tab is selected.
        icon.setDuplicateParentStateEnabled(true);
        int size = dp(22);
        column.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setTag("title");
        title.setText(model.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        column.addView(title);
        item.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView badge = new TextView(context);
        badge.setTag("badge");
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setBackgroundColor(Color.parseColor("#E53935"));
        badge.setPadding(dp(4), 0, dp(4), 0);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With CENTER_HORIZONTAL gravity, the left margin moves the badge 16 dp right of the
        // item's centre, toward the right side of the 22 dp icon.
        badgeParams.leftMargin = dp(16);
        item.addView(badge, badgeParams);
        return item;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 22 dp at density 2.75 gives 60.5 + 0.5, which
        // becomes 61 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
