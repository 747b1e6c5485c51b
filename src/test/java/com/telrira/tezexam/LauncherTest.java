/*
 * Checks the start a phone makes: the application object is set up first, then the package
 * manager's launcher intent is started and must open the splash screen with its image drawn. The
 * backend is started once for the class, before setUpApplication, so that requests made while the
 * application starts have a server to reach.
 */
package com.telrira.tezexam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrira.tezexam.activity.StartingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void launcherStartsTheApplicationAndShowsTheSplash() {
        AppHost.setUpApplication();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertNotNull(((BaseApplication) app).appOpenManager);

        // The intent comes from the manifest's launcher entry and is not built from a class name.
        // The cast to StartingActivity fails if that entry names another screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartingActivity splash = (StartingActivity) AppHost.launch(launcher);

        AppCompatImageView image = splash.findViewById(R.id.splash_image);
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
        // The app-open ad requested at application start got no fill: none to show, none loading.
        assertNull(((BaseApplication) app).appOpenManager.appOpenAd);
        assertFalse(((BaseApplication) app).appOpenManager.isLoadingAd);
    }
}
