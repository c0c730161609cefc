/*
 * String keys naming the home screen's card types. As interface constants they are implicitly
 * public, static and final.
 */
package com.elsazo.luckyomp.modules.main.fragment.home;

public interface HomeCardKeys {
    /**
     * Values are case-sensitive strings, and a duplicated value would make two constants name the
     * same card.
     */
    String CARD_ANNOUNCEMENT = "Card_Announcement"; //公告
    String CARD_SOP = "Card_Sop"; //sop临时任务
    String HOME_CARD_BANNERS = "Home_Card_Banners";
    /**
     * Unlike the Card_ keys, these four layout keys end in _1.
     */
    String CARD_A3B3 = "A3B3_1";
    String CARD_A1 = "A1_1";
    String CARD_A2 = "A2_1";
    String CARD_A3 = "A3_1";
    String CARD_REFRESH = "Card_Refresh";
    String CARD_HOME_INFO = "Card_Home_Info";
    String CARD_HOME_CARD = "Card_Home_Card";
    String CARD_HOME_STAFF = "Card_Home_Staff";
    String CARD_HOME_LIMIT = "Card_Home_Limit";
    String CARD_HOME_LINE = "Card_Home_Line";
    String CARD_HOME_PLAN = "Card_Home_Plan";

    /**
     * The keys from here on cover data, store, staff, inspection and talent cards.
     */
    String CARD_DATA_BOARD = "Card_Data_Board";
    String CARD_FRANCHISEE_POINT = "Card_Franchisee_Point";
    String CARD_STORE_AREA_COUNT = "Card_Store_Area_Count";
    String CARD_STAFF_WORK = "Card_Staff_Work";
    String CARD_COVER_RATE = "Card_Cover_Rate";
    String CARD_RISK_WARNING = "Card_Risk_Warning";
    String CARD_TURNOVER_OVERVIEW = "Card_Turnover_Overview";//营业额
    String CARD_ACHIEVEMENT_OVERVIEW = "Card_Achievement_Overview";//达标率
    String CARD_CALENDAR_SHOW = "Card_Calendar_Show";//日程
    /**
     * The two BI keys end in _Card, unlike the other Card_ keys.
     */
    String CARD_HOME_BI_DATA = "Card_Home_BI_Data_Card";
    String CARD_HOME_BI_CORE_DATA = "Card_Home_BI_Core_Data_Card";
    String CARD_OVERVIEW_AVERAGE_TURNOVER = "Card_Overview_Average_Turnover";//单店事业额
    String CARD_SELF_INSPECTION_SHOP = "Card_SelfInspection_Shop"; //门店自检
    String CARD_SELF_INSPECTION_EMPLOYEE = "Card_SelfInspection_Employee"; //员工自检
    String CARD_HOME_INSPECT = "Card_Home_Inspect"; //巡检
    String CARD_TALENT_INCUBATION = "Card_Talent_Incubation";//人才孵化营
}
