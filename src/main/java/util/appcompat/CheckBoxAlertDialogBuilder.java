/*
 * Builds an alert dialog with a "remember" checkbox under its message, and skips the dialog once a
 * choice has been saved. The button setters record that each button exists and wrap its listener.
 * A click runs the caller's listener and then, if the box is ticked, stores true or false under
 * preferenceKey in the default shared preferences. show() reads that value first; when a stored
 * choice can be replayed, it calls the matching listener and returns null, and otherwise it builds
 * the dialog and inserts the checkbox once the dialog is shown. create() and setView() throw, so
 * show() is the only entry point.
 */
package util.appcompat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.util.AppLog;
import app.util.DimensionUtils;

/**
 * Alert dialog builder with a checkbox that remembers the chosen button in the default shared preferences.
 */
public class CheckBoxAlertDialogBuilder extends AlertDialog.Builder {

	private static final String TAG = CheckBoxAlertDialogBuilder.class.getSimpleName();

	protected Context context;
	protected CheckBox checkBox;
	protected String preferenceKey;
	@StringRes
	protected int messageResId;
	protected DialogInterface.OnClickListener positiveListener;
	protected DialogInterface.OnClickListener negativeListener;
	/**
	 * These flags are set whenever a button is added, even with a null listener. The click
	 * handlers and show() use them to tell a button that only dismisses from one that carries a
	 * choice.
	 */
	protected boolean hasPositiveButton;
	protected boolean hasNegativeButton;

	/**
	 * Nothing is saved when the positive button has no listener but a negative button exists,
	 * because replaying that choice would have nothing to call. A listener that throws is logged
	 * and nothing is saved either.
	 */
	private void onPositiveClick(DialogInterface dialog, int which) {
		if (positiveListener == null && hasNegativeButton) {
			return;
		}
		if (positiveListener != null) {
			try {
				positiveListener.onClick(dialog, which);
			} catch (Exception e) {
				AppLog.e(TAG, e);
				return;
			}
		}
		if (checkBox != null && checkBox.isChecked()) {
			savePositiveChoice();
		}
	}

	/**
	 * Mirrors onPositiveClick for the negative button and stores false.
	 */
	private void onNegativeClick(DialogInterface dialog, int which) {
		if (negativeListener == null && hasPositiveButton) {
			return;
		}
		if (negativeListener != null) {
			try {
				negativeListener.onClick(dialog, which);
			} catch (Exception e) {
				AppLog.e(TAG, e);
				return;
			}
		}
		if (checkBox != null && checkBox.isChecked()) {
			saveNegativeChoice();
		}
	}

	/**
	 * This runs from the show listener because the message view exists only after the dialog is
	 * shown. The checkbox takes the message's text colour and is added to the message's parent. If
	 * there is no message view, the failure is logged and the dialog shows without the checkbox.
	 */
	private void onDialogShown(AlertDialog dialog, ViewGroup contentView, DialogInterface di) {
		try {
			final TextView messageView = dialog.findViewById(android.R.id.message);
			DimensionUtils.setPaddingBottom(messageView, 8.0F);
			checkBox.setTextColor(messageView.getCurrentTextColor());
			((ViewGroup) messageView.getParent()).addView(contentView);
		} catch (Exception e) {
			AppLog.e(TAG, e);
		}
	}

