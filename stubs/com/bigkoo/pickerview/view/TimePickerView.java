package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not
 * served by the registries reached here). A top bar (cancel, title, submit: ids rv_topbar,
 * btnCancel, tvTitle, btnSubmit of the app's resources, as the library's merged resources give
 * them) over one wheel for each field that the options' type turns on. Year, month and day stay
 * inside the options' range; submit reports the picked time to the listener and dismisses.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar picked = Calendar.getInstance();
    private TextView titleView;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        Context context = pickerOptions.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(createTopBar(context));
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setBackgroundColor(pickerOptions.bgColorWheel);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            // Ids are looked up by name at run time, where getIdentifier gives 0 for a name the
            // app lacks; the library uses its own compiled R ids.
            wheel.setId(libraryId(context, WHEEL_IDS[i]));
            wheel.setTextSize(pickerOptions.textSizeContent);
            wheel.setTextColorCenter(pickerOptions.textColorCenter);
            wheel.setTextColorOut(pickerOptions.textColorOut);
            wheel.setDividerColor(pickerOptions.dividerColor);
            wheel.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(pickerOptions.itemsVisibleCount);
            wheel.setLabel(pickerOptions.labels[i]);
            wheel.isCenterLabel(pickerOptions.isCenterLabel);
            wheel.setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelSelected(field));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        content.addView(wheelRow);
        contentContainer.addView(content);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        picked.setTimeInMillis(date.getTimeInMillis());
        refreshWheels(0);
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    private View createTopBar(Context context) {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setId(libraryId(context, "rv_topbar"));
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        TextView cancel = createText(context, "btnCancel", mPickerOptions.textContentCancel,
                mPickerOptions.textColorCancel, mPickerOptions.textSizeSubmitCancel, RelativeLayout.ALIGN_PARENT_START);
        cancel.setOnClickListener(v -> dismiss());
        titleView = createText(context, "tvTitle", mPickerOptions.textContentTitle,
                mPickerOptions.textColorTitle, mPickerOptions.textSizeTitle, RelativeLayout.CENTER_IN_PARENT);
        TextView submit = createText(context, "btnSubmit", mPickerOptions.textContentConfirm,
                mPickerOptions.textColorConfirm, mPickerOptions.textSizeSubmitCancel, RelativeLayout.ALIGN_PARENT_END);
        submit.setOnClickListener(v -> {
            if (mPickerOptions.timeSelectListener != null) {
                // Always passes null as the view; the library passes the view given to show(View),
                // and null only after a plain show().
                mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), null);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView);
        bar.addView(submit);
        return bar;
    }

    private TextView createText(Context context, String idName, String text, int color, int size, int rule) {
        TextView view = new TextView(context);
        view.setId(libraryId(context, idName));
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -1);
        params.addRule(rule);
        view.setLayoutParams(params);
        return view;
    }

    /** The library's ids live in the app's resource table, as the library's merged resources do. */
    private static int libraryId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void onWheelSelected(int wheel) {
        Integer value = (Integer) wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem());
        picked.set(FIELDS[wheel], wheel == 1 ? value - 1 : value);
        refreshWheels(wheel + 1);
    }

    /** Rebuilds the wheels from the given one on, each limited by the range where the wheels above sit at its ends. */
    private void refreshWheels(int from) {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        boolean atStart = true;
        boolean atEnd = true;
        int[] wanted = new int[6];
        for (int i = 0; i < 6; i++) {
            wanted[i] = picked.get(FIELDS[i]);
        }
        // Day 1 while year and month change, so that no month rolls over into the next.
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int offset = i == 1 ? 1 : 0;
            int min = picked.getActualMinimum(field);
            int max = picked.getActualMaximum(field);
            if (i < 3 && start != null && atStart) {
                min = Math.max(min, start.get(field));
            }
            if (i < 3 && end != null && atEnd) {
                max = Math.min(max, end.get(field));
            }
            if (i == 0) {
                min = start != null ? start.get(field) : 1900;
                max = end != null ? end.get(field) : 2100;
            }
            max = Math.max(min, max);
            int value = Math.max(min, Math.min(wanted[i], max));
            picked.set(field, value);
            if (i >= from) {
                List<Integer> values = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    values.add(v + offset);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(values));
                wheels[i].setCurrentItem(value - min);
            }
            atStart = atStart && start != null && value == start.get(field);
            atEnd = atEnd && end != null && value == end.get(field);
        }
    }
}
