/*
 * Opens a range date picker over the top activity, configured from the JSON param, and sends the
 * picked start and end times back through the bridge callback. The param is bound to
 * DatePickerData, whose getters turn missing strings into defaults. These are now for start, end
 * and max, ten years back for min, one year for the span, and fixed texts for title, tip and
 * confirm. The confirm button checks the picked range against the span limit and only answers and
 * dismisses when it fits; otherwise it shows a toast and the dialog stays open. The dialog is kept
 * in a field so both button callbacks can dismiss it.
 */
package com.elsazo.luckyomp.webview.handler;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.widget.date.dialog.DatePickerDialog;
import com.elsazo.luckyomp.webview.WebViewActivity;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@JsHandler(name = "showDatePicker")
public class ShowDatePickerHandler extends BaseHandler {

    /**
     * Holds the most recently built dialog. A new request replaces it, so the dismiss calls act on
     * the latest one.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    public void handler(JsBridgePage activity, String param, JsBridgeCallback callback) {
        if (!TextUtils.isEmpty(param)) {
            DatePickerData datePickerData = null;
            try {
                // A parse failure is only printed and leaves datePickerData null.
                // handleCalendarShow then shows nothing, and the page gets no answer.
                datePickerData = JSON.parseObject(param, DatePickerData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handleCalendarShow(datePickerData, callback);
        }
    }

    /**
     * 处理日历选择组件
     *
     * @param datePickerData 组建参数
     * @param callback       回调
     */
    private void handleCalendarShow(DatePickerData datePickerData,
                                    JsBridgeCallback callback) {
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        // Both a top activity and parsed data are required; otherwise nothing is built or shown.
        if (activity != null && datePickerData != null) {
            // The initial selection opens on the start time. Colors, display types and label
            // visibility are fixed here and are not taken from the param.
            datePickerDialog = new DatePickerDialog.Builder()
                    .setBackgroundColor(Color.parseColor("#161C27"))
                    .setSelectedTextColor(Color.parseColor("#FC3F41"))
                    .setStartTime(datePickerData.getStartTime())
                    .setEndTime(datePickerData.getEndTime())
                    .setCurrentTime(datePickerData.getStartTime())
                    .setMinTime(datePickerData.getMinTime())
                    .setMaxTime(datePickerData.getMaxTime())
                    .setDateFormat(datePickerData.getFormat())
                    .setDisplayTypes(0, 1, 2)
                    .setTitle(datePickerData.getTitle())
                    .setSubTitle(datePickerData.getTip())
                    .setSingleMode(false)
                    .setShowLabel(false)
                    .setPositiveButton(datePickerData.getConfirm(), (start, end) -> {
                        // start and end are millisecond values. For example, with timeSpan "7" the
                        // limit is 7 × 86400000 = 604800000, so an eight-day range shows the tip
                        // toast and keeps the dialog open.
                        if (end < start) {
                            ToastUtils.show("结束时间应不小于开始时间");
                        } else if (end - start > datePickerData.getTimeSpan()) {
                            ToastUtils.show(datePickerData.getTip());
                        } else {
                            Map<String, Object> jsonObject = new HashMap<>();
                            jsonObject.put("startTime", start);
                            jsonObject.put("endTime", end);
                            // The success answer carries startTime and endTime as numbers.
                            callback.onResult(JsResponse.generateResponseString(jsonObject));
                            if (datePickerDialog != null) {
                                datePickerDialog.dismiss();
                            }
                        }
                        return null;
                    })
                    .setNegativeButton("", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (datePickerDialog != null) {
                                datePickerDialog.dismiss();
                            }
                            return null;
                        }
                    })
                    .build();
            // The dialog is shown only when the top activity is a WebViewActivity, whose fragment
            // manager it needs. On any other activity it is built but not shown, and no answer is
            // sent.
            if (activity instanceof WebViewActivity) {
                FragmentManager fm = ((WebViewActivity) activity).getSupportFragmentManager();
                datePickerDialog.show(fm, "DatePickerDialog");
            }
        }
    }

    /**
     * fastjson fills this bean through its setters. Every field is kept as a string and converted
     * in the getters, so missing or empty values fall back to defaults there.
     */
    public static class DatePickerData implements Serializable {
        private String startTime;//开始时间戳 毫秒
        private String endTime;//结束时间戳
        private String minTime;//最小可选择时间
        private String maxTime;//最大可选择时间
        private String timeSpan;//限制时间跨度(天)
        private String format;//日历显示格式
        private String title;//组建标题
        private String tip;//提示
        private String confirm;//确认按钮文字
        private String label;

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMinTime(String minTime) {
            this.minTime = minTime;
        }

        public void setMaxTime(String maxTime) {
            this.maxTime = maxTime;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTimeSpan(String timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public long getStartTime() {
            long curTime = System.currentTimeMillis();
            return TextUtils.isEmpty(startTime) ? curTime : parseLong(startTime);
        }

        public long getEndTime() {
            // An empty end falls back to the resolved start, which is itself now when startTime is
            // empty.
            long curTime = getStartTime();
            return TextUtils.isEmpty(endTime) ? curTime : parseLong(endTime);
        }

        public long getMinTime() {
            // 315360000000 ms is 3650 days, so the default lower bound is ten years of 365 days
            // before now.
            long sub = System.currentTimeMillis() - 315360000000L;//默认10年以内
            return TextUtils.isEmpty(minTime) ? sub : parseLong(minTime);
        }

        public long getMaxTime() {
            long curTime = System.currentTimeMillis();
            // The default upper bound is the current moment, so future dates are not selectable
            // unless maxTime is given.
            return TextUtils.isEmpty(maxTime) ? curTime : parseLong(maxTime);
        }

        public String getFormat() {
            return TextUtils.isEmpty(format) ? "yyyy.MM.dd" : format;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "时间选择" : title;
        }

        public String getConfirm() {
            return TextUtils.isEmpty(confirm) ? "确定" : confirm;
        }

        //限制时间跨度(天)
        public long getTimeSpan() {
            //时间跨度默认1年
            return TextUtils.isEmpty(timeSpan) ? 31536000000L : parseLong(timeSpan) * 86400000L;
        }

        public String getTip() {
            return TextUtils.isEmpty(tip) ? "最长可选时间跨度为一年" : tip;
        }

        public boolean getLabel() {
            // An empty label counts as true; otherwise only a case-insensitive "true" does.
            return TextUtils.isEmpty(label) || parseBoole(label);
        }

        /**
         * Boolean.parseBoolean returns true only for "true", ignoring case, and false for any
         * other text.
         */
        public boolean parseBoole(String str) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    return Boolean.parseBoolean(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Non-numeric text is printed and yields 0. For example, startTime "abc" becomes 0, the
         * epoch, rather than the current time.
         */
        public long parseLong(String str) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    return Long.parseLong(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
    }

}
