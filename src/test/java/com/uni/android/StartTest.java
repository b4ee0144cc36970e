/*
 * Drives the launcher the way the app starts. launch() builds the splash screen, grants the
 * permissions of its last request, runs the main looper for three seconds so its delay fires, and
 * returns the intent it started next. The tests check that this intent leads to login without a
 * stored user and to main after signIn, and then exercise main's two-page pager through its
 * bottom-bar tabs.
 */
package com.uni.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.Main.Fragment.MainCRMFragment;
import com.uni.android.ui.Main.Fragment.MainUserFragment;
import com.uni.android.ui.Main.MainActivity;
import com.uni.android.ui.Splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

public class StartTest extends AppTestBase {

    /** Starts the launcher, answers its permission prompt as a user would and lets its delay pass. */
    static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // One PERMISSION_GRANTED per requested permission, because onRequestPermissionsResult
        // takes parallel arrays.
        int[] grants = new int[request.requestedPermissions.length];
        Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
        // The shadow application is granted the permissions as well as the callback being invoked,
        // so later permission checks agree with the grant results.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        // Advances the fake clock by 3000 ms so that posts delayed up to then run; the next
        // assertion fails if the splash has not finished by that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredUserTheSplashOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withStoredUserTheSplashOpensMainAndTheBottomBarSwitchesPages() {
        signIn();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.my_viewpager);
        // Tab clicks select pages by index: the home tab gives 0 and the user tab gives 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MainCRMFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof MainUserFragment);
        TextView home = main.findViewById(R.id.tv_home);
        TextView user = main.findViewById(R.id.tv_exit);
        assertTab(home, R.color.text_home_color, R.mipmap.main_home_new);
        assertTab(user, R.color.main_bottom_normal_new, R.mipmap.main_user_normal_new);

        user.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTab(home, R.color.main_bottom_normal_new, R.mipmap.main_home_normal_new);
        assertTab(user, R.color.text_home_color, R.mipmap.main_user_new);

        home.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTab(home, R.color.text_home_color, R.mipmap.main_home_new);
    }

    private static void assertTab(TextView tab, int color, int icon) {
        assertEquals(ContextCompat.getColor(tab.getContext(), color), tab.getCurrentTextColor());
        // Index 1 of getCompoundDrawables is the top drawable, and its shadow records the resource
        // id it was loaded from, so the icon is compared by id.
        assertEquals(icon, shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
