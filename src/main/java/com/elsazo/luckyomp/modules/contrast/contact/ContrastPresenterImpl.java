/*
 * Three maps hold the state of each column: which default organization it wants, which
 * organization its loads ask for, and its last line. Each answer is matched back to its
 * organization by id and dropped if the column has since switched, which is checked against the
 * shared table's title row. Figure answers write into ContrastDataManager's shared table and then
 * only ask the view to refresh. Line answers rebuild the whole chart from the saved line of every
 * column.
 */
package com.elsazo.luckyomp.modules.contrast.contact;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.modules.contrast.bean.OrganizationData;
import com.elsazo.luckyomp.modules.contrast.bean.TableData;
import com.elsazo.luckyomp.modules.contrast.manager.ContrastDataManager;
import com.elsazo.luckyomp.modules.contrast.view.linechart.ContrastiveLineChartView;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;
import com.elsazo.luckyomp.network.loader.UploadApi;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The comparison's loads over {@link UploadApi} (ContrastiveLoaderImpl): the default organizations
 * (getIndexOrganization, isParent 0: the organizations below the user's), a column's business
 * and management figures (two groups of the shared table, in that order) and its daily line. The figure and line
 * answers are arrays of {organizationId, organizationName, dataList: [{name, value}]}; a line's
 * names are its days.
 */
public class ContrastPresenterImpl implements ContrastPresenter {
    /**
     * These names are the keys under which ContrastDataManager's getGroup and setValue keep each
     * group's rows.
     */
    public static final String GROUP_MANAGEMENT = "经营概况";
    public static final String GROUP_BUSINESS = "营业数据";

    /**
     * The view is null while detached, and every callback checks it before use.
     */
    private ContrastView view;
    /** column -> index in the default organizations */
    private final Map<Integer, Integer> defaultColumns = new LinkedHashMap<>();
    /** column -> the organization its loads ask for */
    private final Map<Integer, OrganizationData> columns = new HashMap<>();
    /** column -> its line, in column order */
    private final Map<Integer, ContrastiveLineChartView.Line> lines = new TreeMap<>();

    private UploadApi api() {
        return LoaderRegistry.getInstance().getContrastiveLoader();
    }

    @Override
    public void attachView(BaseView view) {
        // Any other view is ignored and leaves the previously attached one in place.
        if (view instanceof ContrastView) {
            this.view = (ContrastView) view;
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void initColumn(int column, int index) {
        // Calling again for the same column replaces its index. loadDefaultData reads these
        // entries when its answer arrives, so initColumn must come before that answer.
        defaultColumns.put(column, index);
        // An empty cell holds the column until the default organizations arrive.
        ContrastDataManager.getInstance().setOrganization(column, new OrganizationData());
    }

    @Override
    public void loadDefaultData() {
        api().getIndexOrganization(0).subscribe(new ApiObserver() {
            @Override
            public void onArrayData(JSONArray data) {
                List<OrganizationData> organizations = data.toJavaList(OrganizationData.class);
                for (Map.Entry<Integer, Integer> entry : defaultColumns.entrySet()) {
                    // For example, with columns 0 and 1 set to indexes 0 and 1 and an answer
                    // holding one organization, column 0 gets it and column 1 keeps its empty cell
                    // because 1 is not below the size 1. A detached view skips every column.
                    if (entry.getValue() < organizations.size() && view != null) {
                        OrganizationData organization = organizations.get(entry.getValue());
                        // The organization is stored for loads, recorded in the shared manager and
                        // passed to the view; this callback starts no figure or line load itself.
                        saveOrganization(entry.getKey(), organization);
                        ContrastDataManager.getInstance().recordOrganization(organization);
                        view.onOrganizationChanged(entry.getKey(), organization);
                    }
                }
            }
        });
    }

    @Override
    public void loadCompareData(int column, String startDate, String endDate) {
        OrganizationData organization = columns.get(column);
        // A column with no saved organization, or one with an empty id, skips the load silently,
        // and the view gets no callback.
        if (organization == null || TextUtils.isEmpty(organization.id)) {
            return;
        }
        ContrastDataManager manager = ContrastDataManager.getInstance();
        // The groups are made up front so they keep this order whichever answer comes first.
        manager.getGroup(GROUP_BUSINESS);
        manager.getGroup(GROUP_MANAGEMENT);
        // Both requests go out together and may answer in either order, and each observer writes
        // only its own group.
        api().getManagementData(startDate, endDate, idList(organization))
                .subscribe(new FigureObserver(GROUP_MANAGEMENT, column, organization.id));
        api().getBusinessData(startDate, endDate, idList(organization))
                .subscribe(new FigureObserver(GROUP_BUSINESS, column, organization.id));
    }

    @Override
    public void loadLineChartData(int column, String startDate, String endDate) {
        OrganizationData organization = columns.get(column);
        if (organization == null || TextUtils.isEmpty(organization.id)) {
            return;
        }
        api().getLineChartData(startDate, endDate, idList(organization)).subscribe(new ApiObserver() {
            @Override
            public void onArrayData(JSONArray data) {
                JSONObject answer = answerOf(data, organization.id);
                // An answer for a column that has switched organization since the request is
                // dropped, so a slow reply cannot draw the old organization's line.
                if (answer == null || !isShown(column, organization.id) || view == null) {
                    return;
                }
                ContrastiveLineChartView.Line line = new ContrastiveLineChartView.Line(answer.getString("organizationName"));
                // Labels and values are added in pairs, so index i of each belongs to the same
                // day, and a missing value reads as 0.
                for (Object o : answer.getJSONArray("dataList")) {
                    JSONObject point = (JSONObject) o;
                    line.labels.add(point.getString("name"));
                    line.values.add(point.getFloatValue("value"));
                }
                lines.put(column, line);
                ContrastiveLineChartView.ContrastiveLineChartData chart = new ContrastiveLineChartView.ContrastiveLineChartData();
                // The chart is rebuilt from all saved lines each time, so it shows every column
                // that has answered, in column order.
                chart.lines.addAll(lines.values());
                view.showLineChart(chart);
            }
        });
    }

    @Override
    public void saveOrganization(int column, OrganizationData organizationData) {
        columns.put(column, organizationData);
    }

    private static ArrayList<String> idList(OrganizationData organization) {
        ArrayList<String> ids = new ArrayList<>();
        // The APIs take a list of ids, and each request here asks for exactly one organization.
        ids.add(organization.id);
        return ids;
    }

    private static JSONObject answerOf(JSONArray data, String organizationId) {
        for (Object o : data) {
            // The comparison starts from the known id, which the callers have checked is not
            // empty, so entries without an organizationId are skipped rather than failing.
            if (organizationId.equals(((JSONObject) o).getString("organizationId"))) {
                return (JSONObject) o;
            }
        }
        // This returns null when the answer has no entry for the organization, and the callers
        // then drop the answer.
        return null;
    }

    /** Whether the column still shows the organization an answer was asked for. */
    private static boolean isShown(int column, String organizationId) {
        List<TableData.CellData> cells = ContrastDataManager.getInstance().getTitleRow().getValues();
        // For example, column 2 against a title row of two cells is out of range and counts as not
        // shown.
        return column < cells.size() && organizationId.equals(cells.get(column).getId());
    }

    /** Puts one group's figures of an organization into its column of the shared table. */
    private class FigureObserver extends ApiObserver {
        private final String group;
        private final int column;
        private final String organizationId;

        FigureObserver(String group, int column, String organizationId) {
            this.group = group;
            this.column = column;
            this.organizationId = organizationId;
        }

        @Override
        public void onArrayData(JSONArray data) {
            JSONObject answer = answerOf(data, organizationId);
            if (answer == null || !isShown(column, organizationId)) {
                return;
            }
            for (Object o : answer.getJSONArray("dataList")) {
                JSONObject figure = (JSONObject) o;
                // Each figure goes to the row named by its name, in this group and at this column.
                // This writing happens even while the view is detached, so the shared table stays
                // current.
                ContrastDataManager.getInstance().setValue(group, figure.getString("name"), column, figure.getString("value"));
            }
            if (view != null) {
                // Only a refresh is signalled here; the figures themselves are held by
                // ContrastDataManager, not passed to the view.
                view.refreshTable();
            }
        }
    }
}
