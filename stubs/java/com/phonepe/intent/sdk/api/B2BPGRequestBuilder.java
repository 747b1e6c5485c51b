// Stand-in for the PhonePe intent SDK's com.phonepe.intent.sdk.api.B2BPGRequestBuilder.
package com.phonepe.intent.sdk.api;

/**
 * Each setter stores one field and returns this, and build passes all three fields to
 * B2BPGRequest.
 */
public class B2BPGRequestBuilder {
    private String data;
    private String checksum;
    private String url;

    public B2BPGRequestBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public B2BPGRequestBuilder setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public B2BPGRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public B2BPGRequest build() {
        return new B2BPGRequest(data, checksum, url);
    }
}
