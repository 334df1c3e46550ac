/*
 * Drives the dispute screens end to end under Robolectric against the HTTP backend from
 * Screens.backend(), checking both what the screens show and the records the backend stores. Each
 * test first logs in a phone of its own through openList, which sets the list field that every row
 * helper reads, so openList has to run before any other helper. Disputes are seeded straight over
 * HTTP by dispute, which replays the backend's step calls up to a given status. The tests then tap
 * through rows, forms and dialogs, and wait on conditions or run the main looper briefly with
 * idle(). To force a failure, some tests point the juxian.server property at an address where
 * nothing answers and restore it in a finally block.
 */
package com.telbenex.juxianperson;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.ui.activity.EventTransactionActivity;
import com.telbenex.juxianperson.ui.activity.EventTransactionOpinionActivity;
import com.telbenex.juxianperson.ui.activity.SettleFilingActivity;
import com.telbenex.juxianperson.ui.activity.UploadAgreementActivity;
import com.telbenex.juxianperson.utils.PreferencesInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: disputes (矛盾纠纷) - list and row actions, create, details, opinion, agreement, settle filing. */
@RunWith(RobolectricTestRunner.class)
public class DisputeTest {
    /**
     * Path prefix of the dispute service calls, joined to the backend URL by post, as in APP +
     * "createdisputeinformationiosasync".
     */
    private static final String APP = "api/services/app/disputeinformation/";
    private Application app;
    /**
     * Controller of the list screen, replaced by each openList; returnTo pauses and resumes it to
     * make the list reload.
     */
    private ActivityController<EventTransactionActivity> list;

