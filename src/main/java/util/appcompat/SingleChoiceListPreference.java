/*
 * Shows a ListPreference's choices in an AppCompat single-choice dialog. showDialog() pre-selects
 * the current value, hooks activity destruction through a reflective call, and keeps the dialog in
 * alertDialog. Tapping an item stores the value at once, marks the result positive and dismisses
 * the dialog. Dismissal then reaches onDialogClosed through the base class's dismiss handling.
 * onActivityDestroy closes a dialog that is still showing.
 */
package util.appcompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.lang.reflect.Method;

import app.util.AppLog;

/**
 * A {@code ListPreference} that shows its choices in an AppCompat dialog.
 */
public class SingleChoiceListPreference extends ListPreference {

	private static final String TAG = SingleChoiceListPreference.class.getSimpleName();

	protected AlertDialog alertDialog;
	private int selectedIndex;

	/**
	 * The value is stored at once when the change listener accepts it and the preference is
	 * persistent. BUTTON_POSITIVE is then recorded, so the dismissal reaches onDialogClosed(true),
	 * which asks the change listener again and sets the same value. The listener is therefore
	 * asked twice for each pick.
	 */
	private void onChoiceClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		if (which >= 0 && getEntryValues() != null) {
			final String value = getEntryValues()[which].toString();
			if (callChangeListener(value) && isPersistent()) {
				setValue(value);
			}
		}
		onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// selectedIndex is -1 when the current value matches no entry and nothing has been picked,
		// so nothing is set.
		if (positiveResult && selectedIndex >= 0 && getEntryValues() != null) {
			final String value = getEntryValues()[selectedIndex].toString();
			if (callChangeListener(value)) {
				setValue(value);
			}
		}
	}

	@SuppressLint("DiscouragedPrivateApi")
	@Override
	protected void showDialog(Bundle state) {
		if (getEntries() == null || getEntryValues() == null) {
			throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
		}
		// findIndexOfValue returns -1 when the value matches no entry, which leaves no item
		// checked.
		selectedIndex = findIndexOfValue(getValue());
		// Until a choice is made, closing the dialog counts as a cancel.
		onClick(null, DialogInterface.BUTTON_NEGATIVE);
		final AlertDialog.Builder dialogBuilder = new ChoiceDialogBuilder(getContext())
				.setTitle(getDialogTitle())
				.setIcon(getDialogIcon())
				.setSingleChoiceItems(getEntries(), selectedIndex, (dialog, which) -> onChoiceClick(dialog, which))
				.setNegativeButton(getNegativeButtonText(), null);
		final PreferenceManager manager = getPreferenceManager();
		try {
			// Registers this preference so its dialog is dismissed when the activity is destroyed
			final Method method = manager.getClass().getDeclaredMethod("registerOnActivityDestroyListener",
					PreferenceManager.OnActivityDestroyListener.class);
			method.setAccessible(true);
			method.invoke(manager, this);
		} catch (Exception e) {
			// If the hidden method is missing, the error is only logged and the dialog still
			// opens, just without the destroy hook.
			AppLog.e(TAG, e);
		}
		alertDialog = dialogBuilder.create();
		if (state != null) {
			// A saved state from a previous dialog, such as after a configuration change, is
			// restored before showing.
			alertDialog.onRestoreInstanceState(state);
		}
		// The preference itself is the dismiss listener, and that listener is what calls
		// onDialogClosed.
		alertDialog.setOnDismissListener(this);
		alertDialog.show();
	}

	@Override
	public AppCompatDialog getDialog() {
		return alertDialog;
	}

	public SingleChoiceListPreference(Context context) {
		super(context);
	}

	public SingleChoiceListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SingleChoiceListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SingleChoiceListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
