/*
 * Checks under Robolectric that each row of the home screen's drawer either starts its screen or
 * starts nothing, and that the add-assistant menu item and the mail row start their intents. The
 * click helper taps a row through its adapter view and takes the next activity the shadow
 * recorded, so each assertion consumes one started intent.
 */
package eldato.net.mgnrega_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import eldato.net.community.Village_list_community;
import eldato.net.eldato.net.packag.Villagelist_pack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Job 3: the home screen's drawer reaches every screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * The row view is built from the adapter and passed with the position as both position and id.
     * getNextStartedActivity removes the intent it returns, so a row that starts nothing yields
     * null rather than an earlier row's intent.
     */
    private Intent click(MainActivity main, ListView drawer, int position) {
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        // A stored officer mobile number marks the user as logged in before the activity is
        // created; the drawer then holds 22 rows.
        pref().edit().putString("mobile_no", OFFICER).commit();
        MainActivity main = start(MainActivity.class);
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        assertEquals(22, drawer.getAdapter().getCount());

        // Each row holds a drawer position, the activity it must start and a label. For
        // Listof_overall_project the label is the "keys" extra; for the others it is the
        // "type_project" preference the row writes before starting. A null label skips that check.
        Object[][] rows = {
                {4, List_of_village.class, "Individual"}, {7, Village_list_community.class, "Community"},
                {9, Villagelist_pack.class, "Package"}, {10, Listof_overall_project.class, "Not Started"},
                {11, Listof_overall_project.class, "Ongoing"}, {13, Listof_overall_project.class, "Closed"},
                {14, listfor_recatgorise.class, null}, {15, Project_source_yearlist.class, null},
                {16, Ongng_list_forworkphoto.class, null}, {18, List_forclose_project.class, null},
                {19, Project_source.class, null}};
        for (Object[] row : rows) {
            Intent i = click(main, drawer, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
            if (row[1] == Listof_overall_project.class) {
                assertEquals(row[2], i.getStringExtra("keys"));
            } else if (row[2] != null) {
                assertEquals(row[2], pref().getString("type_project", null));
            }
        }
        // Together with the table these cover every drawer position except 2, the mail row, which
        // is tested separately.
        for (int other : new int[] {0, 1, 3, 5, 6, 8, 12, 17, 20, 21}) {
            assertNull(click(main, drawer, other));
        }

        // The add-assistant item is not a drawer row, so it is fired straight through
        // onOptionsItemSelected with a RoboMenuItem.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_assistant));
        assertEquals(Add_asistant.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mailRowOffersTheSupportAddress() {
        MainActivity main = start(MainActivity.class);
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        // The click goes to the msg_drawer child of row 2 rather than the row itself, because that
        // child is what starts the mail.
        drawer.getAdapter().getView(2, null, drawer).findViewById(R.id.msg_drawer).performClick();
        Intent chooser = shadowOf((Activity) main).getNextStartedActivity();
        // The started intent is a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT. The
        // first recipient must be the support mailbox.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("appsupport@helpdesk.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
