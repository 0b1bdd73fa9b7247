/*
 * Preference category header that recolors its title. After the framework builds the view, it
 * finds the first TextView in that hierarchy and sets its text to the darkGreen color resource.
 * The constructors only forward to PreferenceCategory, and the four-argument one requires
 * Lollipop.
 */
package com.ralralor.touchcontrols.youtube;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppLog;
import app.util.ViewHelper;

public class MyPreferenceCategory extends PreferenceCategory {
    private static final String TAG = MyPreferenceCategory.class.getSimpleName();

    public MyPreferenceCategory(Context context) {
        super(context);
    }

    public MyPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // A failure in the lookup or color load is logged, and the view is still returned
        // uncolored, so the settings screen keeps rendering.
        try {
            TextView textView = ViewHelper.findFirstView(view, TextView.class);
            if (textView != null) {
                textView.setTextColor(parent.getResources().getColor(R.color.darkGreen));
            }
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
        return view;
    }
}
