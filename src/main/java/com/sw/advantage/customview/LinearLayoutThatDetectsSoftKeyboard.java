/*
 * Guesses on each measure pass whether the soft keyboard is open, by comparing the height this
 * layout is offered with the screen height below the status bar, and reports the guess to an
 * optional listener.
 */
package com.sw.advantage.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutThatDetectsSoftKeyboard extends LinearLayout {

	public interface Listener {
		public void onSoftKeyboardShown(boolean isShowing);
	}

	private Listener listener;

	public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
		// The context must be an Activity; any other context fails this cast.
		final Activity activity = (Activity)getContext();
		final Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		final int statusBarHeight = rect.top;
		final int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Example: with a screen of 1920, a visible frame top of 72 and an offered height of 1000,
		// diff is 848 and is reported as shown; an offered height of 1800 gives 48, reported as
		// hidden.
		final int diff = (screenHeight - statusBarHeight) - proposedheight;

		if (listener != null) {
			listener.onSoftKeyboardShown(diff > 128); // Assume a keyboard height of 128px or more corresponds to a shown soft keyboard.
		}

		// The listener fires before the normal measure and on every pass, so it may be told the
		// same state many times.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
