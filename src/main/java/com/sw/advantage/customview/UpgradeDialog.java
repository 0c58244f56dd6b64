/*
 * Shows a full-screen upgrade prompt with three choices. The title and subtitle come from string
 * resource ids, and the Not now, Later and Yes buttons each report to the given callback and then
 * dismiss. Back press and outside touches cannot cancel it, so the user must pick one of the
 * buttons.
 */
package com.sw.advantage.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.callbacks.IUpdateCallback;

public class UpgradeDialog extends Dialog {

    /**
     * Set in the constructor before any listener can fire, and shared by all three buttons.
     */
    IUpdateCallback iUpdate;

    public UpgradeDialog(Context context, int titleString , int subTitleString, IUpdateCallback update) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Requested before setContentView, since window features cannot be added once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upgrade_layout);
        // The window fills the screen, and the transparent background lets the layout define the
        // visible area. Set after the content view, which sizes a dialog window to its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        iUpdate = update;

        ((TextView)findViewById(R.id.titleText)).setText(context.getResources().getString(titleString));
        ((TextView)findViewById(R.id.subtitleText)).setText(context.getResources().getString(subTitleString));

        ((TextView)findViewById(R.id.txt_not_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then the dialog is dismissed; Later and Yes follow the
                // same order.
                iUpdate.notNowClicked();
                dismiss();
            }
        });

        ((TextView)findViewById(R.id.txt_later)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iUpdate.laterClicked();
                dismiss();
            }
        });

        ((TextView)findViewById(R.id.txt_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iUpdate.yesClicked();
                dismiss();
            }
        });
		// With cancel turned off, back press and outside touches leave the dialog open, so a user
		// can only close it through one of the three callbacks.
		setCancelable(false);
    }

}
