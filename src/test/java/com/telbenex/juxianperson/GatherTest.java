/*
 * Drives the population-record and special-person screens under Robolectric against the backend
 * from Screens.backend(), checking what the screens show and what the backend stores. Each test
 * reaches its list through openEntry, which logs in as the seed user and taps a grid entry of the
 * gather screen. Records are seeded over HTTP with post and read back by name with record, and
 * names carry a System.nanoTime suffix to tell runs apart. The paging tests check that search,
 * pull-up, pull-down, delete, resume and an EventBus MessageEvent each leave the list at the
 * expected page and rows.
 */
package com.telbenex.juxianperson;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.activity.GatherInfoActivity;
import com.telbenex.juxianperson.ui.activity.PopulationManageActivity;
import com.telbenex.juxianperson.ui.activity.PopulationManageCreateActivity;
import com.telbenex.juxianperson.ui.activity.SpecialPersonActivity;
import com.telbenex.juxianperson.ui.activity.SpecialPersonCreateActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 (population records) and 16 (special persons), from the main screen's 采信息 menu on. */
@RunWith(RobolectricTestRunner.class)
public class GatherTest {
    /** Seed user 王强, registered in 东山镇 (town 2). */
    private static final String PHONE = "13800000003";

    @Before
    public void setUp() {
        Screens.backend();
    }

