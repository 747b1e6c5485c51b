// Stand-in for the PhonePe intent SDK's com.phonepe.intent.sdk.api.B2BPGRequest: the payment
// request the backend signed (base64 body, checksum, API endpoint).
package com.phonepe.intent.sdk.api;

import java.io.Serializable;

public class B2BPGRequest implements Serializable {
    public final String data;
    public final String checksum;
    public final String url;

    B2BPGRequest(String data, String checksum, String url) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
    }
}
