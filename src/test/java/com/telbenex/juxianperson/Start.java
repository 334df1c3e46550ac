package com.telbenex.juxianperson;

import android.Manifest;
import android.app.Activity;

import com.telbenex.juxianperson.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: starts the backend stand-in, launches the launcher activity with the
 * phone-state permission granted, follows its routing and prints the screen that comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        System.out.println("backend: " + Screens.backend().url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (Activity next = screen; next != null; next = Screens.next()) {
            screen = next;
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