    @Before
    public void setUp() {
        Screens.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The phone is used by no other test, so mine() holds only the dispute this test creates.
     */
    @Test
    public void createdDisputeShowsInList() throws Exception {
        openList("13911110001");
        // With the permission granted and a GPS fix simulated, the form can record coordinates;
        // the check further down expects longitude in xPoint and latitude in yPoint.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.58);
        fix.setLongitude(118.83);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // The plus menu item starts the create form, which Screens.next() returns.
        shadowOf(list.get()).clickMenuItem(R.id.item_plus);
        Activity form = Screens.next();
        select(form, R.id.sp_source, "网格员排查");
        select(form, R.id.sp_dispute_Type, "邻里纠纷");
        select(form, R.id.sp_urgency, "特急");
        select(form, R.id.sp_village, "西关村");   // town and area preselected from the user's
        fill(form, "周一、吴二", "13900001111", "2");
        form.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Only one dispute belongs to this user, so index 0 is the one just saved.
        JsonObject d = mine().get(0);   // created, then sent to mediation
        assertEquals("待调解", d.get("currentProcessName").getAsString());
        // The four ids sent for the chosen spinner titles are compared as one string, so a failure
        // shows all four at once.
        assertEquals("[2, 2, 3, 112]", Arrays.toString(new int[]{d.get("sourceID").getAsInt(),
                d.get("disputeTypeID").getAsInt(), d.get("urgencyID").getAsInt(), d.get("villageID").getAsInt()}));
        assertEquals("118.83/35.58", d.get("xPoint").getAsString() + "/" + d.get("yPoint").getAsString());

        // The list reloads on resume and must show exactly the one new row; the row text includes
        // 描述 because fill always sets that description.
        returnTo(1);
        List<String> row = Screens.texts(row(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("邻里纠纷", "周一、吴二", "待调解", "描述")));
    }

    /**
     * Seeds three disputes: filed and unfulfilled reach status 4 and fresh stays at status 1. The
     * test then takes each row through its buttons and confirm dialogs, and checks both the row
     * text and the stored status.
     */
    @Test
    public void rowActionsMoveTheStatus() throws Exception {
        openList("13911110002");
        int filed = dispute("甲", 4), unfulfilled = dispute("乙", 4), fresh = dispute("丙", 1);
        returnTo(3);   // newest first: 丙 (待调解), 乙, 甲 (协议已签订)
        // At status 1 neither on-site mediation nor agreement performance is offered.
        assertFalse(row(0).findViewById(R.id.btn_scene_mediation).isEnabled());
        assertFalse(row(0).findViewById(R.id.btn_perform_agreement).isEnabled());
        // Tapping the urgent area of a status 1 row moves it to status 2, and the row then shows
        // 调解中.
        row(0).findViewById(R.id.ll_urgent).performClick();
        waitRowStatus(0, "调解中");
        assertEquals(2, status(fresh));
        assertTrue(row(0).findViewById(R.id.btn_scene_mediation).isEnabled());
        row(0).findViewById(R.id.ll_urgent).performClick();   // only status 1 asks for mediation
        idle();
        assertEquals(2, status(fresh));

        // Row 1 is unfulfilled, at status 4; declining in the 是否履行协议？ dialog sets status 7
        // (协议未履行).
        assertTrue(row(1).findViewById(R.id.btn_perform_agreement).isEnabled());
        row(1).findViewById(R.id.btn_perform_agreement).performClick();
        answer("是否履行协议？", DialogInterface.BUTTON_NEGATIVE);
        waitRowStatus(1, "协议未履行");
        assertEquals(7, status(unfulfilled));

        // Row 2 is filed; accepting sets it to 协议已履行, which is stored as status 5, as the check
        // after the cancelled archive below shows.
        row(2).findViewById(R.id.btn_perform_agreement).performClick();
        answer("是否履行协议？", DialogInterface.BUTTON_POSITIVE);
        waitRowStatus(2, "协议已履行");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(row(2).findViewById(R.id.btn_settle_filing).isEnabled());
        row(2).findViewById(R.id.btn_settle_filing).performClick();
        // Cancelling the archive dialog sends nothing, so the dispute stays at status 5.
        answer("是否确认归档？", DialogInterface.BUTTON_NEGATIVE);
        idle();
        assertEquals(5, status(filed));
        row(2).findViewById(R.id.btn_settle_filing).performClick();
        answer("是否确认归档？", DialogInterface.BUTTON_POSITIVE);
        waitRowStatus(2, "已归档");
        assertEquals("归档成功", ShadowToast.getTextOfLatestToast());

        // Cancelling the delete dialog keeps all three disputes; confirming removes unfulfilled,
        // the list reloads with 2 rows, and stored() then returns null.
        row(1).findViewById(R.id.ll_delete).performClick();
        answer("确定要删除？", DialogInterface.BUTTON_NEGATIVE);
        idle();
        assertEquals(3, mine().size());
        row(1).findViewById(R.id.ll_delete).performClick();
        answer("确定要删除？", DialogInterface.BUTTON_POSITIVE);
        waitRows(2);
        assertNull(stored(unfulfilled));
    }

    /**
     * Both disputes start at status 2. Submitting with 是 ends at status 3 (调解成功), and submitting
     * with no box checked ends at status 7 (调解失败).
     */
    @Test
    public void onSiteOpinionReportsSuccessOrFailure() throws Exception {
        openList("13911110003");
        int failed = dispute("甲", 2), settled = dispute("乙", 2);
        // Newest first: row 0 is settled and row 1 is failed.
        returnTo(2);
        row(0).findViewById(R.id.btn_scene_mediation).performClick();
        Activity opinion = Screens.next();
        // The name shown is the one registered by openList.
        assertEquals("测试员", text(opinion, R.id.tv_name));
        ((EditText) opinion.findViewById(R.id.etvt_content)).setText(" 双方各让一步 ");
        // The content was set with surrounding spaces, and the stored suggestionDesc is checked
        // without them; checking 是 after 否 clears 否, so at most one box stays checked.
        opinion.findViewById(R.id.cbx_no).performClick();
        opinion.findViewById(R.id.cbx_yes).performClick();
        assertFalse(((CheckBox) opinion.findViewById(R.id.cbx_no)).isChecked());
        opinion.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(opinion::isFinishing);
        assertEquals("提交意见成功", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> status(settled) == 3);
        assertEquals("双方各让一步", stored(settled).get("suggestionDesc").getAsString());

        row(1).findViewById(R.id.btn_scene_mediation).performClick();
        opinion = Screens.next();
        opinion.findViewById(R.id.btn_submit).performClick();   // neither box checked: failure
        Screens.waitFor(() -> status(failed) == 7);
        returnTo(2);
        assertTrue(Screens.texts(row(0)).contains("调解成功"));
        assertTrue(Screens.texts(row(1)).contains("调解失败"));

        // mediation is over: the server refuses the opinion and the screen stays
        EventTransactionOpinionActivity.startActivity(list.get(), settled, "邻里纠纷");
        Activity again = Screens.next();
        again.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("提交意见失败，请重试!"));
        assertFalse(again.isFinishing());
        assertEquals(3, status(settled));
    }

