/*
 * Walks the account side of the home shell: the notification badge and list, the coin history, the
 * profile photo upload, password changes, and the drawer's company, feedback, help and social
 * screens. Helpers write a session through SessionManager and open HomeActivity through
 * AppHost.home. Drawer entries are followed either by menu id, through onNavigationItemSelected,
 * or by visible title, through the menu itself. Launching and following reuse HomeScreenTest's
 * helpers, so every screen is set up and made visible the same way. A picked photo is served by a
 * content provider registered for the media authority.
 */
package com.telrira.tezexam.home;

import static com.telrira.tezexam.AppHost.tap;
import static com.telrira.tezexam.AppHost.visibleTexts;
import static com.telrira.tezexam.AppHost.waitFor;
import static com.telrira.tezexam.home.HomeScreenTest.followStarted;
import static com.telrira.tezexam.home.HomeScreenTest.launch;
import static com.telrira.tezexam.home.HomeScreenTest.shown;
import static com.telrira.tezexam.home.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.ChangePasswordActivity;
import com.telrira.tezexam.activity.CoinsHistoryActivity;
import com.telrira.tezexam.activity.CompanyInfoActivity;
import com.telrira.tezexam.activity.FeedbackActivity;
import com.telrira.tezexam.activity.HelpSupportActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.MockCategoryActivity;
import com.telrira.tezexam.activity.NotificationActivity;
import com.telrira.tezexam.activity.ProfileActivity;
import com.telrira.tezexam.activity.SocialConnectionActivity;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

