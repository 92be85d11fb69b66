/*
 * Exercises the work-status screens against the app's real database and the test server. Works are
 * written straight into the database through Handler22, then opened through the home drawer and
 * categorised, recategorised or closed. The results are checked in the Jobdetail table and in the
 * server's category.txt and close.txt. Uploads run either through the upload service (uploaded) or
 * by executing a screen's own AsyncTask (run). The helpers build on each other: savedWork inserts
 * and numbers a work, categorised makes it ongoing, and closedWork then closes it, so each list
 * can be shown holding only the works of its status.
 */
package eldato.net.mgnrega_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.file.Files;


import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 7, 8, 9 and 12: categorise, view, recategorise and close works, and their uploads. */
@RunWith(RobolectricTestRunner.class)
public class CategoriseTest extends AppTestSupport {
    /**
     * Row positions in the home screen's drawer, passed to openFromDrawer; they must match the
     * drawer's order, or a test opens the wrong list.
     */
    private static final int CATEGORISE = 10, ONGOING = 11, CLOSED = 13, RECATEGORISE = 14, WORK_PHOTO = 16, CLOSE = 18;

    /**
     * Seed for local numbers; savedWork pre-increments it, so the first work gets 1464760000001
     * and every later work in the same test gets a distinct number, which matters because rows are
     * looked up by job_local_ackno.
     */
    private long lastLocal = 1464760000000L;

    /**
     * Opens a new handle on each call; the helpers use it for a single statement and keep none.
     */
    private Handler22 db() {
        return new Handler22(app()).open();
    }

    /** A work as Pro_cost_indiv saves it and the upload service numbers it; returns its local number. */
    private String savedWork(String item, String card, String village, String serverNo) {
        String local = Long.toString(++lastLocal);
        db().insert_jobdetail("Individual", item, "Cum", "120", "30", "150", "150701201", "3", card, "Ramesh Gowda",
                Jobcard_detail.not_started, item, "2015-2016", "01/06/2016", "01/06/2016", "10:00", local, village,
                "0123" + OFFICER, "9448000101", "900000000101", app());
        // Records the server number against the local one, so later category and close uploads can
        // send it with the work, as 1001 in the checks below.
        db().update_result(serverNo, local, app());
        return local;
    }

    /** A community work (it has no job card) as Pro_cost_comm saves it, numbered by the server. */
    private String savedCommunityWork(String item, String village, String serverNo) {
        String local = Long.toString(++lastLocal);
        // A community work is saved with NA in place of the contact fields and with no head of
        // family, which is why its list row later shows the village followed by nothing.
        db().insert_job_detail_comm("Community", item, "Cum", "120", "30", "150", "150701201", Jobcard_detail.not_started,
                item, "2015-2016", "01/06/2016", "01/06/2016", "10:00", "3", local, village, "0123" + OFFICER, "NA", "NA", app());
        db().update_result(serverNo, local, app());
        return local;
    }

    /**
     * A work that is saved, numbered and categorised, so its status is ongoing.
     */
    private String ongoingWork(String item, String card, String village, String serverNo, String workId) {
        return categorised(savedWork(item, card, village, serverNo), serverNo, workId);
    }

    /** The work as After_ongoing_category_list leaves it. */
    private String categorised(String local, String serverNo, String workId) {
        // The muster number is built as M- plus the work id, so W-77 gives M-W-77, which the edit
        // screen and the recategorise upload later show.
        db().update_category(workId, "Individuals", "Scheduled Castes", "D. Rural infrastructure", "Rural roads",
                "Krishi Bhagya", Category_fpr_shelf_pro.ongoing, "02/06/2016", "11:00", "M-" + workId, serverNo,
                workId, local, app());
        return local;
    }

    /**
     * Every closed work here starts as an ongoing work in Kallur with server number 1003; only the
     * item and work id vary.
     */
    private void closedWork(String item, String workId) {
        ongoingWork(item, "KN-15-007-012-002/1", "Kallur", "1003", workId);
        db().update_Status(workId, Category_fpr_shelf_pro.closed, app());
    }

