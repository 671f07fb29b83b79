// Stand-in for the WheelView library's ArrayWheelAdapter (com.wx.wheelview, venshine/WheelView),
// which no Maven registry here serves. Written from the calls this app makes; it is not the
// library's code.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/** Shows each item of the wheel's data as one centred TextView row. */
public class ArrayWheelAdapter<T> extends BaseAdapter {

    private final Context context;
    private List<T> data = new ArrayList<>();
    private WheelView.WheelViewStyle style;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    /** Called by WheelView with the list it was given, before the list asks for any row. */
    public void setData(List<T> data) {
        this.data = data;
    }

    /** Called by WheelView with its style. */
    public void setStyle(WheelView.WheelViewStyle style) {
        this.style = style;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView
                ? (TextView) convertView : new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setText(String.valueOf(getItem(position)));
        if (style.selectedTextColor != null) {
            row.setTextColor(style.selectedTextColor);
        }
        if (style.selectedTextSize > 0) {
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.selectedTextSize);
        }
        if (style.textTypeface != null) {
            row.setTypeface(style.textTypeface);
        }
        return row;
    }
}
