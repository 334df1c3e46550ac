/*
 * End-to-end Robolectric tests that log in, or stay logged out, from the main screen and drive the
 * content screens against the Backend returned by Screens. A shared set of helpers does the
 * driving: they wait on looper frames, poll conditions through Screens.waitFor, drag the
 * pull-to-refresh lists, tap rows and banner pages, and read titles. Each test then compares what
 * the screens show or send with the records the backend holds. Server failures are produced by
 * pointing the juxian.server system property at an unreachable address for one action and
 * restoring it in a finally block.
 */
package com.telbenex.juxianperson;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.ui.activity.CommonShangBaoActivity;
import com.telbenex.juxianperson.ui.activity.DynamicActivity;
import com.telbenex.juxianperson.ui.activity.DynamicDetailsActivity;
import com.telbenex.juxianperson.ui.activity.InfoDeliveryActivity;
import com.telbenex.juxianperson.ui.activity.InfoReportActivity;
import com.telbenex.juxianperson.ui.activity.LawsRegulationsActivity;
import com.telbenex.juxianperson.ui.activity.LawsRegulationsDetailsActivity;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.MinShengActivity;
import com.telbenex.juxianperson.ui.activity.ServiceAbroadActivity;
import com.telbenex.juxianperson.ui.activity.ZongzhiArticleDetailsActivity;
import com.telbenex.juxianperson.ui.activity.ZongzhiSecondActivity;
import com.telbenex.juxianperson.ui.fragemnt.DynamicFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 (workbench banner report), 10 (综治动态 articles), 11 (民生直通), 12 (dynamic tab) and
 * 13 (laws), from the main screen through the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Login phone number. The tests also expect it prefilled in the report forms and stored in the
     * saved report record.
     */
    private static final String PHONE = "13800000003";
    /**
     * Backend set in setUp. Its records(kind) lists are read to compare counts, titles and saved
     * fields with what the screens do.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    /**
     * Logs in with the fixed phone and password and casts the resulting screen to MainActivity,
     * the screen the tests expect after login.
     */
    private MainActivity login() throws Exception {
        return (MainActivity) Screens.login(PHONE, "123456");
    }

    // ------------------------------------------------------------------ helpers

    /** Lets the looper run its frames (layout, Glide's size wait) for a moment. */
    private static void frames() {
        // Advances the main looper by 50 ms so layout and posted work, such as Glide waiting for a
        // view size, can run before the next check.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /**
     * The condition needs both the expected adapter count and a finished refresh. A list that
     * reaches the count while still refreshing is not accepted. frames() then lays out the new
     * rows.
     */
    private static void waitRows(final PullToRefreshRecyclerView list, final int count) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getRefreshableView().getAdapter().getItemCount() == count && !list.isRefreshing();
            }
        });
        frames();
    }

    /**
     * showedToast matches any toast shown so far, not only the latest. A toast that appears and is
     * then replaced still satisfies the wait.
     */
    private static void waitToast(final String text) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    private static void waitText(final TextView view, final String text) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** A finger drag on the pull-to-refresh view: down pulls the top edge, up the bottom edge. */
    private static void pull(PullToRefreshRecyclerView list, boolean down) {
        // The touch stays at x 50. A pull-down moves y from 20 to 320, and a pull-up moves it the
        // other way. Six moves 10 ms apart each cover a sixth of the 300 px, so move 3 of a
        // pull-down is at 20 + 300 * 3 / 6 = 170. The UP event follows at t + 70.
        RecyclerView rv = list.getRefreshableView();
        // a pull starts at the list's edge: scrolled to its top or its end first
        rv.scrollToPosition(down ? 0 : rv.getAdapter().getItemCount() - 1);
        frames();
        float from = down ? 20 : 320;
        float to = down ? 320 : 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 6, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** A pull with the server out of reach: the failure toast, the pull ends. */
    private static void failedPull(PullToRefreshRecyclerView list, boolean down) throws Exception {
        // Saves the current server address, points the app at an address nothing answers on, and
        // restores it in finally. Later steps therefore reach the backend again even if the toast
        // wait fails.
        String server = System.getProperty("juxian.server");
        System.setProperty("juxian.server", "http://127.0.0.1:1");
        try {
            pull(list, down);
            waitToast("获取数据失败，请重试！");
        } finally {
            System.setProperty("juxian.server", server);
        }
        // Checked after the address is restored: a failed load must still end the refresh state.
        assertFalse(list.isRefreshing());
    }

    /** Taps row i of the list (scrolled into view) and returns the screen it opens. */
    private static Activity tapRow(PullToRefreshRecyclerView list, int i) {
        RecyclerView rv = list.getRefreshableView();
        rv.scrollToPosition(i);
        frames();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the row is scrolled to and frames() runs first.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return Screens.next();
    }

    private static String rowTitle(PullToRefreshRecyclerView list, int i) {
        RecyclerView rv = list.getRefreshableView();
        rv.scrollToPosition(i);
        frames();
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the banner's page at position (turned to it first). */
    private static void tapBanner(Banner banner, int position) {
        // The banner's first child is taken as its ViewPager. setCurrentItem with false jumps
        // straight to the page without animating.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(position, false);
        frames();
        long t = SystemClock.uptimeMillis();
        // Taps the centre of the pager: DOWN and UP at the same point 50 ms apart, with no moves,
        // so it counts as a click rather than a swipe.
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    /** The banner's pages got their pictures from the loader (Glide). */
    private static void waitBannerImages(final Banner banner) throws Exception {
        // Each check runs frames() first. The condition needs at least one page, and every page
        // view, cast to ImageView, must already have a drawable.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                ViewPager pager = (ViewPager) banner.getChildAt(0);
                if (pager.getChildCount() == 0) return false;
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (((ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
                }
                return true;
            }
        });
    }

    /**
     * Returns the first fragment of exactly this class. If none is present it fails with the class
     * name, so a missing tab fragment is reported directly.
     */
    private static Fragment fragment(MainActivity main, Class<?> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == c) return f;
        }
        throw new AssertionError(c.getName());
    }

    private static String title(Activity a) {
        // String.valueOf turns a null title into "null" rather than throwing, so a missing title
        // fails as an assertion.
        return String.valueOf(((AppCompatActivity) a).getSupportActionBar().getTitle());
    }

    private static Activity tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return Screens.next();
    }

    private static JsonObject last(List<JsonObject> records) {
        // Last element of the list. Throws IndexOutOfBoundsException when the list is empty.
        return records.get(records.size() - 1);
    }

    /**
     * type 0 collects the title of every record of this kind. Any other value keeps only records
     * whose int "type" field equals it.
     */
    private List<String> backendTitles(String kind, int type) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : backend.records(kind)) {
            if (type == 0 || o.get("type").getAsInt() == type) out.add(o.get("title").getAsString());
        }
        return out;
    }

    // ------------------------------------------------------------------ job 8

    @Test
    public void workbenchBannerOpensReportFormThatSaves() throws Exception {
        // logged out: a banner tap goes to login
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged-out guest screen. Its banner images are waited for first so that page 0 exists
        // before the tap.
        Banner guestBanner = guest.findViewById(R.id.banner_view);
        waitBannerImages(guestBanner);
        tapBanner(guestBanner, 0);
        assertEquals(LoginActivity.class, Screens.next().getClass());

        // Logged in, banner page 2 opens the report form with type 3 in its intent and the title
        // checked below. Page 0 opens a different title in the next test.
        MainActivity main = login();
        tapBanner((Banner) main.findViewById(R.id.banner_view), 2);
        final CommonShangBaoActivity form = (CommonShangBaoActivity) Screens.next();
        assertEquals("指尖诉讼", title(form));
        assertEquals(3, form.getIntent().getIntExtra("type", 0));
        // Party name and phone come prefilled from the logged-in user.
        assertEquals("王强", ((EditText) form.findViewById(R.id.etvt_party)).getText().toString());
        assertEquals(PHONE, ((EditText) form.findViewById(R.id.etvt_phone)).getText().toString());
        // the spinners follow the user's stored town 2 - area 21 - village 211
        final AppCompatSpinner town = form.findViewById(R.id.sp_town);
        final AppCompatSpinner area = form.findViewById(R.id.sp_area);
        final AppCompatSpinner village = form.findViewById(R.id.sp_village);
        // The three lists load one after another, so waiting on the village, the last list, means
        // the town is already selected when it is read.
        waitSelected(village, "东山村");
        assertEquals("东山镇", town.getSelectedItem().toString());
        // another town: its areas follow, and the village list waits for an area to be chosen
        choose(town, "城关镇");
        // Changing the town resets both the area and the village to the placeholder item until an
        // area is chosen again.
        waitSelected(area, "请选择");
        waitSelected(village, "请选择");
        choose(area, "城西社区");
        choose(village, "西城村");

        ((EditText) form.findViewById(R.id.etvt_describe)).setText("小区路灯损坏");
        form.findViewById(R.id.btn_save).performClick();
        waitToast("保存成功!");
        assertTrue(form.isFinishing());
        // The saved IDs 1, 12 and 121 belong to the town, area and village picked by hand. The
        // record therefore carries the chosen items, not the user's stored 2, 21 and 211.
        JsonObject saved = last(backend.records("massReports"));
        assertEquals("小区路灯损坏", saved.get("reportContent").getAsString());
        assertEquals(3, saved.get("reportType").getAsInt());
        assertEquals(1, saved.get("townID").getAsInt());
        assertEquals(12, saved.get("areaID").getAsInt());
        assertEquals(121, saved.get("villageID").getAsInt());
        assertEquals(PHONE, saved.get("telephone").getAsString());
    }

    /** Picks the item with this text once the spinner lists it (the lists load one after another). */
    private static void choose(final AppCompatSpinner spinner, final String text) throws Exception {
        // The condition both finds and selects the item, returning true once setSelection ran.
        // Polling continues while the list has not loaded the text.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (text.equals(spinner.getItemAtPosition(i).toString())) {
                        spinner.setSelection(i);
                        return true;
                    }
                }
                return false;
            }
        });
        // Confirms the spinner now reports the item as selected, not only that setSelection was
        // called.
        waitSelected(spinner, text);
    }

    private static void waitSelected(final AppCompatSpinner spinner, final String text) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                // The selected item is null while the spinner has no entries yet, so that is
                // checked before toString.
                return spinner.getSelectedItem() != null && text.equals(spinner.getSelectedItem().toString());
            }
        });
    }

    @Test
    public void reportFormChecksPhoneAndDescription() throws Exception {
        MainActivity main = login();
        tapBanner((Banner) main.findViewById(R.id.banner_view), 0);
        CommonShangBaoActivity form = (CommonShangBaoActivity) Screens.next();
        assertEquals("矛盾纠纷", title(form));
        // Count taken before the rejected saves, so the later check proves none of them sent a
        // record.
        int before = backend.records("massReports").size();
        EditText phone = form.findViewById(R.id.etvt_phone);
        EditText describe = form.findViewById(R.id.etvt_describe);
        View save = form.findViewById(R.id.btn_save);
        // The checks run in order: empty phone, then a phone too short, then an empty description.
        // Each is rejected at once, so the latest toast can be read without waiting.
        phone.setText("");
        describe.setText("有人占道经营");
        save.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        save.performClick();
        assertEquals("手机号格式不正确 ！", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        describe.setText("");
        save.performClick();
        assertEquals("请输入描述信息", ShadowToast.getTextOfLatestToast());
        // Lets any posted work run before the record count is compared.
        frames();
        assertEquals(before, backend.records("massReports").size());
        // the server out of reach: the failure toast, the form stays open
        describe.setText("有人占道经营");
        // Same address swap as in failedPull, done inline because the failure comes from a save
        // rather than a pull.
        String server = System.getProperty("juxian.server");
        System.setProperty("juxian.server", "http://127.0.0.1:1");
        try {
            save.performClick();
            waitToast("保存失败，请重试");
        } finally {
            System.setProperty("juxian.server", server);
        }
        // After the failed save the form must stay open so the input can be resent.
        assertFalse(form.isFinishing());
    }

    // ------------------------------------------------------------------ job 10

    @Test
    public void zongzhiButtonsOpenEachArticleTypeAndDetails() throws Exception {
        MainActivity main = login();
        // The 综治动态 screen opened from the main screen's button. Its banner must load before the
        // article buttons are used.
        ZongzhiSecondActivity second = (ZongzhiSecondActivity) tap(main, R.id.btn_event);
        assertEquals("综治动态", title(second));
        waitBannerImages((Banner) second.findViewById(R.id.banner_view));
        // buttons and titles are indexed by type - 1, so type 1 pairs with btn_zfyw and the first
        // title.
        int[] buttons = {R.id.btn_zfyw, R.id.btn_flfg, R.id.btn_yasf, R.id.btn_jzws, R.id.btn_gysq};
        String[] titles = {"政法要闻", "法律法规", "以案释法", "莒州网事", "公益诉讼"};
        for (int type = 1; type <= 5; type++) {
            DynamicActivity list = (DynamicActivity) tap(second, buttons[type - 1]);
            assertEquals(titles[type - 1], title(list));
            PullToRefreshRecyclerView rows = list.findViewById(R.id.rv_list);
            // The first page shows 10 rows.
            waitRows(rows, 10);
            String rowTitle = rowTitle(rows, 3);
            // Row 3's title must be one of the backend's articles of this type, so each list holds
            // only its own type.
            assertTrue(rowTitle, backendTitles("articles", type).contains(rowTitle));
            // The details title is the list title followed by 详细.
            ZongzhiArticleDetailsActivity details = (ZongzhiArticleDetailsActivity) tapRow(rows, 3);
            assertEquals(titles[type - 1] + "详细", title(details));
            waitText((TextView) details.findViewById(R.id.tv_title), rowTitle);
            // The HTML passed to loadDataWithBaseURL must contain a full-width img tag whose src
            // begins with the backend's URL.
            String html = shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<img width=\"100%\" src=\"" + backend.url()));
        }
        // a type outside 1-5 ends in the toast and finish
        DynamicActivity.startActivity(main, 6);
        // After the toast the type-6 screen must be finishing.
        Activity wrong = Screens.next();
        assertEquals("参数异常，请请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isFinishing());
    }

    @Test
    public void articlePagingReloadsAppendsAndToastsOnFailure() throws Exception {
        MainActivity main = login();
        // Opens the type-2 article list directly rather than through the buttons.
        DynamicActivity.startActivity(main, 2);
        DynamicActivity list = (DynamicActivity) Screens.next();
        PullToRefreshRecyclerView rows = list.findViewById(R.id.rv_list);
        waitRows(rows, 10);
        String first = rowTitle(rows, 0);
        // A pull-up adds the next page: 10 rows become 12, and row 0 keeps its title, so the page
        // was appended rather than replacing the list.
        pull(rows, false);
        waitRows(rows, 12);
        assertEquals(first, rowTitle(rows, 0));
        // A pull-down reloads from the first page, back to 10 rows with the same first title.
        pull(rows, true);
        waitRows(rows, 10);
        assertEquals(first, rowTitle(rows, 0));
        // the server out of reach: the toast, the rows stay, the pull ends
        failedPull(rows, false);
        // The failed pull-up leaves the 10 rows already shown.
        assertEquals(10, rows.getRefreshableView().getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ job 11

    @Test
    public void minShengReportPostsAndDeliveryShowsPage() throws Exception {
        MainActivity main = login();
        MinShengActivity minSheng = (MinShengActivity) tap(main, R.id.btn_minsheng);
        assertEquals("民生直通", title(minSheng));
        waitBannerImages((Banner) minSheng.findViewById(R.id.banner_view));
        InfoReportActivity report = (InfoReportActivity) tap(minSheng, R.id.btn_message);
        // Name, phone, and the town, area and village codes 2, 21 and 211 are prefilled from the
        // logged-in user.
        assertEquals("王强", ((EditText) report.findViewById(R.id.et_sqr)).getText().toString());
        assertEquals(PHONE, ((EditText) report.findViewById(R.id.et_sjh)).getText().toString());
        assertEquals("2", ((EditText) report.findViewById(R.id.et_xz)).getText().toString());
        assertEquals("21", ((EditText) report.findViewById(R.id.et_sq)).getText().toString());
        assertEquals("211", ((EditText) report.findViewById(R.id.et_cj)).getText().toString());
        int before = backend.records("events").size();
        ((EditText) report.findViewById(R.id.et_xxms)).setText("   ");
        // A description of spaces alone is rejected like an empty one, and no event is sent.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写详细描述", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_xxms)).setText("村口下水道堵塞");
        report.findViewById(R.id.btn_submit).performClick();
        waitToast("提交成功");
        assertTrue(report.isFinishing());
        // Exactly one event was added, and the last one carries the description typed.
        assertEquals(before + 1, backend.records("events").size());
        assertEquals("村口下水道堵塞", last(backend.records("events")).get("describe").getAsString());

        // btn_abroad opens InfoDeliveryActivity from the 民生 screen. The same id on the delivery
        // screen then opens ServiceAbroadActivity.
        InfoDeliveryActivity delivery = (InfoDeliveryActivity) tap(minSheng, R.id.btn_abroad);
        assertEquals("信息发布", title(delivery));
        waitBannerImages((Banner) delivery.findViewById(R.id.banner_view));
        ServiceAbroadActivity abroad = (ServiceAbroadActivity) tap(delivery, R.id.btn_abroad);
        assertEquals("http://labor-portal.example/laborapp/#/main",
                shadowOf((WebView) abroad.findViewById(R.id.myweb)).getLastLoadedUrl());
    }

    @Test
    public void minShengReportNeedsLogin() {
        // Built without logging in.
        MinShengActivity minSheng = Robolectric.buildActivity(MinShengActivity.class).setup().get();
        // Logged out, the report button opens login with a toast, and the 民生 screen finishes.
        assertEquals(LoginActivity.class, tap(minSheng, R.id.btn_message).getClass());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(minSheng.isFinishing());
    }

    // ------------------------------------------------------------------ job 12

    @Test
    public void dynamicTabPagesAndOpensDetails() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.main_tab_dynamic).performClick();
        frames();
        // The dynamic tab's list lives in the fragment's view, so it is looked up there rather
        // than in the activity.
        PullToRefreshRecyclerView rows = fragment(main, DynamicFragment.class).getView().findViewById(R.id.rv_list);
        waitRows(rows, 10);
        int all = backend.records("dynamics").size();
        // a failed pull-up: the next pull-up asks for page 2 again
        failedPull(rows, false);
        // Math.min(all, 20) allows for fewer than two full pages. With 15 dynamics in the backend,
        // for example, 15 rows are expected.
        pull(rows, false);
        waitRows(rows, Math.min(all, 20));
        // The pull-down goes back to the first 10 rows before a row is opened.
        pull(rows, true);
        waitRows(rows, 10);
        String rowTitle = rowTitle(rows, 1);
        DynamicDetailsActivity details = (DynamicDetailsActivity) tapRow(rows, 1);
        assertEquals("动态详细", title(details));
        waitText((TextView) details.findViewById(R.id.tv_title), rowTitle);
        String html = shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img width=\"100%\" src=\"" + backend.url()));
    }

    // ------------------------------------------------------------------ job 13

    @Test
    public void lawsPageAndDetailsShowImages() throws Exception {
        MainActivity main = login();
        // Opens the laws screen through the main menu, as a user would.
        shadowOf(main).clickMenuItem(R.id.main_menu_laws_regulations);
        LawsRegulationsActivity laws = (LawsRegulationsActivity) Screens.next();
        assertEquals("法律法规", title(laws));
        PullToRefreshRecyclerView rows = laws.findViewById(R.id.rv_list);
        waitRows(rows, 10);
        // all is the number of laws the backend holds.
        int all = backend.records("laws").size();
        pull(rows, false);
        waitRows(rows, Math.min(all, 20));
        // Index all - 1 is the last row only when every law fits in the two loaded pages, that is
        // when all is at most 20.
        String rowTitle = rowTitle(rows, all - 1);
        // Type 0 matches laws of any type.
        assertTrue(backendTitles("laws", 0).contains(rowTitle));
        LawsRegulationsDetailsActivity details = (LawsRegulationsDetailsActivity) tapRow(rows, all - 1);
        assertEquals("法律法规详细", title(details));
        // tv_content holds the rendered text whose image spans are checked below.
        final TextView content = details.findViewById(R.id.tv_content);
        waitText((TextView) details.findViewById(R.id.tv_title), rowTitle);
        // the img tag's picture comes through URLImageParser (Glide) and takes its size
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                frames();
                // The wait passes only when at least one ImageSpan exists and every span's
                // drawable has a non-zero width.
                ImageSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    if (span.getDrawable().getBounds().width() == 0) return false;
                }
                return spans.length > 0;
            }
        });
    }
}
