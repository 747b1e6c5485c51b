/*
 * Robolectric test that opens the quiz and home screens for a signed-in user and checks that, with
 * no ad ever filled, neither screen holds an ad view. Native ad cells collapse, banner containers
 * keep no children, and no interstitial is kept. AppHost prepares the backend once per class and a
 * fresh application before each test. tearDown closes WorkManager's test database.
 */
package com.telrira.tezexam.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.HomeQuizActivity;
import com.telrira.tezexam.nativeAd.NativeAdsViewHolder;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Ads with the AdMob and Unity stand-ins, which load none: every screen goes on as without an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Application app;

    /**
     * Prepares the AppHost backend once for the whole class, before any per-test setUp runs.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * The application is read only after AppHost has set it up, so each test works on the instance
     * prepared for it.
     */
    @Before
    public void setUp() {
        AppHost.setUpApplication();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock by the duration and runs every task posted within that
     * span, so delayed ad callbacks get their turn.
     */
    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Closing the work database after each test leaves the next setUp to start with a new one.
     */
    @After
    public void tearDown() {
        WorkManagerTestInitHelper.closeWorkDatabase();
    }

    @Test
    public void bannerAndNativeAdsWithoutFillLeaveNoAdViews() {
        // The user is stored before any screen is launched, so every screen finds a signed-in
        // session.
        SessionManager session = new SessionManager(app);
        session.setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "dev");

        // The quiz screen keeps two ad cells among its categories: with no native ad they collapse.
        HomeQuizActivity quiz = (HomeQuizActivity) AppHost.launch(new Intent(app, HomeQuizActivity.class));
        RecyclerView list = quiz.findViewById(R.id.recyclerview);
        // Four children are the two category cells and the two ad cells counted below; five more
        // seconds of looper time then let any pending ad load end.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 4));
        idleFor(Duration.ofSeconds(5));
        int adCells = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof NativeAdsViewHolder) {
                adCells++;
                // GONE rather than INVISIBLE, so an empty ad cell takes no room in the list.
                assertEquals(View.GONE, ((NativeAdsViewHolder) holder).cardView.getVisibility());
            }
        }
        assertEquals(2, adCells);
        assertTrue(AppHost.visibleTexts(quiz).containsAll(List.of("General Knowledge", "Mathematics")));
        // No child in the banner container means no banner view was ever added.
        assertEquals(0, ((LinearLayout) quiz.findViewById(R.id.banner_container)).getChildCount());

        // The home tab stores the Unity ad unit the server names; its banner fails and stays out.
        HomeActivity home = AppHost.home(new Intent(app, HomeActivity.class).putExtra("from", "splash")).get();
        // Waits until the session holds the banner unit taken from the server's answer, then gives
        // the banner load a second to end.
        assertTrue(AppHost.waitFor(() -> "Banner_Android".equals(session.getUserDetails().get("unity_banner"))));
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.LinearLayout_Banner)).getChildCount());
        // A null field shows that no interstitial was loaded.
        assertNull(home.interstitialAd);
    }
}
