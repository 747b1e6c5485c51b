/*
 * Plays an embedded video and shows one of two companion panels, chosen by the isCourse intent
 * extra. When isCourse is "1", it shows the user's photo, a comment box and the loaded comments.
 * Otherwise it may load a list of related videos for the category. Requests go through VolleyApi,
 * whose responses go to listener classes handed this activity. Portrait and landscape changes
 * toggle the comment panel in course mode.
 */
package com.telrira.tezexam.activity;

import com.telrira.tezexam.R;
import android.content.res.Configuration;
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
import com.telrira.tezexam.BaseScreenActivity;
import com.telrira.tezexam.adapter.VideoCommentsAdapter;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.YTubePlayerView;

import app.listeners.VideoCommentClickListener;
import app.listeners.VideoCommentsLoadListener;
import app.listeners.YoutubeVideoListListener;

import java.util.ArrayList;
import java.util.HashMap;

public class YoutubePlayerEmbedActivity extends BaseScreenActivity {

    public static final int  defaultValue = 0;
    /**
     * Self-reference, used as the Context for helpers, requests and the adapter.
     */
    public YoutubePlayerEmbedActivity activity;
    public Database database;
    public SessionManager sessionManager;
    public DisplayMessage displayMessage;
    public AppCompatTextView titleView;
    public AppCompatTextView categoryView;
    public YTubePlayerView playerView;
    public RelativeLayout playerContainer;
    public RelativeLayout categoryContainer;
    public ProgressBar categoryProgress;
    public RecyclerView videoList;
    public LinearLayout commentsContainer;
    public AppCompatTextView postCommentButton;
    public ProgressBar commentsProgress;
    public RecyclerView commentsList;
    public AppCompatTextView commentCountView;
    public LinearLayout commentsPanel;
    public SimpleDraweeView userPhoto;
    public AppCompatEditText commentInput;
    public AppCompatTextView cancelButton;
    public ProgressBar submitProgress;
    /**
     * Created only in course mode, and stays null otherwise.
     */
    public ArrayList comments;
    public VideoCommentsAdapter commentsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is shown, so playback isn't cut by the display
        // timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131558509);
        activity = YoutubePlayerEmbedActivity.this;
        database = new Database(activity);
        sessionManager = new SessionManager(activity);
        displayMessage=new DisplayMessage();
        titleView =findViewById(R.id.paid_endorsement_disclaimer);
        categoryView =findViewById(R.id.recon_category);
        titleView.setText(this.getIntent().getStringExtra("video_title"));
        categoryView.setText(this.getIntent().getStringExtra("category_name"));
        commentsContainer=findViewById(R.id.rv_line);
        postCommentButton=findViewById(R.id.tv_post);
        commentsProgress=findViewById(R.id.progress_horizontal_linear);
        commentsList=findViewById(R.id.rv_quiz_pager);
        commentCountView=findViewById(R.id.tv_article_count);
        commentsPanel=findViewById(R.id.ll_post);
        userPhoto=findViewById(R.id.recon_image);
        commentInput=findViewById(R.id.paid_endorsement_text);
        cancelButton=findViewById(R.id.cancel);
        submitProgress=findViewById(R.id.progress_linear);
        categoryContainer=findViewById(R.id.rl_quiz_pager);
        categoryProgress =findViewById(R.id.progress_square_pack);
        videoList=findViewById(R.id.rv_sub_area);
        playerContainer=findViewById(R.id.rl_quiz);
        playerView =findViewById(R.id.nested_scroll);
        // The player loads before the mode branch, so the video starts in both modes.
        initYouTubePlayerView(this.getIntent().getStringExtra("videoid"));
        // The intent must carry an isCourse extra, because a missing one makes equals throw here
        // and again in onConfigurationChanged.
        if (this.getIntent().getStringExtra("isCourse").equals("1")){
            commentsPanel.setVisibility(View.VISIBLE);
        }
        if (this.getIntent().getStringExtra("isCourse").equals("1")){
            comments=new ArrayList();
            commentsAdapter=new VideoCommentsAdapter(activity);
            // A stored photo path is shown as BASE_URL plus that path, and an empty one falls back
            // to a bundled drawable.
            if (sessionManager.getUserDetails().get("photo").equals("")){
                userPhoto.setImageDrawable(getResources().getDrawable(2131231109));
            }else {
                userPhoto.setImageURI(
                        Constant.BASE_URL+sessionManager.getUserDetails().get("photo"));
            }
            commentsContainer.setVisibility(View.VISIBLE);
            // The comment list and its progress bar are shown before the request starts.
            commentsProgress.setVisibility(View.VISIBLE);
            loadComments();
            // One listener class serves both buttons, told apart by the second argument: 0 for
            // post, 1 for cancel.
            postCommentButton.setOnClickListener(new VideoCommentClickListener(this,0));
            cancelButton.setOnClickListener(new VideoCommentClickListener(this,1));
        }else {
            // A category_id of "0" skips the related-video request entirely.
            if (!this.getIntent().getStringExtra("category_id").equals("0")){
                // The layout manager is set before the request, so the list is ready when
                // YoutubeVideoListListener handles the response.
                videoList.setLayoutManager(new LinearLayoutManager(activity));
                categoryContainer.setVisibility(View.VISIBLE);
                categoryProgress.setVisibility(View.VISIBLE);
                HashMap<String, String> params = new HashMap<>();
                params.put("c_id", this.getIntent().getStringExtra("category_id"));
                params.put("isCourse",this.getIntent().getStringExtra("isCourse"));
                // The request sends c_id and isCourse, and getResponse starts it.
                new VolleyApi(activity, Constant.GET_VIDEO_LIST, params, new YoutubeVideoListListener(this)).getResponse();
            }
        }
    }

    /**
     * The view receives this activity and its container first, then loads the embed path for the
     * given id with autoplay=1 appended.
     */
    public void initYouTubePlayerView(String str) {
        playerView.setInstanseOfActivity(this, playerContainer, playerView);
        playerView.loadUrl("https://www.youtube.com/embed/" + str + "?autoplay=1");
    }

    @Override
    public void onBackPressed() {
        // The player is given a new URL before the default back handling and finish run.
        playerView.loadUrl("");
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In course mode, landscape hides the comment panel and portrait shows it again. Outside
        // course mode the panel is never touched.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.getIntent().getStringExtra("isCourse").equals("1")) {
                commentsPanel.setVisibility(View.GONE);
            }
        } else if (this.getIntent().getStringExtra("isCourse").equals("1")) {
            commentsPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches comments using the video_id extra, which is separate from the videoid extra used for
     * the player URL. The response goes to VideoCommentsLoadListener.
     */
    public final void loadComments() {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", this.getIntent().getStringExtra("video_id"));
        new VolleyApi(activity, Constant.GET_VIDEO_COMMENTS, params, new VideoCommentsLoadListener(this)).getResponse();
    }
}
