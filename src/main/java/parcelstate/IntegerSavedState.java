package parcelstate;

import android.os.Parcel;
import android.view.View;

/**
 * A view's saved state with one Integer, possibly null, after the base state (ParcelCreator kind 3
 * reads it back).
 */
public class IntegerSavedState extends View.BaseSavedState {
    public Integer value;

    public IntegerSavedState(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(value);
    }
}
