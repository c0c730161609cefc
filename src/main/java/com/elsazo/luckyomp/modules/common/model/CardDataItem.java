/*
 * Serializable models for a configurable card and its entries. A CardDataItem carries display
 * fields (icon, title, type, sort order), link fields (jump, refresh and third-party auth URLs),
 * an auth flag, an EventInfo and an optional list of TabDetailItem entries. Each entry repeats the
 * link, auth and EventInfo fields at its own level and adds category, location and reporting
 * fields. Both outer classes pin serialVersionUID, while EventInfo does not. Every field is
 * reached through a plain getter and setter with no validation.
 */
package com.elsazo.luckyomp.modules.common.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public class CardDataItem implements Serializable {
    /**
     * Fixed stream ID that Java checks when reading a serialized card; changing it makes
     * previously serialized cards fail to deserialize.
     */
    private static final long serialVersionUID = 4349251639893151737L;
    private String cardIcon;                                // 图标资源
    private String cardId;
    /**
     * Plain int defaulting to 0; nothing here sorts cards, so ordering by this value is left to
     * callers.
     */
    private int cardSort;                                   // 排序
    private String cardTitle;                               // 标题
    private String cardType;                                // 类型
    private EventInfo eventInfo;                            // 埋点信息
    /**
     * Card-level extra has no meaning fixed in this class, unlike the tab entry's extra.
     */
    private String extra;
    /**
     * Kept as an int flag, not a boolean; this class does not restrict it to 0 or 1.
     */
    private int isAuth;                                     // 是否需要授权
    private String jump;                                    // 跳转链接
    private String refreshUrl;                                    // 刷新接口
    private String thirdAuthUrl;                            // 授权链接

    /**
     * Null until set, as the Nullable getter signals; null and an empty list are different states,
     * so check both before iterating.
     */
    private ArrayList<TabDetailItem> tabDataStructureDetails;

    public String getCardIcon() {
        return cardIcon;
    }

    public String getCardId() {
        return cardId;
    }

    public int getCardSort() {
        return cardSort;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardType() {
        return cardType;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public String getExtra() {
        return extra;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getJump() {
        return jump;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }

    @Nullable
    public ArrayList<TabDetailItem> getTabDataStructureDetails() {
        return tabDataStructureDetails;
    }

    public String getThirdAuthUrl() {
        return thirdAuthUrl;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardSort(int cardSort) {
        this.cardSort = cardSort;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setRefreshUrl(String refreshUrl) {
        this.refreshUrl = refreshUrl;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setTabDataStructureDetails(ArrayList<TabDetailItem> tabDataStructureDetails) {
        this.tabDataStructureDetails = tabDataStructureDetails;
    }

    public void setThirdAuthUrl(String thirdAuthUrl) {
        this.thirdAuthUrl = thirdAuthUrl;
    }

    /**
     * Shared by CardDataItem and TabDetailItem. It declares no serialVersionUID, so Java derives
     * one from its shape, and adding a field changes it.
     */
    public static class EventInfo implements Serializable {
        private String eventId;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

    }

    /**
     * One entry in a card's tab list; it repeats the card-level link, auth and EventInfo fields
     * and adds category and flag fields.
     */
    public static class TabDetailItem implements Serializable {

        private static final long serialVersionUID = -5001427255126935141L;
        /**
         * The category fields, icon and eventInfo are all left out of toString.
         */
        private String categoryId;
        private String categoryName;
        private String content;                             // 内容
        private EventInfo eventInfo;                        // 埋点信息
        private String extra;                               // 图片链接
        private String icon;
        private int isAuth;                                 // 是否需要授权
        /**
         * isNeedLocation and isReportBehavior are int flags like isAuth, with no range check here.
         */
        private int isNeedLocation;                         // 是否需要再次授权定位
        private int isReportBehavior;                       // 点击之外是否需要上报
        private String jump;                                // 跳转链接
        private String subContent;                          // 描述
        private String thirdAuthUrl;                        // 授权链接
        private String title;                               // 标题

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getContent() {
            return content;
        }

        public EventInfo getEventInfo() {
            return eventInfo;
        }

        public String getExtra() {
            return extra;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public int getIsNeedLocation() {
            return isNeedLocation;
        }

        public int getIsReportBehavior() {
            return isReportBehavior;
        }

        public String getJump() {
            return jump;
        }

        public String getSubContent() {
            return subContent;
        }

        public String getThirdAuthUrl() {
            return thirdAuthUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEventInfo(EventInfo eventInfo) {
            this.eventInfo = eventInfo;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsNeedLocation(int isNeedLocation) {
            this.isNeedLocation = isNeedLocation;
        }

        public void setIsReportBehavior(int isReportBehavior) {
            this.isReportBehavior = isReportBehavior;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }

        public void setThirdAuthUrl(String thirdAuthUrl) {
            this.thirdAuthUrl = thirdAuthUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * Prints nine of the thirteen fields, and null strings print inside quotes. A fresh
         * instance prints as TabDetailItem{title='null', content='null', subContent='null',
         * isAuth=0, jump='null', thirdAuthUrl='null', extra='null', isNeedLocation=0,
         * isReportBehavior=0}.
         */
        @Override
        public @NonNull String toString() {
            return "TabDetailItem{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", subContent='" + subContent + '\'' +
                    ", isAuth=" + isAuth +
                    ", jump='" + jump + '\'' +
                    ", thirdAuthUrl='" + thirdAuthUrl + '\'' +
                    ", extra='" + extra + '\'' +
                    ", isNeedLocation=" + isNeedLocation +
                    ", isReportBehavior=" + isReportBehavior +
                    '}';
        }
    }
}
