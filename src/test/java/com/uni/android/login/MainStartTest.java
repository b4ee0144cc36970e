/*
 * Robolectric tests of how MainActivity starts, run against the backend server held in the
 * inherited server field. With no signed-in user the activity shows a toast and starts
 * LoginActivity. After signIn, a restarted server rejects the stored token, and launching the
 * activity must store a new token that later requests succeed with; the same launch runs
 * onResume's notification check and schedules JPushJobService. The second test edits the server's
 * versions data, then reads the activity's log and the shown dialogs to see whether an update is
 * offered.
 */
package com.uni.android.login;

import static com.uni.android.login.LoginTest.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.util.Log;

import com.uni.android.AppTestBase;
import com.uni.android.bean.User.UserModel;
import com.uni.android.service.JPushJobService;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.Main.MainActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandinServer;

public class MainStartTest extends AppTestBase {

    @Test
    public void withoutUserMainGoesToLoginAndWithOneItRefreshesTheToken() throws Exception {
        // Created before signIn, so no user is stored when onCreate runs.
        MainActivity none = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("身份认证失败,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // Kept so the wait below can tell when the stored token has been replaced.
        String old = new UserModel().loadUserInfo().getRoadFlowToken();
        // a restarted backend no longer knows the stored token
        server.stop();
        // The new instance must be put back in the inherited field, because later server.data()
        // calls and requests go through that field.
        server = new StandinServer().start();
        assertEquals(401, code(TwApiService.getMyProjectList()));

        Context app = RuntimeEnvironment.getApplication();
        // With notifications off, onResume shows the toast asserted below.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The refresh happens asynchronously, so this polls until the stored token differs from
        // old.
        waitFor(() -> !old.equals(new UserModel().loadUserInfo().getRoadFlowToken()));
        // a later request sends the fresh token
        assertEquals(200, code(TwApiService.getMyProjectList()));
        // onResume: the notification check and the push keep-alive job
        assertTrue(ShadowToast.showedToast("检测到通知服务被禁用,可能无法接收到消息推送"));
        // get(0) expects the keep-alive job to be the first pending one; an empty list throws
        // here.
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(JPushJobService.class.getName(), job.getService().getClassName());
        // The static flag is set first, so the assertion shows that onStartJob, called with null
        // parameters, clears it.
        JPushInterface.pushStopped = true;
        Robolectric.setupService(JPushJobService.class).onStartJob(null);
        assertFalse(JPushInterface.pushStopped);
    }

    @Test
    public void anUpdateIsOfferedOnlyAboveTheInstalledVersionCode() {
        signIn();
        // Only the second entry of versions is edited; with Version 1 the activity must log that
        // the app is the latest.
        server.data().getAsJsonArray("versions").get(1).getAsJsonObject().addProperty("Version", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> checked("isLatest:true"));
        assertNull(offer());

        server.data().getAsJsonArray("versions").get(1).getAsJsonObject().addProperty("Version", 2);
        // getShownDialogs keeps the dialogs of both launches, but the first launch showed none, so
        // offer finds this launch's dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> checked("isLatest:false"));
        AlertDialog dialog = offer();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增品质督查离线上传"));
    }

    /** The update library's dialog (BaseActivity's progress dialog is one too). */
    private static AlertDialog offer() {
        // Dialogs are visited in the order they were shown, and the first plain AlertDialog is
        // returned; the result is null when there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) return (AlertDialog) d;
        }
        return null;
    }

    /** MainActivity logs what the update library told it. */
    private static boolean checked(String answer) {
        // Matches only error-level entries under this tag whose message equals answer exactly.
        return ShadowLog.getLogsForTag("HHHHHHHHHHHHHHH").stream().anyMatch(l -> l.type == Log.ERROR && l.msg.equals(answer));
    }
}
