/*
 * Drives MainActivity's home page against the backend. It covers the menu groups built into
 * ll_menu with their count badges; menu taps routed to web pages, activities, toasts or
 * mini-programs; a pull-to-refresh that logs in again; a two-level project dialog for a user with
 * no community; and the notice switcher with its paged list. Helpers find a menu item by its title
 * across every group's grid, read its badge, and lay out the dialog's RecyclerView so that its
 * rows exist.
 */
package com.uni.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.uni.android.AppTestBase;
import com.uni.android.R;
import com.uni.android.app.Global;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.Inform.InformActivity;
import com.uni.android.ui.Main.MainActivity;
import com.uni.android.ui.TableBox.TableBoxMeterReadActivity;
import com.uni.android.ui.Web.WebViewNewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.reactivex.plugins.RxJavaPlugins;

public class HomePageTest extends AppTestBase {

    /**
     * Reads and writes the same stored user the app uses, so tests see the tokens the app saved
     * and can change the saved user mid-flow.
     */
    private final UserModel users = new UserModel();

    private MainActivity home() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page counts as loaded once the 待办流程 badge shows 2, the value the seeded backend
        // answers.
        waitFor(() -> "2".equals(count(m, "待办流程")));
        return m;
    }

    /** The menu item of that title; null when not shown. */
    private static View item(MainActivity m, String title) {
        ViewGroup groups = m.findViewById(R.id.ll_menu);
        // Scans each group's gl_childs grid in order and returns the first item whose title
        // matches exactly; every grid child needs a tv_menu_title TextView for the cast.
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup grid = groups.getChildAt(g).findViewById(R.id.gl_childs);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View v = grid.getChildAt(i);
                if (title.contentEquals(((TextView) v.findViewById(R.id.tv_menu_title)).getText())) return v;
            }
        }
        return null;
    }

    private static String count(MainActivity m, String title) {
        TextView tv = item(m, title) == null ? null : item(m, title).findViewById(R.id.tv_menu_count);
        // A missing item, a missing badge view and a hidden badge all read as "", so they add
        // nothing to concatenated counts.
        return tv == null || tv.getVisibility() != View.VISIBLE ? "" : tv.getText().toString();
    }

    private static String news(MainActivity m) {
        return ((TextView) ((TextSwitcher) m.findViewById(R.id.ts_news)).getCurrentView()).getText().toString();
    }

    private static JSONObject appletArgs() {
        return DCUniMPSDK.getInstance().getLastConfiguration().arguments;
    }

    @Test
    public void menusShowBackendCountsAndTapsRoute() throws Exception {
        signIn();
        MainActivity m = home();
        assertEquals(5, ((ViewGroup) m.findViewById(R.id.ll_menu)).getChildCount()); // 信息桌面, 移动看板 dropped
        assertNull(item(m, "管理看板"));
        assertEquals("阳光花园", ((TextView) m.findViewById(R.id.tv_title)).getText().toString());
        // flows, work badge, quality badge (C101), quality tasks of C101, its waitingCheck
        StringBuilder counts = new StringBuilder();
        for (String n : new String[]{"待办流程", "待办任务", "待办工单", "工单调度", "工单池", "品质督查", "整改验收"}) counts.append(count(m, n));
        // Each badge adds its digits in the order of the titles, so 2,4,2,1,2,2,1 give this
        // string; a badge that is hidden would shift every later digit.
        assertEquals("2421221", counts.toString());

        item(m, "工单池").performClick();
        assertEquals("__UNI__EDAA7AB", DCUniMPSDK.getInstance().getLastAppId());
        // openName and openType are concatenated, giving 抢单池 followed by openType 1.
        assertEquals("抢单池1", appletArgs().getString("openName") + appletArgs().getInt("openType"));
        assertEquals("C101", appletArgs().getJSONObject("user_info").getString("CommID"));

        item(m, "待办流程").performClick();
        Intent web = shadowOf(m).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/?loadurl=/mobile/task-todo&documenttitle=待办事项&title=待办事项&size=20&number=1&order=&roadflow-token="
                + users.loadUserInfo().getRoadFlowToken(), web.getStringExtra("mUrl"));

        item(m, "表箱抄表").performClick();
        assertEquals(TableBoxMeterReadActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        item(m, "智能门禁").performClick();
        assertEquals("功能开发中，敬请期待！", ShadowToast.getTextOfLatestToast());

        // 查验: a fresh employee token, stored and handed on
        item(m, "分户查验").performClick();
        // This tap opens its mini-program only after a request answers, hence the wait.
        waitFor(() -> "__UNI__2DC1A65".equals(DCUniMPSDK.getInstance().getLastAppId()));
        assertEquals(users.loadUserInfo().getApiToken(), appletArgs().getJSONObject("user_info").getString("ApiToken"));
        assertEquals("http://127.0.0.1:18080/twapi", appletArgs().getString("url_server"));

        m.findViewById(R.id.tv_scan).performClick();
        assertEquals("__UNI__EDAA7AB扫一扫", DCUniMPSDK.getInstance().getLastAppId() + appletArgs().getString("openName"));
    }

    @Test
    public void pullDownLogsInAgainAndReloadsMenusAndCounts() throws Exception {
        signIn();
        // Edits the backend's first staff record in place, so each change takes effect on the
        // backend's next answer.
        JsonObject staff = server.data().getAsJsonArray("staff").get(0).getAsJsonObject();
        JsonArray menus = staff.remove("Menus").getAsJsonArray();
        staff.add("Menus", new JsonArray()); // no menus granted yet
        // Errors are collected here instead of going to RxJava's default handler, and the list
        // must be empty at the end.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // what would stop the app on a device
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "能耗抄表工作要求".equals(news(m)));
        String token = users.loadUserInfo().getRoadFlowToken();
        menus.remove(new JsonPrimitive("能耗管理"));
        staff.add("Menus", menus);
        server.data().getAsJsonArray("flows").add(JsonParser.parseString("{\"handler\":\"U1001\",\"status\":\"todo\"}"));

        // SwipeRefreshLayout keeps its listener in the private field mListener, and reflection
        // calls the same onRefresh that a pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(m.findViewById(R.id.refresh))).onRefresh();
        waitFor(() -> "3".equals(count(m, "待办流程")) && "2".equals(count(m, "工单池")));
        assertNull(item(m, "表箱抄表"));
        assertFalse(token.equals(users.loadUserInfo().getRoadFlowToken()));
        // Resets the RxJava error handler before the last assertion, so a failure there cannot
        // leave the handler set for later tests.
        RxJavaPlugins.reset();
        assertEquals("[]", crashes.toString());
    }

    private static Dialog projectDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.rv_project) != null) return d;
        return null;
    }

    private static RecyclerView list(Dialog d) {
        RecyclerView rv = d.findViewById(R.id.rv_project);
        // Measuring and laying out at 1000 pixels makes the RecyclerView create its rows and
        // attach them as children, which names and tap read.
        rv.measure(1000, 1000);
        rv.layout(0, 0, 1000, 1000);
        return rv;
    }

    private static String names(Dialog d) {
        RecyclerView rv = list(d);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        return sb.toString().trim();
    }

    private static void tap(Dialog d, int position) {
        // Lays the list out again first, so that a row exists at that position after the previous
        // tap changed the level.
        list(d).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void userWithoutCommunityPicksOneThroughTwoLevels() {
        // This account has no community stored, so main opens the project dialog on its own.
        waitFor(login("lisi", "654321")::isFinishing);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> projectDialog() != null && projectDialog().isShowing());
        Dialog d = projectDialog();
        assertEquals("和泰物业服务有限公司", names(d));
        tap(d, 0);
        assertEquals("华东区域 华南区域", names(d));
        d.findViewById(R.id.tv_close).performClick();
        assertFalse(d.isShowing());

        m.findViewById(R.id.tv_title).performClick();
        waitFor(d::isShowing);
        d.findViewById(R.id.tv_back).performClick();
        assertEquals("和泰物业服务有限公司", names(d));
        tap(d, 0);
        // Two taps at position 0 go to the company and then to its first region, whose communities
        // are listed next.
        tap(d, 0);
        assertEquals("阳光花园", names(d)); // 绿城小区 is not hers
        d.findViewById(R.id.tv_back).performClick();
        tap(d, 1);
        assertEquals("滨海花园", names(d));

        // Saves a changed head image while the dialog is open; the pick below must keep it and
        // change only CommID.
        UserInfo meanwhile = users.loadUserInfo(); // the user page saves a new head image
        meanwhile.setHeadImg("/files/head.png");
        users.saveUserInfo(meanwhile);
        tap(d, 0);
        assertFalse(d.isShowing());
        UserInfo u = users.loadUserInfo();
        assertEquals("C201 /files/head.png", u.getCommID() + " " + u.getHeadImg());
        assertEquals("滨海花园", Global.getInstance().getCommName());
        assertEquals("滨海花园", ((TextView) m.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void noticeSwitcherAndListOpenNotices() {
        signIn();
        MainActivity m = home();
        waitFor(() -> "能耗抄表工作要求".equals(news(m)));
        // Three seconds of fake time move the switcher from the first notice to the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("员工服务礼仪培训", news(m));
        m.findViewById(R.id.ts_news).performClick();
        assertEquals("http://127.0.0.1:18080/?loadurl=/mobile/doc-show?docid=N4", shadowOf(m).getNextStartedActivity().getStringExtra("mUrl"));
        m.findViewById(R.id.tv_more_news).performClick();
        Intent more = shadowOf(m).getNextStartedActivity();
        assertEquals(InformActivity.class.getName(), more.getComponent().getClassName());

        // 25 notices: 20, then the rest at the end
        for (int i = 10; i < 30; i++) {
            // Adds 20 notices, X10 to X29, to the first corp, for 25 in all: the first page holds
            // 20 and scrolling to the end loads the other 5.
            server.data().getAsJsonArray("corps").get(0).getAsJsonObject().getAsJsonArray("notices").add(JsonParser.parseString(
                    "{\"id\":\"X" + i + "\",\"title\":\"旧通知" + i + "\",\"writeTime\":\"2023-01-" + i + "\",\"readers\":[]}"));
        }
        InformActivity list = Robolectric.buildActivity(InformActivity.class, more).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_main);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        // Scrolling far past the end triggers the next page load, after which the count must reach
        // 25.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 25);
        rv.scrollBy(0, 100000);
        // The last row, at position 24, opens X10, the first of the added notices.
        rv.findViewHolderForAdapterPosition(24).itemView.performClick();
        assertEquals("http://127.0.0.1:18080/?loadurl=/mobile/doc-show?docid=X10", shadowOf(list).getNextStartedActivity().getStringExtra("mUrl"));
    }
}
