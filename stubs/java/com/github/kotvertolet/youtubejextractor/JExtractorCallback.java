// Stand-in for youtube-jextractor's com.github.kotvertolet.youtubejextractor.JExtractorCallback.
package com.github.kotvertolet.youtubejextractor;

import com.github.kotvertolet.youtubejextractor.exception.YoutubeRequestException;
import com.github.kotvertolet.youtubejextractor.models.newModels.VideoPlayerConfig;

public interface JExtractorCallback {
    void onSuccess(VideoPlayerConfig videoPlayerConfig);

    void onNetworkException(YoutubeRequestException youtubeRequestException);

    void onError(Exception exception);
}
