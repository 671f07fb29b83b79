// Stand-in for the WheelView library (com.wx.wheelview, venshine/WheelView), which no Maven
// registry here serves. Written from the calls this app makes; it is not the library's code.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView that holds a list of items and one selected position. Scrolling to a position
 * selects it at once, so {@link #getSelectionItem()} never waits for layout or animation.
 */
public class WheelView<T> extends ListView {

    /** Look of the wheel. The stand-in draws plain rows whatever the skin. */
    public enum Skin { Common, Holo, None }

    /** Text style for the wheel rows. Unset fields (null, 0) keep the TextView defaults. */
    public static class WheelViewStyle {
        public Integer selectedTextColor;
        public int selectedTextSize;
        public Typeface textTypeface;
    }

    private List<T> wheelData = new ArrayList<>();
    private ArrayWheelAdapter<T> wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private int currentPosition;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        pushToAdapter();
        super.setAdapter(adapter);
        showCurrentPosition();
    }

    public void setWheelData(List<T> data) {
        wheelData = data;
        currentPosition = clamp(currentPosition);
        pushToAdapter();
        showCurrentPosition();
    }

    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        pushToAdapter();
    }

    /** Number of visible rows; the stand-in shows the list as it is, so this changes nothing. */
    public void setWheelSize(int wheelSize) {
    }

    /** Positions always index the data list directly here, so this changes nothing. */
    public void setLoop(boolean loop) {
    }

    /** Selects {@code position} at once (clamped to the data); no animation. */
    @Override
    public void smoothScrollToPosition(int position) {
        select(position);
    }

    /** Selects {@code position} at once (clamped to the data). */
    @Override
    public void setSelection(int position) {
        select(position);
    }

    /** The item at the selected position, or null when there is no item there. */
    public T getSelectionItem() {
        if (currentPosition >= wheelData.size()) {
            return null;
        }
        return wheelData.get(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void select(int position) {
        currentPosition = clamp(position);
        showCurrentPosition();
    }

    private int clamp(int position) {
        int size = wheelData.size();
        if (size > 0 && position > size - 1) {
            return size - 1;
        }
        return Math.max(position, 0);
    }

    private void pushToAdapter() {
        if (wheelAdapter != null) {
            wheelAdapter.setData(wheelData);
            wheelAdapter.setStyle(style);
            wheelAdapter.notifyDataSetChanged();
        }
    }

    // Moves the list's own selection to match; the stored position does not depend on it.
    private void showCurrentPosition() {
        if (getAdapter() != null && currentPosition < wheelData.size()) {
            super.setSelection(currentPosition);
        }
    }
}
