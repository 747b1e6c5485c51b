/*
 * Handles taps on one ebook row, choosing the action by the type code given at construction. Each
 * case looks up the row's EbookListModel by the holder's current adapter position in the adapter's
 * ebookList and acts on it: 0 toggles a bookmark in the adapter's database, 1 downloads the PDF
 * through DownloadManager behind a spinner, 2 reports the download to the server and asks the
 * hosting activity to check permissions, 3 deletes the stored ebook, and any other code stores it,
 * keeping stored ebooks to one category.
 */
package app.home.holder;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.B_2;
import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.adapter.EbookListAdapter;
import com.telrira.tezexam.model.EbookListModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.io.File;
import java.util.HashMap;

import app.listeners.DialogCancelListener;

public final class EbookItemClickListener implements View.OnClickListener {

    public final EbookViewHolder holder;
    /**
     * Fixed per listener; picks which switch branch onClick runs.
     */
    public final int actionType;

    public EbookItemClickListener(EbookViewHolder viewHolder, int type) {
        actionType = type;
        holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position;
        Context context;
        switch (actionType) {
            case 0:
                position = holder.getAdapterPosition();
                EbookListModel itemm = holder.adapter.ebookList.get(position);
                // Bookmark flag 0 means not bookmarked; the database row, stored with type string
                // 4, and the model flag change together so the redrawn row matches what is stored.
                if (itemm.getIsBookmark() == 0) {
                    holder.adapter.database.addItemBookmark(itemm.getId(), "4");
                    itemm.setIsBookmark(1);
                } else {
                    holder.adapter.database.deleteItemBookmark(itemm.getId(), "4");
                    itemm.setIsBookmark(0);
                }
                // Redraws only this row so it picks up the new flag.
                holder.adapter.notifyItemChanged(holder.getAdapterPosition());
                return;
            case 1:
                EbookListAdapter ebookAdapter = holder.adapter;
                int adapterPosition = holder.getAdapterPosition();

                EbookListModel itemObj = ebookAdapter.ebookList.get(adapterPosition);

                String originalPdf;
                String url;
                // Google Drive links are rewritten to the direct-download uc form using the file
                // id after /d/: if the part after /d/ is ABC/view, the id is ABC and the URL gets
                // id ABC with export=download.
                if (itemObj.getLink().contains("https://drive.google.com")) {
                    String[] str = itemObj.getLink().split("/d/");
                    if (str[1].contains("/view")) {
                        String[] str_2 = str[1].split("/view");
                        url = "https://drive.google.com/uc?id=" + str_2[0] + "&export=download";
                    } else {
                        url = "https://drive.google.com/uc?id=" + str[1] + "&export=download";
                    }
                } else {
                    // Other links are used as they are when they start with http, otherwise they
                    // are treated as paths under Constant.BASE_URL.
                    if (itemObj.getLink().startsWith("http")) {
                        url = itemObj.getLink();
                    } else {
                        url = Constant.BASE_URL + itemObj.getLink();
                    }
                }

                originalPdf = url;

                Context ebookContext = ebookAdapter.context;

                ProgressDialog progressDialog = new ProgressDialog(ebookContext);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Please Wait...");
                // The user cannot dismiss the spinner; the dialog itself is handed to
                // DownloadProgressRunnable below.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The folder is created here because the request below targets the same File
                // subfolder; the millisecond timestamp gives each tap its own file name.
                String folderDir = ebookContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/File";
                File file = new File(folderDir);

                if (!file.exists())
                    file.mkdirs();
                File pdfFile = new File(folderDir + "/" + System.currentTimeMillis() + ".pdf");

                Uri uri = Uri.parse(originalPdf);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The download is hidden from the system downloads list and posts no notification,
                // so the spinner is the only visible sign of it.
                request.setVisibleInDownloadsUi(false);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.setDestinationInExternalFilesDir(ebookContext, Environment.DIRECTORY_DOWNLOADS + "/File", pdfFile.getName());

                DownloadManager dm = (DownloadManager) ebookContext.getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns an id at once; the id, manager, target file and dialog go to
                // DownloadProgressRunnable on a thread of its own.
                long downloadID = dm.enqueue(request);

                new Thread(new DownloadProgressRunnable(ebookAdapter, downloadID, dm, pdfFile, progressDialog, 1)).start();
                return;
            case 2 :
                EbookListAdapter adapter = holder.adapter;
                int pos = holder.getAdapterPosition();
                HashMap<String, String> params = new HashMap<>();
                // Reports a pdf download of this ebook id to Constant.SAVE_DOWNLOAD_DATA, sent
                // before the permission check below.
                params.put("type", "pdf");
                EbookListModel item = adapter.ebookList.get(pos);
                params.put("id", item.getId());
                B_2 mediacallback = new B_2(9);
                context = adapter.context;
                VolleyApi volleyapi = new VolleyApi(context, Constant.SAVE_DOWNLOAD_DATA, params, mediacallback);
                volleyapi.getResponse();

                // Only EbookListActivity and EbookOrdersActivity get the permission check; under
                // any other context this case does nothing more.
                context = holder.adapter.context;
                if (context instanceof EbookListActivity) {
                    ((EbookListActivity) context).checkPermissions(holder.getAdapterPosition());
                } else if (context instanceof EbookOrdersActivity) {
                    ((EbookOrdersActivity) context).checkPermissions(holder.getAdapterPosition());
                }
                return;
            case 3:
                EbookListAdapter ebookAdapter8 = holder.adapter;
                int adapterPosition8 = holder.getAdapterPosition();

                EbookListModel itemObj8 = ebookAdapter8.ebookList.get(adapterPosition8);
                // Deletes the ebook by id, then refreshes the activity badge and redraws the row;
                // the cast requires the adapter's context to be an EbookListActivity.
                ebookAdapter8.database.deleteEbook(itemObj8.getId());

                ((EbookListActivity) ebookAdapter8.context).setupBadge();
                ebookAdapter8.notifyItemChanged(adapterPosition8);
                return;
            default :
                position = holder.getAdapterPosition();
                EbookListAdapter adapter1 = holder.adapter;
                EbookListModel item1 = adapter1.ebookList.get(position);

                // With nothing stored yet, the ebook is added straight away under the adapter's
                // category.
                if (adapter1.database.getTotalEbook() == 0) {
                    String i = item1.getId();
                    String i1 = item1.getTitle();
                    String i2 = item1.getPrice();
                    adapter1.database.addEbook(i, i1, i2, adapter1.categoryId, adapter1.categoryTitle);
                    ((EbookListActivity) adapter1.context).setupBadge();
                    adapter1.notifyItemChanged(position);

                } else {
                    // When ebooks are already stored, a direct add is allowed only if they share
                    // this adapter's category; otherwise a dialog offers to replace them through
                    // ReplaceEbookClickListener, and Cancel goes to DialogCancelListener instead.
                    if (adapter1.database.existsEbookCategory(adapter1.categoryId)) {
                        String i = item1.getId();
                        String i1 = item1.getTitle();
                        String i2 = item1.getPrice();
                        adapter1.database.addEbook(i, i1, i2, adapter1.categoryId, adapter1.categoryTitle);
                        ((EbookListActivity) adapter1.context).setupBadge();
                        adapter1.notifyItemChanged(position);
                    } else {
                        context = adapter1.context;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(true);
                        builder.setMessage("You are already add ebook of another category. Are you sure remove ebook of another category?");
                        // The model and position are captured now, so the replace acts on the row
                        // that was tapped.
                        builder.setPositiveButton("yes", new ReplaceEbookClickListener(adapter1, item1, position));
                        builder.setNegativeButton("Cancel", new DialogCancelListener(6));
                        AlertDialog b = builder.create();
                        b.show();
                    }
                }
        }
    }
}
