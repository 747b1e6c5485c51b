// Stand-in for youtube-jextractor's com.github.kotvertolet.youtubejextractor.models.youtube.playerResponse.MuxedStream:
// one playable stream and its quality label.
package com.github.kotvertolet.youtubejextractor.models.youtube.playerResponse;

public class MuxedStream {
    private final String qualityLabel;
    private final String url;

    public MuxedStream(String qualityLabel, String url) {
        this.qualityLabel = qualityLabel;
        this.url = url;
    }

    public String getQualityLabel() {
        return qualityLabel;
    }

    public String getUrl() {
        return url;
    }
}
