/*
 * Shows one video comment with its replies and lets the signed-in user send a reply. onCreate
 * fills the header from intent extras, creates the reply list and adapter, and only then requests
 * the replies for the comment, so the result listener has them ready to fill. Sending a reply goes
 * through the shared ClickHandler, and the toolbar's up arrow closes the screen.
 */
package com.telrira.tezexam.activity;

import app.listeners.ClickHandler;
import app.listeners.VideoRepliesResultListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.VideoRepliesAdapter;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoReplyActivity extends BaseActivity {

    public VideoReplyActivity activity;
    /**
     * Built in onCreate from CustomProgressDialog; it is not shown anywhere in this class.
     */
    public ProgressDialog progressDialog;
    public SessionManager session;
    public ArrayList replies;
    public DisplayMessage displayMessage;
    public VideoRepliesAdapter repliesAdapter;
    public SimpleDraweeView commenterAvatar;
    public AppCompatTextView commenterName;
    public AppCompatTextView commentText;
    public ProgressBar repliesProgress;
    public RecyclerView repliesList;
    public AppCompatTextView noRepliesText;
    public LinearLayout replyContainer;
    public SimpleDraweeView userAvatar;
    public AppCompatEditText replyInput;
    public AppCompatTextView sendReplyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoreply);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Reply");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        progressDialog = CustomProgressDialog.getProgressDialog(activity);
        displayMessage = new DisplayMessage();
        session = new SessionManager(activity);
        commenterAvatar = (SimpleDraweeView)findViewById(R.id.commenterAvatar);
        commenterName = (AppCompatTextView)findViewById(R.id.commenterName);
        commentText = (AppCompatTextView)findViewById(R.id.commentText);
        repliesProgress = (ProgressBar)findViewById(R.id.repliesProgress);
        repliesList = (RecyclerView)findViewById(R.id.repliesList);
        noRepliesText = (AppCompatTextView)findViewById(R.id.noRepliesText);
        replyContainer = (LinearLayout)findViewById(R.id.replyContainer);
        userAvatar = (SimpleDraweeView)findViewById(R.id.userAvatar);
        replyInput = (AppCompatEditText)findViewById(R.id.replyInput);
        sendReplyButton = (AppCompatTextView)findViewById(R.id.sendButton);
        // Initialization
        replies = new ArrayList<>();
        repliesAdapter = new VideoRepliesAdapter(activity);
        // The stored photo path decides the input-row avatar: empty shows the placeholder,
        // otherwise BASE_URL plus the path is loaded.
        if(session.getUserDetails().get("photo").equals("")){
            userAvatar.setImageDrawable(getResources().getDrawable(R.drawable.user_placeholder));
        } else {
            userAvatar.setImageURI(Constant.BASE_URL + session.getUserDetails().get("photo"));
        }
        // A "comment_by" of "0" shows the commenter's own photo and name from the extras; any
        // other value shows the generic placeholder and the fixed official name. The extra must be
        // present, or equals throws.
        if(getIntent().getStringExtra("comment_by").equals("0")){
            if(getIntent().getStringExtra("user_photo").equals("")){
                commenterAvatar.setImageDrawable(getResources().getDrawable(R.drawable.user_placeholder));
            } else {
                commenterAvatar.setImageURI(Constant.BASE_URL + getIntent().getStringExtra("user_photo"));
            }
            commenterName.setText(getIntent().getStringExtra("user_name"));
        } else {
            commenterAvatar.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
            commenterName.setText("Exam Portal Official");
        }
        commentText.setText(getIntent().getStringExtra("user_comment"));
        // The progress bar stays visible until VideoRepliesResultListener handles the response.
        replyContainer.setVisibility(View.VISIBLE);
        repliesProgress.setVisibility(View.VISIBLE);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("comment_id", getIntent().getStringExtra("comment_id"));
        // Sends the "comment_id" extra to the replies endpoint; VideoRepliesResultListener
        // receives the response.
        VolleyApi adb = new VolleyApi(activity, Constant.GET_VIDEO_REPLIES, maps, new VideoRepliesResultListener(activity));
        adb.getResponse();
        // Code 13 tells the shared ClickHandler which action this button triggers.
        sendReplyButton.setOnClickListener(new ClickHandler(activity, 13));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button, and the superclass result is still
        // returned for every item.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
