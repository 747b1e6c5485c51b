// Stand-in for youtube-jextractor's com.github.kotvertolet.youtubejextractor.models.newModels.VideoPlayerConfig:
// the extraction result, of which the app reads the streaming data.
package com.github.kotvertolet.youtubejextractor.models.newModels;

import com.github.kotvertolet.youtubejextractor.models.youtube.playerResponse.StreamingData;

public class VideoPlayerConfig {
    private final StreamingData streamingData;

    public VideoPlayerConfig(StreamingData streamingData) {
        this.streamingData = streamingData;
    }

    public StreamingData getStreamingData() {
        return streamingData;
    }
}
