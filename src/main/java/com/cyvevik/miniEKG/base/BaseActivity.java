/*
 * Shared base for the app's activities: onCreate calls super and then shows the layout id that a
 * subclass returns. Protected helpers raise dialogs with Turkish text, owned by the subclass's
 * getActivity(). A subclass supplies the layout, the owning activity and initView, and calls
 * checkLocationIsOn, the progress pair and getAlert when it needs them.
 */
package com.cyvevik.miniEKG.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

public abstract class BaseActivity extends Activity {

    /**
     * Holds only the most recent progress dialog, which hideProgressDialog closes.
     */
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResourceId();

    protected abstract Activity getActivity();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
    }

    protected void checkLocationIsOn() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only GPS is tested. When it is off, Ayarlar opens the system location settings and İptal
        // just closes the prompt.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("Konum kapalı. Lütfen konumu açınız.")
                    .setPositiveButton("Ayarlar", (dialog, which) ->
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton("İptal", null)
                    .show();
        }
    }

    protected void showProgressDialog(String message) {
        progressDialog = ProgressDialog.show(getActivity(), null, message);
    }

    protected void hideProgressDialog() {
        // Does nothing when no progress dialog has been shown yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void getAlert(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("Tamam", null)
                .show();
    }
}
