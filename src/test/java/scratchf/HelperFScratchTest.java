package scratchf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ai.edge.ui.CameraActivity;
import com.google.gson.Gson;
import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.bean.QualityInspector.*;
import com.uni.android.bean.QualityInspector.model.QualityInspectorModel;
import com.uni.android.bean.TableBox.MeterReaderRoomBean;
import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.QualityInspector.QualityInspectorActivity;
import com.uni.android.ui.TableBox.TableRoomActivity;
import com.uni.android.ui.Upload.UploadNewActivity;
import com.uni.android.ui.download.DownloadNewActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class HelperFScratchTest {
    StandinServer server;

    @Before public void up() { server = new StandinServer().start(); }
    @After public void down() { server.stop(); }

    static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return;
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timeout", c.getAsBoolean());
    }

    void login() throws Exception {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) act.findViewById(R.id.et_account)).setText("zhangsan");
        ((TextView) act.findViewById(R.id.et_password)).setText("123456");
        act.findViewById(R.id.btn_login).performClick();
        waitFor(act::isFinishing);
    }

    static String texts(RecyclerView rv) {
        rv.measure(1080, 20000); rv.layout(0, 0, 1080, 20000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.view.View v = rv.getChildAt(i);
            TextView t = v.findViewById(R.id.tv_title), s = v.findViewById(R.id.tv_status), g = v.findViewById(R.id.tv_group_title);
            if (g != null) sb.append("[").append(g.getText()).append("]\n");
            if (t != null) sb.append("  ").append(t.getText()).append(" -> ").append(s.getText()).append("\n");
        }
        return sb.toString();
    }

    @Test public void qualityFlow() throws Exception {
        login();
        QualityInspectorActivity q = Robolectric.buildActivity(QualityInspectorActivity.class).setup().get();
        q.findViewById(R.id.btn_download).performClick();
        Intent di = shadowOf(q).getNextStartedActivity();
        assertEquals("品质督查", di.getStringExtra("mTypeName"));
        ActivityController<DownloadNewActivity> dc = Robolectric.buildActivity(DownloadNewActivity.class, di).setup();
        DownloadNewActivity d = dc.get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        RecyclerView rv = d.findViewById(R.id.rv_main);
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && d.isDownloaded());
        System.out.println(texts(rv));
        List<QualityInspStandard> st = x.getDb(App.getDaoConfig()).findAll(QualityInspStandard.class);
        System.out.println("tasks " + x.getDb(App.getDaoConfig()).findAll(QualityInspectorBean.class).size() + " standards " + st.size()
                + " ded " + x.getDb(App.getDaoConfig()).findAll(QualityInspectorAddBean.class).size()
                + " qt " + x.getDb(App.getDaoConfig()).findAll(QuestionTypeBean.class).size()
                + " places " + x.getDb(App.getDaoConfig()).findAll(RegionalPlaceBean.class).size()
                + " rect " + x.getDb(App.getDaoConfig()).findAll(RectifyObjectBean.class).size());
        d.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(d.isFinishing());

        // attachment
        File f = new File(q.getCacheDir(), "a.jpg");
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[]{1, 2, 3}); }
        QualityInspStandard s0 = st.get(0);
        QuestionFileBean fb = new Gson().fromJson("{\"taskId\":\"" + s0.getTaskId() + "\",\"itemId\":\"" + s0.getItemId() + "\",\"taskStandardId\":\"" + s0.getTaskStandardId() + "\",\"filePath\":\"" + f.getAbsolutePath() + "\"}", QuestionFileBean.class);
        x.getDb(App.getDaoConfig()).save(fb);

        q.findViewById(R.id.btn_upload).performClick();
        Intent ui = shadowOf(q).getNextStartedActivity();
        UploadNewActivity u = Robolectric.buildActivity(UploadNewActivity.class, ui).setup().get();
        RecyclerView urv = u.findViewById(R.id.rv_main);
        texts(urv);
        waitFor(() -> { String t = texts(urv); return !t.contains("正在") && !t.contains("等待") && t.contains("->"); });
        System.out.println(texts(urv));
        System.out.println("FILES " + new Gson().toJson(x.getDb(App.getDaoConfig()).findAll(QuestionFileBean.class)));
        System.out.println("STD0 " + new Gson().toJson(x.getDb(App.getDaoConfig()).findAll(QualityInspStandard.class).get(0)));
        u.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); waitFor(u::isFinishing); System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        assertTrue(new QualityInspectorModel().uploadTaskBeanList().isEmpty());
    }

    MeterReaderRoomBean bean(String json) {
        return new Gson().fromJson(json, MeterReaderRoomBean.class);
    }

    @Test public void tableRoom() throws Exception {
        login();
        Intent i = new Intent(App.getApplication(), TableRoomActivity.class);
        i.putExtra("mMeterRoomBean", bean("{\"commId\":\"C101\",\"meterId\":\"M101\",\"resourceId\":\"R101\",\"endDegree\":1020.5,\"listDate\":\"2024-02-25\"}"));
        i.putExtra("mIsPublick", false);
        TableRoomActivity a = Robolectric.buildActivity(TableRoomActivity.class, i).setup().get();
        System.out.println("date " + ((TextView) a.findViewById(R.id.tv_data)).getText() + " hint " + ((TextView) a.findViewById(R.id.ed_this_end)).getHint() + " loss " + ((TextView) a.findViewById(R.id.ed_loss)).getText());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dlg = ShadowDialog.getLatestDialog();
        RecyclerView rv = dlg.findViewById(R.id.rv_list);
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        System.out.println("payer " + ((TextView) a.findViewById(R.id.tv_fees_object)).getText());
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入本次止数", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.ed_this_end)).setText("1000.123");
        System.out.println("filtered " + ((TextView) a.findViewById(R.id.ed_this_end)).getText());
        ((TextView) a.findViewById(R.id.ed_this_end)).setText("1030");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());

        // public meter with photo
        Intent p = new Intent(App.getApplication(), TableRoomActivity.class);
        p.putExtra("mMeterRoomBean", bean("{\"commId\":\"C101\",\"publicMeterId\":\"P1\",\"endDegree\":312,\"extraDosage\":1,\"listDate\":\"2024-02-25\"}"));
        p.putExtra("mIsPublick", true);
        TableRoomActivity b = Robolectric.buildActivity(TableRoomActivity.class, p).setup().get();
        File f = new File(b.getCacheDir(), "m.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        CameraActivity.nextValue = "320.5"; CameraActivity.nextImagePath = f.getAbsolutePath();
        b.findViewById(R.id.btn_camera).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ir = shadowOf(b).getNextStartedActivityForResult();
        ActivityController<CameraActivity> cc = Robolectric.buildActivity(CameraActivity.class, ir.intent).setup();
        shadowOf(b).receiveResult(ir.intent, shadowOf(cc.get()).getResultCode(), shadowOf(cc.get()).getResultIntent());
        System.out.println("scan " + ((TextView) b.findViewById(R.id.ed_this_end)).getText() + " img " + b.findViewById(R.id.iv_scan).getVisibility());
        b.findViewById(R.id.btn_submit).performClick();
        waitFor(b::isFinishing);
        System.out.println("toast2 " + ShadowToast.getTextOfLatestToast());
    }
}
