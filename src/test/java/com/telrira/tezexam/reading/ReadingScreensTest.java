/*
 * Robolectric tests that launch the e-book, post, prime-stuff and bookmark screens with the extras
 * their callers set. They follow clicks to the next screen and check lists, the SQLite cart,
 * DownloadManager requests and the URLs given to viewers. next() polls for the next started
 * activity and checks its class, and listed() launches a screen and polls until the given texts
 * are visible, so most steps chain click, next, then listed or launch. System downloads do not run
 * by themselves here, so finishDownload() marks the newest request successful and copies its URL
 * into its destination before the screen waiting on it moves on.
 */
package com.telrira.tezexam.reading;

import static com.telrira.tezexam.AppHost.launch;
import static com.telrira.tezexam.AppHost.visibleTexts;
import static com.telrira.tezexam.AppHost.waitFor;
import static com.telrira.tezexam.reading.PdfDownloadsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.activity.EbookDescriptionActivity;
import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.EbookWebActivity;
import com.telrira.tezexam.activity.EbookWebNewActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.MyBookmarksActivity;
import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.activity.PostDetailActivity;
import com.telrira.tezexam.activity.PostListActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** E-books, posts, prime stuff and the bookmarked lists. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void signIn() {
        AppHost.setUpApplication();
        // Each test needs a signed-in user, written after the app setup so every screen reads this
        // session.
        new SessionManager(RuntimeEnvironment.getApplication())
                .setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "device-1");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String url(String file) {
        // Builds a URL under the backend's files/ path, so expected download and page URLs match
        // what the screens request.
        return AppHost.backend().baseUrl() + "files/" + file;
    }

    static Intent next(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        // Polls because some screens start the next activity only after a request returns. It then
        // fails unless the started screen is exactly the given class.
        assertTrue(waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Launches a list screen and waits until it shows the given texts; list[0] gets its RecyclerView. */
    static <T extends Activity> T listed(Intent intent, int recycler, RecyclerView[] list, String... texts) {
        // The cast is unchecked because launch returns Activity, so a wrong T fails with a
        // ClassCastException at the caller's assignment.
        @SuppressWarnings("unchecked")
        T screen = (T) launch(intent);
        // list[0] is filled before the wait, so the caller gets the RecyclerView along with the
        // returned screen.
        list[0] = screen.findViewById(recycler);
        // Passes only once every given text is visible at the same time. Order and any extra texts
        // do not matter.
        assertTrue(waitFor(() -> visibleTexts(screen).containsAll(java.util.List.of(texts))));
        return screen;
    }

    /**
     * The system DownloadManager's part: reports the last request done, then fetches its file from
     * the stand-in into its destination.
     */
    static DownloadManager.Request finishDownload() throws Exception {
        // Robolectric records DownloadManager requests without fetching them, so this waits until
        // one is enqueued and takes the newest.
        ShadowDownloadManager manager = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue(waitFor(() -> manager.getRequestCount() > 0));
        DownloadManager.Request request = manager.getRequest(manager.getRequestCount() - 1);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        // A total size and bytes-so-far of 1 together with STATUS_SUCCESSFUL make a status query
        // report the download as complete.
        shadow.setTotalSize(1);
        shadow.setBytesSoFar(1);
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File target = new File(shadow.getDestination().getPath());
        // The parent folders are created because the destination directory may not exist yet.
        // REPLACE_EXISTING lets a repeated download of the same file overwrite it.
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return request;
    }

    @Test
    public void ebookCategoryListsItsBooksFillsTheCartAndReadsAFreeBook() throws Exception {
        // As ClickHandler 18 opens a category without children.
        Intent intent = new Intent(app(), EbookDescriptionActivity.class);
        intent.putExtra("c_id", "71");
        intent.putExtra("category", "Reasoning Books");
        intent.putExtra("description", "<p>Books on verbal and non-verbal reasoning.</p>");
        intent.putExtra("amount", "149");
        Activity description = launch(intent);
        assertTrue(visibleTexts(description).contains("Reasoning Books"));
        // The description screen shows the category, and its proceed button opens the book list.
        description.findViewById(R.id.proceedBtnId).performClick();

        RecyclerView[] list = new RecyclerView[1];
        EbookListActivity ebooks = listed(next(description, EbookListActivity.class), R.id.recyclerView, list,
                "Verbal Reasoning", "₹ 99", "Non-verbal Reasoning", "₹ 79", "Reasoning Sample Chapter");
        // The cart button stays hidden while nothing is in the cart.
        assertEquals(View.GONE, ebooks.actionButton.getVisibility());

        // A priced book goes into the SQLite cart; the cart button appears and opens checkout.
        row(list[0], 0).findViewById(R.id.layout_bottom_1).performClick();
        assertTrue(new Database(app()).existsEbook("551"));
        assertEquals(View.VISIBLE, ebooks.actionButton.getVisibility());
        ebooks.actionButton.performClick();
        Intent checkout = next(ebooks, EbookCheckoutActivity.class);
        // Checkout receives the book count and the summed price as strings; the price 99 arrives
        // formatted as a double, 99.0.
        assertEquals("1", checkout.getStringExtra("num_ebook"));
        assertEquals("99.0", checkout.getStringExtra("amount"));

        // The free book downloads privately and opens in the PDF viewer.
        row(list[0], 2).findViewById(R.id.third_icon).performClick();
        DownloadManager.Request request = finishDownload();
        // The private download fetches the book's PDF, and the viewer is opened on that request's
        // destination path.
        assertEquals(url("ebook-553.pdf"), shadowOf(request).getUri().toString());
        Intent viewer = next(ebooks, EbookWebNewActivity.class);
        assertEquals(shadowOf(request).getDestination().getPath(), viewer.getStringExtra("url"));
        Activity reader = launch(viewer);
        assertTrue(visibleTexts(reader).contains("E-book"));

        // Its download icon asks for storage, then the system downloads the book's own file.
        row(list[0], 2).findViewById(R.id.second_icon).performClick();
        // The test requires the screen to have asked for permissions; granting them lets its
        // download start.
        assertTrue(AppHost.allowRequestedPermissions(ebooks));
        // A progress dialog is shown while the system download runs, and it must close once
        // finishDownload reports success.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(url("ebook-553.pdf"), shadowOf(finishDownload()).getUri().toString());
        assertTrue(waitFor(() -> !dialog.isShowing()));
    }

    @Test
    public void onlineEbookLoadsInTheDocumentViewer() {
        // As SliderDetailListener 2 / ContentResultListener 2 open a bought e-book's link.
        Intent intent = new Intent(app(), EbookWebActivity.class);
        intent.putExtra("url", url("ebook-551.pdf"));
        EbookWebActivity reader = (EbookWebActivity) launch(intent);
        // Online books are not downloaded: the web view loads the Google Docs viewer with the
        // book's URL encoded as its url parameter.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url("ebook-551.pdf")),
                shadowOf(reader.webView).getLastLoadedUrl());
        // The progress dialog is up while the page loads.
        assertTrue(reader.progressDialog.isShowing());
    }

    @Test
    public void postListOpensFreePostsAndSendsLockedOnesToThePass() {
        // As PostCategoryClickListener opens a category.
        Intent intent = new Intent(app(), PostListActivity.class);
        intent.putExtra("c_id", "51");
        intent.putExtra("category", "Current Affairs");
        RecyclerView[] list = new RecyclerView[1];
        PostListActivity posts = listed(intent, R.id.postRecyclerView, list, "Budget Highlights", "Monthly Digest (Prime)");
        // Row 1 is the prime post and carries the premium icon. Tapping it opens the subscription
        // screen instead of the post.
        assertEquals(View.VISIBLE, row(list[0], 1).findViewById(R.id.premium_icon).getVisibility());

        row(list[0], 1).findViewById(R.id.post_main).performClick();
        next(posts, SubscriptionDetailActivity.class);

        row(list[0], 0).findViewById(R.id.post_main).performClick();
        PostDetailActivity post = (PostDetailActivity) launch(next(posts, PostDetailActivity.class));
        assertTrue(visibleTexts(post).contains("Budget Highlights"));
        // This post fills only the first description view.
        assertEquals(View.VISIBLE, post.descriptionView1.getVisibility());
        assertEquals(View.GONE, post.descriptionView2.getVisibility());
        // Long presses on the text are swallowed.
        assertTrue(shadowOf(post.descriptionView1).getOnLongClickListener().onLongClick(post.descriptionView1));
    }

        @Test
    public void primeStuffPageDownloadsItsPdfThroughDownloadManager() throws Exception {
        // The permission is granted beforehand, so this test has no permission step before the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // As PrimeStuffCategoryClickListener opens a leaf category.
        Intent intent = new Intent(app(), PrimeStuffWebActivity.class);
        intent.putExtra("category", "Exam Calendar");
        intent.putExtra("url", url("prime-61.html"));
        PrimeStuffWebActivity page = (PrimeStuffWebActivity) launch(intent);
        WebView web = page.webView;
        assertEquals(url("prime-61.html"), shadowOf(web).getLastLoadedUrl());

        // A tap on a PDF link in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url("pdf-451.pdf")));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DownloadManager.Request request = finishDownload();
        assertEquals(url("pdf-451.pdf"), shadowOf(request).getUri().toString());
        // Whatever name the screen picks, the saved file must end in .pdf.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(".pdf"));
        assertTrue(waitFor(() -> !dialog.isShowing()));
    }

    @Test
    public void bookmarksFromTheListsAreListedFromMyBookmarks() {
        // With nothing saved, the saved e-books show their message, also after leaving and coming back.
        EbookListActivity none = Robolectric.buildActivity(EbookListActivity.class, new Intent(app(), EbookListActivity.class))
                .setup().pause().stop().restart().start().resume().get();
        assertEquals(View.VISIBLE, none.emptyTextView.getVisibility());

        // One RecyclerView slot is reused by every listed call below, and each call overwrites it.
        RecyclerView[] list = new RecyclerView[1];
        Intent pdfs = new Intent(app(), PdfListActivity.class).putExtra("c_id", "42").putExtra("category", "Polity Notes");
        listed(pdfs, R.id.pdfRecyclerView, list, "Constitution Notes");
        // A PDF, a post and the free e-book's first icon each add a bookmark.
        row(list[0], 0).findViewById(R.id.bookmark_button).performClick();
        Intent posts = new Intent(app(), PostListActivity.class).putExtra("c_id", "51").putExtra("category", "Current Affairs");
        listed(posts, R.id.postRecyclerView, list, "Budget Highlights");
        row(list[0], 0).findViewById(R.id.bookmark_button).performClick();
        Intent ebooks = new Intent(app(), EbookListActivity.class).putExtra("c_id", "71")
                .putExtra("category", "Reasoning Books").putExtra("amount", "149");
        listed(ebooks, R.id.recyclerView, list, "Reasoning Sample Chapter");
        row(list[0], 2).findViewById(R.id.first_icon).performClick();

        Activity bookmarks = launch(new Intent(app(), MyBookmarksActivity.class));
        bookmarks.findViewById(R.id.pdfButton).performClick();
        // Each button opens its list screen in saved mode with its Saved heading, holding only the
        // bookmarked item, so the unbookmarked prime PDF is absent.
        Activity saved = listed(next(bookmarks, PdfListActivity.class), R.id.pdfRecyclerView, list, "Saved PDF", "Constitution Notes");
        assertFalse(visibleTexts(saved).contains("Parliament Notes (Prime)"));
        bookmarks.findViewById(R.id.subjectButton).performClick();
        listed(next(bookmarks, PostListActivity.class), R.id.postRecyclerView, list, "Saved Post", "Budget Highlights");
        bookmarks.findViewById(R.id.subjectiveButton).performClick();
        saved = listed(next(bookmarks, EbookListActivity.class), R.id.recyclerView, list, "Saved E-book", "Reasoning Sample Chapter");
        // The priced book was never bookmarked, so only the sample chapter appears.
        assertFalse(visibleTexts(saved).contains("Verbal Reasoning"));
    }
}