/** Notifications, profile, password and the drawer's account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        AppHost.setUpApplication();
    }

    /** The media store's answer for the picked photo: the file path in its DATA column. */
    static final class PickedPhotos extends ContentProvider {
        /**
         * The file whose absolute path every query returns.
         */
        private final File file;

        PickedPhotos(File file) {
            this.file = file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            row.addRow(new Object[]{file.getAbsolutePath()});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, matching the file the photo test writes.
            return "image/png";
        }

        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes the session with an empty referral and a device named after the id; for example, id
     * "2" gives "device-2". The session is returned so that tests can read back what the screens
     * store, such as notif_count and photo.
     */
    private static SessionManager signIn(String id, String name, String mobile, String email) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserDetails(id, name, mobile, email, "", "device-" + id);
        return session;
    }

    /**
     * Makes the controller's home visible through HomeScreenTest.shown, which idles the main
     * looper before and after showing the window.
     */
    private static HomeActivity homeOf(ActivityController<HomeActivity> controller) {
        return shown(controller.get());
    }

    /**
     * Calls the drawer's handler directly with a fake item of that id. The drawer itself is
     * neither opened nor checked for that item.
     */
    private static Activity drawer(HomeActivity home, int item) {
        home.onNavigationItemSelected(new RoboMenuItem(item));
        return followStarted(home);
    }

    /** Taps the drawer's item that shows the title; the screen it started. */
    private static Activity drawer(HomeActivity home, String title) {
        // Only visible items are matched, so a hidden item with the title still ends in
        // AssertionError. contentEquals compares the title's CharSequence with the String. The
        // first match wins, and performIdentifierAction runs its action through the menu.
        Menu menu = home.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return followStarted(home);
            }
        }
        throw new AssertionError("No drawer item " + title);
    }

    @Test
    public void notificationsListRoutesByMenuAndResetTheBadge() {
        SessionManager session = signIn("2", "Ravi Kumar", "9123456780", "ravi@example.com");
        ActivityController<HomeActivity> controller = AppHost.home(
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeActivity home = homeOf(controller);
        // User 2's home badge shows "5" once the count arrives.
        assertTrue(waitFor(() -> home.notifCountText.isShown() && home.notifCountText.getText().toString().equals("5")));

        home.findViewById(R.id.notifLayout).performClick();
        Activity list = followStarted(home);
        assertTrue(list instanceof NotificationActivity);
        assertTrue(waitFor(() -> visibleTexts(list).contains("SSC Mock Tests")));
        // Opening the list stores notif_count "0" in the session.
        assertEquals("0", session.getUserDetails().get("notif_count"));

        // Menu 7 fetches the mock category (getSingleMockCat) and opens it.
        tap(list.findViewById(R.id.notificationRecyclerView), "SSC Mock Tests");
        // started waits for the category screen and takes its intent off the queue. Its category
        // extra is a JSON string that includes c_id 81.
        assertTrue(started(list, MockCategoryActivity.class).getStringExtra("category").contains("\"c_id\":\"81\""));

        // Back on home the server reports nothing unread and the badge goes.
        controller.pause().stop().restart().start().resume();
        // The badge is hidden rather than showing "0".
        assertTrue(waitFor(() -> home.notifCountText.getVisibility() == View.GONE));

        // The coin badge opens the coin history, empty for this user.
        home.promoLayout.performClick();
        CoinsHistoryActivity coins = (CoinsHistoryActivity) followStarted(home);
        // The balance label (emptyView) shows from the start: wait for what the answer sets.
        assertTrue(waitFor(() -> coins.coinsBalanceText.length() > 0));
        // With no coins, the balance reads "0", the empty view shows and the list is gone.
        assertEquals("0", coins.coinsBalanceText.getText().toString());
        assertTrue(coins.emptyView.isShown());
        assertEquals(View.GONE, coins.recyclerView.getVisibility());
    }

    @Test
    public void profilePhotoIsUploadedAndShown() throws Exception {
        SessionManager session = signIn("1", "Asha Verma", "9876543210", "asha@example.com");
        HomeActivity home = homeOf(AppHost.home(
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
        ProfileActivity profile = (ProfileActivity) drawer(home, R.id.nav_profile);
        // The profile's details load before any assertion: the progress dialog has closed and
        // imageUrl is set.
        assertTrue(waitFor(() -> !profile.progressDialog.isShowing() && profile.imageUrl != null));
        assertTrue(visibleTexts(profile).containsAll(java.util.List.of("Asha Verma", "9876543210", "asha@example.com")));

        // The picked picture, as the photo picker and the media store hand it back.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 40 by 30 PNG is written to the cache, so the provider points at a real image file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registering under the "media" authority makes the content uri resolve to PickedPhotos.
        ShadowContentResolver.registerProviderInternal("media", new PickedPhotos(picture));

        // Tapping the profile card asks for the image picker for a result. The result is delivered
        // back with the content uri, as the picker would do.
        profile.findViewById(R.id.card_profile_details).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // After the upload, the session's photo becomes a server path starting with files/user-1-,
        // and then the dialog closes.
        assertTrue(waitFor(() -> session.getUserDetails().get("photo").startsWith("files/user-1-")));
        assertTrue(waitFor(() -> !profile.progressDialog.isShowing()));
    }

    @Test
    public void changePasswordRefusesEmptyAndWrongCurrentPasswords() {
        signIn("4", "Unverified User", "9000000002", "unverified@example.com");
        // The screen is launched directly, not through home. The card with the id card_logout is
        // the one that opens the password screen.
        ProfileActivity profile = (ProfileActivity) launch(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        profile.findViewById(R.id.card_logout).performClick();
        ChangePasswordActivity screen = (ChangePasswordActivity) followStarted(profile);

        screen.findViewById(R.id.change_password_btn).performClick();
        // An empty current password is refused on the screen itself, with an error on that field.
        assertEquals("Enter Your Current Password", screen.oldPasswordInput.getError().toString());

        // With a wrong current password, the refusal shows as a message and the typed new password
        // is kept.
        screen.oldPasswordInput.setText("verify999");
        screen.newPasswordInput.setText("changed1");
        screen.findViewById(R.id.change_password_btn).performClick();
        assertTrue(waitFor(() -> visibleTexts(screen).contains("You are entered wrong current password")));
        // The first message is left to time out before the next attempt.
        AppHost.snackbarTimesOut();
        assertEquals("changed1", screen.newPasswordInput.getText().toString());

        // With the right current password the change succeeds, and the current-password field is
        // cleared.
        screen.oldPasswordInput.setText("verify123");
        screen.findViewById(R.id.change_password_btn).performClick();
        assertTrue(waitFor(() -> visibleTexts(screen).contains("Successfully updated your password")));
        assertEquals("", screen.oldPasswordInput.getText().toString());

        // The server took the new one: the old password is now the wrong one. Set it back.
        screen.oldPasswordInput.setText("changed1");
        screen.newPasswordInput.setText("verify123");
        screen.findViewById(R.id.change_password_btn).performClick();
        // Success is seen here as the new-password field being emptied.
        assertTrue(waitFor(() -> screen.newPasswordInput.getText().length() == 0));
    }

    @Test
    public void drawerAccountScreensShowCompanyPagesAndSendFeedback() {
        signIn("1", "Asha Verma", "9876543210", "asha@example.com");
        HomeActivity home = homeOf(AppHost.home(
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));

        // Once the dialog is gone, the terms page's WebView has been loaded with HTML data
        // containing the terms heading.
        CompanyInfoActivity terms = (CompanyInfoActivity) drawer(home, R.id.nav_terms);
        assertTrue(waitFor(() -> !terms.progressDialog.isShowing()));
        WebView page = terms.findViewById(R.id.hw_day);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Terms and conditions"));

        FeedbackActivity feedback = (FeedbackActivity) drawer(home, R.id.nav_raise_ticket);
        // The feedback form is prefilled with the session's email.
        assertEquals("asha@example.com", feedback.emailInput.getText().toString());
        feedback.findViewById(R.id.sendFeedback).performClick();
        // An empty message is refused with an error on that field. A filled message is sent,
        // confirmed in a snackbar, and then cleared.
        assertEquals("Write Feedback Message", feedback.messageInput.getError().toString());
        feedback.messageInput.setText("The PDF tab is very useful.");
        feedback.findViewById(R.id.sendFeedback).performClick();
        assertTrue(waitFor(() -> {
            // The snackbar's text view may not exist yet, hence the null check inside the wait.
            TextView shown = feedback.findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && "Your feedback is successfully sent.".contentEquals(shown.getText());
        }));
        assertEquals("", feedback.messageInput.getText().toString());
    }

    @Test
    public void drawerOpensHelpAndSupportAndSocial() {
        signIn("1", "Asha Verma", "9876543210", "asha@example.com");
        HomeActivity home = homeOf(AppHost.home(
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
        // These two items are found by title and run through the menu's own action, not through
        // the handler with an id.
        assertTrue(drawer(home, "Help & Support") instanceof HelpSupportActivity);
        assertTrue(drawer(home, "Social") instanceof SocialConnectionActivity);
    }
}
