// Stand-in for the DiscreteSeekBar library (org.adw.library.widgets.discreteseekbar,
// AnderWeb/discreteSeekBar), which no Maven registry here serves. Written from the calls this
// app makes; it is not the library's code.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A horizontal slider over the whole numbers min..max. */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private int thumbColor = Color.GRAY;
    private int indicatorColor = Color.GRAY;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the upper bound; min follows if it was above it, and progress is clamped again. */
    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        updateProgress(progress, false);
    }

    /** Sets the lower bound; max follows if it was below it, and progress is clamped again. */
    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        updateProgress(progress, false);
    }

    /** Clamps to [min, max]; the listener hears (fromUser = false) only of a real change. */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setThumbColor(int thumbColor, int indicatorColor) {
        this.thumbColor = thumbColor;
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** The stand-in draws no popup, so this has nothing to change. */
    public void setIndicatorPopupEnabled(boolean enabled) {
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    // The new value is stored before the listener runs, so a listener that sets the same value
    // again sees no change and the calls stop.
    private void updateProgress(int value, boolean fromUser) {
        int clamped = Math.max(min, Math.min(max, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float thumbX() {
        float fraction = max == min ? 0f : (progress - min) / (float) (max - min);
        return trackLeft() + Math.max(0f, trackRight() - trackLeft()) * fraction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX(), cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    updateProgress(valueAt(event.getX()), true);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int valueAt(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return progress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return min + Math.round(fraction * (max - min));
    }
}
