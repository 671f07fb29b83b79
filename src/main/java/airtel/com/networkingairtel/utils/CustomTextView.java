/*
 * A TextView that takes a font file from the app's assets, named by the fontName attribute in
 * layout XML. The two constructors that receive attributes read them through applyAttributes. The
 * context-only constructor keeps the default typeface.
 */
package airtel.com.networkingairtel.utils;

import airtel.com.networkingairtel.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Custom text view class for using custom font
 */
public class CustomTextView extends AppCompatTextView {

	public CustomTextView(final Context context) {
		super(context);
	}

	public CustomTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	public CustomTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	/**
	 * Look up any layout-defined attributes.
	 */
	private void applyAttributes(final Context context, final AttributeSet attrs) {
		Typeface tf = null;
		// Only attributes in the CustomTextView styleable are returned, and getIndexCount counts
		// just those set on the view, so an unset fontName skips the loop.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

		for (int i = 0, size = array.getIndexCount(); i < size; i++) {
			int attr = array.getIndex(i);
			switch (attr) {
				case R.styleable.CustomTextView_fontName:
					try {
						String fontName = array.getString(attr);
						// createFromAsset throws a RuntimeException when the file is missing or
						// unreadable; the catch then leaves the current typeface in place.
						tf = Typeface.createFromAsset(getResources().getAssets(), fontName);
						if (tf != null) {
							this.setTypeface(tf);
						}
					} catch (RuntimeException e) {
						//do nothing
					}
					break;
			}
		}
		// recycle hands the TypedArray back for reuse; it must run after the loop, once no value
		// is read from it.
		array.recycle();
	}


}
