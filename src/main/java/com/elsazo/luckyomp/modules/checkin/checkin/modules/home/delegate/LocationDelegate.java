/*
 * Binds the list row matched by item type 5 and group type 5, a LocationItem. It shows
 * ServerTimeSync's time and the address from the item's CheckInRequest, and enables a sign-in
 * button only when the location is usable. Clicks on the sign-in button, record layout and
 * relocation view go out through dispatchItemEvent with codes 1, 2 and 3. The relocation and
 * address views are kept in public fields that each bind overwrites, so they always point at the
 * most recently bound row.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.kt.StringExtKt;
import com.elsazo.luckyomp.base.utils.DateUtils;
import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRequest;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.LocationItem;
import com.elsazo.luckyomp.network.ServerTimeSync;
import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.mxbase.utils.ShapeUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LocationDelegate extends BaseItemDelegate implements View.OnClickListener {
    public static final int stableValue = 8;
    /**
     * Red rounded background for the enabled sign-in button, with a corner radius of 81 dp
     * converted to pixels.
     */
    public final Drawable enabledBackground = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(81), Color.parseColor("#FA243B"));

    /**
     * Same shape with a semi-transparent colour for the disabled state.
     */
    public final Drawable disabledBackground = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(81), Color.parseColor("#4cff5542"));

    /**
     * Reassigned on every bind, so it refers to the last bound row.
     */
    @Nullable
    public View relocationView;
    @Nullable
    public TextView addressView;

    @Override
    public int getLayoutId() {
        return R.layout.item_check_in_location;
    }

    @Override
    public boolean isForItemType(@Nullable IItem iItem, int i) {
        // Type 5 matches LocationItem.getDataItemType.
        return iItem != null && iItem.getDataItemType() == 5;
    }

    @Override
    public boolean isForGroupType(@Nullable IItem iItem, int i) {
        return iItem != null && iItem.getDataGroupType() == 5;
    }

    @Override
    public void onBindView(@Nullable BaseViewHolder baseViewHolder, @Nullable IItem iItem, int i) {
        if (iItem instanceof LocationItem && baseViewHolder != null) {
            relocationView = (View) baseViewHolder.findViewById(R.id.relocationView);
            addressView = (TextView) baseViewHolder.findViewById(R.id.addressView);
            TextView clockView = (TextView) baseViewHolder.findViewById(R.id.clockView);
            TextView signInView = (TextView) baseViewHolder.findViewById(R.id.signInView);
            View recordLayout = (View) baseViewHolder.findViewById(R.id.recordLayout);

            // The time is set once per bind; nothing here updates it afterwards.
            clockView.setText(DateUtils.formatTime(ServerTimeSync.getServerTime()));

            CheckInRequest request = ((LocationItem) iItem).getData();
            // A missing request or coordinate falls back to 0.0, which the check below treats as
            // no location.
            double latitude = request != null && request.getLatitude() != null ? request.getLatitude() : 0.0;
            double longitude = request != null && request.getLongitude() != null
                    ? request.getLongitude()
                    : 0.0;

            // The location counts as usable only when the address is non-blank and both
            // coordinates are strictly positive. For example, latitude 0.0 or a longitude of -73.9
            // both take this branch and disable sign-in.
            if (request == null || request.getAddress() == null
                    || StringsKt.isBlank(request.getAddress()) || latitude <= 0 || longitude <= 0) {
                if (relocationView != null) relocationView.setVisibility(View.VISIBLE);
                if (addressView != null) addressView.setText("未获取定位信息");
                signInView.setBackground(disabledBackground);
                // A disabled view delivers no clicks, even though this branch sets no listener of
                // its own.
                signInView.setEnabled(false);
            } else {
                if (relocationView != null) relocationView.setVisibility(View.GONE);
                if (addressView != null) addressView.setText(StringExtKt.orDefault(request.getAddress()));
                signInView.setBackground(enabledBackground);
                signInView.setEnabled(true);
                signInView.setOnClickListener(this);
            }

            // The relocation and record listeners are set in both branches; only sign-in depends
            // on the location check.
            if (relocationView != null) relocationView.setOnClickListener(this);
            recordLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        // Boxed to Integer so that a null view yields a null id and no event.
        Integer id = view != null ? (Integer) view.getId() : null;
        // Checked in order: signInView gives event 1, recordLayout event 2, relocationView event
        // 3; any other id dispatches nothing.
        if (id == null || id != R.id.signInView) {
            if (id == null || id != R.id.recordLayout) {
                if (id != null && id == R.id.relocationView) {
                    dispatchItemEvent(3, null, 0, null);
                }
            } else {
                dispatchItemEvent(2, null, 0, null);
            }
        } else {
            dispatchItemEvent(1, null, 0, null);
        }
    }
}
