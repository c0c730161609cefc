/*
 * Tab identifier strings paired with index values: five main tabs numbered 0 to 4, and two smaller
 * groups that each start again at 0.
 */
package com.elsazo.luckyomp.modules.main;

public class TabConstants {
    public static final String HOME_TAB = "tab_home";
    public static final int HOME_TAB_INDEX = 0;
    public static final String DATA_TAB = "tab_data";
    public static final int DATA_TAB_INDEX = 1;
    public static final String TODO_TAB = "tab_todo";
    public static final int TODO_TAB_INDEX = 2;
    public static final String MATERIAL_TAB = "tab_material";
    public static final int MATERIAL_TAB_INDEX = 3;
    public static final String WORK_TAB = "tab_work";
    public static final int WORK_TAB_INDEX = 4;
    /**
     * The punch sub-tab indices 0 to 2 overlap the main tab indices, so an index is only
     * meaningful together with its group.
     */
    public static final String PUNCH_PUNCH_TAG = "tab_punch_punch_tag";
    public static final int PUNCH_PUNCH_TAG_INDEX = 0;
    public static final String PUNCH_STATISTICS_TAG = "tab_punch_statistics_tag";
    public static final int PUNCH_STATISTICS_TAG_INDEX = 1;
    public static final String PUNCH_MANAGE_TAG = "tab_punch_manage_tag";
    public static final int PUNCH_MANAGE_TAG_INDEX = 2;

    /**
     * A further pair of sub-tabs, again counted from 0.
     */
    public static final String CHECK_IN_TAG = "tab_check_in_tag";
    public static final int CHECK_IN_TAG_INDEX = 0;
    public static final String STATISTICS_TAG = "tab_statistics_tag";
    public static final int STATISTICS_TAG_INDEX = 1;
}
