package com.gartatro.winmall.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: runs the app under Robolectric from the manifest's launcher intent, follows each
 * screen the app itself opens and prints each screen reached with its visible texts.
 * Run with {@code mvn -B test -Dtest=AppStart} (the build starts the stand-in shop server first).
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent intent = AppFlow.app().getPackageManager().getLaunchIntentForPackage(AppFlow.app().getPackageName());
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            intent = null;
            for (int i = 0; i < 150 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                intent = AppFlow.nextStarted();
            }
            System.out.println("== screen: " + screen.getName());
            System.out.println("   " + AppFlow.texts(activity.getWindow().getDecorView()));
        }
        System.out.println("== the app waits for the user here");
    }
}
