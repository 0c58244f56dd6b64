/*
 * Shows a one-button message dialog. The title and subtitle are resolved from string resource ids,
 * and the OK button only dismisses it, with nothing reported back to the caller.
 */
package com.sw.advantage.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sw.advantage.R;

public class ErrorDialog extends Dialog {

	/**
	 * Instantiates a new error dialog.
	 * 
	 * @param context
	 *            the context
	 */

	public ErrorDialog(Context context, int titleString,int subTitleString ) {
		super(context);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_layout);
		TextView titleText = (TextView)findViewById(R.id.titleText);
		titleText.setText(context.getResources().getString(titleString));

		TextView subtitleText = (TextView)findViewById(R.id.subtitleText);
		subtitleText.setText(context.getResources().getString(subTitleString));

		// The button keeps the label from the layout, since no text is set here.
		TextView okTextView = (TextView)findViewById(R.id.txt_ok);

		okTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

}
