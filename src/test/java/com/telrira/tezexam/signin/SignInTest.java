/*
 * Drives the sign-in screens under Robolectric against the backend that AppHost.backend() starts
 * once for the class, then checks which screen each one leads to and what SessionManager stored.
 * Each test first opens a screen with open or tap and fills its fields with type. It then clicks
 * through submit or googleSignIn, which wait until the screen either starts another activity or
 * shows an expected message, and return the started class name or null. The session is read back
 * through a SessionManager built on the same Application, so the tests see what the activities
 * wrote.
 */
package com.telrira.tezexam.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CompleteProfileActivity;
import com.telrira.tezexam.activity.ForgotActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.LoginActivity;
import com.telrira.tezexam.activity.SignupActivity;
import com.telrira.tezexam.activity.SocialLoginActivity;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

/** Signing in from the sign-in screen (Google, mobile and password, sign-up, forgot password), completing the profile, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Application app;
    /**
     * Built on the test Application in setUp, so it reads and writes the same stored session the
     * activities use; a new one is made before every test.
     */
    private SessionManager session;

    /**
     * Runs once before any test of the class; the tests rely on accounts the backend serves, such
     * as mobile 9876543210 with password asha1234 as user id 1.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        // Prepares the application before app and session are read, so both refer to the
        // application this test runs against.
        AppHost.setUpApplication();
        app = RuntimeEnvironment.getApplication();
        session = new SessionManager(app);
    }

    private Activity open(Class<? extends Activity> screen) {
        // Starts the screen directly from an explicit Intent, without going through the screens
        // that would normally lead to it.
        return AppHost.launch(new Intent(app, screen));
    }

    /** Clicks a button of the screen that opens another, and opens that one. */
    private static Activity tap(Activity from, int button) {
        from.findViewById(button).performClick();
        // AppHost.followStarted launches the activity that from has just started, so the returned
        // screen is the one the click led to.
        return AppHost.followStarted(from);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Clicks the button and waits until the screen starts another (its class name) or shows the message (null). */
    private static String submit(Activity screen, int button, String message) {
        screen.findViewById(button).performClick();
        // peek leaves the started Intent queued for the get below; because && binds tighter than
        // ||, the message is only checked when one was given, so with null the wait can end only
        // when a screen starts.
        AppHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null
                || message != null && AppHost.visibleTexts(screen).contains(message));
        // getNextStartedActivity also removes the Intent, so a later call on this screen only sees
        // activities started after this one.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null means no activity had been started by the time the wait stopped.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The Google account as Play services hands it back: a safe-parcelable with e-mail and display name. */
    private static Intent googleResult(String email, String name) {
        // Builds the account by writing a safe-parcelable field by field and reading it back
        // through CREATOR, the same path an account arriving in a result Intent takes when it is
        // unparcelled.
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the header position; finishObjectHeader on that position
        // records the object's length, so the two calls must enclose every field write.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        // Fields 4 and 9 both carry the e-mail and field 5 the display name.
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeString(parcel, 5, name, false);
        SafeParcelWriter.writeString(parcel, 9, email, false);
        SafeParcelWriter.writeTypedList(parcel, 10, new ArrayList<>(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Writing leaves the position at the end of the data, so it is rewound first; otherwise
        // createFromParcel would start reading past the fields.
        parcel.setDataPosition(0);
        GoogleSignInAccount account = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after createFromParcel has read everything it needs from it.
        parcel.recycle();
        // The account and a SUCCESS status go under the extras a Google sign-in result carries, so
        // the screen's result handling sees a successful sign-in with this account.
        return new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", new Status(CommonStatusCodes.SUCCESS));
    }

    /**
     * Clicks the Google button and answers the Intent it started with RESULT_OK and the built
     * account, as if the user had picked it, then waits and returns the same way as submit.
     */
    private String googleSignIn(String email, String name, String message) {
        Activity screen = open(SocialLoginActivity.class);
        screen.findViewById(R.id.google_login).performClick();
        // Taking the sign-in Intent off the queue means the later peek only sees what the result
        // handling starts.
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        // Delivers the result to the screen's onActivityResult for the request that Intent was
        // started with.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, googleResult(email, name));
        AppHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null
                || AppHost.visibleTexts(screen).contains(message));
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void googleSignInSavesTheSessionAndAsksForTheMobile() {
        // A Google account brings no mobile number, so the session stores an empty mobile and the
        // flow goes to CompleteProfileActivity rather than Home.
        assertEquals(CompleteProfileActivity.class.getName(), googleSignIn("nisha@example.com", "Nisha Rao", null));

        Map<String, String> user = session.getUserDetails();
        assertEquals("Nisha Rao", user.get("name"));
        assertEquals("nisha@example.com", user.get("email"));
        assertEquals("", user.get("mobile"));
    }

    @Test
    public void googleSignInOfABlockedAccountIsRefused() {
        // No screen starts for this account, so googleSignIn returns null once the message shows,
        // and nothing is saved.
        String blocked = "Your account is blocked. Contact to our team.";
        assertNull(googleSignIn("blocked@example.com", "Blocked User", blocked));
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void loginWithMobileAndPassword() {
        Activity login = tap(open(SocialLoginActivity.class), R.id.login_button);
        // The messaging token task is awaited before typing, so the token has already resolved
        // when login is clicked.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        assertTrue(AppHost.waitFor(token::isComplete));
        type(login, R.id.email_text, "9876543210");
        type(login, R.id.password_text, "asha1234");

        // The stored userid "1" confirms the backend matched this mobile and password to user 1.
        assertEquals(HomeActivity.class.getName(), submit(login, R.id.login_button, null));
        assertEquals("1", session.getUserDetails().get("userid"));
        assertEquals("9876543210", session.getUserDetails().get("mobile"));
    }

    @Test
    public void loginRefusesAnEmptyPasswordAndAWrongOne() {
        LoginActivity login = (LoginActivity) open(LoginActivity.class);
        type(login, R.id.email_text, "9876543210");
        // Clicked directly rather than through submit: the empty password is rejected on the
        // screen itself, so the field error is set as soon as the click returns, with no waiting.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Enter Password", login.passwordInput.getError().toString());

        type(login, R.id.password_text, "wrong");
        // The message is asserted separately after submit, because submit also returns null when
        // the wait stopped without the message appearing.
        assertNull(submit(login, R.id.login_button, "Wrong mobile no. or password."));
        assertTrue(AppHost.visibleTexts(login).contains("Wrong mobile no. or password."));
        assertFalse(session.isLoggedIn());
    }

    /**
     * Fills every sign-up field with a matching password and retype, so the tests differ only in
     * mobile and e-mail.
     */
    private static void fillSignup(Activity signup, String mobile, String email) {
        type(signup, R.id.name_input, "Kiran Shah");
        type(signup, R.id.mobile_input, mobile);
        type(signup, R.id.email_input, email);
        type(signup, R.id.password_input, "kiran123");
        type(signup, R.id.retype_input, "kiran123");
    }

    @Test
    public void signUpOpensHome() {
        Activity signup = tap(open(SocialLoginActivity.class), R.id.signup_button);
        fillSignup(signup, "9811122233", "kiran@example.com");

        // Sign-up signs the user in straight away: the session holds the typed name and mobile
        // once Home starts.
        assertEquals(HomeActivity.class.getName(), submit(signup, R.id.signup_button, null));
        assertEquals("Kiran Shah", session.getUserDetails().get("name"));
        assertEquals("9811122233", session.getUserDetails().get("mobile"));
    }

    @Test
    public void signUpWithATakenMobileIsRefused() {
        Activity signup = open(SignupActivity.class);
        // 9876543210 already belongs to user 1, so the sign-up is refused even though the e-mail
        // is new.
        fillSignup(signup, "9876543210", "other@example.com");

        String taken = "Already created account with mobile number";
        assertNull(submit(signup, R.id.signup_button, taken));
        assertTrue(AppHost.visibleTexts(signup).contains(taken));
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void forgotPasswordSendsANewOne() {
        // The registerText view of the login screen leads to ForgotActivity.
        ForgotActivity forgot = (ForgotActivity) tap(open(LoginActivity.class), R.id.registerText);
        type(forgot, R.id.phoneInput, "9000000002");
        forgot.findViewById(R.id.sendBtn).performClick();

        // Success is shown in place: the message layout appears while the input layout is hidden.
        assertTrue(AppHost.waitFor(() -> forgot.messageLayout.isShown()));
        assertFalse(forgot.inputLayout.isShown());
    }

    @Test
    public void forgotPasswordOfAnUnknownNumberIsRefused() {
        ForgotActivity forgot = (ForgotActivity) open(ForgotActivity.class);
        type(forgot, R.id.phoneInput, "9999999999");

        String unknown = "You are not registered with this mobile number.";
        assertNull(submit(forgot, R.id.sendBtn, unknown));
        assertTrue(AppHost.visibleTexts(forgot).contains(unknown));
        // An unknown number leaves the input in place, and the success message layout stays
        // hidden.
        assertFalse(forgot.messageLayout.isShown());
    }

    @Test
    public void completeProfileAddsTheMobile() {
        // A signed-in session with an empty mobile, the state a Google sign-in leaves behind,
        // gives CompleteProfileActivity a user to update.
        session.setUserDetails("5", "Meera Das", "", "meera@example.com", "MEER1005", "dev");
        Activity profile = open(CompleteProfileActivity.class);
        type(profile, R.id.mobile_input, "9822233344");

        assertEquals(HomeActivity.class.getName(), submit(profile, R.id.submit_button, null));
        // After Home starts, the session holds the newly added mobile.
        assertEquals("9822233344", session.getUserDetails().get("mobile"));
    }

    @Test
    public void completeProfileWithATakenMobileIsRefused() {
        session.setUserDetails("5", "Meera Das", "", "meera@example.com", "MEER1005", "dev");
        Activity profile = open(CompleteProfileActivity.class);
        type(profile, R.id.mobile_input, "9876543210");

        String taken = "Already registered mobile number.";
        assertNull(submit(profile, R.id.submit_button, taken));
        // A refused mobile is not stored; the session keeps the empty one.
        assertEquals("", session.getUserDetails().get("mobile"));
    }

    @Test
    public void logoutFromTheDrawerReturnsToSignIn() {
        session.setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "dev");
        // Home is opened through AppHost.home, and get() yields the activity, so the test can work
        // its navigation drawer.
        HomeActivity home = AppHost.home(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get();
        // The drawer's logout item asks for confirmation first; the positive button of the latest
        // dialog confirms it.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Clearing the session is awaited before the started screen is checked.
        assertTrue(AppHost.waitFor(() -> !session.isLoggedIn()));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialLoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK on the sign-in Intent means the task holding Home is cleared when sign-in
        // starts.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
