/*
 * Exercises the home shell under Robolectric and supplies the launching helpers that
 * AccountScreensTest imports. launch builds the activity named by the intent's component and runs
 * setup. shown then idles the main looper, marks the window visible and idles again. followStarted
 * and started take intents off an activity's started queue, so each started intent is used only
 * once. Before each test, a fresh application is set up and user 1 is signed in. HomeActivity is
 * then opened with a from extra: "splash" where the popup after the splash screen is checked,
 * "login" elsewhere.
 */
package com.telrira.tezexam.home;

import static com.telrira.tezexam.AppHost.tap;
import static com.telrira.tezexam.AppHost.visibleTexts;
import static com.telrira.tezexam.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.CourseListActivity;
import com.telrira.tezexam.activity.CourseOrdersActivity;
import com.telrira.tezexam.activity.EbookCategoryActivity;
import com.telrira.tezexam.activity.EbookDescriptionActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.HomeCourseActivity;
import com.telrira.tezexam.activity.HomeMockActivity;
import com.telrira.tezexam.activity.HomePdfActivity;
import com.telrira.tezexam.activity.HomePostActivity;
import com.telrira.tezexam.activity.HomePrimeStuffActivity;
import com.telrira.tezexam.activity.HomeSubCourseActivity;
import com.telrira.tezexam.activity.HomeSubEbookActivity;
import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.HomeSubPdfActivity;
import com.telrira.tezexam.activity.HomeSubPostActivity;
import com.telrira.tezexam.activity.HomeSubPrimeStuffActivity;
import com.telrira.tezexam.activity.HomeSubQuizActivity;
import com.telrira.tezexam.activity.HomeSubVideoActivity;
import com.telrira.tezexam.activity.HomeVideoActivity;
import com.telrira.tezexam.activity.MockDescriptionActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;
import com.telrira.tezexam.activity.MyPurchaseActivity;
import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.activity.PostDetailActivity;
import com.telrira.tezexam.activity.PostListActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizListActivity;
import com.telrira.tezexam.activity.VideoListActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.fragment.BottomQuizFragment;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.utils.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home shell: the home tab, a bottom tab, browsing a section down to its list, leaving with double back. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void signIn() {
        // The application comes first, then the session for user 1 is written into it. Every
        // screen therefore sees a signed-in user.
        AppHost.setUpApplication();
        new SessionManager(RuntimeEnvironment.getApplication())
                .setUserDetails("1", "Asha Verma", "9876543210", "asha@example.com", "ASHA1001", "device-1");
    }

    /** Starts a screen as the system would: created, resumed, laid out once, its window shown. */
    static Activity launch(Intent intent) {
        // The class is loaded from the intent's component name, so the intent must name a
        // component. An unknown class becomes an AssertionError instead of a checked exception.
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            return shown(activity);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T shown(T activity) {
        // Each idleFor advances the main looper's clock by 50 ms and runs what is due. Marking the
        // window visible between the two idles lets work that waits for visibility run in the
        // second idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    /** Starts the screen the activity started last. */
    static Activity followStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns. With nothing started it gives
        // null, and launch then fails.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static HomeActivity home(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("from", from);
        // AppHost.home builds the controller from the intent with its from extra, and shown makes
        // its window visible.
        return shown(AppHost.home(intent).get());
    }

    static Fragment tab(HomeActivity home) {
        // The fragment now in the home container, which the bottom navigation and back swap.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container_home);
    }

    /** Waits for the screen the activity started, and takes its intent off the queue. */
    static Intent started(Activity from, Class<?> screen) {
        // AppHost.started waits for the start. The intent is then removed, so the next check sees
        // only later starts.
        AppHost.started(from, screen);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsHomeDataSlidesAndOpensTheTappedItem() {
        HomeActivity home = home("splash");
        BottomHomeNewFragment tab = (BottomHomeNewFragment) tab(home);
        // Waits until the post list has an adapter and the popup dialog exists, since both come
        // from replies.
        assertTrue(waitFor(() -> tab.postRecycler.getAdapter() != null && tab.adDialog != null));

        assertEquals("Hello Asha Verma !", tab.greetingText.getText().toString());
        assertTrue(waitFor(() -> visibleTexts(home).containsAll(java.util.List.of("Government Exams", "Exam Calendar",
                "General Knowledge", "Maths Lectures", "SSC Mock Tests", "Notes", "Current Affairs"))));
        // There are three slides, and the pager moves on to item 1 without a tap.
        assertEquals(3, tab.sliderPager.getAdapter().getCount());
        assertTrue(waitFor(() -> tab.sliderPager.getCurrentItem() == 1));
        // The header badge shows the user's coins as "500 Coins".
        assertTrue(waitFor(() -> home.badgeText.getText().toString().equals("500 Coins")));

        // The popup shown after the splash screen opens quiz 201 through getSingleQuiz.
        assertTrue(tab.adDialog.isShowing());
        tab.adDialog.findViewById(R.id.imageView).performClick();
        // Tapping the popup image closes the dialog before the quiz instructions start.
        assertFalse(tab.adDialog.isShowing());
        assertEquals("Indian History Basics", started(home, QuizInstructionActivity.class).getStringExtra("quiz_name"));

        // The first slide opens course 101 through getSingleCourse.
        tab.sliderPager.getChildAt(0).findViewById(R.id.sliderImageView).performClick();
        // The course arrives as a serializable CourseListModel under courseModel, with id 101.
        CourseListModel course = (CourseListModel) started(home, CourseDetailActivity.class).getSerializableExtra("courseModel");
        assertEquals("101", course.getId());
        // The third opens a post through getSinglePost.
        assertTrue(waitFor(() -> tab.sliderPager.getChildCount() == 3));
        tab.sliderPager.getChildAt(2).findViewById(R.id.sliderImageView).performClick();
        assertEquals("Budget Highlights", started(home, PostDetailActivity.class).getStringExtra("title"));
    }

    @Test
    public void dailyQuizTabShowsTheQuizCategoriesAndRefreshes() {
        HomeActivity home = home("login");
        // AppHost.homeBannerAnswered must report true before the tab is switched.
        assertTrue(AppHost.homeBannerAnswered(home));
        // Selecting the bottom item swaps the container to BottomQuizFragment and sets the header
        // to Daily Quiz.
        home.bottomNavigation.setSelectedItemId(R.id.action_daily_bottom);
        assertTrue(waitFor(() -> tab(home) instanceof BottomQuizFragment));
        BottomQuizFragment quizTab = (BottomQuizFragment) tab(home);
        assertEquals("Daily Quiz", home.headerText.getText().toString());
        assertTrue(waitFor(() -> visibleTexts(home).contains("Mathematics")));

        // A pull on the list: the spinner shows and the tab's refresh listener runs.
        quizTab.swipeRefreshLayout.setRefreshing(true);
        AppHost.refresh(quizTab.swipeRefreshLayout);
        assertTrue(waitFor(() -> !quizTab.swipeRefreshLayout.isRefreshing()));
        // The reply replaces the list: two categories and their two ad slots.
        assertEquals(4, quizTab.recyclerView.getAdapter().getItemCount());

        // Back from a tab returns to the home tab.
        home.onBackPressed();
        assertTrue(waitFor(() -> tab(home) instanceof BottomHomeNewFragment));
    }

    @Test
    public void pdfSectionBrowsesThroughSubCategoriesToTheList() {
        HomeActivity home = home("login");
        BottomHomeNewFragment tab = (BottomHomeNewFragment) tab(home);
        assertTrue(waitFor(() -> tab.pdfRecycler.getAdapter() != null));
        // The PDF section's title opens HomePdfActivity. Its Notes category has children, so it
        // leads to a sub screen whose Polity Notes row starts the PDF list with c_id 42.
        home.findViewById(R.id.pdfCategoryTitle).performClick();
        Activity sections = followStarted(home);
        assertTrue(sections instanceof HomePdfActivity);
        assertTrue(waitFor(() -> visibleTexts(sections).contains("Notes")));

        tap(sections.findViewById(R.id.recyclerView), "Notes");
        Activity sub = followStarted(sections);
        assertTrue(sub instanceof HomeSubPdfActivity);
        assertTrue(waitFor(() -> visibleTexts(sub).contains("Polity Notes")));

        tap(sub.findViewById(R.id.recycler_view), "Polity Notes");
        Intent list = started(sub, PdfListActivity.class);
        assertEquals("42", list.getStringExtra("c_id"));
        assertEquals("Polity Notes", list.getStringExtra("category"));
    }

    /** The section screen that a home title or a drawer entry opens. */
    static Activity section(HomeActivity home, Runnable entry, Class<?> screen) {
        // Runs the entry action, waits for home to start the given screen, and launches that
        // screen. The intent is taken off home's queue.
        entry.run();
        return launch(started(home, screen));
    }

    /** Taps the row showing the text once it is shown; the intent of the screen it starts. */
    static Intent pick(Activity from, String row, Class<?> screen) {
        // The text must be visible before the tap. The tap then searches the whole window from the
        // decor view.
        assertTrue(waitFor(() -> visibleTexts(from).contains(row)));
        tap(from.getWindow().getDecorView(), row);
        return started(from, screen);
    }

    static Intent assertList(Intent list, String cId, String category) {
        // Returns the same intent, so callers can check more extras on it.
        assertEquals(cId, list.getStringExtra("c_id"));
        assertEquals(category, list.getStringExtra("category"));
        return list;
    }

    /** A sub-category screen as a parent category's tap starts it, with the seeded category as its one child. */
    static Activity children(Class<?> screen, String cId, String category, String more) {
        // child is a JSON array holding one object, and more is appended inside that object, so it
        // must begin with a comma. For example, ",\"menu\":\"video\"" gives the object a menu of
        // video.
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("category", "Parent").putExtra("child",
                "[{\"c_id\":\"" + cId + "\",\"category\":\"" + category + "\",\"image\":\"files/cat-" + cId + ".png\"" + more + "}]"));
    }

    @Test
    public void eachHomeSectionBrowsesThroughItsCategoriesToItsList() {
        HomeActivity home = home("login");
        BottomHomeNewFragment tab = (BottomHomeNewFragment) tab(home);
        assertTrue(waitFor(() -> tab.postRecycler.getAdapter() != null));

        Activity courses = section(home, () -> home.findViewById(R.id.courseCategoryTitle).performClick(), HomeCourseActivity.class);
        // Government Exams has children, so it opens the sub-course screen. Its Banking row starts
        // the course list with c_id 12.
        Activity subCourses = launch(pick(courses, "Government Exams", HomeSubCourseActivity.class));
        assertList(pick(subCourses, "Banking", CourseListActivity.class), "12", "Banking");

        // A mock category opens its description, whose start opens its sub-categories (their tests: QuizJobsTest).
        Activity mocks = section(home, () -> home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_mock_test)), HomeMockActivity.class);
        Activity description = launch(pick(mocks, "SSC Mock Tests", MockDescriptionActivity.class));
        description.findViewById(R.id.startButton).performClick();
        // Start opens level 1 of main category 81, passing the children as JSON that includes SSC
        // Tier 1.
        Intent subMocks = started(description, HomeSubMockActivity.class);
        assertEquals("81", subMocks.getStringExtra("main_category_id"));
        assertEquals("1", subMocks.getStringExtra("level"));
        assertTrue(subMocks.getStringExtra("child").contains("SSC Tier 1"));

        // The seeded video, post and prime-stuff categories have no children: a tap opens the list.
        Activity videos = section(home, () -> home.findViewById(R.id.videoCategoryTitle).performClick(), HomeVideoActivity.class);
        assertList(pick(videos, "Maths Lectures", VideoListActivity.class), "31", "Maths Lectures");
        // The same category, built as the only child of a parent, must lead from the sub screen to
        // the same list.
        Activity subVideos = children(HomeSubVideoActivity.class, "31", "Maths Lectures", ",\"menu\":\"video\"");
        assertList(pick(subVideos, "Maths Lectures", VideoListActivity.class), "31", "Maths Lectures");

        Activity posts = section(home, () -> home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_free_notes)), HomePostActivity.class);
        assertList(pick(posts, "Current Affairs", PostListActivity.class), "51", "Current Affairs");
        Activity subPosts = children(HomeSubPostActivity.class, "51", "Current Affairs", ",\"menu\":\"post\"");
        assertList(pick(subPosts, "Current Affairs", PostListActivity.class), "51", "Current Affairs");

        Activity primeStuff = section(home, () -> home.findViewById(R.id.primeStuffCategoryTitle).performClick(), HomePrimeStuffActivity.class);
        // Prime-stuff rows start a web screen with the page's URL on the backend, instead of a
        // list.
        String page = AppHost.backend().baseUrl() + "files/prime-61.html";
        assertEquals(page, pick(primeStuff, "Exam Calendar", PrimeStuffWebActivity.class).getStringExtra("url"));
        Activity subPrimeStuff = children(HomeSubPrimeStuffActivity.class, "61", "Exam Calendar", ",\"link\":\"" + page + "\"");
        assertEquals(page, pick(subPrimeStuff, "Exam Calendar", PrimeStuffWebActivity.class).getStringExtra("url"));

        // E-book categories, as a notification's getSingleEbookCat hands one on and as a parent's tap its children.
        String ebook = ",\"menu\":\"ebook\",\"description\":\"<p>Reasoning</p>\",\"price\":\"149\"";
        // EbookCategoryActivity gets a single category object, while the sub screen gets an array
        // holding it. The loop checks that both start the description with amount 149 and the HTML
        // description.
        Activity ebooks = launch(new Intent(RuntimeEnvironment.getApplication(), EbookCategoryActivity.class).putExtra("category",
                "{\"c_id\":\"71\",\"category\":\"Reasoning Books\",\"image\":\"files/cat-71.png\"" + ebook + "}"));
        for (Activity screen : new Activity[]{ebooks, children(HomeSubEbookActivity.class, "71", "Reasoning Books", ebook)}) {
            Intent book = assertList(pick(screen, "Reasoning Books", EbookDescriptionActivity.class), "71", "Reasoning Books");
            assertEquals("149", book.getStringExtra("amount"));
            assertEquals("<p>Reasoning</p>", book.getStringExtra("description"));
        }

        // My purchases: each button opens its own orders.
        Activity purchases = section(home, () -> home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_mypurchases)), MyPurchaseActivity.class);
        // Each purchase button starts its own orders screen. started takes each intent off the
        // queue, so every check sees only its own start.
        purchases.findViewById(R.id.onlineOrder).performClick();
        started(purchases, MockOrdersActivity.class);
        purchases.findViewById(R.id.courseOrder).performClick();
        started(purchases, CourseOrdersActivity.class);
        purchases.findViewById(R.id.mobileOrder).performClick();
        started(purchases, EbookOrdersActivity.class);

        // The quiz title opens the daily quiz tab, whose category with children opens them.
        home.findViewById(R.id.quizCategoryTitle).performClick();
        assertTrue(waitFor(() -> tab(home) instanceof BottomQuizFragment));
        // General Knowledge has children, so it opens HomeSubQuizActivity, where History starts
        // the quiz list with c_id 22.
        Activity subQuizzes = launch(pick(home, "General Knowledge", HomeSubQuizActivity.class));
        assertList(pick(subQuizzes, "History", QuizListActivity.class), "22", "History");
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        HomeActivity home = home("login");
        // The first press only shows the exit toast and leaves exitPending set.
        home.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After two seconds the first press no longer counts.
        assertTrue(waitFor(() -> !home.exitPending));
        // Once exitPending has cleared, a press warns again without finishing. Only a second press
        // while it is pending finishes the screen.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
