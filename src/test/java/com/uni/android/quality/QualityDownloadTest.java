/*
 * Robolectric tests of the quality inspection download screen, DownloadNewActivity, reached from
 * QualityInspectorActivity after community C101 is saved for the user. Each test edits the
 * server's quality data and then waits on the status texts of the list rows. It compares what the
 * xUtils database holds with the server's rows for the two tasks. The back key is checked in each
 * state: finished, failed, still downloading, and with no tasks. The tall h2000dp screen lets all
 * 13 rows be laid out, because states reads only attached child views; openDownload, states, done,
 * back and stored are shared with QualityUploadTest.
 */
package com.uni.android.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.uni.android.AppTestBase;
import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorAddBean;
import com.uni.android.bean.QualityInspector.QualityInspectorBean;
import com.uni.android.bean.QualityInspector.QuestionTypeBean;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.QualityInspector.QualityInspectorActivity;
import com.uni.android.ui.download.DownloadNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** 品质督查 download: the staff zhangsan has two tasks (QT001, QT002) in community C101. */
@Config(qualifiers = "h2000dp")
public class QualityDownloadTest extends AppTestBase {

    /** Picks community C101, opens the download from the quality screen and lets its delay pass. */
    static DownloadNewActivity openDownload() {
        UserModel users = new UserModel();
        UserInfo user = users.loadUserInfo();
        // Saved before the quality screen is created, so its setup sees C101.
        user.setCommID("C101");
        users.saveUserInfo(user);
        QualityInspectorActivity quality = Robolectric.buildActivity(QualityInspectorActivity.class).setup().get();
        quality.findViewById(R.id.btn_download).performClick();
        // Built from the intent that the download button started, so that intent's extras carry
        // over.
        DownloadNewActivity download = Robolectric.buildActivity(DownloadNewActivity.class,
                shadowOf(quality).getNextStartedActivity()).setup().get();
        // Moves the paused main looper's clock forward by 3000 ms and runs the tasks posted with
        // delays up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return download;
    }

