/*
 * Robolectric tests of meter reading: searching and scanning meter boxes in
 * TableBoxMeterReadActivity, the order and colours of a box's meters in TableMeterListActivity,
 * and the TableRoomActivity form with its checks, fee payer, photo reading and submission. Cases
 * are set up by editing the server's JSON (meterBoxes, meters) in place. Results are read back
 * from the server's readings array and its stored files. Helpers open the meter list of box B1,
 * tap a row to open the form, fill in and submit the form, hand back the result of an activity
 * started for a result, and lay out a RecyclerView so its rows can be reached.
 */
package com.uni.android.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ai.edge.ui.CameraActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uni.android.AppTestBase;
import com.uni.android.R;
import com.uni.android.ui.TableBox.TableBoxMeterReadActivity;
import com.uni.android.ui.TableBox.TableMeterListActivity;
import com.uni.android.ui.TableBox.TableRoomActivity;
import com.uni.android.utils.DateUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class MeterReadingTest extends AppTestBase {

    /**
     * Evaluated once when the class loads, in the same yyyy-MM-dd form as the dates the form and
     * the list show.
     */
    private static final String TODAY = DateUtils.getTime("yyyy-MM-dd");

    @Test
    public void searchByTypeAndPartOfNameThenScan() {
        signIn();
        TableBoxMeterReadActivity a = Robolectric.buildActivity(TableBoxMeterReadActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_meter);
        // The list loads asynchronously; four boxes come back before any filter is set.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("1栋电表箱", text(row(rv, 0), R.id.tv_box_name));
        assertEquals("2栋电表箱", text(row(rv, 3), R.id.tv_box_name));

        a.findViewById(R.id.tv_table_type).performClick();
        // Tapping the type field opens the select dialog; pick(1) taps its second entry.
        pick(1);
        assertEquals("电", text(a, R.id.tv_table_type));
        ((TextView) a.findViewById(R.id.tv_table_name)).setText("1栋");
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("DB-1-01", text(row(rv, 0), R.id.tv_box_num));
        // Tapping the row opens the meter list for that box and passes its id in the mMeterID
        // extra.
        row(rv, 0).findViewById(R.id.ll_container).performClick();
        assertEquals("B1", shadowOf(a).getNextStartedActivity().getStringExtra(TableMeterListActivity.mMeterID));

        ((TextView) a.findViewById(R.id.tv_table_name)).setText("没有这个表箱");
        a.findViewById(R.id.btn_search).performClick();
        // A search with no match empties the list and shows the no-content layout.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_no_content).getVisibility());

        // B6 is added to the live server data so the next search can look for part of a name that
        // contains an ampersand.
        server.data().getAsJsonArray("meterBoxes").add(JsonParser.parseString(
                "{\"id\":\"B6\",\"commId\":\"C101\",\"meterBoxType\":\"1\",\"meterBoxCode\":\"DB-12\",\"meterBoxName\":\"1&2栋电表箱\",\"meterBoxAddress\":\"1栋\"}"));
        ((TextView) a.findViewById(R.id.tv_table_name)).setText("&2栋");
        a.findViewById(R.id.btn_search).performClick();
        // Waiting for a non-empty list catches the refresh that follows the empty state; the exact
        // count then shows that only B6 matches.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("DB-12", text(row(rv, 0), R.id.tv_box_num));

        // A scanned box id skips the search and opens that box's meters directly.
        scan(a, "B3");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TableMeterListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B3", next.getStringExtra(TableMeterListActivity.mMeterID));
        // An empty scan result is refused with this toast.
        scan(a, "");
        assertEquals("扫描的结果有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meterListIsSortedAndTodaysReadingsAreGreen() {
        signIn();
        // Only M102, the 1-102 row, is dated today, so only that row gets the green background and
        // M101 stays blue.
        meter("M102").addProperty("listDate", TODAY);
        RecyclerView rv = meterList().get().findViewById(R.id.rv_main);
        // 公区表没有房号, 排在最前
        assertEquals("GE-1001", text(row(rv, 0), R.id.tv_room_sign));
        assertEquals("1-101", text(row(rv, 1), R.id.tv_room_sign));
        assertEquals("1-102", text(row(rv, 2), R.id.tv_room_sign));
        // background compares the resource id that the button's drawable was created from.
        assertEquals(R.drawable.blue_un, background(row(rv, 1)));
        assertEquals(R.drawable.green_un, background(row(rv, 2)));
    }

    @Test
    public void roomReadingWithFeePayerIsSubmittedAndShownInTheList() {
        signIn();
        ActivityController<TableMeterListActivity> list = meterList();
        // Position 1 is the room meter 1-101 (M101); its last end degree, 1020.50, appears as the
        // minimum in the hint.
        TableRoomActivity form = openForm(list.get(), 1, false);
        assertEquals(TODAY, text(form, R.id.tv_data));
        assertEquals(">=1020.50", ((TextView) form.findViewById(R.id.ed_this_end)).getHint().toString());
        // Picks the second entry of the fee payer dialog that openForm waited for.
        pick(1);
        assertEquals("钱二（当前租户）", text(form, R.id.tv_fees_object));
        submit(form, "1030.5", "", "");
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The posted reading carries K2, the id of the chosen payer.
        assertEquals("K2", server.data().getAsJsonArray("readings").get(0).getAsJsonObject().get("customerId").getAsString());

        // After the pause and resume, the list shows the new reading.
        list.pause().resume();
        RecyclerView rv = list.get().findViewById(R.id.rv_main);
        waitFor(() -> "1030.50".equals(text(row(rv, 1), R.id.tv_end_degree)));
        // Dosage is the new end degree minus the last one: 1030.50 − 1020.50 = 10.00.
        assertEquals("10.00", text(row(rv, 1), R.id.tv_dosage));
        assertEquals(TODAY, text(row(rv, 1), R.id.tv_meter_date));
        assertEquals(R.drawable.green_un, background(row(rv, 1)));
    }

    @Test
    public void theFormRefusesBadReadingsThenTakesAHandCorrectedPhotoReading() throws Exception {
        signIn();
        TableRoomActivity form = openForm(meterList().get(), 1, false);
        // The checks run in order: an empty end degree is reported before a missing payer, so each
        // call below clears one problem and meets the next.
        submit(form, "", "", "");
        assertEquals("请输入本次止数", ShadowToast.getTextOfLatestToast());
        submit(form, "1030", "", "");
        assertEquals("请选择费用承担对象", ShadowToast.getTextOfLatestToast());
        pick(0);
        submit(form, "1000", "", "");
        // 1000 is below the last end degree, 1020.50.
        assertEquals("本次止数必须大于等于上次止数", ShadowToast.getTextOfLatestToast());
        // In both new-meter cases the end is below the start: 8.25 < 8.5, and 5 < 8.
        submit(form, "1030", "8.5", "8.25");
        assertEquals("新表止数必须大于等于新表起数", ShadowToast.getTextOfLatestToast());
        submit(form, "1030", "8", "5");
        assertEquals("新表止数必须大于等于新表起数", ShadowToast.getTextOfLatestToast());
        // 别人在此期间已抄到 1040: 后台拒收, 表单留着
        meter("M101").addProperty("endDegree", 1040);
        // 1030 passes the form's own check against 1020.50, so the refusal here comes from the
        // server's 1040.
        submit(form, "1030", "", "");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("本次止数不能小于上次止数"));
        assertFalse(form.isFinishing());
        // The server has no readings array yet, so nothing was stored.
        assertFalse(server.data().has("readings"));
        // then a photo reading, corrected by hand: sent as corrected (2)
        File photo = new File(form.getCacheDir(), "meter.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Set before the click because these give the value and the image path that the camera
        // activity answers with.
        CameraActivity.nextValue = "1050.5";
        CameraActivity.nextImagePath = photo.getPath();
        form.findViewById(R.id.btn_camera).performClick();
        answer(form, CameraActivity.class);
        // 1052 replaces the photo's 1050.5 and is at least the server's 1040, so the reading is
        // accepted.
        submit(form, "1052", "", "");
        waitFor(form::isFinishing);
        assertEquals(2, server.data().getAsJsonArray("readings").get(0).getAsJsonObject().get("actionType").getAsInt());
    }

    @Test
    public void publicMeterReadingWithPhoto() throws Exception {
        signIn();
        // Position 0 is the public meter GE-1001, which has no fee payer and needs no dialog.
        TableRoomActivity form = openForm(meterList().get(), 0, true);
        assertEquals(View.GONE, form.findViewById(R.id.ll_fees_object).getVisibility());
        assertEquals("1.00", text(form, R.id.ed_loss));
        File photo = new File(form.getCacheDir(), "meter.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        CameraActivity.nextValue = "330.5";
        CameraActivity.nextImagePath = photo.getPath();
        form.findViewById(R.id.btn_camera).performClick();
        answer(form, CameraActivity.class);
        // The photo's value fills the end field, formatted to two decimals.
        assertEquals("330.50", text(form, R.id.ed_this_end));
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_scan).getVisibility());

        // Submitted with the end degree exactly as the photo filled it.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        JsonObject rec = server.data().getAsJsonArray("readings").get(0).getAsJsonObject();
        assertEquals("P1", rec.get("publicMeterId").getAsString());
        // affix names a file stored on the server that holds the photo's three bytes.
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, server.file(rec.get("affix").getAsString())));
        assertEquals(185.0, meter("P1").get("dosage").getAsDouble(), 0.001);
    }

    private ActivityController<TableMeterListActivity> meterList() {
        // B1 lists three meters; waiting for all three keeps the row positions fixed for the
        // tests.
        ActivityController<TableMeterListActivity> c = Robolectric.buildActivity(TableMeterListActivity.class,
                new Intent().putExtra(TableMeterListActivity.mMeterID, "B1")).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_main);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        return c;
    }

    /** Taps a meter's button in the list and opens the form it asks for. */
    private TableRoomActivity openForm(TableMeterListActivity list, int position, boolean isPublic) {
        row(list.findViewById(R.id.rv_main), position).findViewById(R.id.btn_meter).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        // The default is the opposite of the expected value, so a missing extra fails the
        // assertion.
        assertEquals(isPublic, i.getBooleanExtra("mIsPublick", !isPublic));
        TableRoomActivity form = Robolectric.buildActivity(TableRoomActivity.class, i).setup().get();
        // Only room meters wait for the fee payer select dialog, which pick needs.
        if (!isPublic) {
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        }
        return form;
    }

    /**
     * All three fields are set on every call, so values from an earlier call do not linger.
     */
    private static void submit(TableRoomActivity form, String end, String newStart, String newEnd) {
        ((TextView) form.findViewById(R.id.ed_this_end)).setText(end);
        ((TextView) form.findViewById(R.id.ed_new_start)).setText(newStart);
        ((TextView) form.findViewById(R.id.ed_new_end)).setText(newEnd);
        form.findViewById(R.id.btn_submit).performClick();
    }

    private static void scan(TableBoxMeterReadActivity a, String result) {
        // Set before the click so that the capture activity answers with this result.
        CaptureActivity.nextResult = result;
        a.findViewById(R.id.btn_scan).performClick();
        answer(a, CaptureActivity.class);
    }

    /** Runs the stand-in that the activity started for a result and hands its answer back. */
    private static void answer(Activity a, Class<? extends Activity> standIn) {
        // The intent of the last activity started for a result, which must be of the expected
        // class.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(standIn.getName(), started.getComponent().getClassName());
        Activity s = Robolectric.buildActivity(standIn, started).setup().get();
        // receiveResult passes the started activity's result code and data back to a through
        // onActivityResult.
        shadowOf(a).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /** Taps an entry of the select dialog on screen. */
    private static void pick(int index) {
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        row(rv, index).performClick();
    }

    private static View row(RecyclerView rv, int position) {
        // A measure and a fixed 1000 by 4000 layout make the RecyclerView bind its rows; without a
        // layout, findViewHolderForAdapterPosition returns null, and it also returns null for a
        // row outside these bounds.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view, so any view in the window can be found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        // getCreatedFromResId gives the drawable resource that the button background was loaded
        // from, and the tests compare it with R.drawable ids.
        return shadowOf(row.findViewById(R.id.btn_meter).getBackground()).getCreatedFromResId();
    }

    private JsonObject meter(String id) {
        for (JsonElement e : server.data().getAsJsonArray("meters")) {
            JsonObject m = e.getAsJsonObject();
            // Room meters are keyed by meterId and public ones by publicMeterId.
            if (id.equals(m.get(m.has("meterId") ? "meterId" : "publicMeterId").getAsString())) {
                // The live object is returned, so edits to it change the data the server works
                // from.
                return m;
            }
        }
        // An unknown id fails the test, with that id as the message.
        throw new AssertionError(id);
    }
}
