/*
 * An activity that only asks for runtime permissions. It reads the permission names from the
 * "permissions" string-array extra, requests them, and closes once the answer arrives. It finishes
 * at once when the extra is missing or empty, or when the request throws. The result is only
 * logged and is not passed back to anyone.
 */
package util;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import app.util.AppLog;
import app.util.Toaster;

public class RequestPermissionsActivity extends AppCompatActivity {

	private static final String TAG = "RequestPermissionsActivity";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] permissions = getIntent().getStringArrayExtra("permissions");
		if (permissions == null || permissions.length <= 0) {
			finish();
			return;
		}
		try {
			// The request code is fixed at 0, since the result handler only logs and finishes.
			ActivityCompat.requestPermissions(this, permissions, 0);
		} catch (Exception e) {
			AppLog.e(TAG, e);
			Toaster.show("Failed to request permissions.");
			finish();
		}
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		AppLog.d(TAG, "onRequestPermissionsResult; permissions: " + Arrays.toString(permissions)
				+ ", grantResults: " + Arrays.toString(grantResults));
		finish();
	}
}
