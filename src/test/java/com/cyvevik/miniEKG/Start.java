/*
 * Runs in order launch, then signIn, then checks Robolectric's shadows for the outcome. run takes
 * the first outcome it finds: a started activity, else a toast, else a visible alert. It prints
 * only that one. LoginTest uses launch and signIn as helpers. Without -Dtc, run signs in with an
 * empty TC.
 */
package com.cyvevik.miniEKG;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

// The host's part of a run (Robolectric as the device): launches the app as Android's launcher does,
// signs in with -Dtc and prints what the user then sees. See the README.
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the launch intent's component, so whatever the manifest
        // marks as launcher is started, not a fixed class.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so any checks in onCreate and any
        // redirect have already happened on return.
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    // Types the TC, presses the button and waits until the server's answer is handled.
    public static void signIn(Activity login, String tc) throws InterruptedException {
        ((EditText) login.findViewById(R.id.userIdNo)).setText(tc);
        login.findViewById(R.id.loginButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls at most 500 times with a 10 ms pause, about five seconds. Each pass idles the main
        // looper so the Retrofit callback posted there can run and hide the dialog. A toast or
        // alert in place of a progress dialog ends the loop at once.
        for (int i = 0; i < 500 && progress instanceof ProgressDialog && progress.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity login = launch();
        signIn(login, System.getProperty("tc", ""));
        // A started activity means sign-in passed, so the stored preferences are printed.
        // Otherwise a toast reports rejected input and an alert reports an error.
        Intent next = shadowOf(login).getNextStartedActivity();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (next != null) {
            System.out.println(next.getComponent().getShortClassName() + " açıldı: "
                    + PreferenceManager.getDefaultSharedPreferences(login).getAll());
        } else if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        } else if (alert != null && alert.isShowing()) {
            System.out.println("Uyarı: " + shadowOf(alert).getMessage());
        }
    }
}
