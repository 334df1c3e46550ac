/*
 * Robolectric tests for the app's start-up routing and the main screen's tabs and menu. Before
 * each test, setUp fetches the backend through Screens and the shared preference store. Each
 * routing test first writes the password, remember and first-login flags, then calls launch().
 * launch() builds the start screen, runs its delayed work, checks that it finished, and returns
 * the screen it opened. The remaining tests build MainActivity directly. One clicks each tab and
 * checks which fragment is visible; the other clicks each menu item and checks the class of the
 * screen that opens.
 */
package com.telbenex.juxianperson;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.telbenex.juxianperson.ui.activity.EventTransactionActivity;
import com.telbenex.juxianperson.ui.activity.GatherInfoActivity;
import com.telbenex.juxianperson.ui.activity.LawsRegulationsActivity;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.MonitoringActivity;
import com.telbenex.juxianperson.ui.activity.StartActivity;
import com.telbenex.juxianperson.ui.activity.UserEditActivity;
import com.telbenex.juxianperson.ui.fragemnt.ContactsFragment;
import com.telbenex.juxianperson.ui.fragemnt.DynamicFragment;
import com.telbenex.juxianperson.ui.fragemnt.MessageFragment;
import com.telbenex.juxianperson.ui.fragemnt.WorkbenchFragment;
import com.telbenex.juxianperson.utils.PreferencesInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (launch and routing) and job 2 (main screen tabs and menu). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Preference store shared by the test methods. Each routing test sets flags in it before
     * calling launch(), and some tests read flags back afterwards.
     */
    private PreferencesInit prefs;

    @Before
    public void setUp() {
        // The Backend returned here is not used in this class.
        Screens.backend();
        prefs = PreferencesInit.getInstance(RuntimeEnvironment.getApplication());
    }

    private Activity launch() {
        // The phone-state permission is granted before the start screen is built. The denied
        // branch is covered separately by calling the permission callback directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Moves the main looper's clock forward two seconds so the start screen's posted and
        // delayed work runs before it is checked for finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(start.isFinishing());
        return Screens.next();
    }

    @Test
    public void withoutStoredPasswordGoesToMain() {
        // Nothing has been written to the preference store, so start-up should land on
        // MainActivity.
        assertEquals(MainActivity.class, launch().getClass());
    }

    @Test
    public void firstLoginAfterUpdateForcesLoginAndClearsFlags() {
        // A password and the remember flag are stored, but the first-login flag is left at
        // whatever value the store holds by default. That path must go to login and leave both
        // flags cleared.
        prefs.setPwd("secret1");
        prefs.setRememberPwd(true);
        assertEquals(LoginActivity.class, launch().getClass());
        assertFalse(prefs.getV30FristLogin());
        assertFalse(prefs.getRememberPwd());
    }

    @Test
    public void rememberFlagChoosesMainOrLogin() {
        prefs.setPwd("secret1");
        // With the first-login flag cleared, the remember flag alone picks the route: true goes to
        // main, false goes to login.
        prefs.setV30FristLogin(false);
        prefs.setRememberPwd(true);
        assertEquals(MainActivity.class, launch().getClass());
        // The second launch reuses the same store, so only the remember flag differs between the
        // two runs.
        prefs.setRememberPwd(false);
        assertEquals(LoginActivity.class, launch().getClass());
    }

    @Test
    public void refusedPermissionEndsInToastAndFinish() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Calls the permission result directly with a denial. launch() is not used, so no
        // permission has been granted beforehand.
        start.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("缺少主要权限, 无法运行", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, WorkbenchFragment.class);
        // tabs and fragments are parallel arrays, and index i pairs a tab with its fragment.
        // Workbench comes last, so the loop ends back on the initial tab.
        int[] tabs = {R.id.main_tab_message, R.id.main_tab_contacts, R.id.main_tab_dynamic, R.id.main_tab_workbench};
        Class<?>[] fragments = {MessageFragment.class, ContactsFragment.class, DynamicFragment.class, WorkbenchFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Lets the fragment transaction started by the click commit before visibility is
            // checked.
            ShadowLooper.idleMainLooper();
            assertShown(main, fragments[i]);
        }
    }

    /**
     * Every fragment in the manager must be visible exactly when its class is the expected one.
     * The class name is the failure message, so a wrong fragment is named when it fails.
     */
    private void assertShown(MainActivity main, Class<?> shown) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getName(), f.getClass() == shown, f.isVisible());
        }
    }

    @Test
    public void menuOpensEveryScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // items and screens are parallel arrays. Every click is made on the same MainActivity, so
        // each screen opens from the main menu.
        int[] items = {R.id.main_menu_user_edit, R.id.main_menu_event_transaction, R.id.main_menu_gather_info,
                R.id.main_menu_laws_regulations, R.id.main_menu_monitoring};
        Class<?>[] screens = {UserEditActivity.class, EventTransactionActivity.class, GatherInfoActivity.class,
                LawsRegulationsActivity.class, MonitoringActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            Activity screen = Screens.next();
            assertEquals(screens[i], screen.getClass());
            // Only the gather screen is checked further. Its grid must hold as many items as
            // ConstantData's gather list, and that list must have 12 entries.
            if (screen instanceof GatherInfoActivity) {
                RecyclerView grid = screen.findViewById(R.id.rv_list);
                assertEquals(ConstantData.getGatherList().size(), grid.getAdapter().getItemCount());
                assertEquals(12, grid.getAdapter().getItemCount());
            }
        }
    }
}
