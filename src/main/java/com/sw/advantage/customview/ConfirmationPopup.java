/*
 * Shows a yes/no confirmation dialog whose title and subtitle come from string resource ids and
 * whose two button labels are passed as plain text. Tapping either button reports the choice to
 * the given callbacks and then dismisses the dialog.
 */
package com.sw.advantage.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.callbacks.ILogoutCallBacks;

public class ConfirmationPopup extends Dialog {

	/**
	 * Instantiates a new confirmation popup dialog.
	 * 
	 * @param context
	 *            the context
	 * @param callBacks
	 *            the yes/no callbacks
	 */

	public ConfirmationPopup(Context context,
			final ILogoutCallBacks callBacks,int titleString,int subTitleString,String ok, String no ) {
		super(context);
		// A transparent window background, so only the layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirmation_layout);
		TextView titleText = (TextView)findViewById(R.id.titleText);
		titleText.setText(context.getResources().getString(titleString));

		TextView subtitleText = (TextView)findViewById(R.id.subtitleText);
		subtitleText.setText(context.getResources().getString(subTitleString));

		TextView okTextView = (TextView)findViewById(R.id.txt_ok);
		okTextView.setText(ok);
		okTextView.setOnClickListener(new View.OnClickListener() {           
			@Override
			public void onClick(View v) {
				// The callback runs first, then the dialog is dismissed; the No button keeps the
				// same order.
				callBacks.clickedYes();
				dismiss();
			}
		});

		TextView txt_no = (TextView)findViewById(R.id.txt_no);
		txt_no.setText(no);
		txt_no.setOnClickListener(new View.OnClickListener() {           
			@Override
			public void onClick(View v) {
				callBacks.clickedNo();
				dismiss();
			}
		});
	}

}
