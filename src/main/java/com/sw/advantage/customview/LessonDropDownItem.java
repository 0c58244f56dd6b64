/*
 * Builds one lesson row for a drop-down list, showing the lesson title, a background tinted from a
 * colour string and a play icon chosen by completion status. The constructor inflates the row
 * layout, styles and fills it, then adds it as this layout's only child.
 */
package com.sw.advantage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.common.Utils;
import com.sw.advantage.db.DBContentProvider;

public class LessonDropDownItem extends LinearLayout {
	
	public View view;
	TextView contentText;
	LinearLayout lldropview;

	public LessonDropDownItem(Context context, AttributeSet attrs, String header,
							  int status, int position, String backColor) {
		// Only the context is passed up, so XML attributes in attrs are not applied to this
		// layout.
		super(context);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);



		
		// Inflated without a parent, so the row's layout params are set by hand below before it is
		// added.
		view = inflater.inflate(R.layout.content_list_item, null);
		contentText=(TextView)view.findViewById(R.id.lessonText);
		lldropview=(LinearLayout)view.findViewById(R.id.ll_dropview_bg);
        // The row background is set by Utils, using the colour that getSearchColorTransparent
        // derives from backColor.
        Utils.getStatesDropItem(context,lldropview,Utils.getSearchColorTransparent(context,backColor));
		contentText.setText(header);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		// Status is applied to the inflated row before it is attached to this layout.
		setStatus(status, view);
		addView(view);
		LayoutParams params2 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params2);
	}


	/**
	 * this will Set a custom image on the basics
	 * of status.
	 * 
	 * @param status
	 *            the status
	 * @param view
	 *            the view
	 */
	void setStatus(int status, View view) {
		// The icon is found inside the view passed in, not through this layout, so it works before
		// addView.
		ImageView imageviewType = (ImageView) view
				.findViewById(R.id.lessonType);


		// INCOMPLETE selects play2. Every other value, including negatives, selects play.
		if(status == DBContentProvider.INCOMPLETE){
			imageviewType.setImageResource(R.drawable.play2);

		}else{
			imageviewType.setImageResource(R.drawable.play);

		}

	}
}
