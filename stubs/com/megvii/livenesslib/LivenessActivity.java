// Stand-in for the Megvii (Face++) liveness SDK's LivenessActivity (com.megvii.livenesslib): the
// SDK's camera liveness detection can't be had here.
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * The liveness capture screen. It runs only with a valid licence; the stand-in never has one, so
 * it refuses at once and finishes with RESULT_CANCELED, capturing nothing.
 */
public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new LivenessLicenseManager(this).checkCachedLicense() <= 0) {
            Toast.makeText(this, "liveness licence not available", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