    /** The state texts of the list rows. */
    static List<String> states(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_main);
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows outside the laid-out area are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView state = list.getChildAt(i).findViewById(R.id.tv_status);
            // Children without a tv_status view are skipped.
            if (state != null) out.add(state.getText().toString());
        }
        return out;
    }

    static void back(Activity activity) {
        // Calls onKeyDown directly with a back-key down event, without going through view
        // dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static long stored(Class<?> table) throws Exception {
        // Counts the rows of the table for the given bean class in the app's xUtils database.
        return x.getDb(App.getDaoConfig()).selector(table).count();
    }

    /** Rows of a quality section of the backend that belong to QT001 or QT002. */
    private int ofTasks(String section) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonObject("quality").getAsJsonArray(section)) {
            // Rows that belong to other tasks in the server data are not counted.
            if (Arrays.asList("QT001", "QT002").contains(e.getAsJsonObject().get("taskId").getAsString())) n++;
        }
        return n;
    }

    /** Every entry shown is 下载完成: 3 shared lists; QT001 its number, 3 pages of standards and 2 of deductions; QT002 its number, 2 and 1. */
    static boolean done(Activity activity) {
        List<String> states = states(activity);
        // 13 = 3 shared + (1 + 3 + 2) for QT001 + (1 + 2 + 1) for QT002; any other text fails.
        return states.size() == 13 && states.stream().allMatch("下载完成"::equals);
    }

    @Test
    public void downloadOfTwoTasksStoresWhatTheBackendHoldsAndThenLeavesAtOnce() throws Exception {
        signIn();
        DownloadNewActivity download = openDownload();
        waitFor(() -> done(download));
        assertEquals(2, stored(QualityInspectorBean.class));
        assertEquals(ofTasks("standards"), stored(QualityInspStandard.class));
        assertEquals(ofTasks("deductions"), stored(QualityInspectorAddBean.class));
        assertEquals(server.data().getAsJsonObject("quality").getAsJsonArray("questionTypes").size(), stored(QuestionTypeBean.class));

        // When everything is done, back leaves without asking: the latest dialog is a
        // ProgressDialog, so no confirm dialog came up.
        back(download);
        assertTrue(download.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void failedEntryOffersRetryAndLeavingAsksUntilItIsDone() throws Exception {
        signIn();
        // the question types cannot be read: that entry fails, the others go on
        JsonObject quality = server.data().getAsJsonObject("quality");
        // The array is kept so it can be put back; the string put in its place cannot be read as a
        // list.
        JsonElement types = quality.remove("questionTypes");
        quality.add("questionTypes", new JsonPrimitive("broken"));
        DownloadNewActivity download = openDownload();
        // Twelve of the 13 entries finish; the question type entry does not.
        waitFor(() -> states(download).stream().filter("下载完成"::equals).count() == 12);
        TextView failed = null;
        RecyclerView list = download.findViewById(R.id.rv_main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView state = list.getChildAt(i).findViewById(R.id.tv_status);
            // failed stays null if no row shows the retry text, and the click below would then
            // throw.
            if (state != null && state.getText().toString().equals("点击重试")) failed = state;
        }
        // The failed entry does not stop the standards from being stored in full.
        assertEquals(ofTasks("standards"), stored(QualityInspStandard.class));

        back(download);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // btn_neg declines to leave, so the screen stays open.
        ask.findViewById(R.id.btn_neg).performClick();
        assertFalse(download.isFinishing());

        // JsonObject.add replaces the string under the same key with the original array.
        quality.add("questionTypes", types);
        // Tapping the retry text starts that entry again.
        failed.performClick();
        waitFor(() -> done(download));
        assertEquals(types.getAsJsonArray().size(), stored(QuestionTypeBean.class));
        back(download);
        assertTrue(download.isFinishing());
    }

    @Test
    public void leavingWhileDownloadingAsksAndConfirmingDropsTheRest() throws Exception {
        signIn();
        DownloadNewActivity download = openDownload();
        // once the entries are listed, holding the backend's lock keeps it from answering them
        RecyclerView list = download.findViewById(R.id.rv_main);
        CountDownLatch release = new CountDownLatch(1);
        // The thread waits until the list has entries, so the request that lists them is answered
        // first; it then holds the server's monitor until release opens.
        new Thread(() -> {
            while (list.getAdapter().getItemCount() == 0) Thread.onSpinWait();
            synchronized (server) {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
        }).start();
        waitFor(() -> states(download).contains("下载中..."));
        back(download);
        // btn_pos confirms leaving while entries are still running.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(download.isFinishing());
        // Lets the held requests be answered after the screen has finished.
        release.countDown();
        List<String> before = states(download);
        int[] turns = {0};
        // The counter makes the condition true only on its 21st check, which gives late answers
        // time to change the rows; the rows must stay as they were.
        waitFor(() -> ++turns[0] > 20);
        assertEquals(before, states(download));
        // After the confirmed exit, nothing is stored for question types or standards.
        assertEquals(0, stored(QuestionTypeBean.class) + stored(QualityInspStandard.class));
    }

    @Test
    public void noTasksShowsThePlaceholderAndLeavesAtOnce() {
        signIn();
        for (JsonElement task : server.data().getAsJsonObject("quality").getAsJsonArray("tasks")) {
            // With every task's taskState set to "1", no task is offered for download.
            task.getAsJsonObject().addProperty("taskState", "1");
        }
        DownloadNewActivity download = openDownload();
        // The placeholder appears instead of the list.
        waitFor(() -> download.findViewById(R.id.include_no_content).getVisibility() == View.VISIBLE);
        assertEquals("暂无任务生成", ((TextView) download.findViewById(R.id.tv_tips)).getText().toString());
        back(download);
        assertTrue(download.isFinishing());
    }
}