	@NonNull
	@Override
	public AlertDialog.Builder setNegativeButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
		return setNegativeButton(context.getString(textId), listener);
	}

	@NonNull
	@Override
	public AlertDialog.Builder setNegativeButton(@NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
		hasNegativeButton = true;
		negativeListener = listener;
		return super.setNegativeButton(text, (dialog, which) -> onNegativeClick(dialog, which));
	}

	@NonNull
	@Override
	public AlertDialog.Builder setNeutralButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
		// Neutral buttons are ignored and only logged, so this builder has at most a positive and
		// a negative button.
		AppLog.d(TAG, "setNeutralButton; not yet supported");
		return this;
	}

	@NonNull
	@Override
	public AlertDialog.Builder setNeutralButton(@NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
		AppLog.d(TAG, "setNeutralButton; not yet supported");
		return this;
	}

	@NonNull
	@Override
	public AlertDialog.Builder setPositiveButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
		return setPositiveButton(context.getString(textId), listener);
	}

	@NonNull
	@Override
	public AlertDialog.Builder setPositiveButton(@NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
		hasPositiveButton = true;
		positiveListener = listener;
		return super.setPositiveButton(text, (dialog, which) -> onPositiveClick(dialog, which));
	}

	@NonNull
	@Override
	public AlertDialog create() {
		// create() would bypass both the stored-choice check and the checkbox insertion that
		// show() performs.
		throw new UnsupportedOperationException("The create() method is not supported; use show() instead.");
	}

	@Nullable
	@Override
	public AlertDialog show() {
		final ViewGroup contentView = createContent();
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A stored choice is replayed only if its listener exists or the opposite button is
		// absent. For example, with true stored, a null positive listener and a negative button
		// set, control falls through and the dialog is shown again.
		if (preferences.contains(preferenceKey)) {
			// This object is passed to a replayed listener in place of a real dialog; its cancel
			// and dismiss do nothing, and the listener receives which = 0.
			final DialogInterface dummyDialog = new DialogInterface() {
				@Override
				public void cancel() {}

				@Override
				public void dismiss() {}
			};
			if (preferences.getBoolean(preferenceKey, false)) {
				if (positiveListener != null || !hasNegativeButton) {
					if (positiveListener != null) {
						positiveListener.onClick(dummyDialog, 0);
					}
					return null;
				}
			} else {
				if (negativeListener != null || !hasPositiveButton) {
					if (negativeListener != null) {
						negativeListener.onClick(dummyDialog, 0);
					}
					return null;
				}
			}
		}
		// super.create() is called directly because this class's own create() throws.
		final AlertDialog dialog = super.create();
		dialog.setOnShowListener(di -> onDialogShown(dialog, contentView, di));
		dialog.show();
		DialogLayouts.fixLayout(dialog);
		return dialog;
	}

	/**
	 * Must not return {@code null}.
	 */
	@NonNull
	protected ViewGroup createContent() {
		// A new checkbox replaces the field on every show(), so the click handlers read the latest
		// one. This runs even when a stored choice is then replayed. When messageResId is 0 the
		// checkbox is GONE and unchecked, so clicks save nothing.
		checkBox = new AppCompatCheckBox(getContext());
		checkBox.setId(android.R.id.checkbox);
		checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		if (messageResId != 0) {
			checkBox.setText(messageResId);
			DimensionUtils.setTopMargin(checkBox, 8.0F);
			DimensionUtils.setPaddingLeft(checkBox, 16.0F);
			DimensionUtils.setBottomMargin(checkBox, 8.0F);
		} else {
			checkBox.setVisibility(View.GONE);
		}
		final ViewGroup root = createLayout();
		root.addView(checkBox);
		return root;
	}

	/**
	 * Must not return {@code null}.
	 */
	@NonNull
	protected ViewGroup createLayout() {
		// Subclasses may return a different container; createContent appends the checkbox as its
		// last child.
		final LinearLayout root = new LinearLayout(getContext());
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		DimensionUtils.setPaddingTop(root, 8.0F);
		DimensionUtils.setPaddingLeft(root, 8.0F);
		return root;
	}

	@Override
	public AlertDialog.Builder setView(@NonNull View view) {
		throw new UnsupportedOperationException("The setView() method is not supported.");
	}

	protected void savePositiveChoice() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// apply() writes to disk asynchronously, but the in-memory value is visible to the next
		// show() at once.
		preferences.edit().putBoolean(preferenceKey, true).apply();
	}

	protected void saveNegativeChoice() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		preferences.edit().putBoolean(preferenceKey, false).apply();
	}

	/**
	 * preferenceKey names the stored boolean. A messageResId of 0 hides the checkbox, which turns
	 * off remembering.
	 */
	public CheckBoxAlertDialogBuilder(@NonNull Context context, @NonNull String preferenceKey, @StringRes int messageResId) {
		super(context);
		this.context = context;
		this.preferenceKey = preferenceKey;
		this.messageResId = messageResId;
	}
}