    /**
     * Inflates a fresh row from the adapter instead of reading the list's children, so no layout
     * pass is needed to read a row.
     */
    private String rowText(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /**
     * performItemClick needs a row view, so one is built from the adapter; next then builds the
     * screen the click started.
     */
    private Activity tap(ListView list, Activity a, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return next(a);
    }

    /**
     * Idling the main looper runs the spinner's selection listener, which refills dependent
     * spinners such as the sub-category list before the next choice.
     */
    private void choose(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saving can go through background work, so this waits until a screen was started rather than
     * reading it at once.
     */
    private Activity save(Activity a) throws InterruptedException {
        a.findViewById(R.id.btn_mrk_as).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /** A column of the stored work with this local number. */
    private String stored(String local, String column) {
        // moveToFirst is asserted so that a missing row fails the test plainly instead of throwing
        // on getString.
        Cursor c = db().sql.rawQuery("select " + column + " from Jobdetail where job_local_ackno=?", new String[] {local});
        assertTrue(c.moveToFirst());
        String value = c.getString(0);
        c.close();
        return value;
    }

    /**
     * With Kannada resources the spinners hold Kannada entries, and the upload is expected to
     * carry the chosen entries' text exactly as the two strings in the assertion below.
     */
    @Test
    @Config(qualifiers = "kn")
    public void categorisingANotStartedWorkMakesItOngoingAndUploadsTheKannadaCategories() throws Exception {
        MainActivity main = logIn();
        String local = savedWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001");
        Activity list = openFromDrawer(main, CATEGORISE);
        Activity page = tap(loadedList(list, R.id.lt_overall_pro, 1), list, 0);
        // The work id field accepts only digits, which is why 77 is typed here while other tests
        // write ids such as W-77 straight into the database.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) page.findViewById(R.id.workid_tv)).getInputType());
        ((EditText) page.findViewById(R.id.workid_tv)).setText("77");
        ((EditText) page.findViewById(R.id.muster_no_tv)).setText("M-5");
        choose(page, R.id.category_sp, 1);
        choose(page, R.id.sub_category_sp, 2);
        choose(page, R.id.mgnrega_sp, 1);
        choose(page, R.id.sub_mgnrega_sp, 1);
        choose(page, R.id.special_sp, 1);
        assertTrue(save(page) instanceof After_markit_as_ongoing_pro);
        assertEquals(Category_fpr_shelf_pro.ongoing, stored(local, "job_status"));

        String sent = uploaded("category.txt");
        assertTrue(sent, sent.contains("\"str_work_id\":\"77\",\"str_muster_rollno\":\"M-5\",\"str_category\":\"ವೈಯಕ್ತಿಕ\","
                + "\"str_sub_category\":\"ಪರಿಶಿಷ್ಟ ಪಂಗಡ\""));
        // In a first categorisation the server number comes before the local number and is
        // followed by str_categorize_time; the recategorise upload uses the other order and has no
        // time field.
        assertTrue(sent, sent.contains("\"str_server_no\":\"1001\",\"str_local_no\":\"" + local + "\",\"str_categorize_time\""));
    }

    @Test
    public void ongoingAndClosedWorksShowTheirCategories() throws Exception {
        ongoingWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001", "W-77");
        closedWork("Village road", "W-78");
        // No login is needed here, as MainActivity is started directly and these screens only read
        // the database.
        MainActivity main = start(MainActivity.class);

        Activity ongoing = openFromDrawer(main, ONGOING);
        Activity detail = tap(loadedList(ongoing, R.id.lt_overall_pro, 1), ongoing, 0);
        assertEquals("Farm pond", text(detail, R.id.textView30));
        assertEquals("W-77", text(detail, R.id.textView28));
        assertEquals("Scheduled Castes", text(detail, R.id.textView36));
        assertEquals("Rural roads", text(detail, R.id.textView41));
        // The mark button on an ongoing work's detail opens its edit screen, filled with the
        // stored work id and muster number.
        detail.findViewById(R.id.btn_mrk_as).performClick();
        Activity edit = next(detail);
        assertEquals("W-77", text(edit, R.id.workid_tv));
        assertEquals("M-W-77", text(edit, R.id.muster_no_tv));

        Activity closed = openFromDrawer(main, CLOSED);
        detail = tap(loadedList(closed, R.id.lt_overall_pro, 1), closed, 0);
        assertEquals("Village road", text(detail, R.id.textView30));
        assertEquals("Individuals", text(detail, R.id.textView34));
    }

    @Test
    public void recategorisingUploadsTheNewCategoriesWithTheWorksIdAndServerNumber() throws Exception {
        MainActivity main = logIn();
        String local = ongoingWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001", "W-77");
        Activity list = openFromDrawer(main, RECATEGORISE);
        Activity detail = tap(loadedList(list, R.id.lt_recategorise, 1), list, 0);
        detail.findViewById(R.id.btn_mrk_as).performClick();
        Activity page = next(detail);
        choose(page, R.id.category_sp, 2);
        choose(page, R.id.sub_category_sp, 1);
        choose(page, R.id.mgnrega_sp, 4);
        choose(page, R.id.sub_mgnrega_sp, 3);
        choose(page, R.id.special_sp, 14);
        assertTrue(save(page) instanceof After_markit_as_ongoing_pro);

        // Category position 2 is stored as Community, and recategorising keeps the work's original
        // server number.
        assertEquals("Community", stored(local, "proj_category_type"));
        assertEquals("1001", stored(local, "job_server_ackno"));
        String sent = uploaded("category.txt");
        // The work id and muster number at the head of the body come from the stored work, since
        // none were typed on this page.
        assertTrue(sent, sent.startsWith("{\"str_work_id\":\"W-77\",\"str_muster_rollno\":\"M-W-77\",\"str_category\":\"Community\""));
        assertTrue(sent, sent.contains("\"str_local_no\":\"" + local + "\",\"str_server_no\":\"1001\"}"));
        assertFalse(sent.contains("str_categorize_time"));
    }

    @Test
    public void closingAWorkUploadsItsOwnServerNumber() throws Exception {
        MainActivity main = logIn();
        String first = ongoingWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001", "W-77");
        String second = ongoingWork("Cattle shed", "KN-15-007-012-002/1", "Kallur", "1002", "W-78");
        Activity list = openFromDrawer(main, CLOSE);
        // Two ongoing works are listed; tapping row 0 closes only the first, as the status checks
        // below confirm.
        Activity page = tap(loadedList(list, R.id.lt_delete, 2), list, 0);
        page.findViewById(R.id.btn_close_pro).performClick();
        assertTrue(page.isFinishing());

        assertEquals(Category_fpr_shelf_pro.closed, stored(first, "job_status"));
        assertEquals(Category_fpr_shelf_pro.ongoing, stored(second, "job_status"));
        String sent = uploaded("close.txt");
        // str_close_time is expected as a JSON array, hence the opening bracket after it.
        assertTrue(sent, sent.startsWith("{\"str_local_no\":\"" + first + "\",\"str_server_no\":\"1001\",\"str_close_time\":["));

        // Back on the list, a layout pass while it reloads finds no half-filled rows; then it
        // shows the work still open.
        PausedExecutorService background = new PausedExecutorService();
        // Sending AsyncTask work to a paused executor holds the list's reload back while a layout
        // is forced; without it the reload could finish first and the half-filled case would never
        // be reached.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Calling onResume directly starts the list's reload, as coming back to the screen would.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // The first runAll runs the queued reload work, and idling the looper then delivers its
        // results to the main thread.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = list.getWindow().getDecorView();
        screen.requestLayout();
        // Measures and lays out the whole window at 480 by 800, so the list asks its adapter for
        // rows while the reload is in progress.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // Runs whatever the resume and the layout pass queued after the first runAll.
        background.runAll();
        ListView rows = loadedList(list, R.id.lt_delete, 1);
        // The close list formats a row as item[ type ] with no space before the bracket, unlike
        // the other lists.
        assertEquals("Cattle shed[ Individual ]", rowText(rows, 0, R.id.tv_pro));
    }

    @Test
    public void eachListShowsOnlyTheWorksOfItsStatus() throws Exception {
        MainActivity main = logIn();
        savedWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001");
        ongoingWork("Cattle shed", "KN-15-007-012-001/2", "Hosahalli", "1002", "W-78");
        closedWork("Village road", "W-79");

        // Each pair is a drawer row and the one work expected there; loadedList waits for exactly
        // one row, so any extra work in a list times out.
        Object[][] lists = {{CATEGORISE, "Farm pond"}, {ONGOING, "Cattle shed"}, {CLOSED, "Village road"}};
        for (Object[] l : lists) {
            Activity a = openFromDrawer(main, (Integer) l[0]);
            assertEquals(l[1] + " [Individual] ", rowText(loadedList(a, R.id.lt_overall_pro, 1), 0, R.id.tv_pro));
        }
        assertEquals("Cattle shed [Individual] ", rowText(loadedList(openFromDrawer(main, RECATEGORISE), R.id.lt_recategorise, 1), 0, R.id.tv_pro));
        assertEquals("Cattle shed[ Individual ]", rowText(loadedList(openFromDrawer(main, CLOSE), R.id.lt_delete, 1), 0, R.id.tv_pro));
    }

    @Test
    public void ongoingWorkListsShowEachWorksOwnHeadOfFamily() throws Exception {
        MainActivity main = logIn();
        ongoingWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001", "W-77");
        // A community work has no head of family, so its row in each list shows only the village
        // and the separator.
        categorised(savedCommunityWork("Tank desilting", "Hosahalli", "1002"), "1002", "W-78");
        ongoingWork("Cattle shed", "KN-15-007-012-002/1", "Kallur", "1003", "W-79");
        ongoingWork("Well", "KN-15-007-012-099/1", "Kallur", "1004", "W-80");
        // Every work is saved with the same head name, yet row 2 expects another name and row 3
        // none, so the lists find each name by the work's own card, and card 099/1 has no match.
        ListView rows = loadedList(openFromDrawer(main, RECATEGORISE), R.id.lt_recategorise, 4);
        assertEquals("Hosahalli / Ramesh Gowda", rowText(rows, 0, R.id.tv_village));
        assertEquals("Hosahalli / ", rowText(rows, 1, R.id.tv_village));
        assertEquals("Kallur / Basavaraju", rowText(rows, 2, R.id.tv_village));
        assertEquals("Kallur / ", rowText(rows, 3, R.id.tv_village));
        rows = loadedList(openFromDrawer(main, CLOSE), R.id.lt_delete, 4);
        // The close and work-photo lists join village and name with no space after the slash.
        assertEquals("Kallur /Basavaraju", rowText(rows, 2, R.id.tv_village));
        assertEquals("Kallur /", rowText(rows, 3, R.id.tv_village));
        rows = loadedList(openFromDrawer(main, WORK_PHOTO), R.id.lt_ongoing_wrkphoto, 4);
        assertEquals("Kallur /", rowText(rows, 3, R.id.tv_village));
    }

    /**
     * Category position 1 fills the sub list with 13 entries whose second is indiv_1; position 2
     * leaves only 2.
     */
    private void assertIndividualsOffersItsSubList(Activity page) {
        Spinner sub = (Spinner) page.findViewById(R.id.sub_category_sp);
        choose(page, R.id.category_sp, 1);
        assertEquals(13, sub.getAdapter().getCount());
        assertEquals(page.getString(R.string.indiv_1), sub.getAdapter().getItem(1));
        choose(page, R.id.category_sp, 2);
        assertEquals(2, sub.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "kn")
    public void individualsCategoryOffersItsSubListInKannada() {
        // The categorise and recategorise screens are checked with the same steps, each opened
        // with only the extras it needs to build.
        assertIndividualsOffersItsSubList(start(After_ongoing_category_list.class,
                new Intent(app(), After_ongoing_category_list.class).putExtra("work", "Farm pond").putExtra("local_no", "1")));
        assertIndividualsOffersItsSubList(start(Recategorise_page.class,
                new Intent(app(), Recategorise_page.class).putExtra("work", "Farm pond").putExtra("s_local_no", "1")));
    }

    @Test
    public void savingACategorisationWithoutChoosingIsRefused() throws Exception {
        String local = savedWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001");
        Activity page = start(After_ongoing_category_list.class, new Intent(app(), After_ongoing_category_list.class)
                .putExtra("work", "Farm pond").putExtra("local_no", local).putExtra("start_date", "01/06/2016")
                .putExtra("s_server_no", "1001"));
        ((EditText) page.findViewById(R.id.workid_tv)).setText("W-77");
        ((EditText) page.findViewById(R.id.muster_no_tv)).setText("M-5");
        page.findViewById(R.id.btn_mrk_as).performClick();
        // The refusal comes as an alert dialog, so the test waits for one to appear.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(page.getString(R.string.select_category),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
        // No row is queued for the categorisation upload, and the work is still not started.
        assertEquals(0, db().getCount_pro_ongoing());
        assertEquals(Jobcard_detail.not_started, stored(local, "job_status"));
        refusesTheSubCategoryPlaceholderAndOffersNoneForOtherWorks(page, local);
    }

    @Test
    public void recategorisingWithoutChoosingIsRefused() throws Exception {
        String local = ongoingWork("Farm pond", "KN-15-007-012-001/1", "Hosahalli", "1001", "W-77");
        refusesTheSubCategoryPlaceholderAndOffersNoneForOtherWorks(start(Recategorise_page.class,
                new Intent(app(), Recategorise_page.class).putExtra("work", "Farm pond").putExtra("s_local_no", local)
                        .putExtra("start_date", "01/06/2016").putExtra("s_server_no", "1001").putExtra("s_jobpro_id", "W-77")), local);
    }

    /** Sub lists left at their placeholder are no choice; other works (type 5) offer None. */
    private void refusesTheSubCategoryPlaceholderAndOffersNoneForOtherWorks(Activity page, String local) throws Exception {
        // Every spinner but the sub category is chosen, and the sub category stays at its
        // placeholder, which must be refused.
        choose(page, R.id.category_sp, 1);
        choose(page, R.id.mgnrega_sp, 5);
        // Sub-type position 1 under type 5 is the choice later stored as the none string.
        choose(page, R.id.sub_mgnrega_sp, 1);
        choose(page, R.id.special_sp, 1);
        // Remembers the dialog already shown, possibly by the caller's own refusal, so the wait
        // below sees only a new one.
        Object refusal = ShadowAlertDialog.getLatestAlertDialog();
        page.findViewById(R.id.btn_mrk_as).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != refusal);
        assertEquals(page.getString(R.string.select_category),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
        choose(page, R.id.sub_category_sp, 2);
        assertTrue(save(page) instanceof After_markit_as_ongoing_pro);
        assertEquals(page.getString(R.string.none), stored(local, "proj_mgnrega_subtype"));
    }

    /** Runs one of a screen's own upload tasks to its end. */
    private void run(AsyncTask<String, Void, String> task) throws Exception {
        // get blocks until the background part ends; idling the looper then runs the completion
        // step, which, going by the counts below, removes the queued row only on success.
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screensOwnUploadsSendTheQueuedRowAndKeepItWhenTheUploadFails() throws Exception {
        logIn();
        // Queues one row in each of the three upload tables, with local numbers 5001, 5002 and
        // 5003.
        db().insert_category_netwrkcheck("77", "Individuals", "Scheduled Castes", "D. Rural infrastructure", "Rural roads",
                "Krishi Bhagya", "02/06/2016", "M-5", "1001", "5001", app());
        db().update_category_netwrkcheck_recat("78", "M-6", "Community", "None", "D. Rural infrastructure", "Rural roads",
                "None", "1002", "01/06/2016", "5002", app());
        db().update_close("79", Category_fpr_shelf_pro.closed, "03/06/2016", "1003", "5003", app());
        After_ongoing_category_list categorise = start(After_ongoing_category_list.class,
                new Intent(app(), After_ongoing_category_list.class).putExtra("work", "Farm pond").putExtra("local_no", "5001"));
        Recategorise_page recategorise = start(Recategorise_page.class,
                new Intent(app(), Recategorise_page.class).putExtra("work", "Cattle shed").putExtra("s_local_no", "5002"));
        // The close screen shows another work than the one queued.
        Projectdetail_close_pro close = start(Projectdetail_close_pro.class, new Intent(app(), Projectdetail_close_pro.class)
                .putExtra("Project_Id", "80").putExtra("s_localno", "5000").putExtra("str_server_no", "1000")
                .putExtra("project_update_date", "02/06/2016"));
        // Keeps the screens' own URLs so they can be restored after the failing run.
        String categoriseUrl = categorise.s_url_categorisation, closeUrl = close.s_url_close;

        // Nothing listens on port 1: each upload fails and its row stays queued.
        categorise.s_url_categorisation = recategorise.s_url_categorisation = close.s_url_close = "http://127.0.0.1:1/";
        run(categorise.new insert_category());
        run(recategorise.new insert_category());
        run(close.new Closepro());
        // Each upload failed, so each queue still holds its one row.
        assertEquals(1, db().getCount_pro_ongoing());
        assertEquals(1, db().getCount_pro_recat());
        assertEquals(1, db().getCount_pro_close());

        // Only the categorise and close URLs are restored, and only those tasks run again, so the
        // recategorise row is left queued.
        categorise.s_url_categorisation = categoriseUrl;
        close.s_url_close = closeUrl;
        run(categorise.new insert_category());
        run(close.new Closepro());
        assertEquals(0, db().getCount_pro_ongoing());
        assertEquals(0, db().getCount_pro_close());
        String sent = Files.readString(store.resolve("category.txt"));
        assertTrue(sent, sent.startsWith("{\"str_work_id\":\"77\",\"str_muster_rollno\":\"M-5\",\"str_category\":\"Individuals\","
                + "\"str_sub_category\":\"Scheduled Castes\",\"str_mgnrega\":\"D. Rural infrastructure\",\"str_submgnrega\":\"Rural roads\","
                + "\"str_special\":\"Krishi Bhagya\""));
        assertTrue(sent, sent.contains("\"str_server_no\":\"1001\",\"str_local_no\":\"5001\""));
        sent = Files.readString(store.resolve("close.txt"));
        // The close screen shows work 80 with local number 5000, yet the upload carries 5003 and
        // 1003, so Closepro sends the queued row and not the screen's own work.
        assertTrue(sent, sent.startsWith("{\"str_local_no\":\"5003\",\"str_server_no\":\"1003\""));
    }
}
