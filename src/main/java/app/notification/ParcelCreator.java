package app.notification;

import savedstate.DownloadProgressRunnable;
import parcelstate.IntegerSavedState;
import sparsestate.SparseArraySavedState;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.P_2;
import androidx.appcompat.widget.l_2;
import androidx.fragment.app.S_2;
import androidx.fragment.app.X_2;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.f0_2;
import androidx.recyclerview.widget.y0_2;
import androidx.versionedparcelable.ParcelImpl;

import com.facebook.common.callercontext.ContextChain;
import com.github.kotvertolet.youtubejextractor.models.youtube.videoData.StreamingData;
import com.github.kotvertolet.youtubejextractor.models.youtube.videoData.Thumbnail;
import com.github.kotvertolet.youtubejextractor.models.youtube.videoData.ThumbnailsItem;
import com.github.kotvertolet.youtubejextractor.models.youtube.videoData.VideoDetails;
import com.github.kotvertolet.youtubejextractor.models.youtube.videoData.YoutubeVideoData;
import com.google.android.exoplayer2.container.CreationTime;
import com.google.android.exoplayer2.container.Mp4LocationData;
import com.google.android.exoplayer2.container.XmpData;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.material.internal.ParcelableSparseArray;

import java.util.ArrayList;

/**
 * Parcelable.Creator shared by many types, chosen by kind. Each kind's createFromParcel and
 * newArray must name the same type. Any kind outside 0..28 falls through to XmpData.
 */
