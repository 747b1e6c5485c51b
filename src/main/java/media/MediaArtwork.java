/*
 * Starts loading the artwork for a media item from its metadata.
 */
package media;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.BitmapLoader;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class MediaArtwork {
    /**
     * Embedded artwork bytes take priority over the artwork URI; when neither is present, the
     * method returns null rather than a future.
     */
    public static ListenableFuture<Bitmap> loadArtwork(BitmapLoader bitmapLoader, MediaMetadata mediaMetadata) {
        byte[] artworkData = mediaMetadata.artworkData;
        if (artworkData != null) {
            return bitmapLoader.decodeBitmap(artworkData);
        }
        Uri uri = mediaMetadata.artworkUri;
        if (uri != null) {
            return bitmapLoader.loadBitmap(uri);
        }
        return null;
    }
}
