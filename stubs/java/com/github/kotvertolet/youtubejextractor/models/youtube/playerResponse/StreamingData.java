// Stand-in for youtube-jextractor's streaming data: the muxed (audio and video) streams, or the URL
// of a live HLS or DASH manifest.
package com.github.kotvertolet.youtubejextractor.models.youtube.playerResponse;

import java.util.List;

public class StreamingData {
    private final List<MuxedStream> muxedStreams;
    private final String hlsManifestUrl;
    private final String dashManifestUrl;

    public StreamingData(List<MuxedStream> muxedStreams, String hlsManifestUrl, String dashManifestUrl) {
        this.muxedStreams = muxedStreams;
        this.hlsManifestUrl = hlsManifestUrl;
        this.dashManifestUrl = dashManifestUrl;
    }

    public List<MuxedStream> getMuxedStreams() {
        return muxedStreams;
    }

    public String getHlsManifestUrl() {
        return hlsManifestUrl;
    }

    public String getDashManifestUrl() {
        return dashManifestUrl;
    }
}
