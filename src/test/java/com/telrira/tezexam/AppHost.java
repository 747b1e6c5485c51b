package com.telrira.tezexam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.FirebaseApp;
import com.telrira.tezexam.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part, as a phone and Play services would do it: the backend stand-in on this machine,
 * Firebase's default app, WorkManager's test driver, and launching screens the way the app starts them.
 */
public final class AppHost {

    private static BackendServer server;

    private AppHost() {
    }

    /** One backend stand-in per JVM: Constant.BASE_URL is read once, from the tezexam.base_url setting. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("tezexam.base_url", server.baseUrl());
            System.setProperty("youtube.extractor.base", server.baseUrl().replaceAll("/$", ""));
        }
        return server;
    }

    /** Host setup for the application Robolectric created: device id, Firebase and WorkManager as on a device. */
    public static void setUpApplication() {
        backend().reset();
        forgetSnackbars();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // A phone has its device id from the first boot.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /** A request to the stand-in as the app makes it: a form POST to the endpoint; the answer's body. */
    public static String post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend().baseUrl() + "mobileapp8/" + endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A purchase of the user's as a checkout records it: a payment started, reported paid by the
     * test's own markPaid, and the order (endpoint and form name what is bought) saved with it.
     */
    public static void paidOrder(String userId, String amount, String endpoint, String form) throws Exception {
        String txn = new JSONObject(post("getParamsPhonepe", "userid=" + userId + "&amount=" + amount))
                .getJSONObject("params").getString("phonepeid");
        backend().markPaid(txn);
        Assert.assertEquals("{\"result\":\"1\"}", post(endpoint, form + "&userid=" + userId + "&total_amount=" + amount + "&txnid=" + txn));
    }

    /**
     * Material queues a snackbar behind the one showing, and holds the queued one only weakly: a GC
     * before the showing one is hidden loses it. A test starts with no snackbar, as a new process
     * does (Robolectric keeps Material's queue, and the last test's bar in it, across tests).
     */
    private static void forgetSnackbars() {
        try {
            java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the snackbar on screen time out (LENGTH_LONG), so that the next one shows without waiting in the queue. */
    public static void snackbarTimesOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Idles the main looper, advancing the clock, until the condition holds (at most about ten seconds). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits for the home tab's banner answer, which needs the tab still attached: before another tab replaces it. */
    public static boolean homeBannerAnswered(Activity home) {
        return waitFor(() -> home.getSharedPreferences("tezexam_session", 0).contains("unity_banner"));
    }

    /** Starts the screen that the given activity started last, as the system would, and shows its window. */
    public static Activity followStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Each start is also recorded among the starts for a result (request code -1 when none is asked): that record goes too.
        shadowOf(from).getNextStartedActivityForResult();
        return next == null ? null : launch(next);
    }

    /**
     * Answers the screen's pending permission request as a user tapping Allow does; false when
     * none is pending.
     */
    public static boolean allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || activity.checkSelfPermission(request.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // The system's permission dialog, which the request started, closes.
        Intent dialog = shadowOf(activity).peekNextStartedActivity();
        if (dialog != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.getAction())) {
            shadowOf(activity).getNextStartedActivity();
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return true;
    }

    /** Launches the activity an intent names, runs it to resumed and makes its window visible. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the home screen as the system would, its header icon's flapping stopped first: that view
     * animation never ends, and as each frame moves the clock on, Looper.idle() would never return.
     */
    public static ActivityController<HomeActivity> home(Intent intent) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).create();
        home.get().animatedIcon.clearAnimation();
        return home.start().postCreate(null).resume().visible();
    }

    /** The shown text view at or below the view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or title showing the text, as a finger would: the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits until the screen is the next one the activity started; its intent, left in the queue. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(from).peekNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && next[0].getComponent().getClassName().equals(screen.getName());
        });
        Assert.assertNotNull(screen.getName(), next[0]);
        Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** A pull to refresh, as the user's swipe ends: the layout's own listener is called. */
    public static void refresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen: every shown TextView's text, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
