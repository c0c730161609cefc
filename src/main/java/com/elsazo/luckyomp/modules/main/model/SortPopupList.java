/*
 * Holds a list of popup entries, each with a priority, image and action URLs, an action type and
 * popup details, using public fields throughout. needShow starts false and popups is null until
 * assigned; the nested classes are static and Serializable so the whole tree can be serialized.
 */
package com.elsazo.luckyomp.modules.main.model;

import java.io.Serializable;
import java.util.List;

public class SortPopupList implements Serializable {
    public boolean needShow = false;
    public int total;
    public List<PopupItem> popups;

    public static class PopupItem implements Serializable {
        public int priority;
        public String showImageUrl;
        public String actionUrl;
        public ActionTypeBean actionType;
        public PopupData popupData;
        public boolean needConfirm;
        public boolean needShow;
    }

    public static class ActionTypeBean implements Serializable {
        public int code;
        public String name;
    }

    public static class PopupData implements Serializable {
        public String businessId;
        public String businessTime;
        public String businessTitle;
        public String popupName;
        public String popupType;
    }
}
