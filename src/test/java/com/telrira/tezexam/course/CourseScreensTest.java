/*
 * Drives the course screens through the intents they start, under Robolectric. Each helper builds
 * on the one before it: bankingCourses, courseDetail, subjects, then quantContent. Every step
 * launches the intent the previous screen started, then waits until the expected texts are
 * visible. Ownership of course 101 decides what is locked, so each test first writes a session
 * with signIn. A paid order posted for user 2 makes that user an owner. The backend is started
 * once per class, and a fresh application is set up before each test.
 */
package com.telrira.tezexam.course;

import static com.telrira.tezexam.AppHost.followStarted;
import static com.telrira.tezexam.AppHost.launch;
import static com.telrira.tezexam.AppHost.tap;
import static com.telrira.tezexam.AppHost.started;
import static com.telrira.tezexam.AppHost.visibleTexts;
import static com.telrira.tezexam.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.activity.CourseDataActivity;
import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.CourseListActivity;
import com.telrira.tezexam.activity.CoursePackageActivity;
import com.telrira.tezexam.activity.CourseSubjectActivity;
import com.telrira.tezexam.activity.EbookWebNewActivity;
import com.telrira.tezexam.activity.HomeCourseActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.fragment.CourseMockFragment;
import com.telrira.tezexam.fragment.CoursePdfFragment;
import com.telrira.tezexam.fragment.CourseVideoFragment;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * Courses as a user reaches them: category grid -> course list -> detail -> subjects -> content tabs,
 * and the package picker handing on to checkout. Course 101 (subjects 111-113) is bought by user 2
 * in the tests that need an owner, never by user 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    /**
     * Runs before each test, and before its signIn. The session that signIn writes therefore lands
     * in the application this test uses.
     */
    @Before
    public void setUp() {
        AppHost.setUpApplication();
    }

    /**
     * Writes a session whose fields are built from the id. For example, id "2" gives name "User 2"
     * and referral "REF2". The mobile number and device are the same for every id.
     */
    public static void signIn(String id) {
        new SessionManager(RuntimeEnvironment.getApplication())
                .setUserDetails(id, "User " + id, "9000000000", "user" + id + "@example.com", "REF" + id, "device-1");
    }

    /**
     * Passes once every given text is among the visible texts, and returns the same activity so
     * calls can be chained. On timeout, the assertion message is the list of texts that were
     * visible. With no texts, containsAll of an empty list is true at once.
     */
    public static Activity shown(Activity activity, String... texts) {
        assertTrue(visibleTexts(activity).toString(), waitFor(() -> visibleTexts(activity).containsAll(List.of(texts))));
        return activity;
    }

    /** The Banking course list, opened from the category grid as CourseCategoryClickListener opens it. */
    static Activity bankingCourses() {
        // These are the extras that the Banking row's tap sends on the home side: c_id "12" and
        // category "Banking" (see HomeScreenTest).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        intent.putExtra("c_id", "12");
        intent.putExtra("category", "Banking");
        return shown(launch(intent), "Bank PO Complete Course");
    }

    static CourseDetailActivity courseDetail() {
        Activity list = bankingCourses();
        // The row is found by its text. followStarted then launches the intent the list put on its
        // started queue; the cast fails if that intent is not the detail screen.
        tap(list.findViewById(R.id.course_list_view), "Bank PO Complete Course");
        return (CourseDetailActivity) followStarted(list);
    }

    /** Course 101's subjects, as the detail screen's button opens them. */
    static Activity subjects() {
        CourseDetailActivity detail = courseDetail();
        // started waits until the subjects screen has been started before followStarted takes the
        // intent. A start that happens only after queued work runs is therefore not missed.
        detail.actionButton.performClick();
        started(detail, CourseSubjectActivity.class);
        return shown(followStarted(detail), "Quantitative Aptitude", "Reasoning");
    }

    /** Course 101's "Quantitative Aptitude" subject: detail -> subjects -> the subject's content tabs. */
    static CourseDataActivity quantContent() {
        Activity subjects = subjects();
        // Quantitative Aptitude is a leaf subject, so it starts the content screen, not another
        // subject list.
        tap(subjects.findViewById(R.id.courseSubjectRecyclerViewId), "Quantitative Aptitude");
        started(subjects, CourseDataActivity.class);
        return (CourseDataActivity) followStarted(subjects);
    }

    /**
     * Selects the tab at the position. It then waits for the container to hold a fragment of the
     * requested type, not merely any fragment, because the previous tab's fragment can still be
     * there. Positions follow tabTypes: with "video,pdf,mock", 0 is videos, 1 PDFs and 2 mocks;
     * with "pdf,mock", the mock tab is 1. A position past the last tab makes getTabAt return null.
     */
    static <T extends Fragment> T tab(CourseDataActivity content, int position, Class<T> type) {
        content.tabLayout.getTabAt(position).select();
        assertTrue(waitFor(() -> type.isInstance(content.getSupportFragmentManager().findFragmentById(R.id.container))));
        return type.cast(content.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * Waits until an adapter is set and exactly count rows are laid out as children. getChildAt in
     * the tests indexes these laid-out rows, so the count must match the rows the backend returns.
     */
    static RecyclerView rows(RecyclerView list, int count) {
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getChildCount() == count));
        return list;
    }

    @Test
    public void categoryGridRefreshesAndOpensTheCoursesOfTheCategory() {
        signIn("1");
        Activity grid = shown(launch(new Intent(RuntimeEnvironment.getApplication(), HomeCourseActivity.class)),
                "Government Exams", "School");
        HomeCourseActivity home = (HomeCourseActivity) grid;
        // setRefreshing only shows the spinner. AppHost.refresh runs the screen's listener, and
        // waiting for the spinner to stop shows that the reload finished.
        home.swipeRefresh.setRefreshing(true);
        AppHost.refresh(home.swipeRefresh);
        assertTrue(waitFor(() -> !home.swipeRefresh.isRefreshing()));
        shown(grid, "Government Exams", "School");

        // The School category opens a course list containing Class 10 Science.
        tap(home.recyclerView, "School");
        Activity list = followStarted(grid);
        assertTrue(list instanceof CourseListActivity);
        shown(list, "Class 10 Science");
    }

    @Test
    public void detailShowsTheCountsAndWhetherTheCourseIsBought() throws Exception {
        signIn("2");
        // A paid course order for course 101 with validity 365 is posted before the detail loads,
        // so user 2 is an owner from the start.
        AppHost.paidOrder("2", "799", "saveCourseOrder", "course_id=101&validity=365");
        CourseDetailActivity owned = courseDetail();
        // Counts come from the course: one PDF, two videos and one mock test. For the owner, the
        // price layout shows and the enroll button is gone.
        shown(owned, "Bank PO Complete Course", "1 PDF", "2 Video", "1 Mock Test");
        assertEquals(View.VISIBLE, owned.priceLayout.getVisibility());
        assertEquals(View.GONE, owned.enrollButton.getVisibility());

        // Signing in as user 1 replaces the session. A new detail screen is opened, and it shows
        // the reverse: price gone, enroll visible.
        signIn("1");
        CourseDetailActivity notBought = courseDetail();
        assertEquals(View.GONE, notBought.priceLayout.getVisibility());
        assertEquals(View.VISIBLE, notBought.enrollButton.getVisibility());
    }

    @Test
    public void subjectWithSubSubjectsOpensThemAndALeafOpensItsTabs() {
        signIn("2");
        Activity subjects = subjects();

        // Reasoning has sub-subjects, so the tap opens another subject list instead of content.
        tap(subjects.findViewById(R.id.courseSubjectRecyclerViewId), "Reasoning");
        started(subjects, CourseSubjectActivity.class);
        Activity nested = shown(followStarted(subjects), "Puzzles");
        tap(nested.findViewById(R.id.courseSubjectRecyclerViewId), "Puzzles");
        // The leaf subject Puzzles passes subject 113 and course 101 on to the content screen.
        Intent puzzles = started(nested, CourseDataActivity.class);
        assertEquals("113", puzzles.getStringExtra("subject_id"));
        assertEquals("101", puzzles.getStringExtra("course_id"));
        // Takes the Puzzles intent off the queue. The next tap is on the first subjects screen,
        // which has its own queue.
        shadowOf(nested).getNextStartedActivity();

        tap(subjects.findViewById(R.id.courseSubjectRecyclerViewId), "Quantitative Aptitude");
        Intent quant = started(subjects, CourseDataActivity.class);
        CourseDataActivity content = (CourseDataActivity) followStarted(subjects);
        assertEquals("111", content.subjectId);
        // A subject with videos, PDFs and mocks gets all three tab types, in that order.
        assertEquals("video,pdf,mock", content.tabTypes);

        // A subject without videos has the PDF and Mock Test tabs, the second one opening the mock tests.
        CourseDataActivity noVideos = (CourseDataActivity) launch(quant.putExtra("total_video", "0"));
        // tabTypes follows the extras: with total_video "0" the video entry is left out, so the
        // mock tab moves to position 1.
        assertEquals("pdf,mock", noVideos.tabTypes);
        tab(noVideos, 1, CourseMockFragment.class);
    }

    @Test
    public void ownerOpensEveryVideoPdfAndMockOfTheCourseAndAPastResult() throws Exception {
        signIn("2");
        AppHost.paidOrder("2", "799", "saveCourseOrder", "course_id=101&validity=365");
        CourseDataActivity content = quantContent();
        // Row 1 of the video list is the premium video. For the owner its lock (imgpdf) is gone,
        // as is the buy button.
        CourseVideoFragment videos = tab(content, 0, CourseVideoFragment.class);
        RecyclerView videoRows = rows(videos.recyclerView, 2);
        assertEquals(View.GONE, videos.buyButton.getVisibility());
        assertEquals(View.GONE, videoRows.getChildAt(1).findViewById(R.id.imgpdf).getVisibility());
        // Profit and Loss is locked for a user without the course (see the test below). For the
        // owner it starts the player, with the file on the backend's base URL.
        tap(videoRows, "Profit and Loss");
        Intent player = started(content, VideoPlayerActivity.class);
        assertEquals(AppHost.backend().baseUrl() + "files/video-405.mp4", player.getStringExtra("video_link"));
        // Takes the player intent off the queue, so later started checks see only later starts.
        shadowOf(content).getNextStartedActivity();

        CoursePdfFragment pdfs = tab(content, 1, CoursePdfFragment.class);
        View pdfRow = rows(pdfs.recyclerView, 1).getChildAt(0);
        assertEquals(View.GONE, pdfRow.findViewById(R.id.sImage).getVisibility());
        pdfRow.findViewById(R.id.image).performClick();
        // The system's download service: fetch what the app asked for into the place it named.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) content.getSystemService(Context.DOWNLOAD_SERVICE));
        // The image click queued exactly one download request.
        assertEquals(1, downloads.getRequestCount());
        // The request's id is not known here, so ids 0 to 99 are tried until one returns the
        // request.
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id < 100; id++) {
            request = downloads.getRequest(id);
        }
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        assertEquals(AppHost.backend().baseUrl() + "files/pdf-453.pdf", shadowRequest.getUri().toString());
        // The shadow transfers nothing. The test fetches the URL itself into the destination the
        // app named, creating parent directories first. Files.copy without a replace option fails
        // if the target already exists.
        Path target = Paths.get(shadowRequest.getDestination().getPath());
        Files.createDirectories(target.getParent());
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            Files.copy(in, target);
        }
        // Once the request is marked successful, the fragment opens the reader with the local file
        // path as its url extra.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Intent reader = started(content, EbookWebNewActivity.class);
        assertEquals(target.toString(), reader.getStringExtra("url"));
        shadowOf(content).getNextStartedActivity();

        CourseMockFragment mocks = tab(content, 2, CourseMockFragment.class);
        RecyclerView mockRows = rows(mocks.recyclerView, 1);
        // For the owner, the mock row has no lock. Its quiz button opens the instructions for quiz
        // 303, with type "1" and an empty exam_section.
        assertEquals(View.GONE, mockRows.getChildAt(0).findViewById(R.id.lock_icon).getVisibility());
        mockRows.getChildAt(0).findViewById(R.id.quiz_button).performClick();
        Intent instruction = started(content, QuizInstructionActivity.class);
        assertEquals("303", instruction.getStringExtra("quiz_id"));
        assertEquals("1", instruction.getStringExtra("type"));
        assertEquals("", instruction.getStringExtra("exam_section"));
        shadowOf(content).getNextStartedActivity();

        // Once the test is taken (stored as the result screen submits it), the row offers its result.
        String form = "userid=2&type=1&quiz_id=303&total_time=600&remain_time=240&quiz_solution=" + URLEncoder.encode(
                "[{\"question_id\":\"1041\",\"user_answer\":2,\"answer_status\":1},"
                        + "{\"question_id\":\"1042\",\"user_answer\":1,\"answer_status\":2}]", "UTF-8");
        // Stores an attempt of quiz 303 for user 2: two answers, one with answer_status 1 and one
        // with 2, 600 seconds in total and 240 left.
        AppHost.post("saveReportQuiz", form);
        // Going to the video tab and back is what brings the mock rows up again with the stored
        // attempt.
        tab(content, 0, CourseVideoFragment.class);
        RecyclerView attempted = rows(tab(content, 2, CourseMockFragment.class).recyclerView, 1);
        assertTrue(waitFor(() -> attempted.getChildAt(0).findViewById(R.id.result_button).isShown()));
        assertFalse(attempted.getChildAt(0).findViewById(R.id.quiz_button).isShown());
        attempted.getChildAt(0).findViewById(R.id.result_button).performClick();
        Intent result = started(content, QuizResultActivity.class);
        // The counts come from the stored attempt: one answer counted correct and one wrong, out
        // of two.
        assertEquals("result", result.getStringExtra("from"));
        assertEquals("303", result.getStringExtra("quiz_id"));
        assertEquals("1", result.getStringExtra("correct"));
        assertEquals("1", result.getStringExtra("wrong"));
        assertEquals("2", result.getStringExtra("total"));
    }

    @Test
    public void coursePdfDownloadEndsInTheAppsFailureMessage() {
        signIn("1");
        // The phone's storage has room for the file (Robolectric's reports none).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        // User 1 does not own the course here. The download button, not the row's image, starts
        // this download.
        CoursePdfFragment pdfs = tab(quantContent(), 1, CoursePdfFragment.class);
        View row = rows(pdfs.recyclerView, 1).getChildAt(0);
        row.findViewById(R.id.download_btn).performClick();
        // The file is stored encrypted with a key the source keeps from the reader; none is made here.
        assertTrue(waitFor(() -> "Failed to download PDF".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure the row returns to its idle state: the download button shows again and
        // the progress layout is hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void courseNotBoughtLocksPremiumItemsAndOffersThePackages() {
        signIn("1");
        CourseDataActivity content = quantContent();
        CourseVideoFragment videos = tab(content, 0, CourseVideoFragment.class);
        RecyclerView videoRows = rows(videos.recyclerView, 2);
        // Without the course, row 0 shows no lock and row 1 shows one.
        assertEquals(View.GONE, videoRows.getChildAt(0).findViewById(R.id.imgpdf).getVisibility());
        assertEquals(View.VISIBLE, videoRows.getChildAt(1).findViewById(R.id.imgpdf).getVisibility());
        tap(videoRows, "Profit and Loss");
        // Idling the main looper lets any start that was posted happen before the queue is
        // checked. The locked row must have started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(content).getNextStartedActivity());
        // The unlocked video still plays for a user without the course.
        tap(videoRows, "Number System");
        started(content, VideoPlayerActivity.class);
        shadowOf(content).getNextStartedActivity();

        CourseMockFragment mocks = tab(content, 2, CourseMockFragment.class);
        View mockRow = rows(mocks.recyclerView, 1).getChildAt(0);
        // The locked mock shows its lock, and neither its quiz button nor its result button.
        assertEquals(View.VISIBLE, mockRow.findViewById(R.id.lock_icon).getVisibility());
        assertFalse(mockRow.findViewById(R.id.quiz_button).isShown());
        assertFalse(mockRow.findViewById(R.id.result_button).isShown());

        assertEquals(View.VISIBLE, mocks.buyButton.getVisibility());
        // The buy button passes the course id and its packages, as a JSON string in
        // course_packages, to the package picker. One of the packages has sale_price 499.
        mocks.buyButton.performClick();
        Intent packages = started(content, CoursePackageActivity.class);
        assertEquals("101", packages.getStringExtra("course_id"));
        assertTrue(packages.getStringExtra("course_packages").contains("\"sale_price\":\"499\""));
    }

    @Test
    public void choosingAPackageHandsOnToCheckout() {
        signIn("1");
        CourseDetailActivity detail = courseDetail();
        detail.enrollButton.performClick();
        // The picker lists both packages with their durations and prices.
        Activity packages = shown(followStarted(detail), "6 Months", "1 Year", "₹ 799", "₹ 1199");

        // Proceeding with no package chosen shows "Select Package" and starts nothing.
        packages.findViewById(R.id.proceedBtnId).performClick();
        assertTrue(waitFor(() -> visibleTexts(packages).contains("Select Package")));
        assertNull(shadowOf(packages).getNextStartedActivity());

        // After choosing 1 Year, proceeding passes to checkout: package 122, amount 799, validity
        // 365, and the course id and name.
        tap(packages.findViewById(R.id.coursePackageRecyclerViewId), "1 Year");
        packages.findViewById(R.id.proceedBtnId).performClick();
        Intent checkout = started(packages, CourseCheckoutActivity.class);
        assertEquals("101", checkout.getStringExtra("course_id"));
        assertEquals("Bank PO Complete Course", checkout.getStringExtra("course_name"));
        assertEquals("122", checkout.getStringExtra("package_id"));
        assertEquals("799", checkout.getStringExtra("amount"));
        assertEquals("365", checkout.getStringExtra("validity"));
    }
}
