package app.rows;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row showing a label with an icon beside it; TaskRunnable2 kind 14 sets the icon once it is
 * loaded, if the row still shows the same label.
 */
public final class IconRowHolder {
    public TextView label;
    public ImageView icon;
}
