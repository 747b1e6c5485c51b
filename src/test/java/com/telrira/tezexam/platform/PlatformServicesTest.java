/*
 * Robolectric tests of start-up, sign-up and referral links with platform services as the test
 * host provides them. The first test registers a Play Store package whose install referrer service
 * returns a referrer string. It launches the app's launcher activity and follows the campaign code
 * from the session through sign-up into the coins history. The second test checks that the refer
 * screen and the home share tab build a link for the stored user and that it is copied and shared.
 * Each test reads and seeds the same SessionManager the screens use.
 */
package com.telrira.tezexam.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CoinsHistoryActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.ReferAndEarnActivity;
import com.telrira.tezexam.activity.SignupActivity;
import com.telrira.tezexam.activity.SocialLoginActivity;
import com.telrira.tezexam.fragment.BottomShareFragment;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Play services and Firebase as the host has them: app update fails (no Play Store, no network),
 * dynamic links come from their stand-in, the install referrer answers through a Play Store
 * service the test binds, and the messaging token request fails (no FCM registration).
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {

    /**
     * Package name used for the installed package, the referrer service component and its service
     * info, so that all of them match.
     */
    private static final String PLAY_STORE = "com.android.vending";

    private Application app;
    private SessionManager session;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        AppHost.setUpApplication();
        app = RuntimeEnvironment.getApplication();
        // Built over the same application the screens run in, so values they store can be read
        // back here.
        session = new SessionManager(app);
    }

    /** A Play Store that knows how the app was installed: the referrer service it binds to. */
    private void playStoreWithReferrer(String referrer) {
        // Registers the package with the shadow package manager so the Play Store counts as
        // installed.
        PackageInfo store = new PackageInfo();
        store.packageName = PLAY_STORE;
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        // One component name ties together the service info, the intent filter and the bind
        // mapping below; if they differ, a bind by action would not reach the stub.
        ComponentName service = new ComponentName(PLAY_STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ServiceInfo info = new ServiceInfo();
        info.packageName = PLAY_STORE;
        info.name = service.getClassName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PLAY_STORE;
        shadowOf(app.getPackageManager()).addOrUpdateService(info);
        // The bind action filter lets an intent carrying this action resolve to the registered
        // service.
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Any bind to this component gets the stub, and its c method answers every request with a
        // Bundle holding only the install_referrer string.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }

    @After
    public void tearDown() {
        WorkManagerTestInitHelper.closeWorkDatabase();
    }

    @Test
    public void installReferrerIsStoredAndSentWithTheSignUp() throws Exception {
        // Only utm_campaign carries the code: from utm_campaign=ASHA1001 the session is later
        // expected to hold ASHA1001 under download_referal.
        playStoreWithReferrer("utm_source=google-play&utm_medium=organic&utm_content=invitation&utm_campaign=ASHA1001");
        // Granting the notification permission before launch lets start-up run as if the user had
        // already allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // The launch intent for the app's own package opens its launcher activity.
        Activity splash = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Five seconds of looper time let the referrer bind, the update check and their callbacks
        // run before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Waits until the launcher activity has started its next screen; peeking leaves that start
        // in the queue for the check below.
        assertTrue(AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        // No Play Store update service: the update check fails and start-up goes on.
        assertTrue(ShadowToast.showedToast("Update Failed."));
        // Taking the start out of the queue confirms that the path continues to social login even
        // though the update check failed.
        assertEquals(SocialLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The campaign value from the referrer string is the one stored.
        assertEquals("ASHA1001", session.getUserDetails().get("download_referal"));
        // Robolectric also reports the unbinding as a lost connection, which the listener answers by moving on again.
        while (shadowOf(splash).getNextStartedActivity() != null) {
        }

        // The sign-up (its messaging token request failed, so it goes without one) carries the code.
        Activity signup = AppHost.launch(new Intent(app, SignupActivity.class));
        ((EditText) signup.findViewById(R.id.name_input)).setText("Ravi Kumar");
        ((EditText) signup.findViewById(R.id.mobile_input)).setText("9822233344");
        ((EditText) signup.findViewById(R.id.email_input)).setText("ravik@example.com");
        ((EditText) signup.findViewById(R.id.password_input)).setText("ravi9876");
        ((EditText) signup.findViewById(R.id.retype_input)).setText("ravi9876");
        // A password typed twice alike lets the form submit; the next screen is only checked once
        // its start has been recorded.
        signup.findViewById(R.id.signup_button).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null));
        // Sign-up ends on the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());

        // The coins history shows the referral entry with the code that came from the install
        // referrer, so that code reached the server with the sign-up.
        Activity coins = AppHost.launch(new Intent(app, CoinsHistoryActivity.class));
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(coins).contains("Joined with referral code ASHA1001")));
    }

    @Test
    public void referralLinkIsShownCopiedAndShared() {
        // The refer screen builds its link from this user's stored code.
        session.setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "dev");

        ReferAndEarnActivity refer = (ReferAndEarnActivity) AppHost.launch(new Intent(app, ReferAndEarnActivity.class));
        // The link is filled in later, so it is read only once it is non-null.
        assertTrue(AppHost.waitFor(() -> refer.referralLink != null));
        String link = refer.referralLink;
        // Passing the link as the message puts it in the failure report.
        assertTrue(link, link.startsWith("https://quizapp.example/"));
        assertEquals(link, refer.referralLabel.getText().toString());
        // This button puts the link on the clipboard; the first item of the primary clip must
        // equal it.
        refer.findViewById(R.id.share_others).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // This button starts a chooser; the shared intent sits inside it as EXTRA_INTENT, and the
        // last line of its text is the link.
        refer.findViewById(R.id.invite_friends).performClick();
        Intent shared = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + link));

        // Another user's code gives another link; the share tab builds its own under its own domain.
        session.setUserDetails("2", "Ravi Kumar", "9876500000", "ravi@example.com", "RAVI2002", "dev");
        // A new screen is opened after the stored user changes to code RAVI2002, and its link must
        // differ from the first.
        ReferAndEarnActivity other = (ReferAndEarnActivity) AppHost.launch(new Intent(app, ReferAndEarnActivity.class));
        assertTrue(AppHost.waitFor(() -> other.referralLink != null));
        assertNotEquals(link, other.referralLink);
        HomeActivity home = AppHost.home(new Intent(app, HomeActivity.class)).get();
        assertTrue(AppHost.homeBannerAnswered(home));
        // Selecting the share item puts BottomShareFragment into the home frame; the fragment
        // transaction runs later, so the test waits for it.
        home.bottomNavigation.setSelectedItemId(R.id.action_share_bottom);
        assertTrue(AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_container_home) instanceof BottomShareFragment));
        BottomShareFragment share = (BottomShareFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container_home);
        // The share tab fills its link later too, then shows that same text in its label.
        assertTrue(AppHost.waitFor(() -> share.shareLink != null));
        assertTrue(share.shareLink.startsWith("https://links.exam-portal.example/"));
        assertEquals(share.shareLink, share.referralText.getText().toString());
    }
}
