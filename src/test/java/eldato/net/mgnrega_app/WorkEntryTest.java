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
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import eldato.net.community.Acknowledg_comm;
import eldato.net.community.Pro_cost_comm;
import eldato.net.community.Projectlist_comm;
import eldato.net.eldato.net.packag.Acknowledge_pack;
import eldato.net.eldato.net.packag.Pro_cost;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 4, 5, 6 and 15: individual, community and package works, saved and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class WorkEntryTest extends AppTestSupport {
    private static final int INDIVIDUAL = 4, COMMUNITY = 7, PACKAGE = 9;
    private static final int TYPE = 0, ITEM = 1, WAGE = 3, MATERIAL = 4, VILLAGES = 6, STATUS = 10,
            YEAR = 22, LOCAL_NO = 25, SERVER_NO = 26, VILLAGE_NAME = 27;

    private Activity tap(Activity a, int listId, int rows, int row) throws InterruptedException {
        ListView list = loadedList(a, listId, rows);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return next(a);
    }

    private Activity chooseMember(Activity members, int rows, int row, String mobile, String uid) throws InterruptedException {
        ListView list = loadedList(members, R.id.lt_jobcard_nam, rows);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ((EditText) members.findViewById(R.id.et_mobile_mem)).setText(mobile);
        ((EditText) members.findViewById(R.id.et_mobile_uid)).setText(uid);
        members.findViewById(R.id.btv_jobdetail).performClick();
        return next(members);
    }

    private void enterCost(Activity costScreen, int year, String cost) {
        ((Spinner) costScreen.findViewById(R.id.sp_year)).setSelection(year);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) costScreen.findViewById(R.id.et_totalcost_pc)).setText(cost);
    }

    private Activity save(Activity costScreen) throws InterruptedException {
        costScreen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(costScreen).peekNextStartedActivity() != null);
        return next(costScreen);
    }

    /** The message of the dialog that Save shows; the dialog is then closed with OK. */
    private String refusal(Activity costScreen) throws InterruptedException {
        costScreen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(costScreen).getNextStartedActivity());
        return message;
    }

    private String rowText(Activity a, int listId, int row, int id) {
        ListView list = (ListView) a.findViewById(listId);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The only row of the cursor, column by column. */
    private String[] onlyRow(Cursor c) {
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

    private void setMemberAsTheEarlierScreensDo() {
        pref().edit().putString("type_project", "Individual").putString("list_of_vilages", "150701201")
                .putString("no_of_jobcard", "5").putString("name_of_vill", "Hosahalli")
                .putString("head_family", "Ramesh Gowda").putString("job_card_no", "KN-15-007-012-001/1")
                .putString("member_nam", "Ramesh Gowda").putString("member_mobile", "9448000101")
                .putString("member_uid", "900000000101").commit();
    }

    @Test
    public void individualWorkIsSavedAcknowledgedAndUploaded() throws Exception {
        Activity villages = openFromDrawer(logIn(), INDIVIDUAL);
        Activity families = tap(villages, R.id.lt_village_comm, 3, 0);
        Activity members = tap(families, R.id.lt_name, 2, 0);
        Activity works = chooseMember(members, 3, 1, "9448000111", "900000000102");
        Activity cost = tap(works, R.id.lt_projectlist, 40, 23);
        assertTrue(cost instanceof Pro_cost_indiv);
        assertEquals("Goat shed (low cost)", text(cost, R.id.tv_pro_nam_pc));
        enterCost(cost, 2, "1900");
        Activity ack = save(cost);

        assertTrue(ack instanceof Acknowledge_jobcard);
        assertEquals("Individual", text(ack, R.id.pro_job_type_tv));
        assertEquals("209.9", text(ack, R.id.job_pro_wage_tv));
        assertEquals("1690.1", text(ack, R.id.job_pro_material_tv));
        assertEquals("1900", text(ack, R.id.job_pro_total_tv));
        assertEquals("KN-15-007-012-001/1", text(ack, R.id.job_pro_cardno_tv));
        assertEquals("Hosahalli", text(ack, R.id.job_pro_vill_tv));
        assertEquals("Lakshmamma", text(ack, R.id.job_pro_member_tv));
        String[] work = savedWork("KN-15-007-012-001/1", "Individual");
        assertEquals("Not Started", work[STATUS]);
        assertEquals("2015-2016", work[YEAR]);
        assertEquals("209.9", work[WAGE]);
        assertEquals("1690.1", work[MATERIAL]);

        String sent = uploaded("individual.txt");
        assertTrue(sent, sent.startsWith("1001\t"));
        assertTrue(sent, sent.contains("\"local_no\":\"" + work[LOCAL_NO] + "\""));
        assertTrue(sent, sent.contains("\"str_nam_comm\":\"Lakshmamma\""));
        assertTrue(sent, sent.contains("\"s_indiv_total_comm\":1900"));
        waitFor(() -> "1001".equals(savedWork("KN-15-007-012-001/1", "Individual")[SERVER_NO]));
    }

    @Test
    public void communityWorkIsSavedAcknowledgedAndUploaded() throws Exception {
        Activity villages = openFromDrawer(logIn(), COMMUNITY);
        Activity works = tap(villages, R.id.lt_village_comm, 3, 1);
        Activity cost = tap(works, R.id.lt_projectlist, 8, 0);
        assertTrue(cost instanceof Pro_cost_comm);
        assertEquals("Cement concrete road", text(cost, R.id.tv_pro_nam_pc));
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
        assertTrue(sent, sent.contains("\"s_list_of_vilages_comm\":\"150701202\""));
        waitFor(() -> "1001".equals(onlyRow(new Handler22(app()).open().job_fetchData("Not Started"))[SERVER_NO]));
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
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
        Activity works = chooseMember(members, 2, 1, "9448000112", "900000000202");
        Activity cost = tap(works, R.id.lt_projectlist, 40, 1);
        assertTrue(cost instanceof Pro_cost);
        assertEquals("Land levelling", text(cost, R.id.tv_pro_nam_pc));
        enterCost(cost, 3, "4000");
        Activity ack = save(cost);

        assertTrue(ack instanceof Acknowledge_pack);
        loadedList(ack, R.id.lt_pro_detail, 1);
        assertEquals("Land levelling", rowText(ack, R.id.lt_pro_detail, 0, R.id.job_pronam_tv));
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
    public void costScreensAskForTheCostAndThenForTheYear() throws Exception {
        setMemberAsTheEarlierScreensDo();
        Activity[] costScreens = {tap(start(Project_list.class), R.id.lt_projectlist, 40, 0),
                tap(start(Projectlist_comm.class), R.id.lt_projectlist, 8, 0)};
        for (Activity cost : costScreens) {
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new Handler22(app()).getCount_pro_indiv());

        network(true);
        String sent = uploaded("individual.txt");
        assertTrue(sent, sent.contains("\"s_project_nam\":\"Land levelling\""));
        waitFor(() -> new Handler22(app()).getCount_pro_indiv() == 0);
        assertEquals("1001", savedWork("KN-15-007-012-001/1", "Individual")[SERVER_NO]);
    }
}
