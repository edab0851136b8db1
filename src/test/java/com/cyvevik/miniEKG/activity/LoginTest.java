/*
 * Tests Login under Robolectric against a MockWebServer. Before each test, the miniEKG.url
 * property points ApiClient at that server, and the server is shut down after the test. The cases
 * cover the location prompt, a sign-in that stores the person and opens MainActivity, failures
 * that keep Login open, skipping sign-in when a TC is already stored, and the TC checksum rules.
 */
package com.cyvevik.miniEKG.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.cyvevik.miniEKG.Start;
import com.cyvevik.miniEKG.dataholder.DataHolder;
import com.cyvevik.miniEKG.utils.TinyDB;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() {
        // ApiClient reads this property each time it builds a client, so it must be set before
        // Start.launch. server.url also starts the server.
        System.setProperty("miniEKG.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static String alertText() {
        // These helpers throw NullPointerException when no alert was shown or no activity was
        // started, and that fails the test.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginAndAsksForLocationWhenOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertTrue(Start.launch() instanceof Login);
        assertEquals("Konum kapalı. Lütfen konumu açınız.", alertText());
    }

    @Test
    public void signInStoresPersonAndOpensMain() throws Exception {
        // The assertions below read keys c, f and g back as the user name, userId and cureId.
        server.enqueue(new MockResponse().setBody("{\"c\":\"Ali\",\"f\":7,\"g\":3}"));
        Activity login = Start.launch();
        Start.signIn(login, "10000000146");
        // The TC travels as query parameter a on path gbzbl.
        assertEquals("/gbzbl?a=10000000146", server.takeRequest().getPath());
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(login);
        assertEquals("10000000146", stored.getString("userIdNo", null));
        assertEquals(3, stored.getInt("cureId", 0));
        assertEquals(7, stored.getInt("userId", 0));
        assertEquals("Ali", DataHolder.getInstance().getSelectedPerson().getUserName());
        assertEquals(MainActivity.class.getName(), nextActivity(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInFailuresKeepLogin() throws Exception {
        Activity login = Start.launch();
        // One Login goes through each failure in turn. An empty TC and a TC that fails the
        // checksum give toasts. A JSON ex field becomes an alert. After shutdown the request
        // fails, the progress dialog is closed and something is logged under the tag Login.
        Start.signIn(login, "");
        assertEquals("Lütfen TC giriniz.", ShadowToast.getTextOfLatestToast());
        Start.signIn(login, "10000000147");
        assertEquals("Hatalı TC girdiniz.", ShadowToast.getTextOfLatestToast());
        server.enqueue(new MockResponse().setBody("{\"ex\":\"Hasta bulunamadı.\"}"));
        Start.signIn(login, "10000000146");
        assertEquals("Hasta bulunamadı.", alertText());
        server.shutdown();
        Start.signIn(login, "10000000146");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowLog.getLogsForTag("Login").isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void storedUserGoesStraightToMain() throws Exception {
        // With a userIdNo already stored, Login opens MainActivity and finishes during launch
        // without any typing.
        new TinyDB(RuntimeEnvironment.getApplication()).putString("userIdNo", "10000000146");
        Activity login = Start.launch();
        assertEquals(MainActivity.class.getName(), nextActivity(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void tcKimlikKontrolRules() {
        // For 12345678950, (1+3+5+7+9)*7 − (2+4+6+8) = 155 gives a 10th digit of 5, and digits
        // 1–10 sum to 50, giving an 11th digit of 0. The second case makes the difference 7 − 26 =
        // −19, which must still yield 1. The false cases break, in turn, the length, the leading
        // digit (00000000178 passes both checksums), the 10th digit and the 11th digit.
        assertTrue(Login.TcKimlikKontrol("12345678950"));
        assertTrue(Login.TcKimlikKontrol("10090908018"));
        assertFalse(Login.TcKimlikKontrol("1234567895"));
        assertFalse(Login.TcKimlikKontrol("00000000178"));
        assertFalse(Login.TcKimlikKontrol("12345678940"));
        assertFalse(Login.TcKimlikKontrol("12345678952"));
    }
}
