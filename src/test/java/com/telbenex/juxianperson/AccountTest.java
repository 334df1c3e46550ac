/*
 * Drives the login, registration and password-recovery screens under Robolectric, then checks both
 * what the screens show (toasts, button states, field text) and what the backend from
 * Screens.backend() has stored in its "users" and "smsCodes" records. Screens answer
 * asynchronously, so the static helpers type text, tap, and then poll through Screens.waitFor
 * until the expected toast, spinner list or record appears. register and chooseArea chain these
 * helpers into a full sign-up that other tests reuse. The refusal tests fill one field at a time,
 * because each toast appears only after every earlier check passes.
 */
package com.telbenex.juxianperson;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.galrotix.dhdss.DSSLauncher;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.telbenex.juxianperson.ui.activity.ChangePasswordActivity;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.ModifyPasswordActivity;
import com.telbenex.juxianperson.ui.activity.RegisterActivity;
import com.telbenex.juxianperson.ui.activity.RetrievePasswordActivity;
import com.telbenex.juxianperson.utils.PreferencesInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 3 (login), 4 (register) and 5 (forgotten password), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Runs before any screen is built in each test; user() and smsCode() later read the
        // records of the backend this call returns.
        Screens.backend();
        // The flag is static, so it carries over between tests. Clearing it means every test
        // starts with it false; only the last test sets it, to act as the video entry.
        DSSLauncher.isCliked = false;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view and waits until the latest toast says the expected text. */
    static void tapFor(Activity a, int id, final String toast) throws Exception {
        // Clearing first stops a toast with the same text, left over from an earlier tap, from
        // ending the wait before this tap's own toast arrives.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // The toast may come only after a server reply, long after performClick returns, so the
        // text is polled rather than read once.
        waitToast(toast);
    }

    static void waitToast(final String toast) throws Exception {
        try {
            // When waitFor gives up it throws AssertionError. The catch below repeats the
            // comparison with assertEquals, so the failure report shows both the expected text and
            // the latest toast rather than a bare timeout.
            Screens.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The latest toast is null until one is shown. Calling equals on the expected
                    // text lets that case return false instead of throwing.
                    return toast.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    static void waitUntil(final Activity a, final int spinner, final int count) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Spinner s = a.findViewById(spinner);
                // Waits until the adapter is set and holds exactly count rows. Each list arrives
                // only after the earlier choice has loaded it, so selecting sooner would pick from
                // an empty or outdated list.
                return s.getAdapter() != null && s.getAdapter().getCount() == count;
            }
        });
    }

    /** Selects at once (a layout without waiting for a frame); the listener runs from the looper. */
    static void select(Activity a, int spinner, final int position) throws Exception {
        final Spinner s = a.findViewById(spinner);
        s.setSelection(position, false);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the position is compared. The selection listener is left to run on its own,
                // and the next spinner's row count is checked separately by waitUntil.
                return s.getSelectedItemPosition() == position;
            }
        });
    }

    /** Taps "get code" and returns the code that the stand-in sent by SMS to the phone. */
    static String requestCode(final Activity a, final String phone) throws Exception {
        // The code already stored for this phone is kept, so the wait ends only once a newly sent
        // code replaces it, not on a code from an earlier request.
        final String before = smsCode(phone);
        a.findViewById(R.id.btn_code).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String sent = smsCode(phone);
                return sent != null && !sent.equals(before);
            }
        });
        // Reads the record again and returns the current code for that phone.
        return smsCode(phone);
    }

    /** The code reaches the user by SMS only: the screen never holds it. */
    static void assertCodeNotHeld(Activity a, String code) throws Exception {
        // getDeclaredField looks only at the screen's own class and throws NoSuchFieldException if
        // that class declares no such field. The assertion passes when resultCode is null or holds
        // anything but the sent code.
        Field f = a.getClass().getDeclaredField("resultCode");
        f.setAccessible(true);
        assertNotEquals(code, f.get(a));
    }

    static String smsCode(String phone) {
        // Returns the code of the first record whose phone matches, or null when no record does;
        // requestCode relies on that null to mean "nothing sent yet".
        for (JsonObject c : Screens.backend().records("smsCodes")) {
            if (phone.equals(c.get("phone").getAsString())) return c.get("code").getAsString();
        }
        return null;
    }

    static JsonObject user(String phone) {
        for (JsonObject u : Screens.backend().records("users")) {
            // The first matching user wins. Callers call get on the result directly, so an unknown
            // phone fails the test with a NullPointerException.
            if (phone.equals(u.get("phoneNumber").getAsString())) return u;
        }
        return null;
    }

    /** Picks 城关镇 / 城关社区 / the village at villagePosition on the register screen. */
    static void chooseArea(Activity reg, int villagePosition) throws Exception {
        // Each choice loads the next spinner's list, so each step waits for its row count first: 4
        // towns, then 3 areas under town 1, then 4 villages under area 1. In the test below,
        // position 2 stores townID 1, areaID 11, villageID 112.
        waitUntil(reg, R.id.sp_town, 4);
        select(reg, R.id.sp_town, 1);
        waitUntil(reg, R.id.sp_area, 3);
        select(reg, R.id.sp_area, 1);
        waitUntil(reg, R.id.sp_village, 4);
        select(reg, R.id.sp_village, villagePosition);
    }

    /** Registers an account through the login screen's register link; returns the login screen. */
    static LoginActivity register(String name, String phone, String pwd) throws Exception {
        // Starts from the login screen so the register screen is reached through its link, as a
        // user would; the caller gets this login screen back.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        final Activity reg = Screens.next();
        assertEquals(RegisterActivity.class, reg.getClass());
        type(reg, R.id.etvt_name, name);
        type(reg, R.id.etvt_phone, phone);
        type(reg, R.id.etvt_code, requestCode(reg, phone));
        type(reg, R.id.etvt_pwd, pwd);
        type(reg, R.id.etvt_pwd2, pwd);
        chooseArea(reg, 2);
        // Success shows this toast and finishes the register screen, leaving the caller on the
        // login screen.
        tapFor(reg, R.id.btn_submit, "注册成功请登录！");
        assertTrue(reg.isFinishing());
        return login;
    }

    @Test
    public void loginStoresUserLogsIntoChatAndOpensMain() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etvt_phone, "13800000001");
        type(login, R.id.etvt_pwd, "123456");
        // One click checks the box, since it starts unchecked; getRememberPwd below confirms it
        // ended up true.
        login.findViewById(R.id.cbx_remember).performClick();
        login.findViewById(R.id.btn_submit).performClick();
        // The login screen finishing is the sign that the login round trip is over; the screen it
        // started is then read with Screens.next.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Activity main = Screens.next();
        assertEquals(MainActivity.class, main.getClass());
        // The seeded account with uid 1 has its fields copied into the app's preferences; an empty
        // avatar is kept as "".
        PreferencesInit p = PreferencesInit.getInstance(main);
        assertEquals(1, p.getUid());
        assertEquals("13800000001", p.getPhone());
        assertEquals("张明", p.getUserName());
        assertEquals(1, p.getTownId());
        assertEquals(11, p.getAreaId());
        assertEquals(111, p.getVillageId());
        assertEquals("", p.getAvatar());
        assertEquals("123456", p.getPwd());
        assertEquals("100001001001", p.getCameraID());
        // Some values have no getter and are read from the preferences file by key. The -1 and
        // null defaults make a missing key fail the assertions.
        SharedPreferences sp = main.getSharedPreferences(PreferencesInit.FILE_NAME, Context.MODE_PRIVATE);
        assertEquals("monitor", sp.getString(PreferencesInit.KEY_DAHUA_NAME, null));
        assertEquals("monitor123", sp.getString(PreferencesInit.KEY_DAHUA_PWD, null));
        assertEquals("网格员", sp.getString("role_name", null));
        assertEquals(1, sp.getInt("user_type", -1));
        assertTrue(p.getRememberPwd());
        // The chat client is logged in with the numeric uid as its user name.
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        // the login screen shows the stored phone and password again
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.etvt_phone)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.etvt_pwd)).getText().toString());
    }

    @Test
    public void loginChecksRefusalsAndServerFailure() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in this order: empty phone, phone format (a ten-digit number fails),
        // empty password, wrong password for a known phone, then an unknown phone.
        type(login, R.id.etvt_phone, "");
        type(login, R.id.etvt_pwd, "123456");
        tapFor(login, R.id.btn_submit, "请输入手机号");
        type(login, R.id.etvt_phone, "1380000000");
        tapFor(login, R.id.btn_submit, "手机号格式不正确!");
        type(login, R.id.etvt_phone, "13800000002");
        type(login, R.id.etvt_pwd, "");
        tapFor(login, R.id.btn_submit, "请输入密码");
        type(login, R.id.etvt_pwd, "654321");
        tapFor(login, R.id.btn_submit, "密码错误");
        type(login, R.id.etvt_phone, "13900000309");
        tapFor(login, R.id.btn_submit, "该手机号未注册");
        String server = System.getProperty("juxian.server");
        // Port 0 asks the system for a free port. Closing the socket at once leaves a port with no
        // listener, so the login request is refused and the screen shows its failure toast.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("juxian.server", "http://127.0.0.1:" + closed.getLocalPort());
        try {
            tapFor(login, R.id.btn_submit, "登录失败请重试!");
        } finally {
            // Restored in finally, so later taps and tests reach the backend again even if the
            // toast check fails.
            System.setProperty("juxian.server", server);
        }
        // None of the refusals stored a user (uid stays 0) or started another screen.
        assertFalse(login.isFinishing());
        assertEquals(0, PreferencesInit.getInstance(login).getUid());
        assertNull(Screens.next());
    }

    @Test
    public void registerWithSmsCodeAndAreasThenLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Activity reg = Screens.next();
        assertEquals(RegisterActivity.class, reg.getClass());
        type(reg, R.id.etvt_name, "赵新");
        type(reg, R.id.etvt_phone, "13900000401");
        String code = requestCode(reg, "13900000401");
        Button btnCode = reg.findViewById(R.id.btn_code);
        // After a code is sent the button is disabled and shows a countdown label.
        assertFalse(btnCode.isEnabled());
        assertTrue(btnCode.getText().toString().endsWith("秒后重新获取"));
        // Types a code that is sure to differ from the sent one: 222222 if the sent code is
        // 111111, otherwise 111111.
        type(reg, R.id.etvt_code, code.equals("111111") ? "222222" : "111111");
        type(reg, R.id.etvt_pwd, "pass401");
        type(reg, R.id.etvt_pwd2, "pass401");
        chooseArea(reg, 2);
        tapFor(reg, R.id.btn_submit, "验证码不正确");
        type(reg, R.id.etvt_code, code);
        tapFor(reg, R.id.btn_submit, "注册成功请登录！");
        assertTrue(reg.isFinishing());
        // Registration has succeeded, and the screen still does not hold the code it checked.
        assertCodeNotHeld(reg, code);
        JsonObject u = user("13900000401");
        assertEquals("赵新", u.get("name").getAsString());
        assertEquals("pass401", u.get("password").getAsString());
        assertEquals(1, u.get("townID").getAsInt());
        assertEquals(11, u.get("areaID").getAsInt());
        // Village position 2 under town 1 and area 11 is stored as villageID 112.
        assertEquals(112, u.get("villageID").getAsInt());

        // Advancing the main looper by 61 seconds runs out the countdown; the button is enabled
        // again with its first label, so the countdown lasts no more than 61 seconds.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(btnCode.isEnabled());
        assertEquals("获取验证码", btnCode.getText().toString());

        Activity main = Screens.login("13900000401", "pass401");
        assertEquals(MainActivity.class, main.getClass());
        // The new account's login stores the id the backend gave it, along with its village.
        assertEquals(u.get("id").getAsInt(), PreferencesInit.getInstance(main).getUid());
        assertEquals(112, PreferencesInit.getInstance(main).getVillageId());
    }

    @Test
    public void registerFieldChecksWrongCodeAndTakenPhone() throws Exception {
        // Built directly, without the login screen, because only the field checks are under test.
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The code button checks the phone on its own: first empty, then a number starting with 2.
        tapFor(reg, R.id.btn_code, "请输入手机号");
        type(reg, R.id.etvt_phone, "23900000402");
        tapFor(reg, R.id.btn_code, "手机号格式不正确！");
        type(reg, R.id.etvt_phone, "");
        tapFor(reg, R.id.btn_submit, "请输入真实姓名");
        type(reg, R.id.etvt_name, "Zhao");
        tapFor(reg, R.id.btn_submit, "真实姓名只能是中文！");
        type(reg, R.id.etvt_name, "赵二");
        tapFor(reg, R.id.btn_submit, "请输入手机号");
        type(reg, R.id.etvt_phone, "1390000040");
        tapFor(reg, R.id.btn_submit, "手机号格式不正确！");
        // This phone already has an account: every local check passes with it, and the server
        // refuses it only at the final step.
        type(reg, R.id.etvt_phone, "13800000001");
        tapFor(reg, R.id.btn_submit, "请输入验证码");
        type(reg, R.id.etvt_code, requestCode(reg, "13800000001"));
        tapFor(reg, R.id.btn_submit, "请输入密码!");
        // Five and eleven characters both fall outside the 6 to 10 range.
        type(reg, R.id.etvt_pwd, "12345");
        tapFor(reg, R.id.btn_submit, "密码长度为6-10位字符");
        type(reg, R.id.etvt_pwd, "12345678901");
        tapFor(reg, R.id.btn_submit, "密码长度为6-10位字符");
        type(reg, R.id.etvt_pwd, "123456");
        tapFor(reg, R.id.btn_submit, "请输入确认密码!");
        type(reg, R.id.etvt_pwd2, "123457");
        tapFor(reg, R.id.btn_submit, "密码与确认密码不一致！");
        type(reg, R.id.etvt_pwd2, "123456");
        // Both passwords now match, so the next refusal is an area that has not been chosen.
        tapFor(reg, R.id.btn_submit, "乡镇不能为空！");
        waitUntil(reg, R.id.sp_town, 4);
        select(reg, R.id.sp_town, 1);
        tapFor(reg, R.id.btn_submit, "社区不能为空！");
        waitUntil(reg, R.id.sp_area, 3);
        select(reg, R.id.sp_area, 1);
        tapFor(reg, R.id.btn_submit, "村居不能为空！");
        waitUntil(reg, R.id.sp_village, 4);
        select(reg, R.id.sp_village, 1);
        tapFor(reg, R.id.btn_submit, "该手机号已注册");
        type(reg, R.id.etvt_phone, "13900000402"); // the code went to the other phone
        // The server checks the code against the phone, so a code sent to one number is refused
        // for another.
        tapFor(reg, R.id.btn_submit, "验证码不正确");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordChangesItByCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No account has logged in on this device yet, so the link shows a toast and opens no
        // screen.
        tapFor(login, R.id.tv_forget, "尚未注册或登录过系统");
        assertNull(Screens.next());

        // Registering and then logging in stores the account, which the link needs before it will
        // open the recovery screen.
        register("钱五", "13900000501", "old501");
        assertEquals(MainActivity.class, Screens.login("13900000501", "old501").getClass());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        Activity retrieve = Screens.next();
        assertEquals(RetrievePasswordActivity.class, retrieve.getClass());
        type(retrieve, R.id.Et_phone, "13900000501");
        String code = requestCode(retrieve, "13900000501");
        // Submitting with only a phone is refused on the screen before the server is asked.
        tapFor(retrieve, R.id.btn_submit, "验证码为空!");
        // the server checks the code with the phone: another account's phone, or a wrong code
        String[][] refused = {{"13800000003", code}, {"13900000501", code.equals("111111") ? "222222" : "111111"}};
        // The recovery screen opens the new-password screen without checking the code. The refusal
        // comes only when the new password is sent.
        for (String[] r : refused) {
            type(retrieve, R.id.Et_phone, r[0]);
            type(retrieve, R.id.Et_code, r[1]);
            retrieve.findViewById(R.id.btn_submit).performClick();
            Activity modify = Screens.next();
            type(modify, R.id.etvt_pwd_new, "new501");
            type(modify, R.id.etvt_pwd_new_affirm, "new501");
            tapFor(modify, R.id.btn_submit, "验证码不正确");
            assertFalse(modify.isFinishing());
        }
        // Neither refused attempt changed a stored password.
        assertEquals("123456", user("13800000003").get("password").getAsString());
        assertEquals("old501", user("13900000501").get("password").getAsString());
        type(retrieve, R.id.Et_phone, "13900000501");
        type(retrieve, R.id.Et_code, code);
        retrieve.findViewById(R.id.btn_submit).performClick();
        Activity modify = Screens.next();
        assertEquals(ModifyPasswordActivity.class, modify.getClass());

        // The checks run in this order: empty new password, empty confirmation, mismatch, then the
        // server.
        tapFor(modify, R.id.btn_submit, "请输入新密码");
        type(modify, R.id.etvt_pwd_new, "new501");
        tapFor(modify, R.id.btn_submit, "请输入确认密码");
        type(modify, R.id.etvt_pwd_new_affirm, "new502");
        tapFor(modify, R.id.btn_submit, "两密码不一致");
        type(modify, R.id.etvt_pwd_new_affirm, "new501");
        tapFor(modify, R.id.btn_submit, "修改密码成功！");
        assertTrue(modify.isFinishing());
        assertEquals("new501", user("13900000501").get("password").getAsString());

        // After the change the login screen opens with the phone filled in, and the old password
        // is now refused.
        Activity again = Screens.next();
        assertEquals(LoginActivity.class, again.getClass());
        assertEquals("13900000501", ((EditText) again.findViewById(R.id.etvt_phone)).getText().toString());
        type(again, R.id.etvt_pwd, "old501");
        tapFor(again, R.id.btn_submit, "密码错误");
        // The recovery screen does not hold the code it passed on either.
        assertCodeNotHeld(retrieve, code);
        // the session still holds the old password: the server checks the current one
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.etvt_pwd, "old501");
        type(change, R.id.etvt_pwd_new, "new503");
        type(change, R.id.etvt_pwd_new_affirm, "new503");
        // The stored password is still old501 from the login above. Typing it as the current
        // password is refused, because the server checks against new501.
        tapFor(change, R.id.btn_submit, "原始密码错误");
        assertEquals("new501", user("13900000501").get("password").getAsString());
        assertEquals(MainActivity.class, Screens.login("13900000501", "new501").getClass());
    }

    @Test
    public void loginFromVideoEntryWithoutCamerasOpensMainOnce() throws Exception {
        assertEquals(MainActivity.class, Screens.login("13800000003", "123456").getClass());
        // Waits until DSSLauncher.isUpdateXML is false, so work the first login started is over
        // before the flag is set.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DSSLauncher.isUpdateXML;
            }
        });
        DSSLauncher.isCliked = true; // as the video entry leaves it
        assertEquals(MainActivity.class, Screens.login("13800000003", "123456").getClass());
        // With the flag set, the login still opens the main screen, and nothing else is started
        // after it.
        assertNull(Screens.next());
    }
}
