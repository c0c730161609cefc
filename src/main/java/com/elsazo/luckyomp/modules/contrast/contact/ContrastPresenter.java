package com.elsazo.luckyomp.modules.contrast.contact;

import com.elsazo.luckyomp.modules.contrast.bean.OrganizationData;
import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * Loads the comparison: the default organizations, each column's figures and line for a date
 * range (dates as yyyy-MM-dd).
 */
public interface ContrastPresenter extends BasePresenter {

    /** The column shows the index-th of the default organizations once they are loaded. */
    void initColumn(int column, int index);

    /** Loads the default organizations into the columns given by initColumn. */
    void loadDefaultData();

    /** Loads the figures of the column's organization into the shared table. */
    void loadCompareData(int column, String startDate, String endDate);

    /** Loads the daily line of the column's organization and shows the chart. */
    void loadLineChartData(int column, String startDate, String endDate);

    /** The organization the column's loads ask for. */
    void saveOrganization(int column, OrganizationData organizationData);
}
