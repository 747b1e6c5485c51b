package app.listeners;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.telrira.tezexam.utils.SessionManager;

import java.util.HashMap;

/**
 * Starts the parameters of a backend request. Each helper that takes a ProgressDialog shows it
 * (the request's Success and Error handlers dismiss it) and returns a new, empty map; the
 * variants with a key and a value put that one entry first. The callers use many names for the
 * same job, and every name stays. Also a few small text helpers.
 */
public final class ApiParams {

    private ApiParams() {
    }

    public static HashMap<String, String> create(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        return new HashMap<>();
    }

    public static HashMap<String, String> create(ProgressDialog progressDialog, String key, String value) {
        HashMap<String, String> params = create(progressDialog);
        params.put(key, value);
        return params;
    }

    /** Without a dialog: the session's user id, the same entry VolleyApi adds to every call. */
    public static HashMap<String, String> create(SessionManager sessionManager) {
        HashMap<String, String> params = new HashMap<>();
        if (sessionManager.isLoggedIn()) {
            params.put("userid", sessionManager.getUserDetails().get("userid"));
        }
        return params;
    }

    public static HashMap<String, String> build(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> buildParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> createParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> createRequestParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> defaultParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> getParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> newParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> newRequestParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> prepareParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> progressParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> showProgressAndCreateParams(ProgressDialog progressDialog) {
        return create(progressDialog);
    }

    public static HashMap<String, String> createParamsWith(ProgressDialog progressDialog, String key, String value) {
        return create(progressDialog, key, value);
    }

    public static HashMap<String, String> createTypedParams(ProgressDialog progressDialog, String key, String value) {
        return create(progressDialog, key, value);
    }

    public static HashMap<String, String> defaultParams(ProgressDialog progressDialog, String key, String value) {
        return create(progressDialog, key, value);
    }

    public static HashMap<String, String> newParamsWith(ProgressDialog progressDialog, String key, String value) {
        return create(progressDialog, key, value);
    }

    public static HashMap<String, String> newParamsWithEntry(ProgressDialog progressDialog, String key, String value) {
        return create(progressDialog, key, value);
    }

    public static HashMap<String, String> newRequestParamsWith(ProgressDialog progressDialog, String key, String value) {
        return create(progressDialog, key, value);
    }

    public static HashMap<String, String> prepareParamsWith(ProgressDialog progressDialog, String key, String value) {
        return create(progressDialog, key, value);
    }

    /** A new map holding one entry, without a dialog. */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> hashMapOf(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> singleParam(String key, String value) {
        return mapOf(key, value);
    }

    /** Puts prefix before a number, e.g. concat(5, "0") gives "05" for a two-digit time. */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String padNumber(int number, String prefix) {
        return concat(number, prefix);
    }

    public static String buildString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String buildThumbnailUrl(String prefix, String videoId, String suffix) {
        return prefix + videoId + suffix;
    }

    /** Shows the amount after the text already in builder, e.g. "₹ " and "499" give "₹ 499". */
    public static void setAmount(StringBuilder builder, String amount, TextView textView) {
        textView.setText(builder.append(amount).toString());
    }

    public static void setAmountText(StringBuilder builder, String amount, TextView textView) {
        setAmount(builder, amount, textView);
    }
}
