/*
 * Plain holder of download-row views: the constructor looks none of them up, so whoever creates it
 * must assign every field before EbookDownloadTask or any binding code uses them, or those calls
 * meet a null reference.
 */
package app.home.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView imageView;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    /**
     * Shown by EbookDownloadTask while a download runs and hidden once it ends.
     */
    public RelativeLayout progressLayout;
    public AppCompatImageView downloadIcon;
    public AppCompatTextView completedText;
    public ProgressBar progressBar;
    public AppCompatTextView progressText;
    public AppCompatImageView overlayIcon;

    public DownloadViewHolder(View view) {
        super(view);
    }
}
