/*
 * Drives the personal-centre screens through Robolectric against the backend from
 * Screens.backend(), checking avatar change, logout and password change end to end. Each test logs
 * in with Screens.login and follows started activities with Screens.next. Results are checked both
 * on screen and in the account record that AccountTest.user returns. The avatar tests answer the
 * album, camera and crop intents themselves: they write JPEG bytes to the files the app names and
 * feed results back with receiveResult. setUp must run first: it starts the backend, resets the
 * static DSSLauncher.isCliked and grants the permissions the screens check.
 */
package com.telbenex.juxianperson;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.exception.BusinessException;
import com.galrotix.dhdss.DSSLauncher;
import com.google.gson.JsonObject;
import com.telbenex.juxianperson.ui.activity.ChangePasswordActivity;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.UserEditActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import static com.telbenex.juxianperson.AccountTest.tapFor;
import static com.telbenex.juxianperson.AccountTest.type;
import static com.telbenex.juxianperson.AccountTest.user;
import static com.telbenex.juxianperson.AccountTest.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (change password) and 7 (personal centre: name, avatar, logout). */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    /**
     * The Robolectric application, used to reach its shadow for popups, started activities and
     * permissions, and for its cache directory, which holds test pictures.
     */
    private Application app;

    @Before
    public void setUp() {
        // Started before any screen so the app's server address (the juxian.server property)
        // already points at the test backend; later calls return the same instance.
        Screens.backend();
        // DSSLauncher.isCliked is static, so a value left by another test would otherwise carry
        // over into this one.
        DSSLauncher.isCliked = false;
        app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application so permission checks in the screens under test pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Plays the device's media scanner, which Android asks to index a file:// camera output
     * (apps targeting below 30); it hands the file back as it is.
     */

    private UserEditActivity openUserEdit(String phone, String pwd) throws Exception {
        // Logs in through the real login screen; the assert guards that this account lands on
        // MainActivity, whose menu holds the personal-centre entry.
        Activity main = Screens.login(phone, pwd);
        assertEquals(MainActivity.class, main.getClass());
        // Clicking the menu item starts UserEditActivity; Screens.next builds it from the started
        // intent, so the cast fails loudly if another screen came up.
        shadowOf(main).clickMenuItem(R.id.main_menu_user_edit);
        return (UserEditActivity) Screens.next();
    }

    /**
     * Makes a 16x16 picture filled with one colour and encodes it as JPEG at quality 90; different
     * colours give different byte arrays, which lets assertArrayEquals tell the pictures apart.
     */
    private static byte[] jpeg(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Overwrites the file with the bytes; callers use it to play the gallery, camera and crop
     * apps, which would normally fill these files.
     */
    private static void write(File file, byte[] bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }

    /**
     * Reads the whole response at the URL into memory in 4096-byte chunks, so an uploaded image
     * can be compared byte for byte.
     */
    private static byte[] download(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop ends when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Taps the avatar and one of the popup's buttons; returns the external screen it asks for. */
    private ShadowActivity.IntentForResult choose(UserEditActivity edit, int button) {
        // Clicking the avatar opens a popup; Robolectric records it on the application shadow, so
        // the latest popup is the one just shown.
        edit.findViewById(R.id.iv_avatar).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        // The popup must close itself once a choice is made.
        assertFalse(popup.isShowing());
        // Takes the pending startActivityForResult request so the caller can answer it with
        // receiveResult.
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    /** Plays the crop screen: writes the cropped picture where it was asked to, returns OK. */
    private void crop(UserEditActivity edit, ShadowActivity.IntentForResult crop, Uri source, byte[] cropped) throws Exception {
        // The crop request must be aimed at the picture just chosen, so cropping a stale image
        // fails here.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(source, crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app reads the cropped picture from the file it named in EXTRA_OUTPUT, so the bytes
        // must be at that path before the result is delivered.
        write(new File(out.getPath()), cropped);
        // Cleared so that waitToast sees this upload's toast and not one left over from an earlier
        // step.
        ShadowToast.reset();
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Blocks until the success toast shows, so the account checks that follow run after the
        // upload.
        waitToast("修改成功");
    }

    /**
     * Discards every started intent still queued on the application, so the next Screens.next or
     * login follows only screens started after this point.
     */
    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @Test
    public void newAvatarFromAlbumAndCameraIsUploadedAndLinked() throws Exception {
        AccountTest.register("孙七", "13900000701", "pwd701");
        final UserEditActivity edit = openUserEdit("13900000701", "pwd701");
        assertEquals("孙七", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());

        // The album button asks for ACTION_PICK; the test answers with a file URI pointing to a
        // red JPEG it wrote into the cache directory.
        ShadowActivity.IntentForResult pick = choose(edit, R.id.btn_photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "picked.jpg");
        write(picked, jpeg(Color.RED));
        Uri pickedUri = Uri.fromFile(picked);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pickedUri));
        // The crop result is blue, unlike the red source, so a matching download proves the
        // uploaded picture is the cropped one and not the picked one.
        byte[] cropped = jpeg(Color.BLUE);
        crop(edit, shadowOf(edit).getNextStartedActivityForResult(), pickedUri, cropped);

        JsonObject u = user("13900000701");
        String image = u.get("imageUrl").getAsString();
        // The image URL must lie on the test backend under /Upload/; the message argument shows
        // the URL if the check fails.
        assertTrue(image, image.startsWith(Screens.backend().url() + "/Upload/"));
        assertArrayEquals(cropped, download(image));
        assertEquals(image, PreferencesInit.getInstance(edit).getAvatar());

        // Registers MediaStand as the MediaStore provider, which the test host lacks; picked is
        // cleared so its query returns null on the camera path.
        Robolectric.setupContentProvider(Screens.MediaStand.class, MediaStore.AUTHORITY);
        Screens.MediaStand.picked = null;
        // the system recreates the screen while the camera is in front
        ActivityController<UserEditActivity> shooting = Robolectric.buildActivity(UserEditActivity.class).setup();
        ShadowActivity.IntentForResult shot = choose(shooting.get(), R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app would fill the EXTRA_OUTPUT file; here a green JPEG is written at that
        // path.
        write(new File(photo.getPath()), jpeg(Color.GREEN));
        UserEditActivity back = shooting.recreate().get();
        // The result data is null, so the recreated screen has only the output path it kept to
        // find the photo.
        shadowOf(back).receiveResult(shot.intent, Activity.RESULT_OK, null);
        byte[] cropped2 = jpeg(Color.YELLOW);
        // crop asserts that the crop source equals the photo URI, proving the recreated screen
        // remembered it.
        crop(back, shadowOf(back).getNextStartedActivityForResult(), photo, cropped2);
        String image2 = user("13900000701").get("imageUrl").getAsString();
        // The second upload must produce a new URL rather than reuse the first one.
        assertNotEquals(image, image2);
        assertArrayEquals(cropped2, download(image2));

        // Drops the activities started during the crop flows so the login below follows only its
        // own next screen.
        drainStarted();
        // The stored avatar is blanked first, so the assertion after login proves that the login
        // wrote the account's imageUrl again.
        PreferencesInit.getInstance(edit).setAvatar("");
        Screens.login("13900000701", "pwd701");
        assertEquals(image2, PreferencesInit.getInstance(edit).getAvatar());
    }

    @Test
    public void logoutClearsPasswordLogsOutVideoAndShowsLogin() throws Exception {
        Activity main = Screens.login("13800000001", "123456");
        // Waits until DSSLauncher.isUpdateXML drops, so the video work started by this login is
        // over before the test logs in to the video platform itself.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DSSLauncher.isUpdateXML;
            }
        });
        // Opens a video-platform session directly, so the check at the end can show that logout
        // closed it.
        DataAdapteeImpl.getInstance().login("monitor", "monitor123");
        shadowOf(main).clickMenuItem(R.id.main_menu_user_edit);
        final UserEditActivity edit = (UserEditActivity) Screens.next();
        assertEquals("张明", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());

        edit.findViewById(R.id.btn_submit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels the logout, so the stored password must be unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("123456", PreferencesInit.getInstance(edit).getPwd());
        edit.findViewById(R.id.btn_submit).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper until the screen finishes, then checks what the logout left behind.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("", PreferencesInit.getInstance(edit).getPwd());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, Screens.next().getClass());
        // getGroupTree must throw BusinessException once the platform session is closed; if it
        // returns normally, the test fails.
        try {
            DataAdapteeImpl.getInstance().getGroupTree(null);
            fail("video platform still logged in");
        } catch (BusinessException expected) {
            // logged out
        }

        // logged out: the personal centre shows no user and its actions do nothing
        UserEditActivity out = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        assertEquals("", ((TextView) out.findViewById(R.id.tv_name)).getText().toString());
        // The latest popup and dialog are recorded before the clicks, so assertSame proves none of
        // the three buttons opened a new one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        Dialog latest = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.iv_avatar, R.id.btn_modify_pwd, R.id.btn_submit}) {
            out.findViewById(id).performClick();
        }
        // Runs any posted work, so a delayed popup, dialog or screen start would show up in the
        // checks below.
        ShadowLooper.idleMainLooper();
        assertSame(popup, shadowOf(app).getLatestPopupWindow());
        assertSame(latest, ShadowDialog.getLatestDialog());
        // null means none of the clicks started an activity.
        assertNull(Screens.next());
    }

    @Test
    public void changePasswordSendsNewOneThenOnlyItLogsIn() throws Exception {
        // A fresh account is registered so that changing its password cannot affect the shared
        // accounts other tests log in with.
        AccountTest.register("周八", "13900000702", "pwd702");
        UserEditActivity edit = openUserEdit("13900000702", "pwd702");
        edit.findViewById(R.id.btn_modify_pwd).performClick();
        Activity change = Screens.next();
        assertEquals(ChangePasswordActivity.class, change.getClass());
        type(change, R.id.etvt_pwd, "pwd702");
        type(change, R.id.etvt_pwd_new, "new702");
        type(change, R.id.etvt_pwd_new_affirm, "new702");
        // After the success toast, the backend holds the new password and the saved one is empty,
        // so the old password cannot log in again by itself.
        tapFor(change, R.id.btn_submit, "修改成功,请重新登录！");
        assertEquals("new702", user("13900000702").get("password").getAsString());
        assertEquals("", PreferencesInit.getInstance(change).getPwd());
        assertTrue(change.isFinishing());
        assertTrue(edit.isFinishing());
        Activity login = Screens.next();
        assertEquals(LoginActivity.class, login.getClass());
        // Only the password field is typed, so the login screen must already hold the phone
        // number; the old password has to be refused.
        type(login, R.id.etvt_pwd, "pwd702");
        tapFor(login, R.id.btn_submit, "密码错误");
        // A full login with the new password reaches MainActivity.
        assertEquals(MainActivity.class, Screens.login("13900000702", "new702").getClass());
    }

    @Test
    public void changePasswordFormChecks() throws Exception {
        UserEditActivity edit = openUserEdit("13800000002", "123456");
        edit.findViewById(R.id.btn_modify_pwd).performClick();
        Activity change = Screens.next();
        // Each step fills one more field, so each tap reaches the next check in order: empty
        // original, wrong original, empty new, empty confirmation, and a confirmation differing by
        // one character.
        tapFor(change, R.id.btn_submit, "请输入原始密码");
        type(change, R.id.etvt_pwd, "654321");
        tapFor(change, R.id.btn_submit, "原始密码错误");
        type(change, R.id.etvt_pwd, "123456");
        tapFor(change, R.id.btn_submit, "请输入新密码");
        type(change, R.id.etvt_pwd_new, "abcdef");
        tapFor(change, R.id.btn_submit, "请输入确认密码");
        type(change, R.id.etvt_pwd_new_affirm, "abcdeg");
        tapFor(change, R.id.btn_submit, "两密码不一致");
        // No check passed, so the backend still holds the original password and the change screen
        // stays open.
        assertEquals("123456", user("13800000002").get("password").getAsString());
        assertFalse(change.isFinishing());
    }
}
