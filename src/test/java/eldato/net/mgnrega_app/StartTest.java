/*
 * Checks the first-run path from splash screen to language page, then to the stored LANG
 * preference and the login screen. It also checks that a stored mobile number skips straight to
 * the home screen. The OTP button's label, read from a freshly started screen, shows that the
 * chosen language reaches later screens.
 */
package eldato.net.mgnrega_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the app starts from its launcher and the chosen language shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Each poll advances the main looper three seconds until the splash finishes itself, then
     * takes the Language_page it started.
     */
    private Activity languagePage() throws InterruptedException {
        Activity splash = start(Splashscreen.class);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return splash.isFinishing();
        });
        Activity page = next(splash);
        assertTrue(page instanceof Language_page);
        return page;
    }

    @Test
    public void splashOpensLanguagePageAndEnglishOpensLogin() throws Exception {
        Activity page = languagePage();
        ((Button) page.findViewById(R.id.eng_lang)).performClick();
        assertEquals("en", pref().getString("LANG", null));
        Activity login = next(page);
        assertTrue(login instanceof Login);
        // OneTimePasword is started after the choice, so its button label reflects the stored
        // language.
        assertEquals("Verify", ((Button) start(OneTimePasword.class).findViewById(R.id.btn_otp)).getText().toString());
    }

    @Test
    public void kannadaIsShownAfterChoosingIt() throws Exception {
        Activity page = languagePage();
        ((Button) page.findViewById(R.id.kanad_lang)).performClick();
        assertEquals("kn", pref().getString("LANG", null));
        assertTrue(next(page) instanceof Login);
        assertEquals("ಪರಿಶೀಲಿಸಿ", ((Button) start(OneTimePasword.class).findViewById(R.id.btn_otp)).getText().toString());
    }

    @Test
    public void loggedInUserGoesStraightToMainActivity() {
        // With both LANG and a mobile number stored, Language_page finishes at once and starts
        // MainActivity instead of waiting for a choice.
        pref().edit().putString("LANG", "en").putString("mobile_no", OFFICER).commit();
        Activity page = start(Language_page.class);
        assertTrue(page.isFinishing());
        assertTrue(next(page) instanceof MainActivity);
    }
}
