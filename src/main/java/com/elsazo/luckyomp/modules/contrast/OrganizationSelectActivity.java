/*
 * The screen keeps a stack of loaded levels and always draws the top one. Each answer, from the
 * first request or from a child request, pushes a level and redraws; back pops one until only the
 * first is left, and tapping a name returns that organization at once. Rows are inflated one per
 * organization into a plain LinearLayout, and every redraw rebuilds them all.
 */
package com.elsazo.luckyomp.modules.contrast;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.common.TitleActivity;
import com.elsazo.luckyomp.modules.contrast.bean.OrganizationData;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * Picks the organization of a comparison column from the organization tree: it opens at the
 * user's organization (getIndexOrganization, isParent 1); 下级 opens an organization's children
 * (getOrganizationChild), back returns a level. Takes "data" (the column's organization, shown
 * picked) and "position"; hands back the picked one as "data" with the same "position".
 */
@Route(path = "/contrast/organization")
public class OrganizationSelectActivity extends TitleActivity {
    private LinearLayout listLayout;
    /**
     * This holds the organization shown as picked. It is null when the caller passed no
     * OrganizationData, and then no row is marked.
     */
    private OrganizationData selected;
    /**
     * The position is returned unchanged, so the caller knows which column the result belongs to;
     * it defaults to 0 when not passed.
     */
    private int position;
    /** The levels opened, the shown one last. */
    private final List<List<OrganizationData>> levels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_select;
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle("选择组织");
        listLayout = findViewById(R.id.listLayout);
    }

    @Override
    public void initData() {
        super.initData();
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof OrganizationData) {
            selected = (OrganizationData) data;
        }
        position = getIntent().getIntExtra("position", 0);
        // The first answer becomes the bottom level. Until it arrives the list is empty, and back
        // leaves the screen.
        load(LoaderRegistry.getInstance().getContrastiveLoader().getIndexOrganization(1));
    }

    private void load(Observable<ResponseBody> request) {
        request.subscribe(new ApiObserver() {
            @Override
            public void onArrayData(JSONArray data) {
                // Each answer is pushed whatever level asked for it and becomes the shown level.
                levels.add(data.toJavaList(OrganizationData.class));
                showLevel();
            }
        });
    }

    private void showLevel() {
        listLayout.removeAllViews();
        // Only the top level is drawn. The levels below are kept, so back can redraw them without
        // a new request.
        for (OrganizationData organization : levels.get(levels.size() - 1)) {
            View row = getLayoutInflater().inflate(R.layout.item_organization_select, listLayout, false);
            TextView nameView = row.findViewById(R.id.nameView);
            nameView.setText(organization.name);
            // Rows are matched by id, so an equal organization from another level or request still
            // shows as picked; rows with a null id are never marked.
            boolean picked = selected != null && organization.id != null && organization.id.equals(selected.id);
            nameView.setTextColor(Color.parseColor(picked ? "#FC3F41" : "#333333"));
            nameView.setOnClickListener(v -> pick(organization));
            View childView = row.findViewById(R.id.childView);
            // The child button appears only for organizations with children, and tapping it
            // requests them and pushes them as a new level.
            childView.setVisibility(organization.hasChild ? View.VISIBLE : View.GONE);
            childView.setOnClickListener(v -> load(LoaderRegistry.getInstance().getContrastiveLoader().getOrganizationChild(organization.id)));
            listLayout.addView(row);
        }
    }

    private void pick(OrganizationData organization) {
        // The result repeats the position it was given, so the caller can put the organization
        // into the right column.
        setResult(RESULT_OK, new Intent().putExtra("position", position).putExtra("data", organization));
        finish();
    }

    @Override
    public void onBackPressed() {
        // For example, after two child levels are opened, levels holds 3 entries. Two backs return
        // to the first level, and a third back leaves the screen with no result set.
        if (levels.size() > 1) {
            levels.remove(levels.size() - 1);
            showLevel();
        } else {
            super.onBackPressed();
        }
    }
}
