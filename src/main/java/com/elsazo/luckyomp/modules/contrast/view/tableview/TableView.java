/*
 * Builds a scrollable table as a vertical stack: an optional title row, then a FrameLayout holding
 * a RecyclerView of group header and data rows, with an optional group title row laid over it.
 * Every row has a horizontal scroll view that registers here; when one scrolls, the others follow,
 * and each bind realigns rows to the first registered one. setData drives everything through
 * rebuild, which clears old views and registrations, builds the title row and content, then binds
 * data. setBuilder must come before setData, since several steps read builder fields directly.
 */
package com.elsazo.luckyomp.modules.contrast.view.tableview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.modules.contrast.bean.TableData;
import com.elsazo.mxbase.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TableView extends LinearLayout implements TableHorizontalScrollView.ScrollChangedListener, TableCellView.ColumnClickListener {
    public static final String TAG = "TableView";
    public final Context context;
    /**
     * Every registered horizontal scroll view. Index 0 is the anchor that the other rows align to:
     * the title row's when a title is shown, otherwise the first row created.
     */
    public final List<TableHorizontalScrollView> scrollViews = new ArrayList<>();
    /**
     * The scroll view the user is touching, set by the scroll views themselves. It is skipped when
     * offsets are propagated.
     */
    public TableHorizontalScrollView currentTouchView;
    public FrameLayout container;
    public TableRowView titleRow;
    public TableRowView groupTitleRow;
    public RecyclerView recyclerView;
    public TableData data;
    public Builder builder;
    public TableCellView.ColumnClickListener columnClickListener;
    public TableAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SyncScrollListener syncScrollListener;

    /**
     * Fallback for any row kind the builder leaves unset: 52dp square cells. As a field
     * initializer it runs after the superclass constructor, so getContext() already returns the
     * context here.
     */
    public TableRowView.RowViewBuilder defaultRowBuilder = new TableRowView.RowViewBuilder(getContext())
        .height(DensityUtils.dp2px(52))
        .width(DensityUtils.dp2px(52))
        .titleIcon(R.drawable.icon_switch_square)
        .contentIcon(R.drawable.icon_switch_square)
        .titleBackground(R.drawable.bg_square_border_grey)
        .contentBackground(R.drawable.bg_square_border_grey);


    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void setCurrentTouchView(TableHorizontalScrollView currentTouchView) {
        this.currentTouchView = currentTouchView;
    }

    /**
     * Replaces the whole table on each call: all views, registrations and the adapter are
     * discarded and rebuilt, so rows are never diffed.
     */
    public void setData(TableData data) {
        this.data = data;
        rebuild();
    }

    public void setOnColumnViewClickListener(TableCellView.ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    /**
     * Static accessors used from the anonymous listeners created in setupContent.
     */
    public static LinearLayoutManager getLayoutManager(TableView tableView) {
        return tableView.layoutManager;
    }

    public static TableAdapter getAdapter(TableView tableView) {
        return tableView.adapter;
    }

    public static TableRowView.RowViewBuilder accessGroupTitleBuilder(TableView tableView) {
        return tableView.getGroupTitleRowViewBuilder();
    }

    public static TableRowView.RowViewBuilder accessTableRowBuilder(TableView tableView) {
        return tableView.getTableRowViewBuilder();
    }

    public static void refreshScrollPosition(TableView tableView) {
        tableView.syncScrollPositions();
    }

    /**
     * Uses the builder's group title builder when one is set, otherwise defaultRowBuilder. The two
     * getters below follow the same rule for their own builders.
     */
    private TableRowView.RowViewBuilder getGroupTitleRowViewBuilder() {
        if (builder == null || Builder.getGroupTitleBuilder(builder) == null) {
            return defaultRowBuilder;
        }
        return Builder.getGroupTitleBuilder(builder);
    }

    private TableRowView.RowViewBuilder getTableRowViewBuilder() {
        if (builder == null || Builder.getTableRowBuilder(builder) == null) {
            return defaultRowBuilder;
        }
        return Builder.getTableRowBuilder(builder);
    }

    private TableRowView.RowViewBuilder getTableTitleRowBuilder() {
        if (builder == null || Builder.getTableTitleBuilder(builder) == null) {
            return defaultRowBuilder;
        }
        return Builder.getTableTitleBuilder(builder);
    }

    @Override
    public void onHorizontalScrollChanged(int x, int y, int oldX, int oldY) {
        if (syncScrollListener != null) {
            // The maximum offset comes from the first scroll view: its child's width minus its own
            // width. A 1200px child in a 400px view gives a maxScrollX of 800.
            TableHorizontalScrollView anchor = getFirstScrollView();
            int scrollWidth = anchor.getChildAt(0).getMeasuredWidth();
            int maxScrollX = scrollWidth - anchor.getMeasuredWidth();
            syncScrollListener.onSyncScroll(x, oldX, maxScrollX, anchor.getScrollX());
        }
        // Moves every other registered row to the new offset. currentTouchView is excluded, so the
        // row under the finger is not scrolled by its own event.
        for (TableHorizontalScrollView scrollView : scrollViews) {
            if (currentTouchView != scrollView) {
                scrollView.smoothScrollTo(x, y);
            }
        }
    }

    @Override
    public void onColumnClick(String columnId, TableData.CellData cellData) {
        if (columnClickListener != null) {
            columnClickListener.onColumnClick(columnId, cellData);
        }
    }

    @Override
    public TableHorizontalScrollView getCurrentTouchView() {
        return currentTouchView;
    }

    public TableHorizontalScrollView getFirstScrollView() {
        return scrollViews.get(0);
    }

    /**
     * Sums builder heights, not measured ones: the title height when showTitle is set, plus each
     * group's header height and its rows. A 40px title, 52px headers and rows, and two groups of
     * three rows give 40 + 2 × (52 + 156) = 456.
     */
    public final int computeContentHeight() {
        int totalHeight = 0;
        if (Builder.isShowTitle(builder)) {
            totalHeight = getTableTitleRowBuilder().getHeight();
        }

        // Requires data to be set. An empty content list leaves only the title height.
        for (TableData.GroupData group : data.getContentList()) {
            totalHeight += (getGroupTitleRowViewBuilder().getHeight() + group.getRows().size() * getTableRowViewBuilder().getHeight());
        }
        return totalHeight;
    }

    public void registerScrollView(TableHorizontalScrollView scrollView) {
        scrollView.setOnScrollChangedListener(this);
        scrollViews.add(scrollView);
    }

    public void setOnSyncScrollChangedListener(SyncScrollListener syncScrollListener) {
        this.syncScrollListener = syncScrollListener;
    }

    // Aligns every registered row to the horizontal offset of the first one.
    public final void syncScrollPositions() {
        View anchor = getFirstScrollView();
        if (anchor != null) {
            int scrollX = anchor.getScrollX();
            for (final TableHorizontalScrollView scrollView : scrollViews) {
                // An anchor at offset 0 moves nothing, so rows keep their own offsets in that
                // case. Each scroll is posted to the RecyclerView, so it runs on a later message
                // rather than during the bind that triggered it.
                if (scrollView.getScrollX() != scrollX && scrollX != 0) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(scrollX, 0);
                        }
                    });
                }
            }
        }
    }


    public final void setupContent() {
        // Add order matters in the FrameLayout: the RecyclerView goes in first and the group title
        // row last, so the title row draws over the top of the list.
        container = new FrameLayout(getContext());
        addView(container);

        recyclerView = new RecyclerView(getContext());
        adapter = new TableAdapter(new TableAdapter.TableAdapterListener() {
            @Override
            public TableRowView.RowViewBuilder createGroupTitleBuilder() {
                return TableView.accessGroupTitleBuilder(TableView.this);
            }

            @Override
            public void onContentChanged() {
                refreshScrollPosition(TableView.this);
            }

            @Override
            public void onRowCreated(TableRowView rowView) {
                TableHorizontalScrollView scrollView = rowView.getHorizontalScrollView();
                if (scrollView != null) {
                    registerScrollView(scrollView);
                }
            }

            @Override
            public TableRowView.RowViewBuilder createRowBuilder() {
                return TableView.accessTableRowBuilder(TableView.this);
            }
        });
        container.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Vertical scrolling follows builder.enableScroll, read on every check. With it false, the
        // list does not scroll by itself.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return Builder.isEnableScroll(builder);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The group name of the first visible row, header rows included, becomes the
                // pinned group title, so the title changes as a new group reaches the top.
                int firstVisibleItemPosition = getLayoutManager(TableView.this).findFirstVisibleItemPosition();
                String groupName = getAdapter(TableView.this).getGroupNameAt(firstVisibleItemPosition);
                if (!TextUtils.isEmpty(groupName)) {
                    updateGroupTitle(groupName);
                }

                LogUtils.d(TAG, "onScrolled: firstVisibleItemPosition:" + firstVisibleItemPosition);
            }
        });

        if (Builder.isShowGroupTitle(builder)) {
            groupTitleRow = getGroupTitleRowViewBuilder().build();
            // The overlay gets the builder's width and height in pixels, not the parent's size.
            container.addView(groupTitleRow, getGroupTitleRowViewBuilder().getWidth(), getGroupTitleRowViewBuilder().getHeight());
        }

        // showTableTitle, not showTitle, decides whether the container height is fixed to the
        // computed total. addView(container) above already gave the container layout params to
        // change.
        if (Builder.isShowTableTitle(builder)) {
            int contentHeight = computeContentHeight();
            container.getLayoutParams().height = contentHeight;
        }
    }

    public final void setupTitleRow() {
        // Unless showTitle is set and a title builder exists, no title row is made. The default
        // fallback in getTableTitleRowBuilder is therefore not reached from here.
        if (builder == null || !Builder.isShowTitle(builder) || Builder.getTableTitleBuilder(builder) == null) {
            return;
        }

        titleRow = getTableTitleRowBuilder().build();
        addView(titleRow);
        titleRow.setOnColumnViewClickListener(this);
        // Registered before any list row exists, so after clearViews the title row's scroll view
        // becomes index 0 and the anchor for syncing.
        registerScrollView(titleRow.getHorizontalScrollView());

        // The cast holds because LinearLayout.addView gives the child LinearLayout.LayoutParams,
        // which is a MarginLayoutParams subclass.
        MarginLayoutParams layoutParams = (MarginLayoutParams) titleRow.getLayoutParams();
        if (Builder.getTitleMargin(builder) > 0) {
            layoutParams.bottomMargin = Builder.getTitleMargin(builder);
        }
    }

    public final void setupViews() {
        // The title row is set up first, so it sits above the content in this vertical layout and
        // is registered first.
        setupTitleRow();
        setupContent();
    }

    public final void clearViews() {
        removeAllViews();
        // Clearing registrations means rows of the discarded RecyclerView no longer receive
        // offsets and cannot act as the anchor.
        scrollViews.clear();
    }

    public final void rebuild() {
        clearViews();
        setupViews();
        bindData();
    }

    public final void bindData() {
        if (Builder.isShowTitle(builder) && titleRow != null) {
            TableData.RowData titleData = data.getTitleRow();
            titleRow.setData(titleData);
        }
        if (Builder.isShowGroupTitle(builder)) {
            // Needs at least one group whenever the group title is shown. The first title is
            // posted, so it is applied after the current rebuild returns.
            TableData.GroupData firstGroup = data.getContentList().get(0);
            groupTitleRow.post(new Runnable() {
                @Override
                public void run() {
                    updateGroupTitle(firstGroup.getName());
                }
            });
        }
        // The adapter was created anew in setupContent, so addGroups starts from an empty list on
        // each rebuild.
        adapter.addGroups(data.getContentList());
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds a fresh header-typed RowData carrying only the name. Does nothing when no group title
     * row was created.
     */
    public void updateGroupTitle(String groupName) {
        if (groupTitleRow != null) {
            TableData.RowData groupData = new TableData.RowData();
            groupData.setName(groupName);
            groupData.setType("group");
            groupTitleRow.setData(groupData);
        }
    }


    /**
     * Fluent settings that TableView reads through the static accessors; each setter returns the
     * same builder for chaining. Defaults: no title row, no group overlay, no fixed height,
     * vertical scrolling on, no title margin.
     */
    public static class Builder {
        public boolean showTitle = false;
        public boolean showGroupTitle = false;
        /**
         * showTitle controls the title row; this flag controls whether the content container gets
         * a fixed computed height.
         */
        public boolean showTableTitle = false;
        public boolean enableScroll = true;
        public boolean fillWidth = false;
        public boolean showFirstColumnText = false;
        public boolean scrollToTopLeft = false;
        public Context context;
        /**
         * Bottom margin under the title row, in pixels. It is applied only when greater than 0.
         */
        public int titleMargin = 0;
        public TableRowView.RowViewBuilder tableTitleBuilder;
        public TableRowView.RowViewBuilder tableRowBuilder;
        public TableRowView.RowViewBuilder groupTitleBuilder;

        public Builder(Context context) {
            this.context = context;
        }

        public static boolean isEnableScroll(Builder builder) {
            return builder.enableScroll;
        }

        public static TableRowView.RowViewBuilder getTableTitleBuilder(Builder builder) {
            return builder.tableTitleBuilder;
        }

        public Builder tableTitleBuilder(TableRowView.RowViewBuilder tableTitleBuilder) {
            this.tableTitleBuilder = tableTitleBuilder;
            return this;
        }

        public Builder showTableTitle(boolean showTableTitle) {
            this.showTableTitle = showTableTitle;
            return this;
        }

        public static boolean isShowTableTitle(Builder builder) {
            return builder.showTableTitle;
        }

        public Builder tableRowBuilder(TableRowView.RowViewBuilder tableRowBuilder) {
            this.tableRowBuilder = tableRowBuilder;
            return this;
        }

        public Builder showGroupTitle(boolean showGroupTitle) {
            this.showGroupTitle = showGroupTitle;
            return this;
        }

        public static boolean isShowGroupTitle(Builder builder) {
            return builder.showGroupTitle;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public static boolean isShowTitle(Builder builder) {
            return builder.showTitle;
        }

        public static TableRowView.RowViewBuilder getTableRowBuilder(Builder builder) {
            return builder.tableRowBuilder;
        }

        public Builder groupTitleBuilder(TableRowView.RowViewBuilder groupTitleBuilder) {
            this.groupTitleBuilder = groupTitleBuilder;
            return this;
        }

        public static TableRowView.RowViewBuilder getGroupTitleBuilder(Builder builder) {
            return builder.groupTitleBuilder;
        }

        public static int getTitleMargin(Builder builder) {
            return builder.titleMargin;
        }

        public Builder titleMargin(int titleMargin) {
            this.titleMargin = titleMargin;
            return this;
        }

        public Builder enableScroll(boolean enableScroll) {
            this.enableScroll = enableScroll;
            return this;
        }

        /** The builder of the figure rows. */
        public Builder setDataRowBuilder(TableRowView.RowViewBuilder dataRowBuilder) {
            return tableRowBuilder(dataRowBuilder);
        }

        /** The builder of the rows that title each group. */
        public Builder setTitleRowBuilder(TableRowView.RowViewBuilder titleRowBuilder) {
            return groupTitleBuilder(titleRowBuilder);
        }

        /** The builder of the table's title row (the row titling the columns); the row is shown. */
        public Builder setGroupTitleRowBuilder(TableRowView.RowViewBuilder groupTitleRowBuilder) {
            return tableTitleBuilder(groupTitleRowBuilder).showTitle(true);
        }

        public Builder setShowGroupTitle(boolean showGroupTitle) {
            return showGroupTitle(showGroupTitle);
        }

        /** The gap under the title row. */
        public Builder setDividerHeight(int dividerHeight) {
            return titleMargin(dividerHeight);
        }

        public Builder setFillWidth(boolean fillWidth) {
            this.fillWidth = fillWidth;
            return this;
        }

        public Builder setShowFirstColumnText(boolean showFirstColumnText) {
            this.showFirstColumnText = showFirstColumnText;
            return this;
        }

        public Builder setScrollToTopLeft(boolean scrollToTopLeft) {
            this.scrollToTopLeft = scrollToTopLeft;
            return this;
        }
    }

    public interface SyncScrollListener {

        /**
         * x and oldX are the new and previous offsets of the row that scrolled; maxScrollX and
         * anchorX come from the first registered scroll view.
         */
        void onSyncScroll(int x, int oldX, int maxScrollX, int anchorX);
    }
}
