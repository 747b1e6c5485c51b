/*
 * Exercises the video screens under Robolectric against a backend started once for the class. The
 * tests cover list rows and bookmarks, the player each link selects, ExoPlayer controls, the
 * quality and speed sheets, the YouTube embed page, and comments and replies. Helpers launch
 * screens with the extras their callers pass (mathsLectures, courseVideo, numberSystem,
 * lightAndReflection). The tests poll with waitFor until rows or states appear, because the
 * screens fill in later. signIn switches users between steps, and several tests reopen a screen to
 * confirm a change reached the server and not just the view.
 */
package com.telrira.tezexam.video;

import static com.telrira.tezexam.AppHost.followStarted;
import static com.telrira.tezexam.AppHost.launch;
import static com.telrira.tezexam.AppHost.find;
import static com.telrira.tezexam.AppHost.started;
import static com.telrira.tezexam.AppHost.waitFor;
import static com.telrira.tezexam.course.CourseScreensTest.shown;
import static com.telrira.tezexam.course.CourseScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.exoplayer2.Player;
import com.telrira.tezexam.AppHost;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.activity.VideoListActivity;
import com.telrira.tezexam.activity.VideoPlayerActivity;
import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.activity.VideoReplyActivity;
import com.telrira.tezexam.activity.YoutubePlayerEmbedActivity;
import com.telrira.tezexam.fragment.QualityDialogFragment;
import com.telrira.tezexam.fragment.SpeedDialogFragment;
import com.telrira.tezexam.model.QualityModel;
import com.telrira.tezexam.utils.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The video jobs against the backend stand-in: the category list and the player each item's link
 * selects, the direct-link player, the course player fed by the extractor stand-in (quality and
 * speed), the YouTube embed page, and comments and replies under course videos. Category 31 "Maths
 * Lectures" holds 401 (free MP4), 402 (premium MP4) and 403 (YouTube); course 101's subject 111
 * holds 404 (free MP4, one official comment); course 102 holds 406, a free YouTube video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Starts the backend once for the class; link() builds URLs on its base address.
     */
    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        // Prepares the application before each test.
        AppHost.setUpApplication();
    }

    @After
    public void tearDown() {
        // Closes the WorkManager test database after every test, so the next test does not reuse
        // it.
        WorkManagerTestInitHelper.closeWorkDatabase();
    }

    static String link(String path) {
        // Joins the backend's base URL and the path, so link("files/video-401.mp4") is the address
        // the list serves for video 401.
        return AppHost.backend().baseUrl() + path;
    }

    /** The list row (the RecyclerView's child) showing the text, once it is there. */
    static View row(RecyclerView list, String text) {
        // A one-slot array lets the lambda hand the matching row out, since a local captured by a
        // lambda must be effectively final.
        View[] row = new View[1];
        // The text is the assertion message, so a timeout names the row that never appeared.
        assertTrue(text, waitFor(() -> {
            // Only the RecyclerView's attached children are scanned, so a row that has not been
            // laid out is not found.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        return row[0];
    }

    /** Category 31's list as VideoCategoryClickListener opens it. */
    static VideoListActivity mathsLectures() {
        // Category id and title go in the extras "c_id" and "category"; the list loads that
        // category's videos from the backend.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("c_id", "31");
        intent.putExtra("category", "Maths Lectures");
        return (VideoListActivity) launch(intent);
    }

    /** A course video as CourseVideoListAdapter.openVideo opens it (MP4 links: VideoPlayerActivity). */
    static Intent courseVideo(Class<?> player, String id, String title, String link, String subjectId, String subjectName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player);
        if (player == VideoPlayerNewActivity.class) {
            intent.putExtra("videoid", link.substring(link.lastIndexOf('/') + 1));
        }
        intent.putExtra("video_link", link);
        intent.putExtra("category_id", subjectId);
        intent.putExtra("category_name", subjectName);
        intent.putExtra("video_id", id);
        intent.putExtra("video_title", title);
        // isCourse and is_paid are both passed as the string "1".
        intent.putExtra("isCourse", "1");
        intent.putExtra("is_paid", "1");
        return intent;
    }

    /**
     * Course video 404 of subject 111, whose MP4 the backend serves.
     */
    static VideoPlayerActivity numberSystem() {
        return (VideoPlayerActivity) launch(courseVideo(VideoPlayerActivity.class, "404", "Number System",
                link("files/video-404.mp4"), "111", "Quantitative Aptitude"));
    }

    static VideoPlayerNewActivity lightAndReflection() {
        // Course 102's YouTube video 406; its qualities come from the extractor, and the player
        // plays URLs on the backend.
        return (VideoPlayerNewActivity) launch(courseVideo(VideoPlayerNewActivity.class, "406", "Light and Reflection",
                "https://youtu.be/sci10light6", "102", "Class 10 Science"));
    }

    static String mediaUri(Player player) {
        // Reads the URI the current media item was prepared with, which requires that a media item
        // with a local configuration is set.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static <T extends Fragment> T sheet(VideoPlayerNewActivity player, Class<T> type) {
        // The sheet is added through the fragment manager after the click, so it is awaited before
        // the first fragment of that type is cast and returned.
        assertTrue(waitFor(() -> player.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance)));
        return type.cast(player.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void listBookmarksAndOpensThePlayerTheLinkSelects() {
        signIn("1");
        VideoListActivity list = mathsLectures();
        assertEquals("Maths Lectures", list.getSupportActionBar().getTitle());
        View free = row(list.videoList, "Algebra Introduction");
        View premium = row(list.videoList, "Geometry Basics (Prime)");
        // The premium row shows a lock and hides its bookmark button.
        assertEquals(View.VISIBLE, premium.findViewById(R.id.lock_icon).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.bookmark_button).getVisibility());

        premium.performClick();
        // started checks the next started activity without removing it, so the Intent is taken off
        // the queue by hand before the next click.
        started(list, SubscriptionDetailActivity.class);
        shadowOf(list).getNextStartedActivity();
        free.performClick();
        // The free row's MP4 link opens VideoPlayerActivity with the same link in "video_link".
        assertEquals(link("files/video-401.mp4"), started(list, VideoPlayerActivity.class).getStringExtra("video_link"));
        shadowOf(list).getNextStartedActivity();
        row(list.videoList, "Trigonometry on YouTube").performClick();
        // The YouTube row opens the embed player with the video id from its link.
        assertEquals("dQw4w9WgXcQ", started(list, YoutubePlayerEmbedActivity.class).getStringExtra("videoid"));

        free.findViewById(R.id.bookmark_button).performClick();
        // Bookmarking writes the free video's id, 401, to the local Database.
        assertEquals("401", new Database(list).getItemBookmark("6"));

        // The saved videos: the list without a category asks for the bookmarked ids.
        VideoListActivity saved = (VideoListActivity) launch(new Intent(list, VideoListActivity.class));
        // The saved row is awaited first, so the count below is taken after the list has loaded
        // and shows it is the only saved video.
        row(saved.videoList, "Algebra Introduction");
        assertEquals(1, saved.videoList.getChildCount());
        assertEquals("Saved Video", saved.getSupportActionBar().getTitle());
    }

    @Test
    public void directLinkPlayerPreparesTheLinkWithPlayPauseAndControls() {
        signIn("1");
        VideoListActivity list = mathsLectures();
        row(list.videoList, "Algebra Introduction").performClick();
        // Follows the free row's click into the player it started.
        VideoPlayerActivity player = (VideoPlayerActivity) followStarted(list);
        assertEquals(link("files/video-401.mp4"), mediaUri(player.player));
        // The stand-in's MP4 has no tracks: the player reports the error and goes idle.
        assertTrue(waitFor(() -> player.player.getPlayerError() != null));
        // After the error the buffering bar is hidden.
        assertEquals(View.GONE, player.bufferingBar.getVisibility());
        // The other videos of the category are listed under the player.
        assertTrue(waitFor(() -> player.relatedVideosList.getChildCount() == 2));

        // The controls still toggle playWhenReady on a player that failed: play sets it and pause
        // clears it.
        player.playerView.showController();
        assertTrue(player.playerView.isControllerVisible());
        player.playerView.findViewById(R.id.exo_play).performClick();
        assertTrue(player.player.getPlayWhenReady());
        player.playerView.findViewById(R.id.exo_pause).performClick();
        assertFalse(player.player.getPlayWhenReady());
        player.playerView.hideController();
        assertFalse(player.playerView.isControllerVisible());

        // A YouTube video of that list opens the embed player in place of this one.
        row(player.relatedVideosList, "Trigonometry on YouTube").performClick();
        // The embed player is opened with the video id from the related row's link.
        assertEquals("dQw4w9WgXcQ", started(player, YoutubePlayerEmbedActivity.class).getStringExtra("videoid"));
        // The direct-link player finishes itself when it hands over to the embed player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void courseVideoPlaysTheExtractedStreamsAtTheChosenQualityAndSpeed() {
        signIn("1");
        VideoPlayerNewActivity player = lightAndReflection();
        // The player field is set only once the extracted streams arrive, so it is awaited before
        // anything reads it.
        assertTrue(waitFor(() -> player.player != null));
        // Two qualities come back: index 0 is prepared first, with 360p in its URL, and index 1 is
        // 720p.
        assertEquals(2, player.qualities.size());
        assertEquals("720p", ((QualityModel) player.qualities.get(1)).getQuality());
        assertEquals(link("files/sci10light6?quality=360p"), mediaUri(player.player));
        // An idle player with loading hidden means preparation has ended, as with the MP4 above.
        assertTrue(waitFor(() -> player.player.getPlaybackState() == Player.STATE_IDLE
                && player.loadingProgress.getVisibility() == View.GONE));

        // The controller is hidden first, so showing it is a real change that brings the comments
        // container into view.
        player.playerView.hideController();
        player.playerView.showController();
        assertEquals(View.VISIBLE, player.commentsContainer.getVisibility());
        player.playerView.hideController();
        assertEquals(View.GONE, player.commentsContainer.getVisibility());

        // Clicking previousButton opens QualityDialogFragment, whose list is awaited until both
        // rows are there.
        player.previousButton.performClick();
        RecyclerView qualities = sheet(player, QualityDialogFragment.class).rootView.findViewById(R.id.quality_list);
        assertTrue(waitFor(() -> qualities.getChildCount() == 2));
        // Picking the second row sets qualityIndex to 1 and prepares the player again with the
        // 720p URL.
        qualities.getChildAt(1).performClick();
        assertEquals(1, player.qualityIndex);
        assertEquals(link("files/sci10light6?quality=720p"), mediaUri(player.player));

        player.nextButton.performClick();
        // nextButton opens SpeedDialogFragment; its one_half_speed_view sets playback speed 1.5
        // and the label "1.5x".
        sheet(player, SpeedDialogFragment.class).getView().findViewById(R.id.one_half_speed_view).performClick();
        assertEquals(1.5f, player.player.getPlaybackParameters().speed, 0f);
        assertEquals("1.5x", player.selectedSpeed);
    }

    @Test
    public void youtubeLinkLoadsTheEmbedPageWithTheCategorysOtherVideos() {
        signIn("1");
        VideoListActivity list = mathsLectures();
        row(list.videoList, "Trigonometry on YouTube").performClick();
        YoutubePlayerEmbedActivity embed = (YoutubePlayerEmbedActivity) followStarted(list);
        // The embed page URL is built from the video id with autoplay=1.
        String page = "https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1";
        assertEquals(page, shadowOf(embed.playerView).getLastLoadedUrl());

        // The page finishing (MultiWebViewClient's app branch) swaps the progress for the player.
        shadowOf(embed.playerView).getWebViewClient().onPageFinished(embed.playerView, page);
        // After onPageFinished the progress container is hidden and the web view shown.
        assertEquals(View.GONE, embed.playerContainer.getVisibility());
        assertEquals(View.VISIBLE, embed.playerView.getVisibility());

        // The row is awaited so the count is taken after the list loads: two other videos of
        // category 31 are listed under the page.
        row(embed.videoList, "Algebra Introduction");
        assertEquals(2, embed.videoList.getChildCount());
        assertEquals(View.VISIBLE, embed.categoryContainer.getVisibility());
    }

    @Test
    public void commentIsPostedListedAndDeletedOnlyByItsAuthor() {
        // signIn switches the stored user; screens opened after it act as that user.
        signIn("2");
        VideoPlayerActivity mine = numberSystem();
        // The official comment is awaited first, so the list has loaded before a comment is
        // posted.
        row(mine.commentsList, "Ask your doubts here.");
        mine.commentInput.setText("How are remainders found?");
        mine.submitButton.performClick();
        // The posted comment shows up in the same open list.
        row(mine.commentsList, "How are remainders found?");

        // Another user sees it but the server keeps it when they try to delete it.
        signIn("1");
        VideoPlayerActivity other = numberSystem();
        // User 1 tries to delete user 2's comment and gets the error toast; the server keeps the
        // comment.
        row(other.commentsList, "How are remainders found?").findViewById(R.id.deleteButton).performClick();
        confirm();
        assertTrue(waitFor(() -> "Something went wrong.".equals(ShadowToast.getTextOfLatestToast())));

        signIn("2");
        VideoPlayerActivity again = numberSystem();
        row(again.commentsList, "How are remainders found?").findViewById(R.id.deleteButton).performClick();
        confirm();
        assertTrue(waitFor(() -> "Comment deleted.".equals(ShadowToast.getTextOfLatestToast())));
        // The row leaves the open list; the fresh screen opened next confirms the server removed
        // it, while the official comment remains.
        assertTrue(waitFor(() -> find(again.commentsList, "How are remainders found?") == null));
        VideoPlayerActivity after = numberSystem();
        row(after.commentsList, "Ask your doubts here.");
        assertNull(find(after.commentsList, "How are remainders found?"));
    }

    static void confirm() {
        // Takes the most recently shown dialog, which must be an androidx AlertDialog, and
        // confirms it with its positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void replyToACommentIsPostedAndListed() {
        signIn("1");
        VideoPlayerActivity player = numberSystem();
        row(player.commentsList, "Ask your doubts here.").findViewById(R.id.replyButton).performClick();
        // started leaves the Intent queued, so followStarted can open it; the Intent is also kept
        // so the reply screen can be reopened later.
        Intent replyIntent = started(player, VideoReplyActivity.class);
        VideoReplyActivity reply = (VideoReplyActivity) followStarted(player);
        // The reply screen shows the comment being answered.
        shown(reply, "Ask your doubts here.");

        reply.replyInput.setText("Is there a worksheet?");
        reply.sendReplyButton.performClick();
        row(reply.repliesList, "Is there a worksheet?");

        // Reopening from the same Intent loads the replies again, confirming the reply was stored.
        VideoReplyActivity reopened = (VideoReplyActivity) launch(replyIntent);
        row(reopened.repliesList, "Is there a worksheet?");
    }

    @Test
    public void emptyCommentIsRefusedWithoutARequest() {
        signIn("1");
        VideoPlayerNewActivity player = lightAndReflection();
        // Video 406 has no comments, so noCommentsText is shown once loading ends.
        assertTrue(waitFor(() -> player.noCommentsText.getVisibility() == View.VISIBLE));
        // Sending with an empty input shows the toast; the post progress stays hidden and the send
        // button stays visible.
        player.commentsButton.performClick();
        assertEquals("Write your comment!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.commentPostProgress.getVisibility());
        assertEquals(View.VISIBLE, player.commentsButton.getVisibility());
        // Nothing reached the server: the video still has no comments when opened again.
        VideoPlayerNewActivity again = lightAndReflection();
        // A fresh screen still shows no comments, so nothing was posted.
        assertTrue(waitFor(() -> again.noCommentsText.getVisibility() == View.VISIBLE));
    }
}
