/*
 * Drives the ongoing-work flows end to end under Robolectric. A work is seeded straight into the
 * Handler22 database as saved, numbered and categorised ongoing. Daily progress is then entered, a
 * photo is taken with a faked camera and GPS fix, and the day report is read back. Uploads are
 * checked by running the queued uploads, waiting until the queue counts reach zero and then
 * reading the lines the test's server stored through kept. Screens are chained with next, which
 * returns the activity the previous step started.
 */
package eldato.net.mgnrega_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10, 11 and 13: daily progress, work photos and the day-wise report of an ongoing work. */
@RunWith(RobolectricTestRunner.class)
public class ProgressPhotoReportTest extends AppTestSupport {
    /**
     * These are the ids one seeded work carries: the local number given at save, the server number
     * that update_result attaches, and the work id written by categorisation. The upload
     * assertions match against them.
     */
    private static final String WORK_ID = "2701", LOCAL_NO = "1433141234567", SERVER_NO = "1001";
    private static final String YEAR = "2015-2016";

    private void seedOngoingWork() {
        seedOngoingWork("KN-15-007-012-001/1", "Hosahalli", LOCAL_NO, SERVER_NO, WORK_ID);
    }

    /** The Jobdetail row as Pro_cost_indiv saves a work, the upload numbers it and categorisation makes it ongoing. */
    private void seedOngoingWork(String card, String village, String local, String serverNo, String workId) {
        // update_result and insert_category are both given the local number the first insert
        // stored, which ties the three records to one work. insert_category also links the server
        // number and marks the work ongoing.
        Handler22 h = new Handler22(app());
        h.open();
        h.insert_jobdetail("Individual", "Farm pond", "Nos", "7000", "3000", "10000", "150701201", "2",
                card, "Ramesh Gowda", "Not Started", "Farm pond", YEAR, "01/06/2015", "01/06/2015",
                "10:00", local, village, "4567" + OFFICER, "9448000101", "900000000101", app());
        h.update_result(serverNo, local, app());
        h.insert_category(workId, "Individuals", "Farm pond", "Water conservation", "Farm ponds", "None",
                Category_fpr_shelf_pro.ongoing, "02/06/2015", "02/06/2015", "11:00", "MR-7", serverNo, workId,
                local, app());
    }

    /**
     * Each call starts a fresh home screen, so it reaches the drawer row regardless of which
     * screen is current.
     */
    private Activity fromDrawer(int row) {
        return openFromDrawer(start(MainActivity.class), row);
    }

    private Activity clickRow(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(a);
    }

    /**
     * Opens the year's work list directly with the "year" extra, skipping the year picker, and
     * taps its first work.
     */
    private Activity dailyEntryScreen() {
        Activity works = start(Projectlist_acc_to_yr.class, new Intent(app(), Projectlist_acc_to_yr.class).putExtra("year", YEAR));
        return clickRow(works, R.id.lt_projectlist_acc_to_yr, 0);
    }

    /**
     * Returns null when the save started no activity, as when a figure is missing, so callers can
     * tell a refusal from an acknowledgement. peekNextStartedActivity leaves the intent in place
     * for next to take.
     */
    private Activity save(Activity entry, String personDays, String material) {
        ((EditText) entry.findViewById(R.id.et_dde_pd)).setText(personDays);
        ((EditText) entry.findViewById(R.id.et_dde_material)).setText(material);
        entry.findViewById(R.id.btn_dde_save).performClick();
        return shadowOf(entry).peekNextStartedActivity() == null ? null : next(entry);
    }

