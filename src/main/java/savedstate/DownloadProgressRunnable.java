package savedstate;

import android.os.Parcel;
import android.view.View;

/**
 * A view's saved state with one int after the base state (ParcelCreator kind 2 reads it back).
 */
public class DownloadProgressRunnable extends View.BaseSavedState {
    public int value;

    public DownloadProgressRunnable(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(value);
    }
}
