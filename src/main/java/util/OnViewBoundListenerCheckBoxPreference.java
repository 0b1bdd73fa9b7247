/*
 * A checkbox preference that passes its row view to an optional callback each time the row is
 * bound. The standard binding fills the view first, so callers can change it further. The listener
 * is set through setOnViewBoundListener, and when it is null the call is skipped.
 */
package util;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class OnViewBoundListenerCheckBoxPreference extends CheckBoxPreference {

	public interface OnViewBoundListener {

		void onViewBound(View view);
	}

	private OnViewBoundListener onViewBoundListener;

	@Override
	protected void onBindView(@NonNull View view) {
		super.onBindView(view);
		// The callback runs after super.onBindView, so it sees the finished view. Rows can be
		// bound again, so the callback may run more than once for the same preference.
		if (onViewBoundListener != null) {
			onViewBoundListener.onViewBound(view);
		}
	}

	public void setOnViewBoundListener(OnViewBoundListener listener) {
		onViewBoundListener = listener;
	}

	public OnViewBoundListenerCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public OnViewBoundListenerCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public OnViewBoundListenerCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnViewBoundListenerCheckBoxPreference(Context context) {
		super(context);
	}
}
