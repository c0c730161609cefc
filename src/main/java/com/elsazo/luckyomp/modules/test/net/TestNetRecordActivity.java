/*
 * Debug screen that lists stored network records and can group repeats of the same call. On start
 * it asks NetRecordService for records. Each record arrives through onRecordLoaded, is merged into
 * a NetRecordGroup with the same hash or wrapped in a new one, and then the whole list is
 * refreshed. Each row shows one record of its group: a next control cycles through the others, a
 * tap expands the detail and a long press uploads it. The clear action wipes the stored files and
 * the list, then reloads.
 */
package com.elsazo.luckyomp.modules.test.net;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.SimpleItemAdapter;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.utils.ColorUtils;
import com.elsazo.luckyomp.base.utils.TextFormatUtils;
import com.elsazo.luckyomp.modules.test.TestDataUploader;
import com.elsazo.luckyomp.modules.test.base.BaseTestActivity;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class TestNetRecordActivity extends BaseTestActivity implements NetRecordService.RecordCallback {

    /**
     * Backing list shared with the adapter. Only NetRecordGroup instances are added, and the cast
     * in bindItem relies on that.
     */
    public List<IItem> items = new ArrayList<>();

    public RecyclerView recyclerView;

    public SimpleItemAdapter adapter;

    public LinearLayoutManager layoutManager;

    public NetRecordService recordService = ServiceManager.getService(NetRecordService.class);

    /**
     * Read once in initData. When false, every record gets its own row and the count label stays
     * empty.
     */
    public boolean groupLogEnabled = false;

    @Override
    public String getPageName() {
        return "TestNetRecordPage";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_panel;
    }

    @Override
    public void onAfterInit() {
        // Records arrive later on the main thread, one callback per file.
        recordService.getRecord(this);
    }

    @Override
    public void initData() {
        setActionBarTitle("网络日志");
        setActionBarDividerVisible(true);
        groupLogEnabled = PreferenceHelper.getInstance().getBoolean("switch_network_group_log", false);
        // recyclerView must already have been assigned in initView, since it is used a few lines
        // below.
        adapter = new SimpleItemAdapter(this, items) {
            @Override
            public int getItemLayout() {
                return R.layout.item_test_net_record;
            }

            @Override
            public void bindItem(BaseViewHolder holder, IItem data, int index) {
                // A new NetRecordViewHolder is built on every bind, looking up the row views again
                // from holder.itemView.
                new NetRecordViewHolder(holder.itemView).bindGroup((NetRecordGroup) data, index);
            }
        };
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        setRightText("清理日志", this::onClearClick);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Stored files are cleared first, so the follow-up getRecord finds none apart from saves still
     * queued on the pool thread.
     */
    public final void onClearClick(View view) {
        recordService.clearRecord();
        items.clear();
        adapter.notifyDataSetChanged();
        recordService.getRecord(this);
    }

    @Override
    public void onRecordLoaded(@NonNull NetRecord record) {
        NetRecordGroup group = findGroup(record);
        // Without grouping, or when no group matches, the record starts a new group at the end of
        // the list.
        if (group == null || !groupLogEnabled) {
            group = new NetRecordGroup();
            group.addNetRecord(record);
            items.add(group);
        } else {
            group.addNetRecord(record);
        }
        // Refreshes the whole list for every record. This rebinds every row and so resets each
        // group's cursor to its first record.
        adapter.notifyDataSetChanged();
    }

    public final NetRecordGroup findGroup(@NonNull NetRecord record) {
        for (IItem item : items) {
            // Matches on hash only. A group's hash is its first record's url hash plus code, so a
            // record with the same url and code joins it. 401 records use identity hashes and
            // normally match nothing.
            if (item.hashCode() == record.hashCode()) {
                return (NetRecordGroup) item;
            }
        }
        return null;
    }

    /**
     * Binds one row. It is recreated on every bind, so it keeps no state beyond the listeners it
     * sets on the row views.
     */
    public class NetRecordViewHolder {
        public View itemView;

        public TextView methodView;

        public TextView urlView;

        public TextView codeView;

        public TextView tookView;

        public TextView countView;

        public TextView timeView;

        public TextView detailView;

        public View nextView;

        public View nextTipView;

        public NetRecordViewHolder(View itemView) {
            this.itemView = itemView;
            methodView = itemView.findViewById(R.id.method);
            urlView = itemView.findViewById(R.id.url);
            codeView = itemView.findViewById(R.id.code);
            tookView = itemView.findViewById(R.id.tookMs);
            countView = itemView.findViewById(R.id.count);
            timeView = itemView.findViewById(R.id.time);
            detailView = itemView.findViewById(R.id.detail);
            nextView = itemView.findViewById(R.id.next);
            nextTipView = itemView.findViewById(R.id.next_tip);
        }

        public void bindGroup(NetRecordGroup group, int index) {
            // An empty or missing group leaves the row as it was last bound.
            if (group == null || group.getCount() == 0) {
                return;
            }
            // Resetting makes every rebind start from the group's first record; after next is
            // clicked twice, a rebind shows 1/N again.
            group.reset();

            NetRecord record = group.next();
            // getCurrent is read after next, so it is the 1-based position, for example 1 for the
            // first record.
            bindRecord(record, group.getCurrent(), group.getCount(), index);

            if (group.getCount() > 1) {
                // Each click advances the cursor and redraws this row in place, wrapping from N/N
                // back to 1/N.
                nextView.setOnClickListener(v -> onNextClick(group, index, v));
                nextView.setVisibility(View.VISIBLE);
                nextTipView.setVisibility(View.VISIBLE);
            } else {
                nextView.setVisibility(View.GONE);
                nextTipView.setVisibility(View.GONE);
            }
        }

        private void onNextClick(NetRecordGroup group, int index, View view) {
            NetRecord record = group.next();
            bindRecord(record, group.getCurrent(), group.getCount(), index);
        }

        public void bindRecord(NetRecord record, int current, int count, int index) {
            methodView.setText(TextFormatUtils.format(record.getMethod()));
            String url = record.getUrl();
            String urlTitle;
            if (TextUtils.isEmpty(record.getAliasName())) {
                // Without an alias, the title is the text after the last slash, so a url ending in
                // /user/list shows list. For a url ending in /, split drops the trailing empty
                // string and the segment before the slash is shown.
                String[] fragments = url.split("/");
                urlTitle = fragments[fragments.length - 1];
                urlView.setText(urlTitle);
            } else {
                urlView.setText(record.getAliasName());
            }
            // A 401 in the body takes precedence over the HTTP code, so a 200 response carrying
            // code 401 is shown as 401 in red.
            if (record.is401Error()) {
                codeView.setText("401");
                codeView.setTextColor(ColorUtils.getColor(R.color.red_FF0F4B));
            } else if (record.getCode() != 200) {
                codeView.setText(String.valueOf(record.getCode()));
                codeView.setTextColor(ColorUtils.getColor(R.color.red_FF0F4B));
            } else {
                codeView.setText(String.valueOf(record.getCode()));
                codeView.setTextColor(ColorUtils.getColor(R.color.black_666666));
            }
            long tookMs = record.getTookMs();
            // Duration colour bands: above 1000 ms red, above 500 ms orange, otherwise green. For
            // example, 700 ms is orange and exactly 500 ms is green.
            if (tookMs > 1000) {
                tookView.setTextColor(Color.parseColor("#FC3F41"));
            } else if (tookMs > 500) {
                tookView.setTextColor(Color.parseColor("#FF9F00"));
            } else {
                tookView.setTextColor(Color.parseColor("#0FCE8C"));
            }
            tookView.setText(tookMs + "ms");
            if (groupLogEnabled) {
                // Shows cursor position over group size, for example 2/3 after the second record.
                countView.setText(String.format("%s/%s", current, count));
            } else {
                countView.setText("");
            }
            timeView.setText(TextFormatUtils.format(record.getTime()));
            String data = TextFormatUtils.format(record.getDetail());
            detailView.setText(data.trim());
            // Collapsed rows show at most three lines of detail.
            if (record.isExpand()) {
                detailView.setMaxLines(Integer.MAX_VALUE);
            } else {
                detailView.setMaxLines(3);
            }

            // The listeners capture this record, so after next the tap and long press act on the
            // record now shown.
            itemView.setOnClickListener(view -> toggleExpand(record, index, view));
            itemView.setOnLongClickListener(view -> {
                // Sends the raw detail, with newlines turned into <br>, to the upload endpoint.
                TestDataUploader.uploadData(record.getDetail().replace("\n", "<br>"));
                return true;
            });
        }

        private void toggleExpand(NetRecord record, int index, View v) {
            if (record.isExpand()) {
                record.setExpand(false);
            } else {
                record.setExpand(true);
            }
            detailView.setMaxLines(record.isExpand() ? Integer.MAX_VALUE : 3);
            // Scrolls the toggled row to the top so the expanded text starts in view.
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }
}
