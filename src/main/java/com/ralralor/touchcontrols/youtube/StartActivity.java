/*
 * Splash screen that waits 700 ms, then opens NewMainActivity and finishes itself so that back
 * does not return here.
 */
package com.ralralor.touchcontrols.youtube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent target = new Intent(this, NewMainActivity.class);
        // Open the main screen after a short splash delay
        new Handler().postDelayed(() -> startTarget(target), 700L);
    }

    private void startTarget(Intent target) {
        startActivity(target);
        finish();
    }
}
