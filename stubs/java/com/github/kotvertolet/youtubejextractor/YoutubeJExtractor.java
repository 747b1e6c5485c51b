// Stand-in for youtube-jextractor's com.github.kotvertolet.youtubejextractor.YoutubeJExtractor. It never
// contacts YouTube: the videos come from the server named by the system property
// "youtube.extractor.base" (e.g. the backend stand-in), which serves a video as <base>/files/<videoId>.
// extract runs on the calling thread. A video the server has gives two muxed streams of that file
// (360p and 720p, told apart by a "quality" query); a missing one, or no setting, reports onError;
// an unreachable server reports onNetworkException.
package com.github.kotvertolet.youtubejextractor;

import com.github.kotvertolet.youtubejextractor.exception.YoutubeRequestException;
import com.github.kotvertolet.youtubejextractor.models.newModels.VideoPlayerConfig;
import com.github.kotvertolet.youtubejextractor.models.youtube.playerResponse.MuxedStream;
import com.github.kotvertolet.youtubejextractor.models.youtube.playerResponse.StreamingData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class YoutubeJExtractor {

    public void extract(String videoId, JExtractorCallback callback) {
        String base = System.getProperty("youtube.extractor.base");
        if (base == null) {
            callback.onError(new IllegalStateException("youtube.extractor.base is not set"));
            return;
        }
        String url = base + "/files/" + videoId;
        int code;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            code = connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            callback.onNetworkException(new YoutubeRequestException(url + ": " + e));
            return;
        }
        if (code != HttpURLConnection.HTTP_OK) {
            callback.onError(new IOException("Video " + videoId + " is not available (HTTP " + code + ")"));
            return;
        }
        callback.onSuccess(new VideoPlayerConfig(new StreamingData(Arrays.asList(
                new MuxedStream("360p", url + "?quality=360p"),
                new MuxedStream("720p", url + "?quality=720p")), null, null)));
    }
}
