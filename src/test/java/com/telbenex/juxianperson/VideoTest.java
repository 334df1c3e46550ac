/*
 * Drives the video-monitoring screens of the DSS module and the monitoring hand-off screen under
 * Robolectric, checking which list or player each stored camera id leads to and what the lists
 * show. Logins go through Screens.login, then wait on DSSLauncher's static flags, which setUp
 * resets because they outlive a test. The platform data comes from stubs/video-platform.json.
 * platformStates writes an edited copy and points DataAdapteeImpl.DATA_PROPERTY at it, and
 * tearDown clears that property. A list's contents are compared as the joined texts of each row
 * view, waited for on the main looper because answers arrive from other threads.
 */
package com.telbenex.juxianperson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.entity.GroupInfo;
import com.galrotix.dhdss.DSSLauncher;
import com.galrotix.dhdss.data.GroupInfoDao;
import com.galrotix.dhdss.devices.DeviceListActivity;
import com.galrotix.dhdss.devices.GroupListActivity;
import com.galrotix.dhdss.play.PlayOnlineActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.MonitoringActivity;
import com.telbenex.juxianperson.utils.PreferencesInit;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21 (video monitoring lists and playback) and job 22 (hand-off screen). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Ids from the DSS module's own R class; this channel list id is looked up on both the device
     * page and the group page.
     */
    private static final int CHANNELS = com.galrotix.dhdss.R.id.deviceChannellist;
    private static final int AREAS = com.galrotix.dhdss.R.id.device_area_list;

    @Before
    public void setUp() {
        // Started first so logins in these tests reach the test backend.
        Screens.backend();
        // All four flags are static on DSSLauncher; clearing them keeps one test's video login or
        // pending click from shaping the next test.
        DSSLauncher.isCliked = false;
        DSSLauncher.isUpdateXML = false;
        DSSLauncher.isUpdateXMLR = false;
        DSSLauncher.isLoginDSS = false;
    }

    @After
    public void tearDown() {
        // Clears the property set by platformStates so it does not carry into another test.
        System.clearProperty(DataAdapteeImpl.DATA_PROPERTY);
    }

    /** Logs in and waits until the video module has logged in to the platform and loaded the tree. */
    private Activity videoLogin(String phone) throws Exception {
        // Every account used here has the password 123456.
        Activity main = Screens.login(phone, "123456");
        // Waits for the platform login and for the tree update to end, so the video button opens a
        // list instead of the progress dialog seen in cameraIdsPickTheScreen.
        Screens.waitFor(() -> !DSSLauncher.isUpdateXML && DSSLauncher.isLoginDSS);
        return main;
    }

    private Activity nextWhenStarted() throws Exception {
        // Peeks without taking the intent, so Screens.next can still take and build it; needed
        // when a screen starts only after an answer from another thread.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next();
    }

    /** The last started intent for this screen among those not yet followed (all are taken). */
    private static Intent started(Class<?> screen) {
        // Drains the whole queue and keeps the last matching intent; intents for other screens are
        // discarded.
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** The shown texts of each data row of a list (header rows skipped). */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // The bounds skip header and footer rows; for example, with one header and four adapter
        // items, one of them a footer, positions 1 and 2 are read.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Each row view is built fresh by the adapter, and its visible texts are joined with
            // spaces, such as a channel name followed by its state.
            rows.add(String.join(" ", Screens.texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    private static void waitRows(ListView list, String... expected) throws Exception {
        // Retries until the rows match exactly and in order; extra or missing rows keep it waiting
        // until the 30-second timeout in Screens.waitFor.
        Screens.waitFor(() -> rows(list).equals(Arrays.asList(expected)));
    }

    private static void clickRow(ListView list, int row) {
        // Callers count data rows only; the header count is added to get the adapter position,
        // which is also passed as the id.
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs what the click posted, such as a toast or a screen start, before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static ListView channelList(Activity devices) {
        // The channel id names a pull-to-refresh wrapper; the rows live in its inner ListView.
        return ((PullToRefreshListView) devices.findViewById(CHANNELS)).getRefreshableView();
    }

    /** A finger drag down from the list's top edge. */
    private static void pullDown(PullToRefreshListView list) {
        // Down at y=20, then six moves 50 pixels apart from 70 to 320 at 10 ms steps, then up at
        // 320: a 300-pixel drag from the top edge.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 20 + 50 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 50, 320, 0));
    }

    /** The live worker threads that the video pages start. */
    private static long workers() {
        // Counts live threads named exactly HandlerThread; comparing the count before and after
        // closing a page shows whether the page's thread ended.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("HandlerThread")).count();
    }

    private static String title(Activity activity) {
        // The pages are AppCompat activities; String.valueOf turns a null title into the text null
        // instead of throwing.
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    /** The user leaves the page for another one (Robolectric does not pause it by itself). */
    private static void leave(Activity page) {
        // Pauses the page through the instrumentation, as the system would when another page
        // covers it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
    }

    private static void assertPlays(String channel) {
        // Takes the next started screen, which must be the player showing the playing label
        // followed by the channel name.
        Activity player = Screens.next();
        assertEquals(PlayOnlineActivity.class, player.getClass());
        assertTrue(Screens.texts(player.getWindow().getDecorView()).contains("正在播放：" + channel));
    }

    /** Points the platform stand-in at a copy of its data file with these channel states (id, state, ...). */
    private static void platformStates(String... idStates) throws Exception {
        // Reads the original file on each call, so states from an earlier call are not kept; only
        // the pairs given here differ from it.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/video-platform.json")),
                StandardCharsets.UTF_8));
        JSONArray devices = data.getJSONArray("devices");
        for (int d = 0; d < devices.length(); d++) {
            JSONArray channels = devices.getJSONObject(d).getJSONArray("channels");
            for (int c = 0; c < channels.length(); c++) {
                // idStates holds pairs: an id at an even index and its state at the next one; for
                // example ("D1001$1", "Online") sets that one channel, and an odd count throws on
                // the missing state.
                for (int i = 0; i < idStates.length; i += 2) {
                    if (channels.getJSONObject(c).getString("id").equals(idStates[i])) {
                        channels.getJSONObject(c).put("state", idStates[i + 1]);
                    }
                }
            }
        }
        // A temporary copy leaves the original file untouched; it is deleted when the JVM exits.
        File file = File.createTempFile("video-platform", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(DataAdapteeImpl.DATA_PROPERTY, file.getPath());
    }

    @Test
    public void deviceIdLeadsFromWorkbenchToPlayer() throws Exception {
        Activity main = videoLogin("13800000001");
        main.findViewById(R.id.btn_video_monitoring).performClick();
        Activity devices = Screens.next();
        assertEquals(DeviceListActivity.class, devices.getClass());
        ListView list = channelList(devices);
        // The second channel starts offline, so tapping it below gives the offline toast and
        // starts no player.
        waitRows(list, "东关村村委大门 在线", "东关村文化广场 离线");
        assertEquals("东关村", title(devices));

        clickRow(list, 0);
        assertPlays("东关村村委大门");
        clickRow(list, 1);
        assertEquals("该通道不在线", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());

        // the platform reports a channel state: the row follows and the channel now plays
        platformStates("D1001$1", "Online");
        // Queries the platform again, which now answers from the edited copy, and that channel's
        // row changes to online.
        DataAdapteeImpl.getInstance().queryChannelStatus("NVR1001", 2);
        waitRows(list, "东关村村委大门 在线", "东关村文化广场 在线");
        clickRow(list, 1);
        assertPlays("东关村文化广场");

        // the refresh button reloads the tree and the channels from the platform
        platformStates("D1001$0", "Offline", "D1001$1", "Online");
        // The first channel is also set offline this time, proving the refresh reads the platform
        // again instead of keeping the earlier state.
        devices.findViewById(com.galrotix.dhdss.R.id.tv_reBtn).performClick();
        waitRows(list, "东关村村委大门 离线", "东关村文化广场 在线");
        // Waits until no dialog is showing, so the pull below starts from an idle page.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // a pull down reloads the channels and ends the pull
        PullToRefreshListView pulled = devices.findViewById(CHANNELS);
        pullDown(pulled);
        // isRefreshing is true right after the drag, which shows the gesture was taken as a pull;
        // it must turn false when the reload ends.
        assertTrue(pulled.isRefreshing());
        Screens.waitFor(() -> !pulled.isRefreshing());
        waitRows(list, "东关村村委大门 离线", "东关村文化广场 在线");
    }

    @Test
    public void groupIdOpensGroupsThenDevicesThenPlayer() throws Exception {
        // This account opens GroupListActivity, which lists the group's own channels and its child
        // areas in two separate lists.
        Activity main = videoLogin("13800000002");
        main.findViewById(R.id.btn_video_monitoring).performClick();
        Activity groups = Screens.next();
        assertEquals(GroupListActivity.class, groups.getClass());
        assertEquals("东山镇", title(groups));
        ListView areas = groups.findViewById(AREAS);
        waitRows(groups.findViewById(CHANNELS), "东山镇政府门口 在线");
        waitRows(areas, "东山村");
        // the refresh button reloads the tree and the page from the platform
        platformStates("D2001$0", "Offline");
        groups.findViewById(com.galrotix.dhdss.R.id.tv_reBtn).performClick();
        waitRows(groups.findViewById(CHANNELS), "东山镇政府门口 离线");
        waitRows(areas, "东山村");

        clickRow(areas, 0);
        // The device page starts only after an answer arrives, so the test waits for the start
        // before building it.
        Activity devices = nextWhenStarted();
        // The group page is paused because the device page now covers it.
        leave(groups);
        assertEquals(DeviceListActivity.class, devices.getClass());
        assertEquals("东山村", title(devices));
        ListView list = channelList(devices);
        waitRows(list, "东山村北路 在线", "东山村小学 离线");
        clickRow(list, 1);
        assertEquals("该通道不在线", ShadowToast.getTextOfLatestToast());
        clickRow(list, 0);
        assertPlays("东山村北路");

        // a root of another length: groups with children open their children, empty groups are left out
        PreferencesInit.getInstance(main).setCameraID("100001");
        main.findViewById(R.id.btn_video_monitoring).performClick();
        Activity root = Screens.next();
        assertEquals("县综治中心", title(root));
        waitRows(root.findViewById(AREAS), "城关镇 ›", "东山镇 ›", "河口镇 ›");
        clickRow(root.findViewById(AREAS), 0);
        Activity town = Screens.next();
        leave(root);
        assertEquals(GroupListActivity.class, town.getClass());
        assertEquals("城关镇", title(town));
        waitRows(town.findViewById(AREAS), "东关村", "西关村");

        // a group id that the stored tree lacks: a toast, no crash
        PreferencesInit.getInstance(main).setCameraID("100009");
        main.findViewById(R.id.btn_video_monitoring).performClick();
        // Screens.next builds whatever was started, if anything, so a toast raised while the page
        // is created is still caught.
        Screens.next();
        assertEquals("该分组下没有设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monitoringButtonsHandOffOrOpenMarket() {
        // Built without logging in; these buttons hand off to other apps, either by explicit
        // component or by market link.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.main_menu_monitoring);
        Activity monitoring = Screens.next();
        assertEquals(MonitoringActivity.class, monitoring.getClass());

        // Starts an explicit component in another package with userName and svrPort extras;
        // Robolectric records the intent without that app installed.
        monitoring.findViewById(R.id.btn_video).performClick();
        Intent video = shadowOf(monitoring).getNextStartedActivity();
        assertEquals(new ComponentName("com.inpor.fastmeeting", "com.inpor.fastmeeting.ui.StartTheMiddleTierActivity"),
                video.getComponent());
        assertEquals("demo_user", video.getStringExtra("userName"));
        assertEquals("1089", video.getStringExtra("svrPort"));

        monitoring.findViewById(R.id.btn_monitoring).performClick();
        Intent market = shadowOf(monitoring).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.mm.dss", market.getDataString());

        PackageInfo dss = new PackageInfo();
        dss.packageName = "com.mm.dss";
        // Once the package is known to the shadow package manager, the same button opens that
        // app's splash screen instead of the market page.
        shadowOf(monitoring.getPackageManager()).installPackage(dss);
        monitoring.findViewById(R.id.btn_monitoring).performClick();
        assertEquals(new ComponentName("com.mm.dss", "com.mm.dss.login.SplashActivity"),
                shadowOf(monitoring).getNextStartedActivity().getComponent());
    }

    @Test
    public void groupInfoDaoKeepsTheTreeAndQueriesByParameter() throws Exception {
        // Logs in to the platform directly so the DAO can be filled from getGroupTree.
        DataAdapteeImpl.getInstance().login("monitor", "monitor123");
        GroupInfoDao dao = new GroupInfoDao(RuntimeEnvironment.getApplication());
        dao.insertAll(DataAdapteeImpl.getInstance().getGroupTree(""));
        List<GroupInfo> all = dao.queryForAll();
        // The full tree holds nine groups with the root first; the remaining checks follow its
        // parent links.
        assertEquals(9, all.size());
        assertEquals("100001", all.get(0).getGroupId());
        GroupInfo west = dao.queryGroupId("100001001002").get(0);
        assertEquals("西关村", west.getGroupName());
        assertEquals("100001001", west.getGroupParentId());
        assertTrue(dao.queryGroupId("100001001").get(0).isHasChild());
        List<String> children = new ArrayList<>();
        for (GroupInfo g : dao.queryByParent("100001001")) {
            children.add(g.getGroupName());
        }
        assertEquals(Arrays.asList("东关村", "西关村", "南关村"), children);
        // An id with quotes and an OR clause must match no rows, so the query treats it as one
        // literal value.
        assertTrue(dao.queryGroupId("x' OR '1'='1").isEmpty());
        // A leaf group has no children.
        assertTrue(dao.queryByParent("100001001001").isEmpty());
        // a new tree replaces the stored one
        dao.insertAll(DataAdapteeImpl.getInstance().getGroupTree("100001002"));
        // insertAll replaces the old rows: after loading the two-group subtree the root is gone.
        assertEquals(2, dao.queryForAll().size());
        assertTrue(dao.queryGroupId("100001").isEmpty());
    }

    @Test
    public void cameraIdsPickTheScreen() throws Exception {
        // logged out: the video button asks for login and the login routes once the tree is loaded
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a login, the button opens LoginActivity and sets DSSLauncher.isCliked, which the
        // login then uses to route on to the video page.
        main.findViewById(R.id.btn_video_monitoring).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DSSLauncher.isCliked);
        Activity shown = Screens.login("13800000002", "123456");
        // isCliked is cleared once the launcher has routed.
        Screens.waitFor(() -> !DSSLauncher.isCliked);
        Intent routed = started(GroupListActivity.class); // the routed screen, or the login's own next one
        if (routed == null) routed = shown.getIntent();
        leave(shown);
        assertEquals(GroupListActivity.class.getName(), routed.getComponent().getClassName());
        // The routed group page carries a fristPage extra whose value equals its key.
        assertEquals("fristPage", routed.getStringExtra("fristPage"));

        // logged in: the first id's length picks the screen
        PreferencesInit prefs = PreferencesInit.getInstance(main);
        // Worked cases: a 12-character id opens DeviceListActivity, while 9- and 6-character ids
        // open GroupListActivity; in a comma list only the first id's length decides.
        String[] ids = {"100001001001", "100001001001,100001001002", "100001002,100001003", "100001", "100001002"};
        Class<?>[] screens = {DeviceListActivity.class, DeviceListActivity.class, GroupListActivity.class,
                GroupListActivity.class, GroupListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            prefs.setCameraID(ids[i]);
            main.findViewById(R.id.btn_video_monitoring).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The id is the failure message, naming the case that failed.
            assertEquals(ids[i], screens[i].getName(), intent.getComponent().getClassName());
            if (i == 1) { // several device ids: the channels of all of them
                long before = workers();
                // Kept as a controller so the page can be taken through pause, stop and destroy
                // below.
                ActivityController<DeviceListActivity> page = Robolectric.buildActivity(DeviceListActivity.class, intent).setup();
                Activity devices = page.get();
                waitRows(channelList(devices), "东关村村委大门 在线", "东关村文化广场 离线", "西关村路口 在线");
                assertEquals("设备列表", title(devices));
                // closing the page ends its worker thread
                page.pause().stop().destroy();
                // Waits until the thread count is back to what it was before the page was built.
                Screens.waitFor(() -> workers() == before);
            }
            if (i == 2) { // several group ids: the first is the title, the children of each are listed
                Activity groups = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
                assertEquals("东山镇", title(groups));
                waitRows(groups.findViewById(AREAS), "东山村", "前河村");
                leave(groups);
            }
        }

        // no ids (and no village): a toast and the login screen
        prefs.setCameraID("");
        prefs.setVillageId(0);
        main.findViewById(R.id.btn_video_monitoring).performClick();
        assertEquals("您注册时未选择村居", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // while the tree loads: a progress dialog, and the launcher routes when it is done
        prefs.setCameraID("100001001001");
        // Setting a password turns isUpdateXML on, as the next assertion shows; while the tree
        // loads, the click shows a progress dialog and starts nothing.
        prefs.setPwd("654321");
        assertTrue(DSSLauncher.isUpdateXML);
        main.findViewById(R.id.btn_video_monitoring).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
        // When loading ends, the launcher clears isCliked and starts the device page through the
        // application rather than through main.
        Screens.waitFor(() -> !DSSLauncher.isCliked);
        assertEquals(DeviceListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
