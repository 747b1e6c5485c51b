/*
 * Caches every view of one PDF list row and keeps a reference to the owning adapter, which
 * PdfItemClickListener reads for the list, flag, context and database. The row's main view and
 * bookmark button are wired here to PdfItemClickListener in modes 0 and 1, while the download and
 * view listeners are not set in this class.
 */
package app.home.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.PdfListAdapter;

public class PdfListViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView title, subtitle, viewText, sizeText;
    public AppCompatImageView thumbnail, downloadButton, bookmarkButton, icon;
    public RelativeLayout progressContainer;
    public ProgressBar progressBar;

    /**
     * PdfItemClickListener reaches pdfList, flag, context and the bookmark database only through
     * this field.
     */
    public final PdfListAdapter adapter;
    public PdfListViewHolder(PdfListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        thumbnail = itemView.findViewById(R.id.premium_icon);
        icon = itemView.findViewById(R.id.pdf_icon);
        bookmarkButton = itemView.findViewById(R.id.bookmark_button);
        downloadButton = itemView.findViewById(R.id.download_button);
        viewText = itemView.findViewById(R.id.view_text);
        progressContainer = itemView.findViewById(R.id.progress_container);
        progressBar = itemView.findViewById(R.id.download_progress);
        sizeText = itemView.findViewById(R.id.download_size_text);

        // These listeners can be set once in the constructor rather than at bind time because they
        // look up the row's position when clicked.
        itemView.findViewById(R.id.main).setOnClickListener(new PdfItemClickListener(this,0));
        bookmarkButton.setOnClickListener(new PdfItemClickListener(this,1));
    }
}
