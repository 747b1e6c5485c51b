/*
 * Pairs a quality label with a URL. With no constructor, both fields stay null until the setters
 * run.
 */
package com.telrira.tezexam.model;

import java.io.Serializable;

public class QualityModel implements Serializable {
    public String quality;
    public String url;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
