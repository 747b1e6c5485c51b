package sparsestate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;

/**
 * An int and a sparse array of parcelables, written in that order (ParcelCreator kind 9 reads
 * them back).
 */
public class SparseArraySavedState implements Parcelable {
    public int intValue;
    public ParcelableSparseArray sparseArray;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(intValue);
        out.writeParcelable(sparseArray, 0);
    }
}
