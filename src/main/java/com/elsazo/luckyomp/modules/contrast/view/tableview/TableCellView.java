/*
 * Lays out one table cell as a text view taking all spare width and a 12 dp icon with an end
 * margin, the icon gone until a resource is set. The whole cell and the icon each get their own
 * click handler, both forwarding to one ColumnClickListener.
 */
package com.elsazo.luckyomp.modules.contrast.view.tableview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.modules.contrast.bean.TableData;

/**
 * One cell of a table row: its text and an optional icon. A tap on the icon is reported as
 * "image", a tap anywhere else on the cell as "text", each with the cell's data.
 */
public class TableCellView extends LinearLayout {
    public final TextView textView;
    public final ImageView imageView;
    private TableData.CellData data;

    public TableCellView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        int size = DensityUtils.dp2px(12);
        LayoutParams imageParams = new LayoutParams(size, size);
        imageParams.setMarginEnd(DensityUtils.dp2px(4));
        addView(imageView, imageParams);
    }

    public void setData(TableData.CellData data) {
        this.data = data;
        textView.setText(data.getValue());
    }

    /** Shows the icon, or none for 0. */
    public void setImageResource(int resId) {
        // With the icon gone, the text's weight takes the whole cell width.
        imageView.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    public void setOnColumnClickListener(ColumnClickListener listener) {
        // The lambdas read the data field at tap time, not when set, so a listener set before
        // setData reports the cell's current data; a tap before any setData passes null. A null
        // listener clears both click handlers.
        setOnClickListener(listener == null ? null : (View v) -> listener.onColumnClick("text", data));
        imageView.setOnClickListener(listener == null ? null : (View v) -> listener.onColumnClick("image", data));
    }

    public interface ColumnClickListener {
        /** tag is "text" or "image"; data is the tapped cell's. */
        void onColumnClick(String tag, TableData.CellData data);
    }
}