    /**
     * Grants fine location and gives the enabled GPS provider a last known fix stamped with the
     * current time, so the photo screen can read a fresh position. The uploads are later expected
     * to carry these coordinates.
     */
    private void gpsAt(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Drawer row 16 lists ongoing works for photos; the list must finish loading its one seeded
     * row before that row is tapped.
     */
    private Activity photoScreen() throws InterruptedException {
        Activity list = fromDrawer(16);
        loadedList(list, R.id.lt_ongoing_wrkphoto, 1);
        return clickRow(list, R.id.lt_ongoing_wrkphoto, 0);
    }

    /** Chooses "take photo"; the camera writes its picture where it was asked to and returns. */
    private void takePicture(Activity photo) throws Exception {
        // Item 0 of the chooser dialog takes a photo. The camera intent it starts carries the
        // output Uri the screen later reads back.
        photo.findViewById(R.id.photo_text).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(photo).getNextStartedActivity();
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        // Writes a real 64x48 JPEG at that path so the screen finds a decodable image. It then
        // returns RESULT_OK with no data, as a camera does when it has written to EXTRA_OUTPUT.
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private void submitPhoto(Activity photo, String description) {
        ((EditText) photo.findViewById(R.id.et_wp_describtion)).setText(description);
        photo.findViewById(R.id.btn_wp_submit).performClick();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Today shifted by offset days, in the dd/MM/yyyy form the report screens pass as "Today"; for
     * example, offset -1 gives yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    private int queuedDailyEntries() {
        return new Handler22(app()).getCount_pro_daily();
    }

    /**
     * Returns the lines the server stored under name, or an empty list when nothing has arrived
     * yet.
     */
    private List<String> kept(String name) throws Exception {
        Path p = store.resolve(name);
        return Files.exists(p) ? Files.readAllLines(p) : List.of();
    }

    @Test
    public void dailyProgressIsStoredAndUploaded() throws Exception {
        logIn();
        seedOngoingWork();
        // Drawer row 15 opens the year list; its row 1 leads to the seeded work's year, and the
        // work list's row 0 to the entry screen for WORK_ID.
        Activity years = fromDrawer(15);
        Activity works = clickRow(years, R.id.lt_projectsource_year, 1);
        Activity entry = clickRow(works, R.id.lt_projectlist_acc_to_yr, 0);
        assertTrue(text(entry, R.id.dde_workid_tv).endsWith(WORK_ID));

        // First entry of 10 person-days and 500 material. Today's total and the cumulative total
        // are both 2740.00, since no earlier entry exists; 2740 - 500 leaves 2240 for the 10 days.
        Activity ack = save(entry, "10", "500");
        assertTrue(ack instanceof Acknowledgment_page);
        assertEquals("2740.00", text(ack, R.id.totalcost_td));
        assertEquals("2740.00", text(ack, R.id.totalcost_cumu));
        // Saving starts ServiceClassForHandlingOffline, the service the queued upload runs
        // through.
        assertEquals(ServiceClassForHandlingOffline.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        runUploads();
        waitFor(() -> queuedDailyEntries() == 0);
        String daily = kept("daily.txt").get(0);
        // Most figures go unquoted in the uploaded JSON, but the cumulative person-days value is
        // quoted ("10"), so each field is matched with its exact quoting.
        for (String field : new String[] {"\"S_work_id1\":\"" + WORK_ID + "\"", "\"app_server_no\":\"" + SERVER_NO + "\"",
                "\"S_pd_attendance_td1\":10", "\"S_material_cost_done_td1\":500", "\"sum_td1\":2740",
                "\"S_pd_attend_comm1\":\"10\"", "\"S_material_comm1\":500", "\"sum_comm1\":2740"}) {
            assertTrue(daily, daily.contains(field));
        }
    }

    @Test
    public void cumulativeFiguresAddUpAndEachEntryUploads() throws Exception {
        logIn();
        seedOngoingWork();
        save(dailyEntryScreen(), "10", "500");
        runUploads();
        waitFor(() -> queuedDailyEntries() == 0);
        // Second entry of 4 days and 120.50. Today's total is 1016.50 = 4 x 224 + 120.50, the same
        // 224 per day as the first entry's 2240 / 10. Cumulative values are 10 + 4 = 14 days, 500
        // + 120.50 = 620.50 material and 2740 + 1016.50 = 3756.50.
        Activity ack = save(dailyEntryScreen(), "4", "120.50");
        assertEquals("4", text(ack, R.id.ack_worker));
        assertEquals("120.50", text(ack, R.id.ack_materialcost_tp));
        assertEquals("1016.50", text(ack, R.id.totalcost_td));
        assertEquals("14", text(ack, R.id.ack_PD_comm));
        assertEquals("620.50", text(ack, R.id.ack_materalcost_comm));
        assertEquals("3756.50", text(ack, R.id.totalcost_cumu));

        // The second upload is stored as the second line; its cumulative sum is sent as 3756.5,
        // without the trailing zero.
        runUploads();
        waitFor(() -> queuedDailyEntries() == 0);
        List<String> daily = kept("daily.txt");
        assertEquals(2, daily.size());
        assertTrue(daily.get(1), daily.get(1).contains("\"S_pd_attend_comm1\":\"14\""));
        assertTrue(daily.get(1), daily.get(1).contains("\"sum_comm1\":3756.5"));
    }

    @Test
    public void emptyFigureIsAskedForAndNothingIsSaved() {
        seedOngoingWork();
        Activity entry = dailyEntryScreen();
        // An empty person-days field raises the dde_enter_figures alert, starts no screen and
        // queues no daily entry.
        assertNull(save(entry, "", "500"));
        assertEquals(entry.getString(R.string.dde_enter_figures), alertMessage());
        assertEquals(0, queuedDailyEntries());
    }

    @Test
    public void workPhotoIsStoredAndUploadedWithTimeAndPlace() throws Exception {
        logIn();
        seedOngoingWork();
        save(dailyEntryScreen(), "10", "500");
        // Clears the service started by the daily save, so the later check sees the one the photo
        // starts.
        shadowOf(app()).clearStartedServices();
        gpsAt(12.9716, 77.5946);

        Activity photo = photoScreen();
        assertTrue(photo instanceof Work_photo);
        takePicture(photo);
        submitPhoto(photo, "Pond dug to 2 m");
        // The submit finishes off the main thread, so the test polls for the acknowledgement to be
        // started.
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        assertTrue(next(photo) instanceof Photo_acknowledment);
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        assertEquals(ServiceClassForHandlingOffline.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        runUploads();
        waitFor(() -> new Handler22(app()).getCount1() == 0);
        String record = kept("photo.txt").get(0);
        // The photo line holds key=value fields. The notes have their spaces removed ("Pond dug to
        // 2 m" becomes "Ponddugto2m"), and local_no carries the server number rather than the
        // local one.
        for (String field : new String[] {"local_no=" + SERVER_NO, "notes=Ponddugto2m", "pdo_mobile=" + OFFICER,
                "latitude=12.9716", "longitude=77.5946", "time="}) {
            assertTrue(record, record.contains(field));
        }
        // The first tab-separated field names the stored image file, which must be non-empty.
        assertTrue(Files.size(store.resolve(record.split("\t")[0])) > 0);
    }

    @Test
    public void photoNeedsTheDaysProgressADescriptionAndAPicture() throws Exception {
        logIn();
        seedOngoingWork();
        gpsAt(12.9716, 77.5946);
        Activity photo = photoScreen();
        // The checks come in order. Without the day's progress entry the screen answers wrk_msg3.
        // After an entry, an empty description gives wrk_msg2, and a description without a picture
        // gives wrk_msg1. None of these steps stores a photo.
        submitPhoto(photo, "Pond dug to 2 m");
        assertEquals(photo.getString(R.string.wrk_msg3), alertMessage());

        save(dailyEntryScreen(), "10", "500");
        photo = photoScreen();
        submitPhoto(photo, "");
        assertEquals(photo.getString(R.string.wrk_msg2), alertMessage());
        submitPhoto(photo, "Pond dug to 2 m");
        assertEquals(photo.getString(R.string.wrk_msg1), alertMessage());
        assertNull(shadowOf(photo).getNextStartedActivity());
        assertEquals(0, new Handler22(app()).getCount1());
    }

    @Test
    public void dayReportShowsTheDaysFiguresAndPhotos() throws Exception {
        logIn();
        seedOngoingWork();
        save(dailyEntryScreen(), "10", "500");
        gpsAt(12.9716, 77.5946);
        Activity photo = photoScreen();
        takePicture(photo);
        submitPhoto(photo, "Pond dug to 2 m");
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);

        // Drawer row 19, then the first source row, opens the report choices; the progress child
        // of choice 0 starts today's work list.
        Activity report = clickRow(fromDrawer(19), R.id.lt_source, 0);
        ListView choices = (ListView) report.findViewById(R.id.lt_report);
        choices.getAdapter().getView(0, null, choices).findViewById(R.id.rl_progress_rep).performClick();
        Activity works = next(report);
        loadedList(works, R.id.lt_tody_projectlist, 1);
        Activity detail = clickRow(works, R.id.lt_tody_projectlist, 0);
        // The detail list holds two rows, the day's figures first and the photo second.
        loadedList(detail, R.id.lt_report_tod, 2);

        ListView rows = (ListView) detail.findViewById(R.id.lt_report_tod);
        View figures = rows.getAdapter().getView(0, null, rows);
        assertEquals(WORK_ID, text(figures, R.id.tv_dde_workid1));
        assertEquals("10", text(figures, R.id.dde_no_of_worker_tv));
        assertEquals("500.00", text(figures, R.id.dde_material_cost_done_tv));
        assertEquals("2740.00", text(figures, R.id.total_td));
        assertEquals("2740.00", text(figures, R.id.total_comm));
        View photoRow = rows.getAdapter().getView(1, null, rows);
        assertEquals("Pond dug to 2 m", text(photoRow, R.id.tv_photo_des));
        ImageView thumbnail = (ImageView) photoRow.findViewById(R.id.camera_tdy);
        // The thumbnail gets its click listener only later, so the test waits for it before
        // tapping to open the zoom screen.
        waitFor(thumbnail::hasOnClickListeners);
        thumbnail.performClick();
        Activity zoom = next(detail);
        assertTrue(zoom instanceof ZoomImage);
        assertNotNull(((ImageView) zoom.findViewById(R.id.img_zoom)).getDrawable());
    }

    @Test
    public void dayReportShowsEachWorksOwnHeadOfFamily() throws Exception {
        logIn();
        // Two works in different villages, with their own cards and numbers.
        seedOngoingWork("KN-15-007-012-009/1", "Hosahalli", LOCAL_NO, SERVER_NO, WORK_ID);
        seedOngoingWork("KN-15-007-012-002/1", "Kallur", "1433141234568", "1002", "2702");
        Activity works = start(Projectlist_acc_to_yr.class, new Intent(app(), Projectlist_acc_to_yr.class).putExtra("year", YEAR));
        save(clickRow(works, R.id.lt_projectlist_acc_to_yr, 0), "10", "500");
        save(clickRow(works, R.id.lt_projectlist_acc_to_yr, 1), "4", "100");

        Activity report = start(FetchOngoingAccDate.class, new Intent(app(), FetchOngoingAccDate.class).putExtra("Today", day(0)));
        ListView rows = loadedList(report, R.id.lt_tody_projectlist, 2);
        // The text after the slash differs per work and is empty for the first, so each row must
        // show its own work's value and not carry one over from another row.
        assertEquals("Hosahalli /", text(rows.getAdapter().getView(0, null, rows), R.id.tv_village));
        assertEquals("Kallur /Basavaraju", text(rows.getAdapter().getView(1, null, rows), R.id.tv_village));
    }

    @Test
    public void reportDateIsTodayAPreviousDayOrAChosenDate() throws Exception {
        // Submitting with no date raises the enter_date alert and starts nothing.
        Activity report = start(View_Report.class);
        report.findViewById(R.id.btn_submit_vr).performClick();
        assertEquals(report.getString(R.string.enter_date), alertMessage());
        assertNull(shadowOf(report).getNextStartedActivity());

        ListView choices = (ListView) report.findViewById(R.id.lt_report);
        // The progress row passes today; choice 1 opens a date list whose first row is yesterday.
        choices.getAdapter().getView(0, null, choices).findViewById(R.id.rl_progress_rep).performClick();
        assertEquals(day(0), next(report).getIntent().getStringExtra("Today"));

        Activity dates = clickRow(report, R.id.lt_report, 1);
        assertEquals(day(-1), clickRow(dates, R.id.lt_datelist, 0).getIntent().getStringExtra("Today"));

        report.findViewById(R.id.et_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based (Calendar.MARCH), but the field shows it one-based as
        // 03 in dd/MM/yyyy, and submit passes that text as "Today".
        picker.updateDate(2016, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(report, R.id.et_date).equals("05/03/2016"));
        report.findViewById(R.id.btn_submit_vr).performClick();
        assertEquals("05/03/2016", next(report).getIntent().getStringExtra("Today"));
    }
}
