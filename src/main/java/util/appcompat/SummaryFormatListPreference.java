/*
 * A list preference whose summary is a format string filled with the chosen entry's label. For
 * example, the summary "Mode: %s" with the entry "Fast" shows "Mode: Fast". setValue also calls
 * notifyChanged so the displayed summary refreshes after each change.
 */
package util.appcompat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.util.AppLog;

public class SummaryFormatListPreference extends SingleChoiceListPreference {

	private static final String TAG = SummaryFormatListPreference.class.getSimpleName();

	@Nullable
	@Override
	public CharSequence getSummary() {
		final CharSequence entry = getEntry();
		CharSequence summary = super.getSummary();
		// No summary is shown when the summary or the selected entry is missing, or when
		// formatting throws, for example on a bad format specifier.
		if (summary == null || entry == null) {
			return null;
		}
		try {
			return String.format(summary.toString(), entry);
		} catch (Exception e) {
			AppLog.e(TAG, e);
		}
		return null;
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		notifyChanged();
	}

	public SummaryFormatListPreference(Context context) {
		this(context, null);
	}

	public SummaryFormatListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SummaryFormatListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SummaryFormatListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
