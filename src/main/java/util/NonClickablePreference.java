/*
 * A preference row that is displayed but never reacts to taps. When the row is bound, its summary
 * may run to 100 lines, and every click and touch on the row is then swallowed. The instance block
 * stops the row from greying out when the preference is disabled.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.util.AppLog;

public class NonClickablePreference extends Preference {

	private static final String TAG = NonClickablePreference.class.getSimpleName();

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		try {
			final TextView summaryView = view.findViewById(android.R.id.summary);
			summaryView.setMaxLines(100);
		} catch (Exception e) {
			// A missing summary view is logged instead of thrown, so binding still finishes and
			// the touch blocking below is still installed.
			AppLog.e(TAG, e);
		}
		view.setOnClickListener(v -> {});
		// The empty click listener and a touch listener that returns true together consume every
		// touch, so the row neither fires nor shows press feedback.
		view.setOnTouchListener((v, event) -> true);
	}

	{
		setShouldDisableView(false);
	}

	public NonClickablePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NonClickablePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonClickablePreference(Context context) {
		super(context);
	}
}
