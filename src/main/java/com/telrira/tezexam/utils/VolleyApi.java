package com.telrira.tezexam.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telrira.tezexam.activity.OfflineActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * One backend call: posts params as a form to url and hands the reply text to the listener on the
 * main thread. The callers never name the user, so the signed-in user's id from the session is
 * added under "userid" (unless the caller set that key). Without a network connection nothing is
 * sent: the listener gets Error and the offline screen opens.
 */
public class VolleyApi {

    public final Context context;
    public final String url;
    public final HashMap<String, String> params;
    public final VolleyResultListner listener;

    public VolleyApi(Context context, String url, HashMap<String, String> params, VolleyResultListner listener) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    public void getResponse() {
        if (!isConnected()) {
            listener.Error("No internet connection.");
            Intent intent = new Intent(context, OfflineActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }

        final HashMap<String, String> form = new HashMap<>(params);
        SessionManager sessionManager = new SessionManager(context);
        if (sessionManager.isLoggedIn() && !form.containsKey("userid")) {
            form.put("userid", sessionManager.getUserDetails().get("userid"));
        }

        // One queue per call, stopped once its reply has been delivered.
        final RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    queue.stop();
                    listener.Success(response);
                },
                error -> {
                    queue.stop();
                    listener.Error(errorMessage(error));
                }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        // Sent once: a repeated post could save an order or a report twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        queue.add(request);
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Error handlers show this text to the user as it is.
     */
    private static String errorMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "The server took too long to answer. Please try again.";
        } else if (error instanceof NoConnectionError) {
            return "Could not reach the server. Please check your connection.";
        } else if (error.networkResponse != null) {
            return "Server error " + error.networkResponse.statusCode + ". Please try again.";
        }
        return "Something went wrong. Please try again.";
    }
}
