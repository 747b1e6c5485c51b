/*
 * Builds a multipart/form-data body for Volley in memory and delivers the raw reply. getBody
 * collects the text fields, writes each as a part, then writes each file with its name and guessed
 * content type, and ends with the closing boundary. Subclasses supply the data by overriding
 * getParams and getByteData. The listener parses the reply's status, headers and bytes itself.
 */
package com.telrira.tezexam.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A multipart/form-data request: the text fields of getParams and the files of getByteData in one
 * body. Like VolleyApi it adds the signed-in user's id as "userid". The raw NetworkResponse is
 * handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Set once per request from the clock. The content type and every part separator must carry
     * the same value, which is why both read this field.
     */
    private final String boundary = "tezexam-" + System.currentTimeMillis();
    private final Context context;
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(Context context, int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.context = context;
        this.listener = listener;
    }

    /** The files to send, by form field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // The default null means no file parts; getBody checks for null and then sends only text
        // fields.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // userid goes in first, so a "userid" key from getParams overwrites it, since putAll
        // replaces existing keys.
        Map<String, String> fields = new HashMap<>();
        SessionManager sessionManager = new SessionManager(context);
        if (sessionManager.isLoggedIn()) {
            fields.put("userid", sessionManager.getUserDetails().get("userid"));
        }
        Map<String, String> params = getParams();
        if (params != null) {
            fields.putAll(params);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // HashMap gives no fixed order, so the parts may appear in any order in the body.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"\r\n\r\n" + field.getValue() + "\r\n");
        }
        Map<String, DataPart> files = getByteData();
        if (files != null) {
            for (Map.Entry<String, DataPart> file : files.entrySet()) {
                DataPart part = file.getValue();
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.type + "\r\n\r\n");
                // The bytes are copied raw, not encoded. The CRLF after them ends the part before
                // the next separator.
                body.write(part.content, 0, part.content.length);
                write(body, "\r\n");
            }
        }
        // The trailing "--" on this boundary marks the end of the body.
        write(body, "--" + boundary + "--\r\n");
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The cache entry comes from the reply headers; the reply itself is passed through
        // unparsed.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file of the body. */
    public static class DataPart {
        public final String fileName;
        public final byte[] content;
        public final String type;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
            // The content type is guessed from the file name's extension; for example, "a.png"
            // gives image/png. An unknown or missing extension falls back to
            // application/octet-stream.
            String guessed = URLConnection.guessContentTypeFromName(fileName);
            this.type = guessed != null ? guessed : "application/octet-stream";
        }
    }
}
