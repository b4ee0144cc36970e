/*
 * Tests the login screen against the backend through AppTestBase.login. A right account and
 * password finish the activity, start main and store the user, password, community and corp
 * header. An empty field or a wrong password shows its message and stores nothing. code sends a
 * TwApiService request and reads the code from its JSON reply, to show that the stored token is
 * accepted.
 */
package com.uni.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.uni.android.AppTestBase;
import com.uni.android.app.Global;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.Main.MainActivity;
import com.uni.android.utils.BaseUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /** The reply code of a TwApiService request, sent with what is stored now. */
    static int code(io.reactivex.Observable<String> request) throws Exception {
        // blockingFirst waits on the test thread for the first reply string that the request
        // emits.
        return new JSONObject(request.blockingFirst()).getInt("code");
    }

    @Test
    public void aRightLoginIsStoredAndOpensMain() throws Exception {
        LoginActivity activity = login("zhangsan", "123456");
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserModel model = new UserModel();
        assertEquals("zhangsan", model.loadLoginUser().getAccount());
        UserInfo user = model.loadUserInfo();
        assertEquals("U1001", user.getUserCode());
        assertEquals("阳光花园", Global.getInstance().getCommName());
        assertEquals("123456", Global.getInstance().getPassword());
        assertEquals("1001", Global.getInstance().getCorpId_Header());
        assertFalse(BaseUtils.isEmpty(user.getApiToken()));
        // the stored roadflow-token is one the backend issued
        assertEquals(200, code(TwApiService.getMyProjectList()));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordStopsWithItsMessage() {
        // Each login builds a new LoginActivity, and an empty field is rejected at once with a
        // toast, so no wait is needed.
        login("", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        LoginActivity activity = login("zhangsan", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(new UserModel().loadUserInfo());
        // the empty fields sent nothing (the backend would have answered 账号和密码不能为空)
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