public final class ParcelCreator implements Parcelable.Creator<Object> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Every case reads fields in exactly the order the writer wrote them. Reordering a read shifts
     * every later field.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                return new Requirements(in.readInt());
            case 1:
                return new ContextChain(in);
            case 2:
                // value is read after the constructor has consumed its own fields, so the writer
                // must put it last.
                DownloadProgressRunnable item = new DownloadProgressRunnable(in);
                item.value = in.readInt();
                return item;
            case 3:
                // readValue can give null when null was written, so value may be null.
                IntegerSavedState result = new IntegerSavedState(in);
                ClassLoader classLoader = IntegerSavedState.class.getClassLoader();
                Integer mCancelReason = (Integer) in.readValue(classLoader);
                result.value = mCancelReason;
                return result;
            case 4:
                return new StreamingData(in);
            case 5:
                return new Thumbnail(in);
            case 6:
                return new ThumbnailsItem(in);
            case 7:
                return new VideoDetails(in);
            case 8:
                return new YoutubeVideoData(in);
            case 9:
                // intValue precedes the parcelable in the stream. The parcelable is read with this
                // class's loader and must be a ParcelableSparseArray, or the cast fails.
                SparseArraySavedState parcelableWrapper = new SparseArraySavedState();
                parcelableWrapper.intValue = in.readInt();
                classLoader = SparseArraySavedState.class.getClassLoader();
                Object parcelable = in.readParcelable(classLoader);
                parcelableWrapper.sparseArray = (ParcelableSparseArray) parcelable;
                return parcelableWrapper;
            case 10:
                // Reads a platform MediaDescription and converts it to the compat form, so the
                // writer must have written the platform object.
                MediaDescription description = MediaDescription.CREATOR.createFromParcel(in);
                return MediaDescriptionCompat.fromMediaDescription(description);
            case 11:
                return new MediaMetadataCompat(in);
            case 12:
                // Style comes before value, one int then one float.
                int ratingStyle = in.readInt();
                float ratingValue = in.readFloat();
                return new RatingCompat(ratingStyle, ratingValue);
            case 13:
                return new ParcelableVolumeInfo(in);
            case 14:
                return new PlaybackStateCompat(in);
            case 15:
                return new ActivityResult(in);
            case 16:
                l_2 resultReceiverState = new l_2();
                ratingStyle = in.readInt();
                resultReceiverState.a = ratingStyle;
                return resultReceiverState;
            case 17:
                P_2 savedState = new P_2(in);
                // The flag travels as one byte. Any nonzero byte reads as true.
                int visibility = in.readByte();
                savedState.a = visibility != 0;
                return savedState;
            case 18:
                return new androidx.fragment.app.b(in);
            case 19:
                return new androidx.fragment.app.c(in);
            case 20:
                S_2 fragmentState = new S_2();
                // A string followed by an int.
                String fragmentClassName = in.readString();
                fragmentState.a = fragmentClassName;
                int index = in.readInt();
                fragmentState.b = index;
                return fragmentState;
            case 21:
                X_2 backStackRecordState = new X_2();
                backStackRecordState.e = null;
                backStackRecordState.k = new ArrayList();
                backStackRecordState.l = new ArrayList();
                // Order is two string lists, the typed array, an int, a string, a string list,
                // then two typed lists. createStringArrayList and createTypedArrayList give null
                // when a null list was written.
                ArrayList<String> fragmentStringArray = in.createStringArrayList();
                backStackRecordState.a = fragmentStringArray;
                fragmentStringArray = in.createStringArrayList();
                backStackRecordState.b = fragmentStringArray;
                androidx.fragment.app.b[] ops = in.createTypedArray(androidx.fragment.app.b.CREATOR);
                backStackRecordState.c = ops;
                int transition = in.readInt();
                backStackRecordState.d = transition;
                String transitionStyle = in.readString();
                backStackRecordState.e = transitionStyle;
                ArrayList<String> sharedElementNames = in.createStringArrayList();
                backStackRecordState.k = sharedElementNames;
                ArrayList<androidx.fragment.app.c> transitionReordering = in.createTypedArrayList(androidx.fragment.app.c.CREATOR);
                backStackRecordState.l = transitionReordering;
                ArrayList<S_2> createdFragments = in.createTypedArrayList(S_2.CREATOR);
                backStackRecordState.m = createdFragments;
                return backStackRecordState;
            case 22:
                return new a0_2(in);
            case 23:
                f0_2 selectedState = new f0_2(in);
                String mSelectedFragment = in.readString();
                selectedState.a = mSelectedFragment;
                return selectedState;
            case 24:
                y0_2 spanState = new y0_2();
                // Three ints come first. The third is true only when it equals exactly 1.
                int numStaggeredSpans = in.readInt();
                spanState.a = numStaggeredSpans;
                numStaggeredSpans = in.readInt();
                spanState.b = numStaggeredSpans;
                numStaggeredSpans = in.readInt();
                spanState.d = (numStaggeredSpans == 1);
                // The int array follows only when the size is above zero. For 0 or a negative size
                // nothing more is read and c is left unset.
                int sizeOfSpanIndices = in.readInt();
                if (sizeOfSpanIndices > 0) {
                    int[] spanLookup = new int[sizeOfSpanIndices];
                    spanState.c = spanLookup;
                    in.readIntArray(spanLookup);
                }
                return spanState;
            case 25:
                ParcelImpl parcelImpl = new ParcelImpl(in);
                return parcelImpl;
            case 26:
                ResultReceiver receiver = new ResultReceiver(in);
                return receiver;
            case 27:
                CreationTime creationTime = new CreationTime(in);
                return creationTime;
            case 28:
                Mp4LocationData mp4LocationData = new Mp4LocationData(in);
                return mp4LocationData;
            // Kind 29 and every unlisted kind, negatives included, land here.
            default:
                XmpData xmpData = new XmpData(in);
                return xmpData;
        }
    }

    /**
     * Array type must match what createFromParcel returns for the same kind.
     */
    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new Requirements[size];
            case 1:
                return new ContextChain[size];
            case 2:
                return new DownloadProgressRunnable[size];
            case 3:
                return new IntegerSavedState[size];
            case 4:
                return new StreamingData[size];
            case 5:
                return new Thumbnail[size];
            case 6:
                return new ThumbnailsItem[size];
            case 7:
                return new VideoDetails[size];
            case 8:
                return new YoutubeVideoData[size];
            case 9:
                return new SparseArraySavedState[size];
            case 10:
                return new MediaDescriptionCompat[size];
            case 11:
                return new MediaMetadataCompat[size];
            case 12:
                return new RatingCompat[size];
            case 13:
                return new ParcelableVolumeInfo[size];
            case 14:
                return new PlaybackStateCompat[size];
            case 15:
                return new ActivityResult[size];
            case 16:
                return new l_2[size];
            case 17:
                return new P_2[size];
            case 18:
                return new androidx.fragment.app.b[size];
            case 19:
                return new androidx.fragment.app.c[size];
            case 20:
                return new S_2[size];
            case 21:
                return new X_2[size];
            case 22:
                return new a0_2[size];
            case 23:
                return new f0_2[size];
            case 24:
                return new y0_2[size];
            case 25:
                return new ParcelImpl[size];
            case 26:
                return new ResultReceiver[size];
            case 27:
                return new CreationTime[size];
            case 28:
                return new Mp4LocationData[size];
            default:
                return new XmpData[size];
        }
    }
}
