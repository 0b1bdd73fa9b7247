/*
 * A checkbox preference that draws its widget from R.layout.switch_widget. The instance block runs
 * after super() in every constructor and takes the layout from getLayout(). A subclass that
 * overrides getLayout() is called before its own fields are initialised, so the override must not
 * rely on them.
 */
package util.appcompat;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;

public class SwitchPreferenceCompat extends CheckBoxPreference {

	{
		init();
	}

	private void init() {
		setWidgetLayoutResource(getLayout());
	}

	@LayoutRes
	protected int getLayout() {
		return R.layout.switch_widget;
	}

	public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchPreferenceCompat(Context context) {
		super(context);
	}
}
