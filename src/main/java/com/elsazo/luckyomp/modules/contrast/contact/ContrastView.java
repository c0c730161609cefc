/*
 * Callbacks a contrast screen's presenter calls: redraw the shared table, show line chart data,
 * and report the organization now shown in a column.
 */
package com.elsazo.luckyomp.modules.contrast.contact;

import com.elsazo.luckyomp.modules.contrast.bean.OrganizationData;
import com.elsazo.luckyomp.modules.contrast.view.linechart.ContrastiveLineChartView;
import com.elsazo.mxbase.mvp.BaseView;

/**
 * A contrast screen: it draws the shared table, the line chart, and takes a column's new
 * organization.
 */
public interface ContrastView extends BaseView {

    /** The shared table changed: draw it again. */
    void refreshTable();

    void showLineChart(ContrastiveLineChartView.ContrastiveLineChartData data);

    void onOrganizationChanged(int column, OrganizationData organizationData);
}
