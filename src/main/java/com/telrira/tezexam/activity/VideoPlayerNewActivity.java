/*
 * Plays one video stream with ExoPlayer and, depending on intent extras, shows either a comments
 * panel for course videos or a category playlist fetched through VolleyApi. onCreate binds the
 * views, sets the portrait layout and starts the network request. Each onStart builds a fresh
 * player, or hands YouTube links to a background TaskRunnable, and each onStop saves the position
 * and releases the player, so playbackPosition carries the resume point between the two.
 * startPlayback is the one place a player is built; setQuality also feeds it, in a mode that
 * releases the old player first, and the speed chosen in the speed dialog is reapplied on every
 * build.
 */
package com.telrira.tezexam.activity;

import app.listeners.ControlsVisibilityListener;
import app.listeners.VideoPlayerNewCommentsLoadListener;
import app.listeners.VideoPlayerNewClickListener;
import app.listeners.VideoPlaylistLoadListener;
import app.listeners.VideoSeekBackwardListener;
import app.listeners.VideoSeekForwardListener;
import app.dispatch.TaskRunnable;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.VideoCommentsAdapter;
import com.telrira.tezexam.fragment.SpeedDialogFragment;
import com.telrira.tezexam.model.QualityModel;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoPlayerNewActivity extends BaseScreenActivity implements Player.Listener, SpeedDialogFragment.SpeedItemClickListener {

    public SimpleExoPlayer player;
    /**
     * Position in milliseconds, taken from the player in onStop and used as the seek target
     * whenever a player is rebuilt; it starts at 0.
     */
    public long playbackPosition;
    public DefaultTrackSelector trackSelector;
    /**
     * Self-reference handed to every listener, VolleyApi call and ExoPlayer builder in this class.
     */
    public VideoPlayerNewActivity activity;
    public SessionManager session;
    public DisplayMessage displayMessage;
    public Database database;
    /**
     * Created only when the "isCourse" extra is "1"; on the playlist path it stays null.
     */
    public ArrayList comments;
    public VideoCommentsAdapter commentsAdapter;
    /**
     * Label and numeric factor for the playback speed, kept in step by onSpeedItemClick and
     * reapplied in startPlayback.
     */
    public String selectedSpeed = "Normal";
    public Float playbackSpeed = 1.0f;
    public final static int DEFAULT_INDEX = 0;
    public int qualityIndex = DEFAULT_INDEX;
    /**
     * Emptied on every onStart; setQuality reads entries by position and casts them to
     * QualityModel.
     */
    final public ArrayList qualities = new ArrayList<>();
    public AppCompatTextView titleText;
    public AppCompatTextView categoryText;
    public PlayerView playerView;
    public ProgressBar loadingProgress;
    public RelativeLayout listContainer;
    public ProgressBar listProgress;
    public RecyclerView videoList;
    public AppCompatImageView previousButton;
    public AppCompatImageView nextButton;
    public AppCompatImageView fullscreenButton;
    public LinearLayout commentsContainer;
    public LinearLayout courseCommentsContainer;
    public AppCompatTextView addCommentButton;
    public ProgressBar commentsProgress;
    public RecyclerView commentsList;
    public AppCompatTextView noCommentsText;
    public LinearLayout courseLayout;
    public SimpleDraweeView userAvatar;
    public AppCompatEditText commentInput;
    public AppCompatTextView commentsButton;
    public ProgressBar commentPostProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is showing.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videoplayer);
        activity = VideoPlayerNewActivity.this;
        database = new Database(activity);
        session = new SessionManager(activity);
        displayMessage = new DisplayMessage();
        titleText = (AppCompatTextView)findViewById(R.id.titleText);
        categoryText = (AppCompatTextView)findViewById(R.id.categoryText);
        // Extras are read by key; "isCourse" and, on the playlist path, "category_id" must be
        // present, because equals is called on them directly and a missing extra throws
        // NullPointerException.
        titleText.setText(getIntent().getStringExtra("video_title"));
        categoryText.setText((CharSequence) getIntent().getStringExtra("category_name"));
        courseCommentsContainer = (LinearLayout)findViewById(R.id.courseCommentsContainer);
        addCommentButton = (AppCompatTextView)findViewById(R.id.addCommentButton);
        commentsProgress = (ProgressBar)findViewById(R.id.commentsProgress);
        commentsList = (RecyclerView)findViewById(R.id.commentsList);
        noCommentsText = (AppCompatTextView)findViewById(R.id.noCommentsText);
        courseLayout = (LinearLayout)findViewById(R.id.courseLayout);
        userAvatar = (SimpleDraweeView)findViewById(R.id.userAvatar);
        commentInput = (AppCompatEditText)findViewById(R.id.commentInput);
        commentsButton = (AppCompatTextView)findViewById(R.id.sendButton);
        commentPostProgress = (ProgressBar)findViewById(R.id.commentPostProgress);
        listContainer = (RelativeLayout)findViewById(R.id.listContainer);
        listProgress = (ProgressBar)findViewById(R.id.listProgress);
        videoList = (RecyclerView)findViewById(R.id.videoList);
        loadingProgress = (ProgressBar)findViewById(R.id.loadingProgress);
        playerView = (PlayerView)findViewById(R.id.videoPlayer);
        previousButton = (AppCompatImageView)findViewById(R.id.previousButton);
        nextButton = (AppCompatImageView)findViewById(R.id.nextButton);
        fullscreenButton = (AppCompatImageView)findViewById(R.id.fullscreenButton);
        commentsContainer = (LinearLayout)findViewById(R.id.commentsContainer);
        // Runs after the lookups because it sets properties on playerView, fullscreenButton and
        // courseLayout.
        applyPlayerSize();
        // All three buttons share one listener class, and the int argument tells it which button
        // was pressed.
        fullscreenButton.setOnClickListener(new VideoPlayerNewClickListener(activity,0));
        nextButton.setOnClickListener(new VideoPlayerNewClickListener(activity,1));
        previousButton.setOnClickListener(new VideoPlayerNewClickListener(activity,2));
        playerView.setControllerVisibilityListener(new ControlsVisibilityListener(activity));
        if(getIntent().getStringExtra("isCourse").equals("1")){
            comments = new ArrayList<>();
            commentsAdapter = new VideoCommentsAdapter(activity);
            // An empty stored photo path shows the bundled placeholder; otherwise the path is
            // appended to BASE_URL and loaded by URI.
            if(session.getUserDetails().get("photo").equals("")){
                userAvatar.setImageDrawable(getResources().getDrawable(R.drawable.user_placeholder));
            } else {
                userAvatar.setImageURI(Constant.BASE_URL + session.getUserDetails().get("photo"));
            }
            courseCommentsContainer.setVisibility(View.VISIBLE);
            commentsProgress.setVisibility(View.VISIBLE);
            loadComments();
            // Codes 3 and 4 route the add-comment and send taps through the same listener class as
            // the player buttons.
            addCommentButton.setOnClickListener(new VideoPlayerNewClickListener(activity,3));
            commentsButton.setOnClickListener(new VideoPlayerNewClickListener(activity,4));
        } else {
            // A category id of "0" skips the playlist request, and the list container keeps its
            // layout visibility.
            if(!getIntent().getStringExtra("category_id").equals("0")){
                videoList.setLayoutManager(new LinearLayoutManager(activity));
                listContainer.setVisibility(View.VISIBLE);
                listProgress.setVisibility(View.VISIBLE);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("c_id", getIntent().getStringExtra("category_id"));
                maps.put("isCourse", getIntent().getStringExtra("isCourse"));
                // Sends the category id and course flag to the video-list endpoint;
                // VideoPlaylistLoadListener receives the response.
                VolleyApi adb = new VolleyApi(activity, Constant.GET_VIDEO_LIST, maps, new VideoPlaylistLoadListener(activity));
                adb.getResponse();
            }
        }
    }

    /**
     * Portrait layout: the player is 220 dp tall, converted to pixels with the display density (at
     * density 2.0 that is 440 px). It also restores the enter-fullscreen icon and shows the course
     * panel again for course videos.
     */
    public final void applyPlayerSize(){
        int anotherDimension = (int)(220 * activity.getApplicationContext().getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, anotherDimension);
        playerView.setLayoutParams(lp);
        fullscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_fullscreen));
        if(getIntent().getStringExtra("isCourse").equals("1")){
            courseLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape makes the player fill its parent and hides the course panel; any other
        // orientation returns to the 220 dp layout.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            playerView.setLayoutParams(lp);
            fullscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_fullscreen_exit));
            if(getIntent().getStringExtra("isCourse").equals("1")){
                courseLayout.setVisibility(View.GONE);
            }
        } else {
            applyPlayerSize();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * mode "initial" is the first build from onStart; any other value replaces a running player.
     * streamType picks the media source: "1" builds DASH, "2" builds HLS, anything else builds
     * progressive.
     */
    public final void startPlayback(String mode, String streamURL, String streamType){
        if(mode.equals("initial")){
            playerView.requestFocus();
            playerView.setUseController(true);
        } else {
            // The old player is released before a new one is built, so the previous instance does
            // not keep playing alongside it.
            releasePlayer();
        }
        Uri uri = Uri.parse(streamURL);
        trackSelector = new DefaultTrackSelector(activity);
        DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(activity).build();
        trackSelector.setParameters(trackSelectorParameters);
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // This factory is given to the builder, but the source actually played is the
        // type-specific one set on the player below.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
        BaseMediaSource mediaSource;
        if(streamType.equals("1")){
            DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dataSourceFactory);
            mediaSource = dashFactory.createMediaSource(MediaItem.fromUri(uri));
        } else if(streamType.equals("2")){
            HlsMediaSource.Factory mediaSourceFactory2 = new HlsMediaSource.Factory(dataSourceFactory);
            mediaSource = mediaSourceFactory2.createMediaSource(MediaItem.fromUri(uri));
        } else {
            ProgressiveMediaSource.Factory progressFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            mediaSource = progressFactory.createMediaSource(MediaItem.fromUri(uri));
        }
        player = new SimpleExoPlayer.Builder(activity).setMediaSourceFactory(mediaSourceFactory).setTrackSelector(trackSelector).build();
        player.setMediaSource(mediaSource);
        player.addListener(VideoPlayerNewActivity.this);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // The rewind and fast-forward views belong to the PlayerView controller, which outlives
        // each player, so their custom listeners are attached only on the first build.
        if(mode.equals("initial")){
            ((View)playerView.findViewById(R.id.rewind_button)).setOnClickListener(new VideoSeekBackwardListener(activity));
            ((View)playerView.findViewById(R.id.ffwd_button)).setOnClickListener(new VideoSeekForwardListener(activity));
        }
        // Reapplies the stored speed so a rebuilt player keeps the rate chosen earlier, for
        // example 1.5 after picking "1.5x".
        PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
        player.setPlaybackParameters(playbackParameters);
        // On the initial build, Math.max keeps the seek target non-negative. For example, if
        // onStop saved 45000 ms, the next onStart resumes at 45 s in the current window.
        if(mode.equals("initial")){
            player.seekTo(player.getCurrentWindowIndex(), Math.max(0, playbackPosition));
        } else {
            player.seekTo(playbackPosition);
        }
        // prepare comes after the source, listener, speed and seek are set, and
        // setPlayWhenReady(true) starts playback once the player is ready.
        player.prepare();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadingProgress.setVisibility(View.VISIBLE);
        // Clears the quality list before the stream is loaded again on each start.
        qualities.clear();
        String s = getIntent().getStringExtra("video_link");
        String videoId = getIntent().getStringExtra("videoid");
        // Any link containing either YouTube host string goes to the background task. Other links
        // play directly as progressive streams with stream type "0".
        if(s.contains("youtube.com") || s.contains("youtu.be/")){
            // YouTube links are handled on a background thread
            new Thread(new TaskRunnable(23, this, videoId, false)).start();
        } else {
            startPlayback("initial", s, "0");
        }
        // Resumes the view's surface after the player has been attached.
        if(playerView != null){
            playerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(playerView != null){
            playerView.onPause();
        }
        if(player != null){
            // The position is read before releasePlayer, which sets player to null.
            playbackPosition = player.getCurrentPosition();
        }
        releasePlayer();
    }

    public void releasePlayer() {
        if(player != null){
            player.release();
            player = null;
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The spinner shows only while buffering; the ready, idle and ended states all hide it.
        if(playbackState == Player.STATE_BUFFERING){
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * pos indexes qualities, and an out-of-range value throws IndexOutOfBoundsException. The
     * player is rebuilt in "change" mode with the chosen URL as a progressive source, seeking to
     * the stored playbackPosition.
     */
    public void setQuality(int pos){
        qualityIndex = pos;
        startPlayback("change", ((QualityModel) qualities.get(pos)).getUrl(), "0");
    }

    @Override
    public void onSpeedItemClick(String data) {
        this.selectedSpeed = data;
        if(data.equals("Normal")){
            this.playbackSpeed = 1.0f;
        } else {
            String cLevelCal = data.replace("x", "");
            this.playbackSpeed = Float.parseFloat(cLevelCal);
        }
        PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
        player.setPlaybackParameters(playbackParameters);
        player.setPlayWhenReady(true);
        player.seekTo(playbackPosition);
    }

    /**
     * Posts the "video_id" extra to the comments endpoint; VideoPlayerNewCommentsLoadListener
     * handles the response and the comment list.
     */
    public final void loadComments(){
        HashMap<String, String> maps = new HashMap<>();
        maps.put("video_id", getIntent().getStringExtra("video_id"));
        VolleyApi adb = new VolleyApi(activity, Constant.GET_VIDEO_COMMENTS, maps, new VideoPlayerNewCommentsLoadListener(activity));
        adb.getResponse();
    }
}
