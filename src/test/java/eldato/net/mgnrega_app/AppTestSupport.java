package eldato.net.mgnrega_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import stubs.StandInServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared set-up for the app's tests: the stand-in server on a free port, the network, the main
 * looper and the upload service, as the program joins them.
 */
public abstract class AppTestSupport {
    protected static final String OFFICER = "9876543210";
    protected StandInServer server;
    protected Path store;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences pref() {
        return app().getSharedPreferences("eldato.net.mgnrega_app", 0);
    }

    /** Starts the stand-in server and points the app's settings at it. */
    protected void startServer() throws Exception {
        store = Files.createTempDirectory("store");
        server = StandInServer.start(0, store);
        String base = "http://127.0.0.1:" + server.port();
        pref().edit().putString("url_verifyotp", base + "/mgnrga2/rest/verifyotp")
                .putString("url_add_asis", base + "/Mgnrega/rest/add_asis/sendReceiveJson").commit();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Wi-Fi on (connected) or off (no active network). */
    protected void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper, with background tasks, until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return host(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /**
     * Robolectric gives an activity's Resources the JVM's class loader, on which the framework's
     * drawables (a ProgressDialog's spinner) don't load; the host's own loader is handed in.
     */
    protected static <T extends Activity> T host(T a) {
        ReflectionHelpers.setField(a.getResources(), "mClassLoader", Drawable.class.getClassLoader());
        ReflectionHelpers.setField(a.getResources(), "mDrawableInflater", null);
        return a;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    /** The activity that the given one started last, as the system would start it. */
    protected Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            throw new AssertionError("no activity started");
        }
        return host(Robolectric.buildActivity(activityClass(i), i).setup().get());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The server running and the network on, the officer's number entered on Login: the OTP page. */
    protected Activity otpPage() throws Exception {
        startServer();
        network(true);
        Activity login = start(Login.class);
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText(OFFICER);
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    /** Logs the officer in through Login and OneTimePasword, with the OTP the server issued. */
    protected MainActivity logIn() throws Exception {
        Activity otp = otpPage();
        ((EditText) otp.findViewById(R.id.et_otp)).setText(server.otpFor(OFFICER));
        otp.findViewById(R.id.btn_otp).performClick();
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        return (MainActivity) next(otp);
    }

    /** Taps a row of the home screen's drawer and opens the screen it started. */
    protected Activity openFromDrawer(MainActivity main, int row) {
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
        return next(main);
    }

    /** The list, once its adapter shows the given number of rows. */
    protected ListView loadedList(Activity a, int id, int rows) throws InterruptedException {
        ListView list = (ListView) a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the upload service and returns what the server kept in the given store file. */
    protected String uploaded(String file) throws Exception {
        Path p = store.resolve(file);
        runUploads();
        waitFor(() -> Files.exists(p));
        return Files.readString(p);
    }

    /** Runs the upload service once, as the system runs a started IntentService. */
    protected void runUploads() {
        Intent i = new Intent(app(), ServiceClassForHandlingOffline.class);
        Robolectric.buildIntentService(ServiceClassForHandlingOffline.class, i).create().get().onHandleIntent(i);
    }
}
