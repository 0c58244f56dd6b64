/*
 * All drawing and progress handling comes from ProgressWheelView; this constructor only forwards
 * the layout attributes.
 */
package com.sw.advantage.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download wheel of a row in the offline videos list.
 */
public class SmallProgressWheelViewOffline extends ProgressWheelView {

    public SmallProgressWheelViewOffline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