    /**
     * Covers the agreement upload: the empty-content check, the permission request, a camera shot
     * across recreation and an album pick, each uploaded as a file record. It then checks the
     * stored agreement and the details screen, including its photo viewer and a details load that
     * fails.
     */
    @Test
    public void agreementWithPhotoThenDetailsShowIt() throws Exception {
        openList("13911110004");
        int id = dispute("甲", 3);
        returnTo(1);
        row(0).findViewById(R.id.btn_upload_agreement).performClick();
        // The screen is built from the started intent through buildActivity, so the test holds its
        // controller and can recreate it below.
        ActivityController<UploadAgreementActivity> screen = Robolectric.buildActivity(
                UploadAgreementActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity upload = screen.get();
        upload.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入协议内容", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.iv_photo).performClick();   // permissions missing: asked for, no popup
        assertNotNull(shadowOf(upload).getLastRequestedPermission());
        assertNull(shadowOf(app).getLatestPopupWindow());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Screens.MediaStand.class, "media");
        // Baseline count of file records; each successful upload adds one, which waitFiles polls
        // for.
        int files = Screens.backend().records("files").size();

        // The camera's output URI is read from EXTRA_OUTPUT, and 3 bytes are written there as the
        // camera would.
        ShadowActivity.IntentForResult shot = pick(upload, R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        write(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 3);
        // The result is delivered to the recreated instance, so the upload below only happens if
        // the screen still knows the output file after recreation.
        upload = screen.recreate().get();   // as the system may while the camera is open
        shadowOf(upload).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        waitFiles(files + 1);

        // For the album pick, MediaStand hands out a 4-byte picked.jpg; the second new file record
        // must carry that name and size, giving "picked.jpg/4".
        ShadowActivity.IntentForResult album = pick(upload, R.id.btn_photo);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Screens.MediaStand.picked = write(new File(app.getCacheDir(), "picked.jpg"), 4);
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        shadowOf(upload).receiveResult(album.intent, Activity.RESULT_OK, picked);
        waitFiles(files + 2);
        JsonObject photo = Screens.backend().records("files").get(files + 1);
        assertEquals("picked.jpg/4", photo.get("fileName").getAsString() + "/" + photo.get("size").getAsInt());

        ((EditText) upload.findViewById(R.id.etvt_content)).setText("甲方赔偿乙方500元");
        // With content filled in, submitting stores the dispute at status 4, linked to the last
        // uploaded photo through fileID and imgUrl.
        upload.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(upload::isFinishing);
        JsonObject d = stored(id);
        assertEquals(4, d.get("status").getAsInt());
        assertEquals(photo.get("id").getAsInt(), d.get("fileID").getAsInt());
        assertTrue(d.get("imgUrl").getAsString().endsWith(photo.get("filePath").getAsString()));

        returnTo(1);
        row(0).performClick();
        Activity details = Screens.next();
        // The details screen fills in after its request returns, so the test waits for the
        // agreement text before reading the other fields.
        Screens.waitFor(() -> text(details, R.id.tv_agreement).equals("甲方赔偿乙方500元"));
        // 3人 comes from the seeded involveNum of 3, and the address from the seeded place ids.
        assertEquals(Arrays.asList("甲", "3人", "城关镇城关社区东关村", "协议已签订", "点击查看图片"), Arrays.asList(
                text(details, R.id.tv_party), text(details, R.id.tv_number), text(details, R.id.tv_address),
                text(details, R.id.tv_status_title), text(details, R.id.tv_agreement_url)));
        // The link opens a dialog with the photo, and tapping the photo closes it.
        details.findViewById(R.id.tv_agreement_url).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer != null && viewer.isShowing());
        viewer.findViewById(R.id.iv_photo).performClick();
        assertFalse(viewer.isShowing());

        // With the server unreachable the details record never loads; tapping the link by raw
        // touch events must then open no new dialog, so the latest dialog is still the earlier
        // viewer.
        String server = System.getProperty("juxian.server");
        System.setProperty("juxian.server", "http://127.0.0.1:1");   // the record never arrives
        try {
            row(0).performClick();
            View link = Screens.next().findViewById(R.id.tv_agreement_url);
            long t = SystemClock.uptimeMillis();
            link.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            link.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            idle();
        } finally {
            System.setProperty("juxian.server", server);
        }
        assertTrue(viewer == ShadowDialog.getLatestDialog());
    }

