/*
 * Shows no view of its own: onCreate either finishes at once or asks the system, and
 * onRequestPermissionsResult closes it. The caller learns the outcome only from the result intent.
 */
package com.dorrobex.gdtbanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the ad SDK's runtime permissions, then finishes with RESULT_OK and the boolean extra
 * "status": true only when every one is granted (at once when they already are).
 */
public class RequestPermissionActivity extends Activity {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = missingPermissions();
        if (missing.isEmpty()) {
            finishWithStatus(true);
        } else {
            // Only the permissions not yet held are requested. checkSelfPermission and
            // requestPermissions are Activity methods from API 23.
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // grantResults is not read: the permissions are checked again, so one granted by other
            // means also counts, and any refusal gives false.
            finishWithStatus(missingPermissions().isEmpty());
        }
    }

    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void finishWithStatus(boolean status) {
        Intent data = new Intent();
        data.putExtra("status", status);
        // RESULT_OK is set even when a permission is refused, so the caller must read status
        // rather than the result code.
        setResult(RESULT_OK, data);
        finish();
    }
}
