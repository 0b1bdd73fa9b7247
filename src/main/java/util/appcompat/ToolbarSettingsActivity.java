/*
 * A preference-screen activity that adds a toolbar above its content once creation finishes. The
 * toolbar's navigation button closes the activity. getToolbar returns null until onPostCreate has
 * run.
 */
package util.appcompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public class ToolbarSettingsActivity extends AppCompatPreferenceActivity {

	private Toolbar toolbar;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Goes three parents up from the list view to reach the LinearLayout that holds it; the
		// cast depends on that exact nesting.
		final LinearLayout root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
		toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toolbar, root, false);
		root.addView(toolbar, 0);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
	}

	private void onNavigationClick(View v) {
		finish();
	}

	public Toolbar getToolbar() {
		return toolbar;
	}
}