    /**
     * A dispute at status 5 is filed with a remark, giving status 6 with the remark in
     * suggestionDesc. A second filing of the same id is refused, and its screen stays open.
     */
    @Test
    public void settleFilingArchivesWithItsRemark() throws Exception {
        openList("13911110005");
        int id = dispute("甲", 5);
        SettleFilingActivity.startActivity(list.get(), id, "邻里纠纷");
        Activity filing = Screens.next();
        ((EditText) filing.findViewById(R.id.etvt_content)).setText("协议履行完毕，归档");
        filing.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(filing::isFinishing);
        assertEquals("归档成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, status(id));
        assertEquals("协议履行完毕，归档", stored(id).get("suggestionDesc").getAsString());

        SettleFilingActivity.startActivity(list.get(), id, "邻里纠纷");   // already filed: refused
        Activity again = Screens.next();
        again.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("归档失败"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void createFormChecksSendNothing() throws Exception {
        openList("13911110006");
        shadowOf(list.get()).clickMenuItem(R.id.item_plus);
        // The form is started while the server is unreachable, so its spinner lists never load;
        // this is why the last case below ends at 请选择事件来源和紧急程度！.
        String server = System.getProperty("juxian.server");
        System.setProperty("juxian.server", "http://127.0.0.1:1");   // the form's lists never arrive
        Activity form;
        try {
            form = Screens.next();
        } finally {
            System.setProperty("juxian.server", server);
        }
        // Each case gives a phone, a head count and the expected toast; 1390000111 has only 10
        // digits, and 2人 is not a number.
        String[][] cases = {
                {"", "2", "请输入手机号"},
                {"1390000111", "2", "手机号格式不正确 ！"},
                {"13900001111", "", "请输入人数！"},
                {"13900001111", "2人", "人数只能是数字！"},
                {"13900001111", "2", "请选择事件来源和紧急程度！"}};
        for (String[] c : cases) {
            fill(form, "某人", c[0], c[1]);
            form.findViewById(R.id.btn_save).performClick();
            // The message names the phone and count, so a failing case can be found.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // After every refusal the form is still open and no dispute is stored for this user.
        idle();
        assertFalse(form.isFinishing());
        assertEquals(0, mine().size());
    }

    /**
     * Twenty-five status 1 disputes, newest first, paged ten at a time. After a failed pull-up the
     * next pull-up loads 20 rows, ending with 当事人6 (25 − 19). The next loads 25 rows, ending with
     * 当事人1, and another leaves 25. A pull-down resets the list to 10 rows, ending with 当事人16 (25 −
     * 9).
     */
    @Test
    public void pagingAsksForOffsetsTenTwentyThenRefreshesFromZero() throws Exception {
        openList("13911110007");
        for (int i = 1; i <= 25; i++) dispute("当事人" + i, 1);
        returnTo(10);
        assertTrue(Screens.texts(row(0)).contains("当事人25"));
        String server = System.getProperty("juxian.server");
        System.setProperty("juxian.server", "http://127.0.0.1:1");   // a failed pull-up: the next asks again
        try {
            pull(false);
            Screens.waitFor(() -> "获取数据失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("juxian.server", server);
        }
        pull(false);
        waitRows(20);
        assertTrue(Screens.texts(row(19)).contains("当事人6"));
        pull(false);
        waitRows(25);
        assertTrue(Screens.texts(row(24)).contains("当事人1"));
        pull(false);   // nothing more
        idle();
        assertEquals(25, rows().getAdapter().getItemCount());
        pull(true);
        waitRows(10);
        assertTrue(Screens.texts(row(9)).contains("当事人16"));
    }

    /**
     * Fifteen disputes, the newest being 甲 at status 4. A reload after a pull-up shows the first
     * 10 rows only, and the next pull-up brings back exactly 15 rather than repeating or skipping
     * a page. Performing 甲's agreement reloads the list to 10 rows with 甲 first.
     */
    @Test
    public void reloadsAfterPagingShowTheFirstPageOnce() throws Exception {
        openList("13911110008");
        for (int i = 1; i <= 14; i++) dispute("当事人" + i, 1);
        dispute("甲", 4);
        returnTo(10);
        pull(false);
        waitRows(15);
        returnTo(10);   // back from another screen
        pull(false);
        waitRows(15);
        row(0).findViewById(R.id.btn_perform_agreement).performClick();
        answer("是否履行协议？", DialogInterface.BUTTON_POSITIVE);
        waitRows(10);
        assertTrue(Screens.texts(row(0)).contains("协议已履行"));
    }

    // ------------------------------------------------------------------ helpers

    /** The device's media provider: scans the camera's output file, names an album pick's file. */

    /** Registers the phone (once per JVM), logs in and opens 矛盾纠纷 from the main menu. */
    private void openList(String phone) throws Exception {
        // Users stay stored in the backend between tests, so the phone is registered only if no
        // user with it exists yet.
        boolean known = false;
        for (JsonObject u : Screens.backend().records("users")) known |= phone.equals(u.get("phoneNumber").getAsString());
        if (!known) {
            // An SMS code is requested first, and the code obtained from AccountTest.smsCode is
            // sent with the registration.
            post("api/ShortMessage", "{\"mobiles\":\"" + phone + "\"}");
            String code = AccountTest.smsCode(phone);
            // Registers with town 1, area 11, village 111; the create form preselects town and
            // area from these.
            post("api/User", "{\"name\":\"测试员\",\"phoneNumber\":\"" + phone + "\",\"code\":\"" + code
                    + "\",\"password\":\"123456\",\"townID\":1,\"areaID\":11,\"villageID\":111}");
        }
        Activity main = Screens.login(phone, "123456");
        shadowOf(main).clickMenuItem(R.id.main_menu_event_transaction);
        // The started intent is taken from the queue and used to build the list controller, so
        // later Screens.next() calls do not see it again.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EventTransactionActivity.class.getName(), intent.getComponent().getClassName());
        list = Robolectric.buildActivity(EventTransactionActivity.class, intent).setup();
        idle();
    }

    /** A dispute of the logged-in user, walked through the stand-in's calls up to status 1-5. */
    private int dispute(String party, int status) throws Exception {
        // The dispute is created for the uid stored by the login, so mine() and the list both show
        // it.
        int id = post(APP + "createdisputeinformationiosasync", "{\"userID\":" + PreferencesInit.getInstance(app).getUid()
                + ",\"sourceID\":1,\"disputeTypeID\":2,\"urgencyID\":1,\"townID\":1,\"areaID\":11,\"villageID\":111,\"party\":\""
                + party + "\",\"phone\":\"13900002222\",\"involveNum\":3,\"eventDesc\":\"院墙排水\"}")
                .getAsJsonObject("result").get("id").getAsInt();
        // A target status n posts the first n steps in order: status 4, for example, posts
        // mediationios twice, then successios and uploadagreementios.
        String[] steps = {"mediationios", "mediationios", "successios", "uploadagreementios", "performios"};
        for (int i = 0; i < status; i++) post(APP + steps[i], "{\"id\":" + id + ",\"agreement\":\"协议\"}");
        return id;
    }

    /**
     * Writes the JSON body, then opening the input stream sends the request; the test fails unless
     * the reply has success true, and the parsed reply is returned, as dispute reads result.id
     * from it.
     */
    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.backend().url() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        JsonObject o = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        assertTrue(o.toString(), o.get("success").getAsBoolean());
        return o;
    }

    /**
     * Filters all stored disputes to those whose userID matches the logged-in uid.
     */
    private List<JsonObject> mine() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Screens.backend().records("disputes")) {
            if (d.get("userID").getAsInt() == PreferencesInit.getInstance(app).getUid()) out.add(d);
        }
        return out;
    }

    /**
     * Returns the first dispute with this id, or null once it has been deleted.
     */
    private static JsonObject stored(int id) {
        for (JsonObject d : Screens.backend().records("disputes")) {
            if (d.get("id").getAsInt() == id) return d;
        }
        return null;
    }

    /**
     * Only for ids still stored, since stored() returns null otherwise.
     */
    private static int status(int id) {
        return stored(id).get("status").getAsInt();
    }

    /** As when the list comes back into view: it reloads, then shows n rows. */
    private void returnTo(int n) throws Exception {
        list.pause().resume();
        waitRows(n);
    }

    private RecyclerView rows() {
        return ((PullToRefreshRecyclerView) list.get().findViewById(R.id.rv_list)).getRefreshableView();
    }

    /**
     * Scrolls first and runs the looper so the view holder at that position is laid out; otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    private View row(int position) {
        rows().scrollToPosition(position);
        idle();
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits for the adapter count, then idles so the new rows are bound before they are read.
     */
    private void waitRows(int n) throws Exception {
        Screens.waitFor(() -> rows().getAdapter().getItemCount() == n);
        idle();
    }

    /**
     * row() is called on each check, so the row is laid out again while the status text changes.
     */
    private void waitRowStatus(int position, String status) throws Exception {
        Screens.waitFor(() -> Screens.texts(row(position)).contains(status));
    }

    /** Until the stand-in holds n files, and a moment more for its answer to reach the screen. */
    private static void waitFiles(int n) throws Exception {
        // The file record can appear before the screen has handled the reply, hence the short
        // sleep and looper run after the count matches.
        Screens.waitFor(() -> Screens.backend().records("files").size() == n);
        Thread.sleep(300);
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the looper run its frames (layout, selection callbacks) for a moment. */
    private static void idle() {
        // Runs the main looper for 50 ms of its time.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Waits for the spinner's list from the stand-in, then picks the row with this text. */
    private static void select(Activity form, int id, String title) throws Exception {
        // The spinner's items arrive from the backend, so the test waits until the title is
        // present before selecting it.
        Spinner sp = form.findViewById(id);
        Screens.waitFor(() -> position(sp, title) >= 0);
        sp.setSelection(position(sp, title));
        idle();
        assertEquals(title, String.valueOf(sp.getSelectedItem()));
    }

    /**
     * Returns -1 while the adapter is null or no item's text equals the title.
     */
    private static int position(Spinner sp, String title) {
        for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(sp.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    /**
     * The description is always 描述.
     */
    private static void fill(Activity form, String party, String phone, String num) {
        ((EditText) form.findViewById(R.id.etvt_party)).setText(party);
        ((EditText) form.findViewById(R.id.etvt_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.etvt_involve_num)).setText(num);
        ((EditText) form.findViewById(R.id.etvt_describe)).setText("描述");
    }

    /**
     * Writes size zero bytes and returns the same file, so a call can be assigned directly, as for
     * MediaStand.picked.
     */
    private static File write(File file, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    /** Presses one button of the dialog showing this message. */
    private static void answer(String message, int button) {
        // The message is checked first, so pressing a button of the wrong dialog fails the test.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
    }

    /** Taps the photo, then a button of the photo popup; returns the started album or camera. */
    private ShadowActivity.IntentForResult pick(Activity upload, int button) {
        // Opens the photo popup on the upload screen and taps the camera or album button in it.
        upload.findViewById(R.id.iv_photo).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(upload).getNextStartedActivityForResult();
        // The same start is also queued on the application, and this clears it so a later
        // Screens.next() does not return it.
        shadowOf(app).getNextStartedActivity();
        return started;
    }

    /** A finger drag on the list: down pulls the top edge (refresh), up the bottom edge (more). */
    private void pull(boolean down) {
        // Scrolls to the first or the last row, then drags 300 px from y 20 to 320 (down) or 320
        // to 20 (up) in six moves of 50 px, 10 ms apart, and lifts at 70 ms.
        PullToRefreshRecyclerView view = list.get().findViewById(R.id.rv_list);
        row(down ? 0 : rows().getAdapter().getItemCount() - 1);
        float from = down ? 20 : 320, to = down ? 320 : 20;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 6, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 50, to, 0));
    }
}
