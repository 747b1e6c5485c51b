/*
 * Launches the app's launcher activity under Robolectric and follows the splash screen to the
 * activity it starts, varying the stored session, the installed version code and the network from
 * test to test. splashFlow advances the main looper five seconds and grants any requested
 * permissions. It then waits for either a started activity or the "Something went wrong." toast.
 * The tests check the Intent it returns and the toasts shown.
 */
package com.telrira.tezexam.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CompleteProfileActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.MyDownloadsActivity;
import com.telrira.tezexam.activity.OfflineActivity;
import com.telrira.tezexam.activity.SocialLoginActivity;
import com.telrira.tezexam.activity.StartingActivity;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The splash screen: version check, Play update and install referrer, then the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Application app;

    /**
     * Starts the backend once for the class, before any test runs.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        // Prepares the application before it is read, so the package manager and services the
        // tests change belong to this test's application.
        AppHost.setUpApplication();
        app = RuntimeEnvironment.getApplication();
    }

    /** Launches the app and waits out the splash: the next screen it starts, or null when it stays. */
    private Intent splashFlow() {
        // The launch Intent resolves to the manifest's launcher activity, so the flow starts where
        // tapping the app icon would.
        Activity splash = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advances the main looper by five seconds, so work the splash posts with a delay of up to
        // that length runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Permissions the splash requested by then are granted, so the flow does not stop at a
        // permission prompt.
        AppHost.allowRequestedPermissions(splash);
        AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
                || "Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no activity was started, as when the toast ended the wait.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallGoesOnToSignIn() {
        Intent next = splashFlow();

        // No Play Store here: the update check fails and the flow goes on.
        assertTrue(ShadowToast.showedToast("Update Failed."));
        assertEquals(SocialLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesHomeOrAddsMobile() {
        SessionManager session = new SessionManager(app);
        // User 1 has a mobile, so the splash goes to Home and marks the Intent with from=splash.
        session.setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "dev");
        Intent next = splashFlow();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("from"));

        // The same test then swaps in a session with an empty mobile, and a second launch leads to
        // CompleteProfileActivity.
        session.setUserDetails("5", "Meera Das", "", "meera@example.com", "MEER1005", "dev");
        assertEquals(CompleteProfileActivity.class.getName(), splashFlow().getComponent().getClassName());
    }

    @Test
    public void outdatedAppVersionStopsOnSplash() {
        // Lowering the installed versionCode to 0 makes the version check fail, so the splash
        // stays put and shows the toast.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;

        assertNull(splashFlow());
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANetworkTheOfflineScreenOffersDownloadsOrAnotherTry() {
        // With no active network the splash starts OfflineActivity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent next = splashFlow();
        assertEquals(OfflineActivity.class.getName(), next.getComponent().getClassName());

        // The returned Intent is launched so the offline screen's two buttons can be checked.
        Activity offline = AppHost.launch(next);
        offline.findViewById(R.id.yesBtn).performClick();
        assertEquals(MyDownloadsActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        offline.findViewById(R.id.noBtn).performClick();
        // noBtn finishes the offline screen and starts StartingActivity, while yesBtn above opened
        // MyDownloadsActivity.
        assertTrue(offline.isFinishing());
        assertEquals(StartingActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }
}
