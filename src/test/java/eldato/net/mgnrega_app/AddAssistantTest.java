/*
 * Drives the add-assistant screen through three cases. In the first, a valid entry is posted to
 * the test server, which keeps it in assistant.txt and opens the information screen. In the
 * second, the server is stopped before sending, so the offline alert shows and the screen stays
 * put. In the third, a bad name or number is refused before anything is sent. Each test fills both
 * fields and taps submit through fill, then checks the started activity, the dialog or toast, and
 * the store folder.
 */
package eldato.net.mgnrega_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 14: add an assistant through the server. */
@RunWith(RobolectricTestRunner.class)
public class AddAssistantTest extends AppTestSupport {

    /**
     * Builds a fresh Add_asistant page on every call, so one test can fill it twice and get two
     * independent pages; any network work the click starts only runs later, inside waitFor.
     */
    private Activity fill(String name, String mobile) {
        Activity page = start(Add_asistant.class);
        ((EditText) page.findViewById(R.id.et_add_asis_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_add_asis_contact)).setText(mobile);
        page.findViewById(R.id.btn_add_asis_submit).performClick();
        return page;
    }

    @Test
    public void assistantIsSentAndShown() throws Exception {
        startServer();
        network(true);
        // The number is typed with a leading zero, but the assertions below expect the ten digits
        // without it, both on the information screen and in what the server kept.
        Activity page = fill("Shivanna", "09448012345");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity info = next(page);
        assertTrue(info instanceof Add_assistance_information);
        assertEquals("Shivanna", ((TextView) info.findViewById(R.id.tv_asis_info_name)).getText().toString());
        assertEquals("9448012345", ((TextView) info.findViewById(R.id.tv_asis_info_mobile)).getText().toString());
        // The server writes the JSON it received into assistant.txt under store, so the keys
        // checked here are the fields the app posted.
        String kept = Files.readString(store.resolve("assistant.txt"));
        assertTrue(kept, kept.contains("\"str_asis_nam\":\"Shivanna\"") && kept.contains("\"str_asis_contact\":\"9448012345\""));
    }

    @Test
    public void assistantThatCannotBeSentIsReportedAndNotShownAsSaved() throws Exception {
        startServer();
        network(true);
        // Stopping after startServer leaves the saved URL pointing at a port where nothing
        // answers, so the send fails while the network still reports connected.
        server.stop();
        Activity page = fill("Shivanna", "9448012345");
        String offline = page.getString(R.string.offline_text);
        waitFor(() -> offline.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // getNextStartedActivity removes the intent it returns; null here means the information
        // screen was never opened.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void emptyNameOrShortNumberIsFlaggedAndNothingSent() throws Exception {
        startServer();
        network(true);
        // The name is checked before the number: an empty name shows the name hint as a toast, and
        // only a named entry with a five-digit number reaches the ten-digit message.
        Activity page = fill("", "9448012345");
        assertEquals(page.getString(R.string.registration_page_edit_text_hint_name), ShadowToast.getTextOfLatestToast());
        page = fill("Shivanna", "94480");
        assertEquals(page.getString(R.string.ten_digit_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        // With no preference entry and no server file, both refusals stopped before saving or
        // sending.
        assertNull(pref().getString("assistant", null));
        assertFalse(Files.exists(store.resolve("assistant.txt")));
    }
}
