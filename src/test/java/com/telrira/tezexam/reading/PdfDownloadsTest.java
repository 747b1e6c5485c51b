/*
 * Robolectric tests for the free-PDF list and the downloads screens. They drive rows by clicks and
 * poll with waitFor until background work shows on screen. Before each test the app is set up and
 * a user is stored through SessionManager. The helpers pdfList, row and text are package-private;
 * ReadingScreensTest imports row. Downloaded files are read from freePdfs(), the FileFp folder in
 * the app's external Downloads directory, where a stored PDF is named like 451@Constitution Notes.
 */
package com.telrira.tezexam.reading;

import static com.telrira.tezexam.AppHost.launch;
import static com.telrira.tezexam.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CourseDataActivity;
import com.telrira.tezexam.activity.EbookWebNewActivity;
import com.telrira.tezexam.activity.MyDownloadsActivity;
import com.telrira.tezexam.activity.MyPdfActivity;
import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.fragment.CoursePdfFragment;
import com.telrira.tezexam.model.PdfListModel;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Free PDFs: the list, the download worker with its progress, opening the file, and the downloads screens. */
@RunWith(RobolectricTestRunner.class)
public class PdfDownloadsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class so that every list and download request in these tests has a
        // backend to reach.
        AppHost.backend();
    }

    @Before
    public void signIn() {
        AppHost.setUpApplication();
        // The session is written after the app setup, so the user stored here is the one every
        // screen in the test sees.
        new SessionManager(RuntimeEnvironment.getApplication())
                .setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "device-1");
    }

    static File freePdfs() {
        // Both tests read or write files here, so this path must match where the download code
        // stores free PDFs.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "FileFp");
    }

    /**
     * Launches the list for category 42 and waits until its adapter exists and row 0 is bound, so
     * callers can read rows at once. The assertion fails the test if that never happens.
     */
    static PdfListActivity pdfList() {
        // As PdfCategoryClickListener opens a leaf category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfListActivity.class);
        intent.putExtra("c_id", "42");
        intent.putExtra("category", "Polity Notes");
        PdfListActivity list = (PdfListActivity) launch(intent);
        assertTrue(waitFor(() -> list.adapter != null && row(list.recyclerView, 0) != null));
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Returns null while the position is not bound, which lets callers use it inside a waitFor
        // poll.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast or the lookup throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadRunsTheWorkerShowsProgressAndOpensTheFile() throws Exception {
        PdfListActivity list = pdfList();
        View row = row(list.recyclerView, 0);
        assertEquals("Constitution Notes", text(row, R.id.title));
        assertEquals("12", text(row, R.id.subtitle));

        row.findViewById(R.id.download_button).performClick();
        PdfListModel model = (PdfListModel) list.pdfModels.get(0);
        // isDownload starts as "0" and takes the stored file's name once the worker finishes, so
        // polling on it waits for the whole download.
        assertTrue(waitFor(() -> !model.getIsDownload().equals("0")));

        // The name joins the PDF id and title with @. Reading the bytes as ISO-8859-1 maps each
        // byte to one char, so the %PDF header check works on binary content.
        File stored = new File(freePdfs(), "451@Constitution Notes");
        assertEquals(stored.getName(), model.getIsDownload());
        assertTrue(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // DOWNLOAD_PROGRESS broadcasts reached the row through the list's receiver.
        assertEquals(100, model.getProgress());
        // At 100 the row shows its percent text and swaps the download button for the view text.
        assertEquals("100 %", text(row, R.id.download_size_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.download_button).getVisibility());

        // Opened again: saveDownloadData counted the download, and the stored file marks the row.
        PdfListActivity again = pdfList();
        View fresh = row(again.recyclerView, 0);
        // The download count went from 12 to 13.
        assertEquals("13", text(fresh, R.id.subtitle));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.view_text).getVisibility());

        // The icon opens a copy of the stored file in the PDF viewer, which keeps the copy through a
        // rotation and deletes it when left.
        fresh.findViewById(R.id.pdf_icon).performClick();
        // A one-element array lets the lambda store the Intent it finds, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null));
        assertEquals(EbookWebNewActivity.class.getName(), next[0].getComponent().getClassName());
        File copy = new File(next[0].getStringExtra("url"));
        // Equal lengths show that the viewer received a complete copy.
        assertEquals(stored.length(), copy.length());
        ActivityController<EbookWebNewActivity> viewer = Robolectric.buildActivity(EbookWebNewActivity.class, next[0]).setup();
        assertEquals("E-book", viewer.get().getSupportActionBar().getTitle().toString());
        viewer.recreate();
        assertTrue(copy.exists());
        viewer.destroy();
        assertFalse(copy.exists());
        // Only the copy is deleted, and the stored download stays for later opens.
        assertTrue(stored.exists());
    }

    @Test
    public void myDownloadsListsOpensAndDeletesTheStoredPdfs() throws Exception {
        // A free PDF stored the way FileDownloadWorker names it.
        freePdfs().mkdirs();
        File stored = new File(freePdfs(), "451@Constitution Notes");
        Files.write(stored.toPath(), "%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));

        // MyDownloadsActivity only routes: its free-PDF button starts MyPdfActivity with type
        // free_pdf, and that Intent is launched by hand here.
        Activity downloads = launch(new Intent(RuntimeEnvironment.getApplication(), MyDownloadsActivity.class));
        downloads.findViewById(R.id.myFreePdf).performClick();
        Intent next = shadowOf(downloads).getNextStartedActivity();
        assertEquals("free_pdf", next.getStringExtra("type"));
        MyPdfActivity mine = (MyPdfActivity) launch(next);
        assertTrue(waitFor(() -> row(mine.recyclerView, 0) != null));
        View row = row(mine.recyclerView, 0);
        // The shown name drops the id prefix before @, and the total counts the one file in the
        // folder.
        assertEquals("Constitution Notes", text(row, R.id.name_text));
        assertEquals("1", mine.totalDownloadView.getText().toString());

        // action_button opens the viewer.
        row.findViewById(R.id.action_button).performClick();
        Intent[] viewer = new Intent[1];
        assertTrue(waitFor(() -> (viewer[0] = shadowOf(mine).getNextStartedActivity()) != null));
        assertEquals(EbookWebNewActivity.class.getName(), viewer[0].getComponent().getClassName());

        // menu_button deletes the file straight away with no dialog step, and both the total and
        // the list drop to zero.
        row.findViewById(R.id.menu_button).performClick();
        assertFalse(stored.exists());
        assertEquals("0", mine.totalDownloadView.getText().toString());
        assertEquals(0, mine.recyclerView.getAdapter().getItemCount());
    }

    }
