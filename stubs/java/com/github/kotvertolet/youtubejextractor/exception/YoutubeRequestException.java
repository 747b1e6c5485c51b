// Stand-in for youtube-jextractor's com.github.kotvertolet.youtubejextractor.exception.YoutubeRequestException:
// the video source could not be reached.
package com.github.kotvertolet.youtubejextractor.exception;

public class YoutubeRequestException extends Exception {

    public YoutubeRequestException(String message) {
        super(message);
    }
}
