package com.telrira.tezexam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the backend stand-in on 127.0.0.1, then the app from its
 * manifest's launcher under Robolectric (BaseApplication first, as on a phone), follows the screens it
 * opens by itself, and prints the screen it reaches with its visible texts.
 */
public final class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {

        @BeforeClass
        public static void backend() {
            System.out.println("Backend stand-in: " + AppHost.backend().baseUrl());
        }

        @Test
        public void start() {
            AppHost.setUpApplication();
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = AppHost.launch(launcher);
            for (int hop = 0; hop < 5; hop++) {
                Activity current = screen;
                // A permission the screen asks for is allowed, as the user would.
                if (!AppHost.waitFor(() -> {
                    AppHost.allowRequestedPermissions(current);
                    return shadowOf(current).peekNextStartedActivity() != null;
                })) {
                    break;
                }
                screen = AppHost.followStarted(current);
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            AppHost.visibleTexts(screen).forEach(text -> System.out.println("  " + text));
        }
    }
}
