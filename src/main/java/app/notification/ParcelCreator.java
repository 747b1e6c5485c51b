/*
 * Rebuilds objects of six kinds (0, 2, 3, 9, 10 and 13) from a Parcel and allocates typed arrays
 * of them. Each case must read its fields in the order the writer wrote them, so reordering any
 * read shifts every later value.
 */
package app.notification;

import savedstate.DownloadProgressRunnable;
import parcelstate.IntegerSavedState;
import sparsestate.SparseArraySavedState;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.material.internal.ParcelableSparseArray;

/**
 * Parcelable.Creator shared by many types, chosen by kind. Each kind's createFromParcel and
 * newArray must name the same type. Any other kind gives null.
 */
public final class ParcelCreator implements Parcelable.Creator<Object> {
    /**
     * Selects the branch in both methods; because it is fixed at construction, one creator yields
     * a single type.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                // For kind 0, the whole state is a single int passed to Requirements.
                return new Requirements(in.readInt());
            case 2:
                // The constructor reads from in first, so the int stored in value comes after
                // whatever it consumes.
                DownloadProgressRunnable item = new DownloadProgressRunnable(in);
                item.value = in.readInt();
                return item;
            case 3:
                IntegerSavedState result = new IntegerSavedState(in);
                // readValue needs a class loader to rebuild the boxed Integer; a null that was
                // written comes back as null.
                ClassLoader classLoader = IntegerSavedState.class.getClassLoader();
                Integer mCancelReason = (Integer) in.readValue(classLoader);
                result.value = mCancelReason;
                return result;
            case 9:
                SparseArraySavedState parcelableWrapper = new SparseArraySavedState();
                // The int comes before the sparse array in the parcel; swapping these reads would
                // misparse both.
                parcelableWrapper.intValue = in.readInt();
                classLoader = SparseArraySavedState.class.getClassLoader();
                Object parcelable = in.readParcelable(classLoader);
                parcelableWrapper.sparseArray = (ParcelableSparseArray) parcelable;
                return parcelableWrapper;
            case 10:
                // Reads a framework MediaDescription and wraps it as the compat type, matching the
                // MediaDescriptionCompat array returned by newArray.
                MediaDescription description = MediaDescription.CREATOR.createFromParcel(in);
                return MediaDescriptionCompat.fromMediaDescription(description);
            case 13:
                return new ParcelableVolumeInfo(in);
        }
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new Requirements[size];
            case 2:
                return new DownloadProgressRunnable[size];
            case 3:
                return new IntegerSavedState[size];
            case 9:
                return new SparseArraySavedState[size];
            case 10:
                return new MediaDescriptionCompat[size];
            case 13:
                return new ParcelableVolumeInfo[size];
        }
        return null;
    }
}