    /**
     * Creates a household head in another town, finds it, edits it, adds a member under it and
     * deletes the member, checking the list and the stored persons after each step.
     */
    @Test
    public void populationCreateFindAddMemberEditDelete() throws Exception {
        final PopulationManageActivity list = (PopulationManageActivity) openEntry(0);
        final RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_list)).getRefreshableView();
        // The suffix is nanoTime modulo 100000, at most five digits, so names from earlier runs in
        // the same backend differ.
        final String name = "采集户主" + System.nanoTime() % 100000;

        // 新增 in another town from the menu; the EventBus message makes the (unsearched) list show
        // the new head first
        shadowOf(list).clickMenuItem(R.id.item_add);
        // The 新增 menu item opens the create form; a count of 3 is stored as totalPopulation 3.
        PopulationManageCreateActivity form = (PopulationManageCreateActivity) Screens.next();
        fillPerson(form, name, "3");
        select(form, R.id.sp_gender, "女");
        select(form, R.id.sp_politics, "中共党员");
        selectPlace(form);
        save(form, "保存成功");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() > 0 && text(row(rows, 0), R.id.tv_name).equals(name);
            }
        });
        JsonObject head = record("persons", name);
        assertEquals("河口镇河口社区前河村", text(row(rows, 0), R.id.tv_address));
        assertEquals(3, head.get("totalPopulation").getAsInt());
        assertEquals(3, head.get("townID").getAsInt());

        // search by keyword: only this household
        search(list, name, 1);

        // 修改: the form is filled from the record, the change is stored and the list reloads
        row(rows, 0).findViewById(R.id.ll_update).performClick();
        final PopulationManageCreateActivity edit = (PopulationManageCreateActivity) Screens.next();
        // The edit form loads the record after it opens, so the test waits until the count field
        // shows the stored 3.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return editText(edit, R.id.etvt_num).equals("3");
            }
        });
        assertEquals(name, editText(edit, R.id.etvt_name));
        assertShowsStored(edit);
        // The head becomes name改 with count 5 and keeps its id; 女 is stored as sex false and 中共党员
        // as politics "3".
        fillPerson(edit, name + "改", "5");
        selectPlace(edit);
        save(edit, "修改成功");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return names(rows).contains(name + "改");
            }
        });
        JsonObject edited = record("persons", name + "改");
        assertEquals(head.get("id"), edited.get("id"));
        assertEquals(5, edited.get("totalPopulation").getAsInt());
        assertFalse(edited.get("sex").getAsBoolean());
        assertEquals("3", edited.get("politics").getAsString());

        // 添加成员 on the edited head's row: the edit kept the household, the member is stored under the head
        row(rows, 0).findViewById(R.id.ll_add).performClick();
        form = (PopulationManageCreateActivity) Screens.next();
        fillPerson(form, name + "成员", "1");
        selectPlace(form);
        save(form, "保存成功");
        // Two rows: the edited head and the new member, both matching the search.
        waitForRows(rows, 2);
        JsonObject member = record("persons", name + "成员");
        assertEquals(head.get("id").getAsInt(), member.get("parentID").getAsInt());

        // 删除 only after the dialog is confirmed; the list reloads without the row
        int memberRow = names(rows).indexOf(name + "成员");
        row(rows, memberRow).findViewById(R.id.ll_delete).performClick();
        // The record is still stored while the dialog waits, so nothing is deleted before it is
        // confirmed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(record("persons", name + "成员"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(rows, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(record("persons", name + "成员"));
        assertEquals(name + "改", text(row(rows, 0), R.id.tv_name));
    }

    /**
     * Entry 1 opens the 涉军类 list, so its new person is stored with personTypeID 1. The test then
     * searches, edits and deletes that person, and checks that the 涉教类 list shows only its own
     * type.
     */
    @Test
    public void specialPersonCreateFindEditDeleteByType() throws Exception {
        final SpecialPersonActivity list = (SpecialPersonActivity) openEntry(1);
        assertEquals("涉军类", list.getSupportActionBar().getTitle());
        final RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_list)).getRefreshableView();
        final String name = "特殊人员" + System.nanoTime() % 100000;

        shadowOf(list).clickMenuItem(R.id.item_add);
        SpecialPersonCreateActivity form = (SpecialPersonCreateActivity) Screens.next();
        assertEquals("新增人员", form.getSupportActionBar().getTitle());
        ((EditText) form.findViewById(R.id.etvt_name)).setText(name);
        ((EditText) form.findViewById(R.id.etvt_phone)).setText("13911112222");
        ((EditText) form.findViewById(R.id.etvt_address)).setText("东山村8号");
        // The form's spinner choices are stored as the codes checked below, for example 回族 as
        // nation "2", and village 前河村 as villageID 311.
        select(form, R.id.sp_nation, "回族");
        select(form, R.id.sp_health, "慢性病");
        select(form, R.id.sp_culture, "高中");
        select(form, R.id.sp_politics, "中共党员");
        select(form, R.id.sp_gender, "女");
        selectPlace(form);
        save(form, "保存成功");
        JsonObject p = record("specialPersons", name);
        assertEquals(1, p.get("personTypeID").getAsInt());
        assertEquals("2", p.get("nation").getAsString());
        assertEquals("3", p.get("health").getAsString());
        assertEquals("3", p.get("culture").getAsString());
        assertEquals("3", p.get("politics").getAsString());
        assertFalse(p.get("sex").getAsBoolean());
        assertEquals(311, p.get("villageID").getAsInt());

        // entered in a town other than the user's, it is found by its name
        search(list, name, 1);
        assertEquals("河口镇河口社区前河村", text(row(rows, 0), R.id.tv_address));
        // Special-person rows hide the add-member action.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.ll_add).getVisibility());

        // 修改: the form is filled from the record, the update keeps the id and the type
        row(rows, 0).findViewById(R.id.ll_update).performClick();
        final SpecialPersonCreateActivity edit = (SpecialPersonCreateActivity) Screens.next();
        assertEquals("修改人员", edit.getSupportActionBar().getTitle());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return editText(edit, R.id.etvt_phone).equals("13911112222");
            }
        });
        assertEquals(name, editText(edit, R.id.etvt_name));
        assertEquals("东山村8号", editText(edit, R.id.etvt_address));
        assertShowsStored(edit);
        ((EditText) edit.findViewById(R.id.etvt_name)).setText(name + "改");
        // Changing culture to 本科及以上 is stored as "6"; the id and personTypeID 1 stay the same.
        select(edit, R.id.sp_culture, "本科及以上");
        selectPlace(edit);
        save(edit, "修改成功");
        JsonObject edited = record("specialPersons", name + "改");
        assertEquals(p.get("id"), edited.get("id"));
        assertEquals(1, edited.get("personTypeID").getAsInt());
        assertEquals("6", edited.get("culture").getAsString());
        assertFalse(edited.get("sex").getAsBoolean());
        assertEquals("3", edited.get("politics").getAsString());

        // the 涉教类 screen lists only its own type
        post("specialPerson/CreateSpecialPersonAppAsync", "{\"name\":\"" + name + "乙\",\"personTypeID\":2,\"townID\":2}");
        SpecialPersonActivity other = (SpecialPersonActivity) openEntry(2);
        search(other, name, 1);
        assertEquals(name + "乙", names(((PullToRefreshRecyclerView) other.findViewById(R.id.rv_list)).getRefreshableView()).get(0));

        // Returns to the first list, still open, to delete name改; the list is then empty.
        search(list, name + "改", 1);
        row(rows, 0).findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(rows, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(record("specialPersons", name + "改"));
    }

    /**
     * Twelve records sharing a keyword, searched ten to a page: a failed pull-up, then a good one
     * appends the 2 on page 2. A delete and a pull-down each reload page 1 with 10 rows, and a
     * MessageEvent reloads page 1 with a newly stored record first.
     */
    @Test
    public void populationPagingKeepsKeywordAndReloadsOnMessage() throws Exception {
        final String key = "分页" + System.nanoTime() % 100000;
        for (int i = 1; i <= 12; i++) {
            post("basicPerson/CreateBasicPersonAppAsync", "{\"name\":\"" + key + "-" + i + "\",\"totalPopulation\":\"1\",\"townID\":2}");
        }
        PopulationManageActivity list = (PopulationManageActivity) openEntry(0);
        PullToRefreshRecyclerView ptr = list.findViewById(R.id.rv_list);
        RecyclerView rows = ptr.getRefreshableView();

        ((EditText) list.findViewById(R.id.etvt_keyword)).setText("  ");
        // A keyword of only spaces is refused with a toast.
        list.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        search(list, key, 10);
        assertEquals(key + "-12", names(rows).get(0));
        failPullUp(ptr);                       // a failed pull-up gives page 2 back
        // A dy of -600 drags upward at the list's end.
        pull(ptr, -600);                       // pull up: page 2 of the same search is appended
        waitForRows(rows, 12);
        assertEquals(key + "-1", names(rows).get(11));
        assertFalse(ptr.isRefreshing());
        // Deleting key-1, the last row, leaves 11 records, but the reload shows page 1 with 10
        // rows.
        deleteRow(rows, 11);                   // a delete reloads page 1, without the row
        waitForRows(rows, 10);
        pull(ptr, 600);                        // pull down: page 1 again, the list replaced
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ptr.isRefreshing();
            }
        });
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(key + "-12", names(rows).get(0));

        // The pull-up after the reload brings 11 rows, so page 2 is asked for again after page 1.
        pull(ptr, -600);
        waitForRows(rows, 11);
        // a record saved elsewhere shows up when the saved message arrives, from page 1 again
        post("basicPerson/CreateBasicPersonAppAsync", "{\"name\":\"" + key + "-13\",\"totalPopulation\":\"2\",\"townID\":2}");
        // Posting the message makes the list reload, here showing key-13 first on a page of 10.
        EventBus.getDefault().post(new MessageEvent(1, 0));
        final RecyclerView r = rows;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return names(r).get(0).equals(key + "-13");
            }
        });
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    /**
     * Twelve 涉军类 records are searched and paged to 12 rows; returning from the edit screen and
     * deleting after a pull-up each reload page 1 with 10 rows.
     */
    @Test
    public void specialPersonReloadsFromFirstPage() throws Exception {
        String key = "特殊分页" + System.nanoTime() % 100000;
        for (int i = 1; i <= 12; i++) {
            post("specialPerson/CreateSpecialPersonAppAsync", "{\"name\":\"" + key + "-" + i + "\",\"personTypeID\":1,\"townID\":2}");
        }
        SpecialPersonActivity list = (SpecialPersonActivity) openEntry(1);
        PullToRefreshRecyclerView ptr = list.findViewById(R.id.rv_list);
        RecyclerView rows = ptr.getRefreshableView();
        search(list, key, 10);
        pull(ptr, -600);
        waitForRows(rows, 12);
        // back from the edit screen: page 1 again
        row(rows, 0).findViewById(R.id.ll_update).performClick();
        Screens.next().finish();
        // Pauses and resumes the list through the instrumentation, as when it comes back into
        // view.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitForRows(rows, 10);
        // a delete after a pull-up: page 1 again, without the row
        pull(ptr, -600);
        waitForRows(rows, 12);
        deleteRow(rows, 0);
        waitForRows(rows, 10);
        assertFalse(names(rows).contains(key + "-12"));
    }

    /**
     * Builds both create forms without an intent and checks that each refusal shows its toast,
     * keeps the form open and stores nothing.
     */
    @Test
    public void formChecksRefuseBeforeSending() throws Exception {
        int stored = Screens.backend().records("persons").size();
        PopulationManageCreateActivity form = Robolectric.buildActivity(PopulationManageCreateActivity.class).setup().get();
        // Each case gives a name, a count and the expected toast; 2口 is refused because it is not
        // a number.
        String[][] cases = {{"", "2", "请输入姓名！"}, {"赵", "", "请输入人数！"}, {"赵", "2口", "人数只能是数字！"}};
        for (String[] c : cases) {
            fillPerson(form, c[0], c[1]);
            form.findViewById(R.id.btn_save).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        ShadowLooper.idleMainLooper();
        assertFalse(form.isFinishing());
        assertEquals(stored, Screens.backend().records("persons").size());

        int special = Screens.backend().records("specialPersons").size();
        SpecialPersonCreateActivity sp = Robolectric.buildActivity(SpecialPersonCreateActivity.class).setup().get();
        ((EditText) sp.findViewById(R.id.etvt_phone)).setText("13911113333");
        // With only a phone entered, the special form asks for the name.
        sp.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        assertFalse(sp.isFinishing());
        assertEquals(special, Screens.backend().records("specialPersons").size());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, opens 采信息 from the main menu and taps the grid entry at position. */
    private Activity openEntry(int position) throws Exception {
        // Each call logs in again, so every entry is reached from a new main screen.
        Activity main = Screens.login(PHONE, "123456");
        shadowOf(main).clickMenuItem(R.id.main_menu_gather_info);
        GatherInfoActivity gather = (GatherInfoActivity) Screens.next();
        RecyclerView grid = gather.findViewById(R.id.rv_list);
        row(grid, position).performClick();
        return Screens.next();
    }

    /**
     * Measures the list at 1080 × 4000 px and lays it out by hand, so view holders exist before
     * findViewHolderForAdapterPosition is called.
     */
    private static View row(RecyclerView rv, int position) {
        rv.requestLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads tv_name of every adapter position, laying the list out again for each row.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) out.add(text(row(rows, i), R.id.tv_name));
        return out;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String editText(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> c) throws Exception {
        Screens.waitFor(c);
    }

    /**
     * Waits until the adapter holds exactly n rows.
     */
    private static void waitForRows(final RecyclerView rows, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == n;
            }
        });
    }

    /** The edit form shows the stored 女, 中共党员 and 河口镇 / 河口社区 / 前河村. */
    private static void assertShowsStored(final Activity form) throws Exception {
        // The village list loads after town and area, so once 前河村 is selected the other four
        // spinners are checked directly.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "前河村".equals(String.valueOf(((Spinner) form.findViewById(R.id.sp_village)).getSelectedItem()));
            }
        });
        int[] ids = {R.id.sp_gender, R.id.sp_politics, R.id.sp_town, R.id.sp_area};
        String[] titles = {"女", "中共党员", "河口镇", "河口社区"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(titles[i], String.valueOf(((Spinner) form.findViewById(ids[i])).getSelectedItem()));
        }
    }

    /** A pull-up while the server is out of reach: the failure toast, the pull ends. */
    private static void failPullUp(final PullToRefreshRecyclerView ptr) throws Exception {
        // Points the app at an address where nothing answers for one pull-up, waits for the pull
        // to end and checks the failure toast; the server property is restored even if a check
        // fails.
        String server = System.getProperty("juxian.server");
        System.setProperty("juxian.server", "http://127.0.0.1:1");
        try {
            pull(ptr, -600);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !ptr.isRefreshing();
                }
            });
            assertEquals("获取数据失败，请重试！", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("juxian.server", server);
        }
    }

    /** 删除 on a row, confirmed in the dialog. */
    private static void deleteRow(RecyclerView rows, int position) {
        // Confirms at once; callers wait for the reload.
        row(rows, position).findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void fillPerson(Activity form, String name, String num) {
        ((EditText) form.findViewById(R.id.etvt_name)).setText(name);
        ((EditText) form.findViewById(R.id.etvt_num)).setText(num);
    }

    /**
     * Chooses 河口镇 / 河口社区 / 前河村, a town other than the user's, as a user would, each list
     * loading after the one above. The form's area answers may come back in any order and a late one
     * replaces a list with another level's: then the user chooses the level above anew, until the
     * three choices stand.
     */
    private static void selectPlace(final Activity form) throws Exception {
        // Waits until the village spinner has an adapter before choosing.
        final int[] spinners = {R.id.sp_town, R.id.sp_area, R.id.sp_village};
        final String[] titles = {"河口镇", "河口社区", "前河村"};
        final Spinner village = form.findViewById(R.id.sp_village);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return village.getAdapter() != null;
            }
        });
        // Each call walks the three levels: if a lower list lacks its title after it has loaded,
        // the level above is reset to 0, so the next call selects it again and reloads the list
        // below. A level not yet on its title is selected and the call returns false, so lower
        // lists are checked only after they reload.
        Callable<Boolean> chosen = new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < spinners.length; i++) {
                    Spinner sp = form.findViewById(spinners[i]);
                    int p = position(sp, titles[i]);
                    if (p < 0 && i > 0 && sp.getAdapter() != null) {
                        // the list is not the chosen one's: choose the level above anew
                        ((Spinner) form.findViewById(spinners[i - 1])).setSelection(0);
                    }
                    if (p < 0) return false;
                    if (sp.getSelectedItemPosition() != p) {
                        sp.setSelection(p);
                        return false;
                    }
                }
                return true;
            }
        };
        // The choice is checked again after 300 ms, in case a late answer has replaced a list
        // after the first success.
        waitFor(chosen);
        Thread.sleep(300);
        waitFor(chosen);
    }

    /**
     * Waits until the title is among the spinner's items, selects it and runs the looper so the
     * selection callbacks run before the check.
     */
    private static void select(Activity form, int spinnerId, final String title) throws Exception {
        final Spinner sp = form.findViewById(spinnerId);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return position(sp, title) >= 0;
            }
        });
        sp.setSelection(position(sp, title));
        ShadowLooper.idleMainLooper();
        assertEquals(title, String.valueOf(sp.getSelectedItem()));
    }

    /**
     * Returns -1 while the adapter is null or no item's text equals the title.
     */
    private static int position(Spinner sp, String title) {
        Adapter a = sp.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (title.equals(String.valueOf(a.getItem(i)))) return i;
        }
        return -1;
    }

    /**
     * Saving must close the form and show the given toast.
     */
    private static void save(final Activity form, String toast) throws Exception {
        form.findViewById(R.id.btn_save).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Searches the list screen for keyword and waits until it shows just that many matching rows. */
    private static void search(Activity list, final String keyword, final int rowsExpected) throws Exception {
        // Waits for at least one row of the list's own first load before searching.
        final RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_list)).getRefreshableView();
        // the list's own first load (never empty here) comes in first, so it cannot land after the search's
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() > 0;
            }
        });
        ((EditText) list.findViewById(R.id.etvt_keyword)).setText(keyword);
        // Done when every row's name contains the keyword and the count matches, so rows of the
        // earlier unsearched load cannot satisfy it.
        list.findViewById(R.id.btn_search).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String> names = names(rows);
                for (String n : names) if (!n.contains(keyword)) return false;
                return names.size() == rowsExpected;
            }
        });
    }

    /** A finger drag on the list: dy > 0 pulls down from the top, dy < 0 pulls up at the end. */
    private static void pull(PullToRefreshRecyclerView ptr, int dy) {
        // Lays out row 0 first. The drag starts at y 100 for a pull-down or 700 for a pull-up and
        // moves dy in four quarter steps, 10 ms apart: dy -600 passes 550, 400 and 250 and lifts
        // at 100 after 50 ms.
        row(ptr.getRefreshableView(), 0);
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 100 : 700;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4f, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** Posts straight to the backend stand-in, as another client would. */
    private static void post(String path, String json) throws Exception {
        // Joins the path to the backend URL under api/services/app/ and fails the test unless the
        // reply body contains "success":true.
        Request request = new Request.Builder().url(Screens.backend().url() + "/api/services/app/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        Response response = new OkHttpClient().newCall(request).execute();
        assertTrue(response.body().string().contains("\"success\":true"));
    }

    /**
     * Returns the first record of this kind with exactly this name, or null if none; the suffixed
     * names keep the match to this run.
     */
    private static JsonObject record(String kind, String name) {
        for (JsonObject o : Screens.backend().records(kind)) {
            if (name.equals(o.get("name").getAsString())) return o;
        }
        return null;
    }
}
