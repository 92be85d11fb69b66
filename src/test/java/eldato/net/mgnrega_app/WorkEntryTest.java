/*
 * Drives the saving of individual, community and package works from the drawer through cost entry
 * to the acknowledgement. It then checks the Handler22 rows and the upload the server stored.
 * Lists load through AsyncTask: loadedList waits for a row count, and holdLoading diverts those
 * tasks so a screen can be checked drawn but empty before its rows arrive. Other tests start
 * screens directly after setMemberAsTheEarlierScreensDo writes the preferences the earlier screens
 * would. They cover refusals, offline queueing and failed uploads that must leave their rows
 * queued.
 */
package eldato.net.mgnrega_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import eldato.net.community.Acknowledg_comm;
import eldato.net.community.Jobcard_list_comm;
import eldato.net.community.Pro_cost_comm;
import eldato.net.community.Projectlist_comm;
import eldato.net.eldato.net.packag.Acknowledge_pack;
import eldato.net.eldato.net.packag.Pro_cost;
import eldato.net.eldato.net.packag.Projectlist_pack;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import stubs.StandInServer;

/** Jobs 4, 5, 6 and 15: individual, community and package works, saved and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class WorkEntryTest extends AppTestSupport {
    /**
     * The first three are drawer positions; the rest are column indexes into the job detail rows
     * that onlyRow returns.
     */
    private static final int INDIVIDUAL = 4, COMMUNITY = 7, PACKAGE = 9;
    private static final int TYPE = 0, ITEM = 1, WAGE = 3, MATERIAL = 4, VILLAGES = 6, STATUS = 10,
            YEAR = 22, LOCAL_NO = 25, SERVER_NO = 26, VILLAGE_NAME = 27, APP_ID = 28;

    /**
     * Waits until the list holds rows items before tapping row, then returns the activity the tap
     * started.
     */
    private Activity tap(Activity a, int listId, int rows, int row) throws InterruptedException {
        ListView list = loadedList(a, listId, rows);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return next(a);
    }

    /**
     * Picks a member row, types a mobile number and UID, and presses the job detail button, which
     * opens the works list.
     */
    private Activity chooseMember(Activity members, int rows, int row, String mobile, String uid) throws InterruptedException {
        ListView list = loadedList(members, R.id.lt_jobcard_nam, rows);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ((EditText) members.findViewById(R.id.et_mobile_mem)).setText(mobile);
        ((EditText) members.findViewById(R.id.et_mobile_uid)).setText(uid);
        members.findViewById(R.id.btv_jobdetail).performClick();
        return next(members);
    }

    /**
     * Idling after the spinner selection lets its selection listener run before the cost is typed.
     * In the individual test, index 2 is saved as the 2015-2016 year.
     */
    private void enterCost(Activity costScreen, int year, String cost) {
        ((Spinner) costScreen.findViewById(R.id.sp_year)).setSelection(year);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) costScreen.findViewById(R.id.et_totalcost_pc)).setText(cost);
    }

    /**
     * Saving may finish off the main thread, so the test polls until the next screen is started.
     */
    private Activity save(Activity costScreen) throws InterruptedException {
        costScreen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(costScreen).peekNextStartedActivity() != null);
        return next(costScreen);
    }

    /** The message of the dialog that Save shows; the dialog is then closed with OK. */
    private String refusal(Activity costScreen) throws InterruptedException {
        // Waits until a dialog is actually showing, reads its message, presses OK and idles so the
        // dismissal runs. No activity may have started, so a refusal keeps the user on the cost
        // screen.
        costScreen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(costScreen).getNextStartedActivity());
        return message;
    }

    /** The rows the list lays out once the next frames are drawn. */
    private int shownRows(Activity a, int listId) {
        // getChildCount counts only laid-out rows, unlike the adapter's count, so it reflects what
        // is drawn; the 100 ms idle lets a layout pass run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((ListView) a.findViewById(listId)).getChildCount();
    }

    /** Holds the loading tasks of the screens opened next, so that they are drawn first, as on a device. */
    private List<Runnable> holdLoading() {
        // Every AsyncTask executed after this is added to the list instead of running, until the
        // executor is reset.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Draws the screen, then lets its held loading run: the rows the list shows once loaded. */
    private int rowsShownAfterLoading(Activity a, int listId, int rows, List<Runnable> held) throws InterruptedException {
        // The list must be empty before loading. Resetting the executor to null lets later tasks
        // run normally before the held ones run. The row count afterwards shows whether the drawn
        // list refreshes when its data arrives late.
        assertEquals(0, shownRows(a, listId));
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(Runnable::run);
        loadedList(a, listId, rows);
        return shownRows(a, listId);
    }

    private String rowText(Activity a, int listId, int row, int id) {
        ListView list = (ListView) a.findViewById(listId);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The only row of the cursor, column by column. */
    private String[] onlyRow(Cursor c) {
        // The cursor is closed in finally, even when the single-row assertion fails.
        try {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            String[] row = new String[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = c.getString(i);
            }
            return row;
        } finally {
            c.close();
        }
    }

    private String[] savedWork(String card, String type) {
        return onlyRow(new Handler22(app()).open().fetch_ack_data_pack(card, type));
    }

    /**
     * Writes the preferences the village, family and member screens would leave, so the list and
     * cost screens can be started directly.
     */
    private void setMemberAsTheEarlierScreensDo() {
        pref().edit().putString("type_project", "Individual").putString("list_of_vilages", "150701201")
                .putString("no_of_jobcard", "5").putString("name_of_vill", "Hosahalli")
                .putString("head_family", "Ramesh Gowda").putString("job_card_no", "KN-15-007-012-001/1")
                .putString("member_nam", "Ramesh Gowda").putString("member_mobile", "9448000101")
                .putString("member_uid", "900000000101").commit();
    }

    @Test
    public void individualWorkIsSavedAcknowledgedAndUploaded() throws Exception {
        // Village row 0, family row 0, member row 1 with a new mobile number and UID, then work
        // row 23 of 40.
        Activity villages = openFromDrawer(logIn(), INDIVIDUAL);
        Activity families = tap(villages, R.id.lt_village_comm, 3, 0);
        Activity members = tap(families, R.id.lt_name, 2, 0);
        Activity works = chooseMember(members, 3, 1, "9448000111", "900000000102");
        Activity cost = tap(works, R.id.lt_projectlist, 40, 23);
        assertTrue(cost instanceof Pro_cost_indiv);
        assertEquals("Goat shed (low cost)", text(cost, R.id.tv_pro_nam_pc));
        // A total of 1900 is split into 209.9 wage and 1690.1 material (209.9 + 1690.1 = 1900),
        // and the saved row holds the same split.
        enterCost(cost, 2, "1900");
        Activity ack = save(cost);

        assertTrue(ack instanceof Acknowledge_jobcard);
        assertEquals("Individual", text(ack, R.id.pro_job_type_tv));
        assertEquals("209.9", text(ack, R.id.job_pro_wage_tv));
        assertEquals("1690.1", text(ack, R.id.job_pro_material_tv));
        assertEquals("1900", text(ack, R.id.job_pro_total_tv));
        assertEquals("KN-15-007-012-001/1", text(ack, R.id.job_pro_cardno_tv));
        assertEquals("Hosahalli", text(ack, R.id.job_pro_vill_tv));
        // The member shown is the one chosen at row 1, not the head of family.
        assertEquals("Lakshmamma", text(ack, R.id.job_pro_member_tv));
        String[] work = savedWork("KN-15-007-012-001/1", "Individual");
        assertEquals("Not Started", work[STATUS]);
        assertEquals("2015-2016", work[YEAR]);
        assertEquals("209.9", work[WAGE]);
        assertEquals("1690.1", work[MATERIAL]);

        // The stored line starts with 1001, the number the row later receives in SERVER_NO.
        String sent = uploaded("individual.txt");
        assertTrue(sent, sent.startsWith("1001\t"));
        assertTrue(sent, sent.contains("\"local_no\":\"" + work[LOCAL_NO] + "\""));
        assertTrue(sent, sent.contains("\"str_nam_comm\":\"Lakshmamma\""));
        assertTrue(sent, sent.contains("\"s_indiv_total_comm\":1900"));
        waitFor(() -> "1001".equals(savedWork("KN-15-007-012-001/1", "Individual")[SERVER_NO]));
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The saved work also appears in the "Not Started" report for today with the same APP_ID.
        waitFor(() -> new Handler22(app()).open().fetchDataReport2("Not Started", today).getCount() == 1);
        assertEquals(work[APP_ID], onlyRow(new Handler22(app()).open().fetchDataReport2("Not Started", today))[APP_ID]);
    }

    @Test
    public void communityWorkIsSavedAcknowledgedAndUploaded() throws Exception {
        Activity villages = openFromDrawer(logIn(), COMMUNITY);
        // Loading is held before the village is tapped, so the works list is drawn before its rows
        // exist.
        List<Runnable> held = holdLoading();
        Activity works = tap(villages, R.id.lt_village_comm, 3, 1);
        assertTrue(rowsShownAfterLoading(works, R.id.lt_projectlist, 8, held) > 0);
        Activity cost = tap(works, R.id.lt_projectlist, 8, 0);
        assertTrue(cost instanceof Pro_cost_comm);
        assertEquals("Cement concrete road", text(cost, R.id.tv_pro_nam_pc));
        // A total of 39900 is split into 5805.8 wage and 34094.2 material.
        enterCost(cost, 1, "39900");
        Activity ack = save(cost);

        assertTrue(ack instanceof Acknowledg_comm);
        assertEquals("Community", text(ack, R.id.pro_job_type_tv));
        assertEquals("5805.8", text(ack, R.id.job_pro_wage_tv));
        assertEquals("34094.2", text(ack, R.id.job_pro_material_tv));
        assertEquals("39900", text(ack, R.id.job_pro_total_tv));
        assertEquals("Kallur", text(ack, R.id.job_pro_vill_tv));
        String[] work = onlyRow(new Handler22(app()).open().job_fetchData("Not Started"));
        assertEquals("Community", work[TYPE]);

        String sent = uploaded("community.txt");
        assertTrue(sent, sent.startsWith("1001\t"));
        assertTrue(sent, sent.contains("\"local_no\":\"" + work[LOCAL_NO] + "\""));
        // Village row 1 maps to code 150701202 and the village name checked in the report copy.
        assertTrue(sent, sent.contains("\"s_list_of_vilages_comm\":\"150701202\""));
        waitFor(() -> "1001".equals(onlyRow(new Handler22(app()).open().job_fetchData("Not Started"))[SERVER_NO]));
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        waitFor(() -> new Handler22(app()).open().fetchDataReport2("Not Started", today).getCount() == 1);
        String[] copy = onlyRow(new Handler22(app()).open().fetchDataReport2("Not Started", today));
        assertEquals("1001", copy[SERVER_NO]);
        assertEquals("Kallur", copy[VILLAGE_NAME]);
    }

    @Test
    public void packageWorkIsSavedAcknowledgedAndUploaded() throws Exception {
        MainActivity main = logIn();
        Activity villages = openFromDrawer(main, PACKAGE);
        Activity cards = tap(villages, R.id.lt_village_comm, 3, 0);
        Activity members = tap(cards, R.id.lt_name, 2, 1);
        // Held before chooseMember, which starts the works list; a second hold before next(cost)
        // does the same for the acknowledgement's list.
        List<Runnable> held = holdLoading();
        Activity works = chooseMember(members, 2, 1, "9448000112", "900000000202");
        assertTrue(rowsShownAfterLoading(works, R.id.lt_projectlist, 40, held) > 0);
        Activity cost = tap(works, R.id.lt_projectlist, 40, 1);
        assertTrue(cost instanceof Pro_cost);
        assertEquals("Land levelling", text(cost, R.id.tv_pro_nam_pc));
        enterCost(cost, 3, "4000");
        cost.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(cost).peekNextStartedActivity() != null);
        held = holdLoading();
        Activity ack = next(cost);

        assertTrue(ack instanceof Acknowledge_pack);
        assertEquals(1, rowsShownAfterLoading(ack, R.id.lt_pro_detail, 1, held));
        assertEquals("Land levelling", rowText(ack, R.id.lt_pro_detail, 0, R.id.job_pronam_tv));
        // The package acknowledgement lists its works in rows; here 4000 splits into 3800 wage and
        // 200 material.
        assertEquals("3800", rowText(ack, R.id.lt_pro_detail, 0, R.id.job_pro_wage_tv));
        assertEquals("200", rowText(ack, R.id.lt_pro_detail, 0, R.id.job_pro_material_tv));
        assertEquals("4000", rowText(ack, R.id.lt_pro_detail, 0, R.id.job_pro_total_tv));
        assertEquals("Package", text(ack, R.id.pro_job_type_tv));
        assertEquals("KN-15-007-012-001/2", text(ack, R.id.job_pro_cardno_tv));
        assertEquals("Kavitha S", text(ack, R.id.job_pro_member_tv));
        String[] work = savedWork("KN-15-007-012-001/2", "Package");
        assertEquals("Not Started", work[STATUS]);
        assertEquals("150701201", work[VILLAGES]);

        String sent = uploaded("package.txt");
        assertTrue(sent, sent.startsWith("1001\t"));
        assertTrue(sent, sent.contains("\"local_no\":\"" + work[LOCAL_NO] + "\""));
        assertTrue(sent, sent.contains("\"str_nam\":\"Kavitha S\""));
        assertTrue(sent, sent.contains("\"s_mem_mobile\":\"9448000112\""));
        waitFor(() -> "1001".equals(savedWork("KN-15-007-012-001/2", "Package")[SERVER_NO]));
    }

    @Test
    public void individualWorkListShownBeforeItsItemsLoadShowsThemOnceLoaded() {
        setMemberAsTheEarlierScreensDo();
        List<Runnable> loads = new ArrayList<>();
        // Project_list is started with its loading held. Once the held tasks run and the looper
        // idles, the adapter must report all 40 items.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ListView list = (ListView) start(Project_list.class).findViewById(R.id.lt_projectlist);
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, list.getCount());
    }

    /**
     * The last index of each list, count - 1, is a blank row and must start no cost screen.
     */
    @Test
    public void blankLastRowOfTheWorkListsOpensNoCostScreen() throws Exception {
        setMemberAsTheEarlierScreensDo();
        Activity[] lists = {start(Project_list.class), start(Projectlist_comm.class), start(Projectlist_pack.class)};
        int[] rows = {40, 8, 40};
        for (int k = 0; k < lists.length; k++) {
            ListView list = loadedList(lists[k], R.id.lt_projectlist, rows[k]);
            int last = rows[k] - 1;
            list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
            assertNull(shadowOf(lists[k]).getNextStartedActivity());
        }
    }

    @Test
    public void packageAcknowledgementShowsEveryPackageWorkOfTheCard() throws Exception {
        setMemberAsTheEarlierScreensDo();
        pref().edit().putString("type_project", "Package").commit();
        // Five package works are seeded for one card, with local numbers 1 to 5; the
        // acknowledgement must list all five, the fifth at row 4.
        for (int k = 1; k <= 5; k++) {
            new Handler22(app()).open().insert_jobdetail("Package", "Work " + k, "Unit", "90", "10", "100", "150701201", "5",
                    "KN-15-007-012-001/1", "Ramesh Gowda", "Not Started", "Work " + k, "2015-2016", "01/04/2015",
                    "01/04/2015", "10:00", "" + k, "Hosahalli", "" + k, "9448000101", "900000000101", app());
        }
        Activity ack = start(Acknowledge_pack.class);
        loadedList(ack, R.id.lt_pro_detail, 5);
        assertEquals("Work 5", rowText(ack, R.id.lt_pro_detail, 4, R.id.job_pronam_tv));
    }

    @Test
    public void communityJobCardListHandsTheTappedCardToItsDetailScreen() throws Exception {
        logIn();
        // The village code is given directly; tapping card row 1 must hand that card number to the
        // detail screen, whose member list then loads 2 rows.
        pref().edit().putString("list_of_vilages", "150701201").commit();
        Activity detail = tap(start(Jobcard_list_comm.class), R.id.lt_name, 2, 1);
        assertEquals("KN-15-007-012-001/2", text(detail, R.id.tv_jobcard_comm));
        loadedList(detail, R.id.lt_jobcard_nam, 2);
    }

    /** Runs the community screen's own upload of the queued row to its end. */
    private void sendQueuedCommunityWork(Pro_cost_comm sender) throws InterruptedException {
        // The screen's inner upload task needs an outer instance, hence sender.new; the test waits
        // until it reports FINISHED.
        AsyncTask<String, Void, String> task = sender.new jobcard_detail_comm().execute();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void communityScreenKeepsTheQueuedWorkWhenItsUploadFailsAndSendsItsLocalNumber() throws Exception {
        logIn();
        setMemberAsTheEarlierScreensDo();
        Activity cost = tap(start(Projectlist_comm.class), R.id.lt_projectlist, 8, 0);
        enterCost(cost, 1, "39900");
        save(cost);
        String localNo = onlyRow(new Handler22(app()).open().job_fetchData("Not Started"))[LOCAL_NO];
        Pro_cost_comm sender = start(Pro_cost_comm.class);
        // The server is stopped but its port kept, so it can restart at the same address. The
        // failed send must leave the queued row, and the resend after restart must carry the same
        // local number and empty the queue.
        int port = server.port();
        server.stop();
        sendQueuedCommunityWork(sender);
        assertEquals(1, new Handler22(app()).getCount_pro_comm());

        server = StandInServer.start(port, store);
        sendQueuedCommunityWork(sender);
        String sent = Files.readString(store.resolve("community.txt"));
        assertTrue(sent, sent.contains("\"local_no\":\"" + localNo + "\""));
        assertEquals(0, new Handler22(app()).getCount_pro_comm());
    }

    @Test
    public void costScreensAskForTheCostAndThenForTheYear() throws Exception {
        setMemberAsTheEarlierScreensDo();
        Activity[] costScreens = {tap(start(Project_list.class), R.id.lt_projectlist, 40, 0),
                tap(start(Projectlist_comm.class), R.id.lt_projectlist, 8, 0)};
        for (Activity cost : costScreens) {
            // Each screen refuses first for a missing cost, then, once a cost is typed, for a
            // missing year; neither save stores a row.
            assertEquals(cost.getString(R.string.enter_cost), refusal(cost));
            ((EditText) cost.findViewById(R.id.et_totalcost_pc)).setText("5000");
            assertEquals(cost.getString(R.string.enter_financial_yr), refusal(cost));
        }
        Cursor saved = new Handler22(app()).open().job_fetchData("Not Started");
        assertEquals(0, saved.getCount());
        saved.close();
    }

    @Test
    public void workSavedOfflineStaysQueuedAndIsUploadedWhenTheServiceNextRunsOnline() throws Exception {
        logIn();
        setMemberAsTheEarlierScreensDo();
        // With the network off, the save still completes and acknowledges, but the queued uploads
        // send nothing.
        network(false);
        Activity cost = tap(start(Project_list.class), R.id.lt_projectlist, 40, 1);
        enterCost(cost, 2, "20000");
        assertTrue(save(cost) instanceof Acknowledge_jobcard);

        runUploads();
        assertFalse(Files.exists(store.resolve("individual.txt")));
        assertEquals(1, new Handler22(app()).getCount_pro_indiv());
        // The cost screen's own upload, failing (nothing listens on port 1), keeps the row too.
        ((Pro_cost_indiv) cost).s_url_indiv = "http://127.0.0.1:1/";
        ((Pro_cost_indiv) cost).new jobcard_detail().execute().get();
        // get() waits only for the background work; idling runs the task's main-thread result
        // handling before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new Handler22(app()).getCount_pro_indiv());

        // Once the network is back, the queued row is sent, the queue empties and the row receives
        // server number 1001.
        network(true);
        String sent = uploaded("individual.txt");
        assertTrue(sent, sent.contains("\"s_project_nam\":\"Land levelling\""));
        waitFor(() -> new Handler22(app()).getCount_pro_indiv() == 0);
        assertEquals("1001", savedWork("KN-15-007-012-001/1", "Individual")[SERVER_NO]);
    }

    @Test
    public void uploadsThatFailStayQueuedWithoutACrash() throws Exception {
        logIn();
        setMemberAsTheEarlierScreensDo();
        network(false);
        // One work of each kind is saved offline. A category, daily entry, recategorisation and
        // closure are then queued straight into Handler22 under one local number, so each of the
        // seven queues holds one row.
        for (Activity cost : new Activity[] {tap(start(Project_list.class), R.id.lt_projectlist, 40, 1),
                tap(start(Projectlist_comm.class), R.id.lt_projectlist, 8, 0),
                tap(start(Projectlist_pack.class), R.id.lt_projectlist, 40, 1)}) {
            enterCost(cost, 2, "20000");
            save(cost);
        }
        Handler22 h = new Handler22(app()).open();
        String local = "1464760000001";
        h.insert_category_netwrkcheck("77", "Individuals", "Scheduled Castes", "D. Rural infrastructure", "Rural roads",
                "Krishi Bhagya", "02/06/2016", "M-5", "1001", local, app());
        h.insert_daily_enrty("2015-2016", "Farm pond", "77", "M-5", "Individuals", "Scheduled Castes", "D. Rural infrastructure",
                "Rural roads", "Krishi Bhagya", "7000", "3000", "10000", "Farm pond", "1001", "10", "500", "2740", "2740", "10",
                "500", local, app());
        h.update_category_netwrkcheck_recat("77", "M-5", "Community", "Others", "D. Rural infrastructure", "Rural roads",
                "Krishi Bhagya", "1001", "01/06/2016", local, app());
        h.update_close("77", Category_fpr_shelf_pro.closed, "03/06/2016", "1001", local, app());
        network(true);
        // The network is up but the server is stopped, so each upload fails when it connects.
        server.stop();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread are collected instead of ending the run; the previous
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            runUploads();
            // AsyncTask.execute runs tasks one at a time by default, so once this empty task
            // finishes, the upload tasks queued before it have finished too.
            AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... v) {
                    return null;
                }
            }.execute();
            waitFor(() -> last.getStatus() == AsyncTask.Status.FINISHED);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        // After the failures, every one of the seven queues still holds its one row.
        int[] queued = {h.getCount_pro_indiv(), h.getCount_pro_comm(), h.getCount_pro_pack(), h.getCount_pro_ongoing(),
                h.getCount_pro_daily(), h.getCount_pro_recat(), h.getCount_pro_close()};
        assertEquals("[1, 1, 1, 1, 1, 1, 1]", java.util.Arrays.toString(queued));
    }
}
