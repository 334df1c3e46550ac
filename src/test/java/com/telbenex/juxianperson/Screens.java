package com.telbenex.juxianperson;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telbenex.juxianperson.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the backend stand-in on 127.0.0.1, waiting for answers, following started screens. */
public class Screens {
    private static Backend backend;

    /** Starts the backend stand-in once on a free port and points the app's addresses at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(Integer.getInteger("backend.port", 0));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("juxian.server", backend.url());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs in through the real LoginActivity (as a user types and taps) and returns the screen
     * that it opens (MainActivity for an account without video routing).
     */
    public static Activity login(String phone, String password) throws Exception {
        backend();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etvt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.etvt_pwd)).setText(password);
        login.findViewById(R.id.btn_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return next();
    }

    /** Builds the next activity that was started, or returns null when none was. */
    public static Activity next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews (buttons and edit fields included), hints where empty. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.add(s.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }


    /**
     * Plays the device's media provider, which the test host lacks: hands back a scanned file
     * unchanged, and answers the file of the picked album image.
     */
    public static class MediaStand extends ContentProvider {
        public static File picked;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (picked == null) return null;
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picked.getPath()});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
