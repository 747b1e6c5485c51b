/*
 * Plays one video from the intent's "video_link" with ExoPlayer while keeping the screen on. When
 * the "isCourse" extra is "1", it shows a comments section. Otherwise it requests related videos
 * for "category_id", unless that id is "0". A new SimpleExoPlayer is built in each onStart and
 * released and nulled in each onStop, so the player only exists while the screen is visible.
 * onConfigurationChanged switches the player between full size in landscape and 220dp high in
 * portrait, hiding the course info in landscape. As a Player.Listener, the activity shows a
 * buffering bar while playback is buffering. Comments load through loadComments and
 * VideoPlayerCommentsLoadListener; the comment and submit buttons share VideoPlayerClickListener
 * with codes 0 and 1.
 */
package com.telrira.tezexam.activity;

import app.listeners.VideoPlayerCommentsLoadListener;
import app.listeners.VideoPlayerClickListener;
import app.listeners.VideoPlayerResponseListener;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.VideoCommentsAdapter;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoPlayerActivity extends BaseScreenActivity implements Player.Listener {
    public SimpleExoPlayer player;
    public Database database;
    public PlayerView playerView;
    public RecyclerView relatedVideosList,commentsList;
    public ProgressBar bufferingBar,loadingBar,commentsLoadingBar,postProgressBar;
    public RelativeLayout playerContainer;
    public AppCompatTextView titleText,categoryText,commentButton,commentsCountText,submitButton;
    public LinearLayout commentsLayout,courseInfoLayout;
    public VideoPlayerActivity activity;
    public SessionManager sessionManager;
    public DisplayMessage displayMessage;
    public SimpleDraweeView userAvatar;
    public VideoCommentsAdapter commentsAdapter;
    /**
     * Created only in course mode; it stays null on the related-videos path.
     */
    public ArrayList comments;
    public AppCompatEditText commentInput;
    public static final int NONE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON , WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_player);
        activity = this;
        database = new Database(activity);
        sessionManager = new SessionManager(activity);
        displayMessage = new DisplayMessage();
        titleText = findViewById(R.id.video_title);
        categoryText = findViewById(R.id.topic);
        titleText.setText(getIntent().getStringExtra("video_title"));
        categoryText.setText(getIntent().getStringExtra("category_name"));
        commentsLayout = findViewById(R.id.comments_layout);
        submitButton = findViewById(R.id.submit_button);
        commentButton =findViewById(R.id.comment_button);
        commentsLoadingBar = findViewById(R.id.comments_loader);
        commentsList = findViewById(R.id.comments_list);
        commentsCountText = findViewById(R.id.comments_count_text);
        courseInfoLayout = findViewById(R.id.course_info_layout);

        commentInput = findViewById(R.id.comment_input);
        postProgressBar = findViewById(R.id.post_loader);
        playerContainer = findViewById(R.id.player_container);
        loadingBar = findViewById(R.id.loading_bar);
        relatedVideosList = findViewById(R.id.videos_list);
        bufferingBar = findViewById(R.id.buffer_loading_bar);
        playerView = findViewById(R.id.playerView);
        userAvatar = findViewById(R.id.user_avatar);
        // The isCourse extra must be present here, because updatePlayerSize and the branch below
        // both call equals on it.
        updatePlayerSize();
        if(getIntent().getStringExtra("isCourse").equals("1")){
            comments = new ArrayList();
            commentsAdapter = new VideoCommentsAdapter(activity);
            // An empty stored photo path falls back to the bundled profile image; otherwise the
            // path is appended to BASE_URL, so "u/1.jpg" loads BASE_URL + "u/1.jpg".
            String s = (String) sessionManager.getUserDetails().get("photo");

            if(s.equals("")){
                userAvatar.setImageDrawable(getResources().getDrawable(R.drawable.profile_img));
            }else{
                userAvatar.setImageURI(Constant.BASE_URL+(String) sessionManager.getUserDetails().get("photo"));
            }

            commentsLayout.setVisibility(View.VISIBLE);
            // The comments loader is shown before the request is sent.
            commentsLoadingBar.setVisibility(View.VISIBLE);
            loadComments();

            commentButton.setOnClickListener(new VideoPlayerClickListener(this, 0));

            submitButton.setOnClickListener(new VideoPlayerClickListener(this, 1));
        }else {
            // A category id of "0" means no related-videos request is made and the player
            // container stays as laid out.
            if (!getIntent().getStringExtra("category_id").equals("0")) {
                relatedVideosList.setLayoutManager(new LinearLayoutManager(activity));
                playerContainer.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
                HashMap<String, String> prams = new HashMap<>();
                prams.put("c_id", getIntent().getStringExtra("category_id"));
                // On this branch isCourse is not "1", and it is forwarded to the server unchanged.
                prams.put("isCourse", getIntent().getStringExtra("isCourse"));
                new VolleyApi(activity, Constant.GET_VIDEO_LIST, prams, new VideoPlayerResponseListener(this)).getResponse();
            }
        }
    }

    /**
     * Sends only the video_id, with no progress dialog.
     */
    public final void loadComments(){
        HashMap<String, String> prams = new HashMap<>();
        prams.put("video_id",getIntent().getStringExtra("video_id"));
        new VolleyApi(activity, Constant.GET_VIDEO_COMMENTS, prams, new VideoPlayerCommentsLoadListener(this)).getResponse();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape stretches the player to match its parent in both directions; any other
        // orientation returns to the fixed portrait height.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            playerView.setLayoutParams(params);
            if(getIntent().getStringExtra("isCourse").equals("1"))
                courseInfoLayout.setVisibility(View.GONE);
        } else {
            updatePlayerSize();
        }
    }

    public final void updatePlayerSize() {
        // Converts 220dp to pixels; for example, density 2.0 gives 440 px and density 3.0 gives
        // 660 px.
        int height = (int) (220 * getApplicationContext().getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        playerView.setLayoutParams(params);
        if(getIntent().getStringExtra("isCourse").equals("1"))
            courseInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        playerView.requestFocus();
        // The track selector is built with default parameters.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(this).build());
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        Uri uri = Uri.parse(getIntent().getStringExtra("video_link"));
        // Plays the link as a single progressive stream over HTTP. This source is passed straight
        // to setMediaSource, so the factory set on the builder is not used to build it.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
        player = new SimpleExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).setTrackSelector(trackSelector).build();
        player.setMediaSource(videoSource);
        player.addListener(this);
        // The player was just built, so this keeps its default play-when-ready state.
        player.setPlayWhenReady(player.getPlayWhenReady());
        playerView.setPlayer(player);
        // On a freshly built player the position is 0, so returning after onStop starts the video
        // from the beginning. Math.max keeps the seek from going negative.
        player.seekTo(player.getCurrentWindowIndex(), Math.max(0, player.getContentPosition()));
        player.prepare();
        if(playerView != null) playerView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view is paused before the player is released, so it stops using the player first.
        if(playerView != null) playerView.onPause();
        releasePlayer();
    }

    /**
     * Setting player to null makes repeated calls do nothing, and lets onStart build a fresh
     * player.
     */
    public void releasePlayer(){
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only the buffering state shows the bar; idle, ready and ended all hide it.
        if(state == Player.STATE_BUFFERING) bufferingBar.setVisibility(View.VISIBLE);
        else bufferingBar.setVisibility(View.GONE);
    }
}
