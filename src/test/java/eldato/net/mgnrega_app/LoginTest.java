/*
 * Covers the login flow from the number screen to the OTP screen to the home screen, using the OTP
 * the test server issued for the officer's number. A right OTP stores the officer's number,
 * panchayat code and server URLs in preferences and fills three Handler1 tables. A wrong OTP shows
 * the invalid marker, and the resend link makes the server issue a different code. A stopped
 * server shows the failure alert, and a short number is refused on the login screen itself.
 */
package eldato.net.mgnrega_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: log in with the OTP that the stand-in server issued. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * Typing and tapping happen at once, while the check runs in the background, so callers wait
     * with waitFor.
     */
    private void submit(Activity otp, String code) {
        ((EditText) otp.findViewById(R.id.et_otp)).setText(code);
        otp.findViewById(R.id.btn_otp).performClick();
    }

    /**
     * Counts the rows and closes the cursor, so no query leaves one open.
     */
    private int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void rightOtpDownloadsThePanchayatAndOpensMainActivity() throws Exception {
        Activity otp = otpPage();
        assertTrue(otp instanceof OneTimePasword);
        submit(otp, server.otpFor(OFFICER));
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertTrue(next(otp) instanceof MainActivity);
        assertEquals(OFFICER, pref().getString("mobile_no", null));
        assertEquals("1507012", pref().getString("gp_code_server", null));
        assertTrue(pref().getString("str_url_1", "").startsWith("http://127.0.0.1:" + server.port()));
        assertTrue(pref().getString("str_url_photo", "").startsWith("http://127.0.0.1:" + server.port()));
        Handler1 h = new Handler1(app()).open();
        // The server's data yields three rows for panchayat 1507012, two for village 150701201 and
        // three for card KN-15-007-012-001/1.
        assertEquals(3, count(h.fetchData_table1("1507012")));
        assertEquals(2, count(h.fetchData_table2("150701201")));
        assertEquals(3, count(h.fetchData_table3("KN-15-007-012-001/1")));
    }

    @Test
    public void wrongOtpShowsInvalidAndClickHereIssuesANewOne() throws Exception {
        Activity otp = otpPage();
        String first = server.otpFor(OFFICER);
        // Picks a code that differs from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        submit(otp, "000000".equals(first) ? "111111" : "000000");
        waitFor(() -> otp.findViewById(R.id.invalid).getVisibility() == View.VISIBLE);
        // The progress dialog is closed after a wrong code, and the number is not saved.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(pref().getString("mobile_no", null));

        otp.findViewById(R.id.tv_clickhere).performClick();
        // Waits until the resend request's progress dialog has closed before reading the new code.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(first, server.otpFor(OFFICER));
        submit(otp, server.otpFor(OFFICER));
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertTrue(next(otp) instanceof MainActivity);
    }

    @Test
    public void otpRequestThatFailsOnTheNetworkIsReported() throws Exception {
        Activity otp = otpPage();
        // Stopping the server after the OTP page is reached makes the check fail on the network.
        server.stop();
        submit(otp, "123456");
        String failed = otp.getString(R.string.not);
        waitFor(() -> failed.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The first dialog shown, the progress dialog, must be closed even when the request fails.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void numberThatIsNotTenDigitsIsRefused() {
        Activity login = start(Login.class);
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("98765");
        login.findViewById(R.id.btn_login).performClick();
        // Nothing is started, so the six-digit page is never reached with a five-digit number.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.ten_digit_number), ShadowToast.getTextOfLatestToast());
    }
}
