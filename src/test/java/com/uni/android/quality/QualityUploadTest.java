/*
 * Robolectric tests of the quality inspection upload screen, UploadNewActivity, run after a full
 * download from QualityDownloadTest has filled the local database. attach stores a
 * QuestionFileBean at a task's first standard. The tests check what reaches the server: files in
 * uploads, results in qualityResults, and task states. They cover a refused task and its retry, an
 * attachment whose file is missing, clearing local data on leaving, rows bound twice before the
 * upload starts, and an empty database.
 */
package com.uni.android.quality;

import static com.uni.android.quality.QualityDownloadTest.back;
import static com.uni.android.quality.QualityDownloadTest.states;
import static com.uni.android.quality.QualityDownloadTest.stored;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uni.android.AppTestBase;
import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorBean;
import com.uni.android.bean.QualityInspector.QuestionFileBean;
import com.uni.android.bean.QualityInspector.model.QualityInspectorModel;
import com.uni.android.ui.QualityInspector.QualityInspectorActivity;
import com.uni.android.ui.Upload.UploadNewActivity;
import com.uni.android.ui.download.DownloadNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** 品质督查 upload of the two tasks that the download brought (QT001, QT002). */
@Config(qualifiers = "h2000dp")
public class QualityUploadTest extends AppTestBase {

    private void download() {
        signIn();
        DownloadNewActivity download = QualityDownloadTest.openDownload();
        waitFor(() -> QualityDownloadTest.done(download));
    }

    /** An attachment at the task's first standard, as the inspection would have stored it. */
    private static void attach(String taskId, String path) throws Exception {
        // uploadStandardBean reads the downloaded standards, so download must run first; get(0)
        // throws when the task has none.
        QualityInspStandard standard = new QualityInspectorModel().uploadStandardBean(taskId).get(0);
        JsonObject file = new JsonObject();
        file.addProperty("taskId", taskId);
        file.addProperty("itemId", standard.getItemId());
        file.addProperty("taskStandardId", standard.getTaskStandardId());
        file.addProperty("filePath", path);
        // Gson fills QuestionFileBean from the properties by field name, then xUtils saves it to
        // the app's database.
        x.getDb(App.getDaoConfig()).save(new Gson().fromJson(file, QuestionFileBean.class));
    }

    private static ActivityController<UploadNewActivity> uploadScreen() {
        QualityInspectorActivity quality = Robolectric.buildActivity(QualityInspectorActivity.class).setup().get();
        quality.findViewById(R.id.btn_upload).performClick();
        // The controller is returned before any lifecycle step, so a test can drive those steps
        // itself.
        return Robolectric.buildActivity(UploadNewActivity.class, shadowOf(quality).getNextStartedActivity());
    }

    private static UploadNewActivity openUpload() {
        return uploadScreen().setup().get();
    }

    private File photo() throws Exception {
        File photo = new File(App.getApplication().getCacheDir(), "photo.jpg");
        // Known bytes, so the server's copy can be compared with them.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        return photo;
    }

    private JsonObject result(String taskId) {
        for (JsonElement e : server.data().getAsJsonArray("qualityResults")) {
            // Results use the key TaskId, not the taskId used in the quality data.
            if (e.getAsJsonObject().get("TaskId").getAsString().equals(taskId)) return e.getAsJsonObject();
        }
        // null when the server holds no result for that task.
        return null;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void taskWithALocalAttachmentUploadsAndLeavingClearsTheData() throws Exception {
        download();
        File photo = photo();
        attach("QT001", photo.getPath());

        UploadNewActivity upload = openUpload();
        waitFor(() -> states(upload).equals(Arrays.asList("上传完成", "上传完成")));
        JsonObject file = server.data().getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("品质督查", file.get("module").getAsString());
        // The stored file must hold exactly the photo's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(file.get("path").getAsString()));
        // the result names the stored file at its standard
        JsonObject standard = result("QT001").getAsJsonArray("Standards").get(0).getAsJsonObject();
        assertTrue(standard.get("Files").getAsString().endsWith(file.get("path").getAsString()));
        // Both tasks post a result, including the one without an attachment.
        assertEquals(2, server.data().getAsJsonArray("qualityResults").size());

        back(upload);
        // Leaving after a full upload shows the clearing toast; after 1000 ms of looper time the
        // screen has finished and all three local tables are empty.
        assertEquals("正在清理数据", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(upload.isFinishing());
        assertEquals(0, stored(QualityInspectorBean.class) + stored(QualityInspStandard.class) + stored(QuestionFileBean.class));
    }

    @Test
    public void refusedTaskOffersRetryAndAMissingAttachmentIsReportedAfterIt() throws Exception {
        download();
        // The path points at a file that is never written.
        attach("QT002", new File(App.getApplication().getCacheDir(), "gone.jpg").getPath());
        // the backend no longer gives QT002 to this staff
        JsonObject task = server.data().getAsJsonObject("quality").getAsJsonArray("tasks").get(1).getAsJsonObject();
        // Giving QT002 another userCode makes the server refuse it.
        task.addProperty("userCode", "U1002");

        UploadNewActivity upload = openUpload();
        waitFor(() -> states(upload).equals(Arrays.asList("上传完成", "上传任务失败,点击重试")));
        // The error dialog names the refused task.
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("QT002"));
        back(upload);
        Dialog ask = ShadowDialog.getLatestDialog();
        // With an upload unfinished, back asks first; btn_neg keeps the screen open.
        assertTrue(message(ask).contains("没有上传完成"));
        ask.findViewById(R.id.btn_neg).performClick();
        assertFalse(upload.isFinishing());

        // Handing QT002 back to U1001 lets the retry go through.
        task.addProperty("userCode", "U1001");
        // rows: QT001's header and item, then QT002's
        ((RecyclerView) upload.findViewById(R.id.rv_main)).getChildAt(3).findViewById(R.id.tv_status).performClick();
        waitFor(() -> states(upload).equals(Arrays.asList("上传完成", "上传完成")));
        // The accepted upload sets the task's taskState on the server to "1".
        assertEquals("1", task.get("taskState").getAsString());
        // After the retry, the missing file is reported as one deleted attachment, under the
        // task's taskNO.
        assertEquals("检测到任务编号：" + task.get("taskNO").getAsString() + "的任务附件被删除1张", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void rowsBoundAgainBeforeTheirUploadStartsAreUploadedOnce() throws Exception {
        download();
        attach("QT001", photo().getPath());
        // Only create runs here, so the upload has not started before the lock is taken.
        ActivityController<UploadNewActivity> screen = uploadScreen().create();
        RecyclerView list = screen.get().findViewById(R.id.rv_main);
        // the upload work waits for the adapter while the rows are bound twice
        synchronized (list.getAdapter()) {
            // Lifecycle start, the two layouts and the notifyDataSetChanged between them all bind
            // rows before the monitor is released.
            screen.start().resume().visible();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.getAdapter().notifyDataSetChanged();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
        }
        waitFor(() -> states(screen.get()).equals(Arrays.asList("上传完成", "上传完成")));
        // One upload and two results show that the second binding started no extra work.
        assertEquals(1, server.data().getAsJsonArray("uploads").size());
        assertEquals(2, server.data().getAsJsonArray("qualityResults").size());
    }

    @Test
    public void nothingDownloadedShowsThePlaceholderAndLeavesAtOnce() {
        signIn();
        UploadNewActivity upload = openUpload();
        // With nothing downloaded, the placeholder shows at once, with no wait.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.include_no_content).getVisibility());
        back(upload);
        assertTrue(upload.isFinishing());
    }
}
