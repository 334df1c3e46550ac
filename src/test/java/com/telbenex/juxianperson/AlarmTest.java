/*
 * Exercises the one-key alarm screens under Robolectric. placeDevice grants location permission,
 * enables GPS and delivers one position at LAT / LNG; alarmTypes logs in and opens the type
 * chooser; open builds the chosen screen from the intent the chooser fired. Tests then tap the
 * alarm button and compare the "alarms" and "files" records the backend stored with that position,
 * the address the screen shows and user id 3. The voice and video tests first tap with the server
 * property pointed at a dead port, then at the backend, and check that only one alarm is stored.
 * Recording is driven by touch events, a shadowed media player and the video recorder's result.
 */
package com.telbenex.juxianperson;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalong.recordlib.RecordVideoActivity;
import com.google.gson.JsonObject;
import com.telbenex.juxianperson.ui.activity.AlarmTypeActivity;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.RecordAlarmActivity;
import com.telbenex.juxianperson.ui.activity.TextAlarmActivity;
import com.telbenex.juxianperson.ui.activity.VideoAlarmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the one-key alarm (text, voice, video) from the workbench, sent with the device's location. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /** Seed user 王强. */
    private static final String PHONE = "13800000003";
    /**
     * assertNewAlarm compares these as String.valueOf text: xPoint holds the longitude and yPoint
     * the latitude.
     */
    private static final double LAT = 35.5912;
    private static final double LNG = 118.8347;

    @Before
    public void setUp() {
        // As in the other tests, the backend is obtained before any screen is built.
        Screens.backend();
    }

    /** Puts the device at LAT / LNG: location permission, GPS on, one fix. */
    private static void placeDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so whichever one the screens ask for is present.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        // The position goes to listeners on the GPS provider. The refusal test also shows that a
        // screen which starts listening later still receives it.
        shadowOf(lm).simulateLocation(fix);
    }

    /** Logs in and taps the workbench's 一键报警. */
    private static Activity alarmTypes() throws Exception {
        // Logs in as the seeded account whose id, 3, assertNewAlarm expects as creatorUserId.
        Activity main = Screens.login(PHONE, "123456");
        main.findViewById(R.id.btn_alarm).performClick();
        Activity types = Screens.next();
        assertEquals(AlarmTypeActivity.class, types.getClass());
        return types;
    }

    /** Taps one alarm type and returns its screen's controller once its first fix has arrived. */
    private static <T extends Activity> ActivityController<T> open(Activity types, int button, Class<T> screen) {
        types.findViewById(button).performClick();
        // The chooser only fires an intent. The test builds the screen from that intent, so the
        // screen gets whatever extras the chooser set.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idling the main looper runs the screen's queued work, so the position is handled before
        // the test reads the address.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static List<JsonObject> alarms() {
        return Screens.backend().records("alarms");
    }

    private static JsonObject file(int id) {
        for (JsonObject f : Screens.backend().records("files")) {
            // Linear search by id. A missing file fails with an AssertionError that names the id.
            if (f.get("id").getAsInt() == id) return f;
        }
        throw new AssertionError("no file " + id);
    }

    private static void tapAndWaitForToast(Activity screen, final String toast) throws Exception {
        // Reset before the tap for the same reason as in AccountTest. All three alarm screens use
        // the ibtn_alarm id for their send button.
        ShadowToast.reset();
        screen.findViewById(R.id.ibtn_alarm).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** With the server out of reach, as with no network, a tap on 报警 tells the user it failed. */
    private static void tapOffline(Activity screen) throws Exception {
        // Nothing listens on port 1 of the loopback address, so the send fails as it would with no
        // network. The finally block restores the backend's url.
        System.setProperty("juxian.server", "http://127.0.0.1:1");
        try {
            tapAndWaitForToast(screen, "报警失败请重试！");
        } finally {
            System.setProperty("juxian.server", Screens.backend().url());
        }
    }

    /** The stored alarm holds the device's location, the address the screen shows and the user. */
    private static JsonObject assertNewAlarm(Activity screen, int countBefore, int type) {
        List<JsonObject> all = alarms();
        // Exactly one record must have been added, and the last one is taken as it. Type codes:
        // voice 1, video 2, text 3.
        assertEquals(countBefore + 1, all.size());
        JsonObject a = all.get(all.size() - 1);
        assertEquals(type, a.get("callTypeID").getAsInt());
        assertEquals(String.valueOf(LNG), a.get("xPoint").getAsString());
        assertEquals(String.valueOf(LAT), a.get("yPoint").getAsString());
        String shown = ((TextView) screen.findViewById(R.id.tv_address)).getText().toString();
        // The screen shows the stored address after the 您的当前位置: prefix, so what the user sees
        // matches what was sent.
        assertEquals("您的当前位置:" + a.get("address").getAsString(), shown);
        assertEquals(3, a.get("creatorUserId").getAsInt());
        return a;
    }

    /** Holds the record button for the given time, as a finger would. */
    private static void holdRecordButton(Activity screen, long millis) {
        // The label changes on press and on release. Idling the looper for millis advances the
        // clock between them, so 2300 ms is shown as 2.3''.
        View button = screen.findViewById(R.id.em_tv_btn);
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", ((TextView) button).getText().toString());
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("按住 说话", ((TextView) button).getText().toString());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event lands at (5, 5) in the button's own coordinates, with no meta keys. It is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * MediaRecorder writes nothing under Robolectric: the test puts the recording's bytes at the
     * path the button reported to the screen (its recordPath), as the recorder would have.
     */
    private static String recordedPath(RecordAlarmActivity screen) throws Exception {
        // Reflection reads the private path that the screen uploads from.
        Field f = RecordAlarmActivity.class.getDeclaredField("recordPath");
        f.setAccessible(true);
        return (String) f.get(screen);
    }

    private static void write(String path, byte[] bytes) throws Exception {
        // Creates or overwrites the file. An empty array gives the zero-byte recording used in the
        // refusal test.
        FileOutputStream out = new FileOutputStream(path);
        out.write(bytes);
        out.close();
    }

    @Test
    public void textAlarmIsStoredWithTextAndLocation() throws Exception {
        placeDevice();
        Activity text = open(alarmTypes(), R.id.btn_text_alarm, TextAlarmActivity.class).get();
        int before = alarms().size();
        // The suffix makes the text different on each run, so the stored remarks can only come
        // from this tap.
        String content = "门口有人打架" + System.nanoTime() % 100000;
        EditText input = text.findViewById(R.id.etvt_content);
        // Surrounding spaces and the newline are trimmed before sending. fileID 0 marks an alarm
        // with no file, and the field is cleared after a successful send.
        input.setText("  " + content + "\n");
        tapAndWaitForToast(text, "报警成功");
        JsonObject a = assertNewAlarm(text, before, 3);
        assertEquals(content, a.get("remarks").getAsString());
        assertEquals(0, a.get("fileID").getAsInt());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void voiceAlarmRecordsPlaysUploadsAndIsStored() throws Exception {
        placeDevice();
        final DataSource[] played = new DataSource[1];
        // Every source gets a 1500 ms duration and no preparation delay. The provider also records
        // which source was asked for, so the test sees what the screen played.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played[0] = source;
                return new ShadowMediaPlayer.MediaInfo(1500, 0);
            }
        });
        ActivityController<RecordAlarmActivity> screen = open(alarmTypes(), R.id.btn_record_alarm, RecordAlarmActivity.class);
        RecordAlarmActivity voice = screen.get();
        // The playback row stays hidden until a recording exists.
        assertEquals(View.GONE, voice.findViewById(R.id.ll_record).getVisibility());
        holdRecordButton(voice, 2300);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.ll_record).getVisibility());
        assertEquals("2.3''", ((TextView) voice.findViewById(R.id.tv_voicetime)).getText().toString());
        String path = recordedPath(voice);
        // Recordings go to a juxian folder on external storage with an .amr name.
        assertTrue(path, path.startsWith(new File(android.os.Environment.getExternalStorageDirectory(), "juxian").getPath() + "/"));
        assertTrue(path, path.endsWith(".amr"));
        byte[] clip = "#!AMR\n recorded voice".getBytes("US-ASCII");
        write(path, clip);

        // play: the clip plays, the animation runs until playback ends
        voice.findViewById(R.id.iv_voice_line).performClick();
        AnimationDrawable anim = (AnimationDrawable) voice.findViewById(R.id.ll_singer).getBackground();
        assertEquals(DataSource.toDataSource(path), played[0]);
        assertTrue(anim.isRunning());
        // Two seconds is longer than the 1500 ms clip, so playback completes and the animation
        // stops.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(anim.isRunning());
        // played again: leaving the screen releases it
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The listener captures the player created by the next click, so the test can check
        // whether leaving the screen releases it.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                player[0] = shadow;
            }
        });
        voice.findViewById(R.id.iv_voice_line).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        int before = alarms().size();
        // The failed tap stores nothing: assertNewAlarm expects just one new alarm after both
        // taps.
        tapOffline(voice);
        tapAndWaitForToast(voice, "报警成功");
        JsonObject a = assertNewAlarm(voice, before, 1);
        JsonObject f = file(a.get("fileID").getAsInt());
        // The file record keeps the recording's name, its byte count and the path that the alarm
        // also holds.
        assertEquals(new File(path).getName(), f.get("fileName").getAsString());
        assertEquals(clip.length, f.get("size").getAsInt());
        assertEquals(f.get("filePath").getAsString(), a.get("filePath").getAsString());
        // sent once: another alarm needs a new recording
        tapAndWaitForToast(voice, "请选录制音频");
        assertEquals(before + 1, alarms().size());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void videoAlarmRecordsUploadsAndIsStored() throws Exception {
        placeDevice();
        VideoAlarmActivity video = open(alarmTypes(), R.id.btn_video_alarm, VideoAlarmActivity.class).get();
        // The submit button starts the recorder for a result and passes the target path in the
        // video_path extra.
        video.findViewById(R.id.btn_submit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(RecordVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        String path = started.intent.getStringExtra("video_path");
        Activity recorder = Robolectric.buildActivity(RecordVideoActivity.class, started.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0);
        // The recorder's record button is the first child of its layout root. One click finishes
        // the recorder with its result, which is then handed back to the alarm screen.
        View record = root.getChildAt(0);
        assertEquals("录制", ((TextView) record).getText().toString());
        record.performClick();
        assertTrue(recorder.isFinishing());
        shadowOf(video).receiveResult(started.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        // Once a result comes back, the play button appears.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ibtn_play).getVisibility());

        int before = alarms().size();
        tapOffline(video);
        tapAndWaitForToast(video, "报警成功");
        JsonObject a = assertNewAlarm(video, before, 2);
        JsonObject f = file(a.get("fileID").getAsInt());
        assertEquals(new File(path).getName(), f.get("fileName").getAsString());
        // The stored size matches the length of the file the recorder left at that path.
        assertEquals(new File(path).length(), f.get("size").getAsLong());
        tapAndWaitForToast(video, "请先录制视频！");
        assertEquals(before + 1, alarms().size());
    }

    @Test
    public void refusedWithoutLoginTextRecordingOrUpload() throws Exception {
        // logged out: the workbench button leads to the login screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no login, the main screen's alarm button opens the login screen instead of the
        // chooser.
        main.findViewById(R.id.btn_alarm).performClick();
        assertEquals(LoginActivity.class, Screens.next().getClass());

        placeDevice();
        Activity types = alarmTypes();
        int before = alarms().size();
        ActivityController<TextAlarmActivity> text = open(types, R.id.btn_text_alarm, TextAlarmActivity.class);
        ((EditText) text.get().findViewById(R.id.etvt_content)).setText(" \n ");
        tapAndWaitForToast(text.get(), "请输入报警内容");
        text.pause().stop().destroy();
        // a closed screen hears no later fix: its address stays as the test leaves it
        TextView textAddress = text.get().findViewById(R.id.tv_address);
        // The address of the destroyed screen is blanked here and checked again at the end, which
        // shows that later positions no longer reach it.
        textAddress.setText("");

        ActivityController<RecordAlarmActivity> screen = open(types, R.id.btn_record_alarm, RecordAlarmActivity.class);
        RecordAlarmActivity voice = screen.get();
        tapAndWaitForToast(voice, "请选录制音频");
        // a recording that holds no bytes: the upload is refused and the recording kept for a retry
        holdRecordButton(voice, 1000);
        String path = recordedPath(voice);
        write(path, new byte[0]);
        tapAndWaitForToast(voice, "报警失败请重试！");
        assertEquals(path, recordedPath(voice));
        screen.pause().stop().destroy();
        TextView voiceAddress = voice.findViewById(R.id.tv_address);
        voiceAddress.setText("");

        ActivityController<VideoAlarmActivity> videoScreen = open(types, R.id.btn_video_alarm, VideoAlarmActivity.class);
        Activity video = videoScreen.get();
        // the closed screens stopped the location: this one starts it again and gets the fix
        assertTrue(((TextView) video.findViewById(R.id.tv_address)).getText().toString().startsWith("您的当前位置:"));
        tapAndWaitForToast(video, "请先录制视频！");
        assertEquals(before, alarms().size());
        videoScreen.pause().stop().destroy();
        TextView videoAddress = video.findViewById(R.id.tv_address);
        videoAddress.setText("");
        open(types, R.id.btn_text_alarm, TextAlarmActivity.class);
        // Opening another text screen sends a position to screens still listening. Joining the
        // three address texts checks in one assert that all of them are still empty.
        assertEquals("", "" + textAddress.getText() + voiceAddress.getText() + videoAddress.getText());
    }

    @Test
    public void videoAlarmBeforeAnyFixSendsNoPosition() throws Exception {
        // placeDevice is not called, so this test has neither permission nor a position.
        VideoAlarmActivity video = open(alarmTypes(), R.id.btn_video_alarm, VideoAlarmActivity.class).get();
        video.findViewById(R.id.btn_submit).performClick();
        Intent recording = shadowOf(video).getNextStartedActivityForResult().intent;
        Activity recorder = Robolectric.buildActivity(RecordVideoActivity.class, recording).setup().get();
        ((ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(video).receiveResult(recording, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        int before = alarms().size();
        tapAndWaitForToast(video, "报警成功");
        // The record at index before is the first one added after the count was taken.
        JsonObject a = alarms().get(before);
        // Without a position both coordinates are stored as empty strings, and the alarm is still
        // accepted.
        assertEquals("", a.get("xPoint").getAsString() + a.get("yPoint").getAsString());
    }
}
