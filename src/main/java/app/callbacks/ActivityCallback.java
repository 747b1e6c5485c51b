/*
 * Routes callbacks from several libraries to screens and helper objects through a single class,
 * where the int kind chosen at construction decides what each callback method does with its one
 * target object. Each method switches on kind, casts target to the type that kind expects, and
 * acts on it, so a caller must pair every kind with a matching target or the cast fails. For
 * network replies, Success parses the JSON body, updates the owning activity's fields and views,
 * and usually dismisses its progress dialog. Error shows the error text and, except for kind 18,
 * dismisses the dialog. Checkout kinds reach their activity through an ActivityIndexHolder and
 * call its saveOrder on a "1" result. Latch kinds count down a CountDownLatch so a waiting thread
 * resumes when a task succeeds, fails or is cancelled.
 */
package app.callbacks;

import app.dispatch.TaskRunnable;

import app.tasks.ActivityIndexHolder;

import app.listeners.VideoQualityRunnable;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.facebook.cache.common.WriterCallback;
import com.facebook.common.internal.ByteStreams;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.kotvertolet.youtubejextractor.JExtractorCallback;
import com.github.kotvertolet.youtubejextractor.exception.YoutubeRequestException;
import com.github.kotvertolet.youtubejextractor.models.newModels.VideoPlayerConfig;
import com.github.kotvertolet.youtubejextractor.models.youtube.playerResponse.MuxedStream;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.telrira.tezexam.activity.ChangePasswordActivity;
import com.telrira.tezexam.activity.CompanyInfoActivity;
import com.telrira.tezexam.activity.CompleteProfileActivity;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.activity.CourseDataActivity;
import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.CourseSubjectActivity;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.activity.EbookOrdersActivity;
import com.telrira.tezexam.activity.FeedbackActivity;
import com.telrira.tezexam.activity.ForgotActivity;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.MockListActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;
import com.telrira.tezexam.activity.ProfileActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizSolutionActivity;
import com.telrira.tezexam.activity.QuizSolutionSectionActivity;
import com.telrira.tezexam.activity.ReferAndEarnActivity;
import com.telrira.tezexam.activity.SavedQuestionsActivity;
import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.activity.VideoPlayerNewActivity;
import com.telrira.tezexam.fragment.SubscriptionsListner;
import com.telrira.tezexam.model.CourseSubjectModel;
import com.telrira.tezexam.model.EbookListModel;
import com.telrira.tezexam.model.MockOrderModel;
import com.telrira.tezexam.model.QualityModel;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.model.QuizQuestionSectionModel;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The kind is fixed at construction, so one instance keeps one role for its whole life. The
 * interfaces below are alternative roles, not steps of one flow. Calling a method that does not
 * match the instance's kind usually fails on the cast of target.
 */
public final class ActivityCallback
        implements WriterCallback,
        OnSuccessListener,
        OnFailureListener,
        OnCanceledListener,
        OnTokenCanceledListener,
        DashSegmentIndex,
        VolleyResultListner,
        OnPageChangeListener,
        OnCompleteListener,
        SubscriptionsListner,
        JExtractorCallback
{
    /**
     * Selects the branch in each switch below. write uses 0 against all other values,
     * onSuccess(Object) uses 2 against all others, onCanceled uses 3, and Success and Error use 8
     * to 26. Any Success or Error kind without its own case, such as 15 or 25, falls to the
     * subscription checkout branch.
     */
    public final int kind;
    /**
     * The object acted on; its required type depends on kind. It is an InputStream or a byte array
     * for write, a CountDownLatch or an OnTokenCanceledListener for the task callbacks, and a
     * RangedUri for the segment index. For network replies it is an activity or an
     * ActivityIndexHolder wrapping one, for page changes a Toolbar, and for the extractor callback
     * a TaskRunnable.
     */
    public final Object target;

    /**
     * Handles kind 21. A "1" result stores the returned user_image URL on the activity and in the
     * session, then redisplays the profile. Any other result, or a body that fails to parse or
     * lacks a key, shows the generic snackbar instead. The dismissal sits after the try, so the
     * progress dialog closes on each of these paths.
     */
    private void handleProfileResponse(String response)
    {
        ProfileActivity activity = (ProfileActivity) this.target;
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("result").equals("1"))
            {
                activity.imageUrl = jsonObject.getString("user_image");
                activity.sessionManager.updateUserPhoto(activity.imageUrl);
                // Runs only after both stores, so the redisplay happens once the activity and the
                // session already hold the new image URL.
                ProfileActivity.displayUserDetails(activity);
            }
            else
            {
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
        }
        activity.progressDialog.dismiss();
    }

    /**
     * Handles kind 22 and loads questions in one of two shapes, chosen by the exam_section intent
     * extra. In both shapes the quiz description and start button appear only when something was
     * loaded, and subtitleView is shown otherwise. A parse failure writes the generic message into
     * titleView, and the progress dialog is dismissed after either outcome.
     */
    private void handleQuizInstructionResponse(String response)
    {
        QuizInstructionActivity activity = (QuizInstructionActivity) this.target;
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            // equals is called on the extra's value, so the extra has to be present. An empty
            // value selects the flat quiz_question array; any other value selects the sections
            // array, whose entries each carry their own questions list.
            if (activity.getIntent().getStringExtra("exam_section").equals(""))
            {
                JSONArray questionsArray = jsonObject.getJSONArray("quiz_question");
                for (int i = 0; i < questionsArray.length(); i++)
                {
                    JSONObject questionItem = questionsArray.getJSONObject(i);

                    // The four integer constants after explanation are the same for every question
                    // built here. The last argument is the database's bookmark state for this
                    // question id and the intent's type extra, so each question carries whether it
                    // was already bookmarked under that type.
                    QuizQuestionModel questionModel = new QuizQuestionModel(
                            questionItem.getString("id"),
                            questionItem.getString("question"),
                            questionItem.getString("image"),
                            questionItem.getString("option1"),
                            questionItem.getString("option2"),
                            questionItem.getString("option3"),
                            questionItem.getString("option4"),
                            questionItem.getString("answer"),
                            questionItem.getString("instruction"),
                            questionItem.getString("explanation"),
                            -1, 0, -1, 0,
                            activity.database.existsItemBookmark(questionItem.getString("id"), activity.getIntent().getStringExtra("type"))
                    );

                    // Questions are appended to activity.questions without clearing it first, so
                    // the list grows by the number of entries in this reply.
                    activity.questions.add(questionModel);
                }

                if (activity.questions.size() > 0)
                {
                    // The description extra is wrapped between htmlHeader and htmlFooter and
                    // loaded with a null base URL, so the WebView renders it as a standalone HTML
                    // page. The same markup is built in the sectioned branch below.
                    String descriptionString = activity.htmlHeader + activity.getIntent().getStringExtra("quiz_description") + activity.htmlFooter;
                    activity.webView.loadDataWithBaseURL(null, descriptionString, "text/html", "utf-8", null);
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.startButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    activity.subtitleView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // selectedIndex is reset here and then used as a running total of questions across
                // the sections that are kept. For sections holding 5, 0 and 3 questions, only two
                // sections are added and selectedIndex ends at 8.
                activity.selectedIndex = 0;
                JSONArray sectionArray = jsonObject.getJSONArray("sections");
                for (int i = 0; i < sectionArray.length(); i++)
                {
                    JSONObject questionList = sectionArray.getJSONObject(i);

                    ArrayList<QuizQuestionModel> questions = new ArrayList<>();

                    JSONArray questionsArray = questionList.getJSONArray("questions");
                    for (int j = 0; j < questionsArray.length(); j++)
                    {
                        JSONObject questionItem = questionsArray.getJSONObject(j);

                        QuizQuestionModel questionModel = new QuizQuestionModel(
                                questionItem.getString("id"),
                                questionItem.getString("question"),
                                questionItem.getString("image"),
                                questionItem.getString("option1"),
                                questionItem.getString("option2"),
                                questionItem.getString("option3"),
                                questionItem.getString("option4"),
                                questionItem.getString("answer"),
                                questionItem.getString("instruction"),
                                questionItem.getString("explanation"),
                                -1, 0, -1, 0,
                                activity.database.existsItemBookmark(questionItem.getString("id"), activity.getIntent().getStringExtra("type"))
                        );

                        questions.add(questionModel);
                    }

                    // A section whose questions array is empty is dropped. sections therefore
                    // holds only sections with at least one question, and its size can be smaller
                    // than the length of the sections array.
                    if (questions.size() > 0)
                    {
                        QuizQuestionSectionModel model = new QuizQuestionSectionModel(
                                questionList.getString("id"),
                                questionList.getString("name"),
                                questions,
                                questions.size()
                        );

                        activity.sections.add(model);
                        activity.selectedIndex = activity.selectedIndex + questions.size();
                    }
                }

                // The test is on sections, not questions, so the start button appears as soon as
                // any non-empty section was kept.
                if (activity.sections.size() > 0)
                {
                    String descriptionString = activity.htmlHeader + activity.getIntent().getStringExtra("quiz_description") + activity.htmlFooter;
                    activity.webView.loadDataWithBaseURL(null, descriptionString, "text/html", "utf-8", null);
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.startButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    activity.subtitleView.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Parse failures are shown in the title view rather than a snackbar. This is the same
            // view Error fills with the server message for this kind.
            activity.titleView.setText("Something went wrong.");
            activity.titleView.setVisibility(View.VISIBLE);
        }
        activity.progressDialog.dismiss();
    }

    /**
     * Handles kind 23, the reply to a report sent from the solution screen. A "-1" result shows
     * the failure snackbar, and a "1" result confirms and closes the report dialog. Any other
     * result, or a parse error, changes nothing on screen except dismissing the progress dialog.
     */
    private void handleQuizSolutionResponse(String response)
    {
        QuizSolutionActivity activity = (QuizSolutionActivity) this.target;
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("result").equals("-1"))
            {
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
            }
            else if (jsonObject.getString("result").equals("1"))
            {
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Successfully sent your report.");

                // The null and isShowing checks let this branch run even when no report dialog was
                // ever opened or it was already closed.
                if (activity.alertDialog != null && activity.alertDialog.isShowing())
                {
                    activity.alertDialog.cancel();
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }

    /**
     * Handles kind 24 with the same result rules as the kind 23 handler above, applied to the
     * fields of QuizSolutionSectionActivity.
     */
    private void handleQuizSolutionSectionResponse(String response)
    {
        QuizSolutionSectionActivity activity = (QuizSolutionSectionActivity) this.target;
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("result").equals("-1"))
            {
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Something went wrong.");
            }
            else if (jsonObject.getString("result").equals("1"))
            {
                activity.displayMessage.displaySnackBarLong(activity.rootLayout, "Successfully sent your report.");

                if (activity.alertDialog != null && activity.alertDialog.isShowing())
                {
                    activity.alertDialog.cancel();
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }

    /**
     * Handles kind 26. Every question is built with a fixed final argument of 1 instead of a
     * database bookmark lookup. An empty quiz_question array shows "No Saved Questions Found" in
     * the empty layout. On a parse error only the progress dialog is dismissed, so neither the
     * content layout nor the empty layout is made visible.
     */
    private void handleSavedQuestionsResponse(String response)
    {
        SavedQuestionsActivity activity = (SavedQuestionsActivity) this.target;
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            // The reply must contain a quiz_question array; if it is missing, getJSONArray throws
            // and the catch below is taken before any question is added.
            JSONArray questionsArray = jsonObject.getJSONArray("quiz_question");
            for (int i = 0; i < questionsArray.length(); i++)
            {
                JSONObject questionItem = questionsArray.getJSONObject(i);

                QuizQuestionModel questionModel = new QuizQuestionModel(
                        questionItem.getString("id"),
                        questionItem.getString("question"),
                        questionItem.getString("image"),
                        questionItem.getString("option1"),
                        questionItem.getString("option2"),
                        questionItem.getString("option3"),
                        questionItem.getString("option4"),
                        questionItem.getString("answer"),
                        questionItem.getString("instruction"),
                        questionItem.getString("explanation"),
                        -1, 0, -1, 0, 1
                );

                activity.questions.add(questionModel);
            }

            if (activity.questions.size() > 0)
            {
                // pendingIndex starts at the question count, for example 7 for seven loaded
                // questions. The first question, index 0, is shown, and a single question has
                // no next one to step to (previousButton is the Next button).
                activity.pendingIndex = activity.questions.size();
                SavedQuestionsActivity.showQuestion(activity, 0);
                if (activity.pendingIndex == 1) {
                    activity.previousButton.setVisibility(View.GONE);
                }
                activity.contentLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.emptyMessage.setVisibility(View.VISIBLE);
                activity.emptyMessage.setText("No Saved Questions Found");
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            activity.progressDialog.dismiss();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }

    /**
     * Binds the role and its object once. Both fields are final, so a different role needs a new
     * instance. The caller must pass a target of the type that the chosen kind casts to.
     */
    public ActivityCallback(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * WriterCallback role. Kind 0 copies the whole InputStream target into the output stream.
     * Every other kind writes the target as a single byte array. An IOException from either path
     * propagates to whoever called write.
     */
    @Override
    public void write(OutputStream j)
            throws IOException
    {
        switch (this.kind)
        {
            case 0:
                ByteStreams.copy(
                        (InputStream) this.target,
                        j
                );
                break;
            default:
                j.write(
                        (byte[]) this.target
                );
                break;
        }
    }

    /**
     * OnSuccessListener role; the result object is ignored in both branches. For kind 2, a
     * successful task is reported to the target as a call to its onCanceled. Every other kind,
     * including the default kind 3, counts down a CountDownLatch target.
     */
    @Override
    public void onSuccess(Object object)
    {
        switch (this.kind)
        {
            default:
                ((CountDownLatch) this.target).countDown();
                break;
            case 2:
                ((OnTokenCanceledListener) this.target).onCanceled();
                break;
        }
    }

    /**
     * Counts down the latch for every kind and ignores the exception. A waiting thread therefore
     * resumes the same way after a failure as after a success. The latch carries no outcome, so
     * the waiter must look at the task to tell the two apart.
     */
    @Override
    public void onFailure(Exception e)
    {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Only kind 3 counts a latch down. (The other kinds' branch, which cancelled a
     * TaskCompletionSource through a renamed internal of play-services-tasks, is left out.)
     */
    @Override
    public void onCanceled()
    {
        // With the no-argument constructor the kind is 3, so that instance's latch opens on
        // success, failure or cancellation alike.
        switch (this.kind)
        {
            case 3:
                ((CountDownLatch) this.target).countDown();
                break;
        }
    }

    /**
     * DashSegmentIndex role. The whole period is treated as one segment, numbered 0, that starts
     * at time 0, lasts the full period and is fetched from the RangedUri target. The answers hold
     * for any arguments; for example, a time of 12,000,000 microseconds maps to segment 0.
     */
    @Override
    public long getAvailableSegmentCount(long j, long j1)
    {
        return 1L;
    }

    /**
     * Returns the period duration argument, so segment 0 spans the whole period. A 90,000,000
     * microsecond period gives a 90,000,000 microsecond segment.
     */
    @Override
    public long getDurationUs(long j, long j1)
    {
        return j1;
    }

    /**
     * Segment 0 is reported as the first available at every moment, consistent with the single
     * segment this index holds.
     */
    @Override
    public long getFirstAvailableSegmentNum(long j, long j1)
    {
        return 0L;
    }

    /**
     * Numbering starts at 0, matching what getSegmentNum and getFirstAvailableSegmentNum return.
     */
    @Override
    public long getFirstSegmentNum()
    {
        return 0L;
    }

    /**
     * The same constant, Long.MIN_VALUE + 1, is returned for every input; neither argument affects
     * it.
     */
    @Override
    public long getNextSegmentAvailableTimeUs(long j, long j1)
    {
        return -9223372036854775807L;
    }

    /**
     * Always one segment, whatever period duration is passed.
     */
    @Override
    public long getSegmentCount(long j)
    {
        return 1L;
    }

    /**
     * Every time maps to segment 0, so a seek anywhere in the period selects the same URL.
     */
    @Override
    public long getSegmentNum(long j, long j1)
    {
        return 0L;
    }

    /**
     * The segment number is ignored, and every request gets the RangedUri held in target, which
     * must be of that type for this role.
     */
    @Override
    public RangedUri getSegmentUrl(long j)
    {
        return (RangedUri) this.target;
    }

    /**
     * Segment 0 starts at time 0, so no offset is applied before the URL is used.
     */
    @Override
    public long getTimeUs(long j)
    {
        return 0L;
    }

    /**
     * Returns true for every call, in line with the fixed count of one segment reported above.
     */
    @Override
    public boolean isExplicit()
    {
        return true;
    }

    /**
     * VolleyResultListner success path. Each case casts target, parses the body as JSON and
     * updates that screen, and each one catches JSONException internally, so a malformed body does
     * not leave this method as that exception. Kinds 21 to 24 and 26 are handed to the private
     * handlers above. Any kind without its own case is treated as a subscription checkout.
     */
    @Override
    public void Success(String response)
    {
        switch (this.kind)
        {
            case 8:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                try
                {
                    JSONObject jsonObject = new JSONObject(response);

                    // A "0" result means a wrong current password, "-1" gets the generic failure
                    // message, and "1" means success. Any other value matches none of the three
                    // tests, so nothing is shown before the dialog is dismissed.
                    if (jsonObject.getString("result").equals("0"))
                    {
                        changePasswordActivity.displayMessage.displayTSnackBarLong(changePasswordActivity.rootLayout, "You are entered wrong current password");
                    }
                    else if (jsonObject.getString("result").equals("-1"))
                    {
                        changePasswordActivity.displayMessage.displayTSnackBarLong(changePasswordActivity.rootLayout, "Something went wrong.");
                    }
                    else if (jsonObject.getString("result").equals("1"))
                    {
                        changePasswordActivity.displayMessage.displayTSnackBarLong(changePasswordActivity.rootLayout, "Successfully updated your password");
                        // Both password fields are cleared only on success, so a rejected attempt
                        // keeps what the user typed.
                        changePasswordActivity.oldPasswordInput.setText("");
                        changePasswordActivity.newPasswordInput.setText("");
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                changePasswordActivity.progressDialog.dismiss();
                break;
            case 9:
                CompanyInfoActivity companyInfoActivity = (CompanyInfoActivity) this.target;
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // The data field is rendered as HTML with a null base URL. If the field is
                    // missing, the WebView is left unchanged and only the stack trace is printed.
                    companyInfoActivity.webView.loadDataWithBaseURL(null, jsonObject.getString("data"), "text/html", "utf-8", null);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                companyInfoActivity.progressDialog.dismiss();
                break;
            case 10:
                CompleteProfileActivity completeProfileActivity = (CompleteProfileActivity) this.target;
                try
                {
                    JSONObject object = new JSONObject(response);
                    // On "1", the new mobile number is saved to the session before HomeActivity
                    // starts, and this screen is finished so it is not kept to return to.
                    if (object.getString("result").equals("1"))
                    {
                        completeProfileActivity.sessionManager.updateUseMobile(completeProfileActivity.mobileNumber);
                        completeProfileActivity.progressDialog.dismiss();
                        Intent intent = new Intent(completeProfileActivity.activity, HomeActivity.class);
                        completeProfileActivity.finish();
                        completeProfileActivity.startActivity(intent);
                    }
                    else
                    {
                        // "-1" means the number is already registered, and every other non-"1"
                        // result gets the generic message. Each branch dismisses the dialog
                        // itself, because there is no shared dismissal after the try in this case.
                        if (object.getString("result").equals("-1"))
                        {
                            completeProfileActivity.displayMessage.displaySnackBarLong(completeProfileActivity.rootLayout, "Already registered mobile number.");
                            completeProfileActivity.progressDialog.dismiss();
                        }
                        else
                        {
                            completeProfileActivity.displayMessage.displaySnackBarLong(completeProfileActivity.rootLayout, "Something went wrong.");
                            completeProfileActivity.progressDialog.dismiss();
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    completeProfileActivity.displayMessage.displaySnackBarLong(completeProfileActivity.rootLayout, "Something went wrong.");
                    completeProfileActivity.progressDialog.dismiss();
                }
                break;
            case 11:
                // Checkout kinds receive an ActivityIndexHolder and reach the activity through its
                // target field, not as the direct target.
                ActivityIndexHolder courseCheckoutHolder = (ActivityIndexHolder) this.target;

                try
                {
                    JSONObject object = new JSONObject(response);

                    // A "1" result stores paymentid as the transaction id, so the id is already
                    // set when saveOrder is called. The progress dialog is not dismissed on this
                    // path here; only the failure and parse-error paths close it.
                    if (object.getString("result").equals("1"))
                    {
                        ((CourseCheckoutActivity) courseCheckoutHolder.target).transactionId = object.getString("paymentid");
                        CourseCheckoutActivity.saveOrder((CourseCheckoutActivity) courseCheckoutHolder.target);
                    }
                    else
                    {
                        ((CourseCheckoutActivity) courseCheckoutHolder.target).displayMessage.displayToastLong(((CourseCheckoutActivity) courseCheckoutHolder.target).activity,"Your transaction is failed");
                        ((CourseCheckoutActivity) courseCheckoutHolder.target).progressDialog.dismiss();
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    ((CourseCheckoutActivity) courseCheckoutHolder.target).displayMessage.displayToastLong(((CourseCheckoutActivity) courseCheckoutHolder.target).activity,"Something went wrong");
                    ((CourseCheckoutActivity) courseCheckoutHolder.target).progressDialog.dismiss();
                }

                break;
            case 12:
                CourseDetailActivity courseDetailActivity = (CourseDetailActivity) this.target;
                try
                {
                    // Subjects are collected into a fresh list, so nothing from an earlier reply
                    // is carried into the intent.
                    ArrayList<CourseSubjectModel> courseSubjectModels = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray subjectArray = jsonObject.getJSONArray("subject");

                    for (int i = 0; i < subjectArray.length(); i++)
                    {
                        JSONObject subjectItem = subjectArray.getJSONObject(i);

                        CourseSubjectModel model = new CourseSubjectModel(
                                subjectItem.getString("id"),
                                subjectItem.getString("title"),
                                subjectItem.getString("image"),
                                subjectItem.getString("total_pdf"),
                                subjectItem.getString("total_video"),
                                subjectItem.getString("total_mock")
                        );

                        courseSubjectModels.add(model);
                    }

                    // A course with subjects opens the subject list with the parsed models
                    // attached. A course with none skips that level and opens CourseDataActivity
                    // directly.
                    if (courseSubjectModels.size() > 0)
                    {
                        Intent courseSubjectIntent = new Intent(courseDetailActivity.activity, CourseSubjectActivity.class);
                        courseSubjectIntent.putExtra("course_id", courseDetailActivity.courseModel.getId());
                        courseSubjectIntent.putExtra("course_name", courseDetailActivity.courseModel.getTitle());
                        courseSubjectIntent.putExtra("course_packages", courseDetailActivity.courseModel.getPackages());
                        courseSubjectIntent.putExtra("is_paid", courseDetailActivity.courseModel.getIs_paid());
                        courseSubjectIntent.putExtra("courseSubjectList", courseSubjectModels);
                        courseDetailActivity.finish();
                        courseDetailActivity.startActivity(courseSubjectIntent);
                    }
                    else
                    {
                        // With no subjects, subject_id and course_id both receive the course id,
                        // and subject_name and course_name both receive its title. For example, a
                        // course with id 42 and title Algebra opens with subject_id 42, course_id
                        // 42 and both names set to Algebra.
                        Intent courseDataIntent = new Intent(courseDetailActivity.activity, CourseDataActivity.class);
                        courseDataIntent.putExtra("subject_id", courseDetailActivity.courseModel.getId());
                        courseDataIntent.putExtra("subject_name", courseDetailActivity.courseModel.getTitle());
                        courseDataIntent.putExtra("course_id", courseDetailActivity.courseModel.getId());
                        courseDataIntent.putExtra("course_name", courseDetailActivity.courseModel.getTitle());
                        courseDataIntent.putExtra("course_packages", courseDetailActivity.courseModel.getPackages());
                        courseDataIntent.putExtra("is_paid", courseDetailActivity.courseModel.getIs_paid());
                        courseDataIntent.putExtra("total_pdf", courseDetailActivity.courseModel.getTotal_pdf());
                        courseDataIntent.putExtra("total_video", courseDetailActivity.courseModel.getTotal_video());
                        courseDataIntent.putExtra("total_mock", courseDetailActivity.courseModel.getTotal_mock());
                        courseDetailActivity.finish();
                        courseDetailActivity.startActivity(courseDataIntent);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Dismissed after the next screen is launched and this one finished. It is also
                // reached after a parse error, which leaves the user on this screen with no
                // message.
                courseDetailActivity.progressDialog.dismiss();
                break;
            case 13:
                // Same flow as the course checkout case, but this activity's message helper field
                // is messageHelper and its context field is thisActivity.
                ActivityIndexHolder ebookCheckoutHolder = (ActivityIndexHolder) this.target;

                try
                {
                    JSONObject object = new JSONObject(response);

                    if (object.getString("result").equals("1"))
                    {
                        ((EbookCheckoutActivity) ebookCheckoutHolder.target).transactionId = object.getString("paymentid");
                        EbookCheckoutActivity.saveOrder((EbookCheckoutActivity) ebookCheckoutHolder.target);
                    }
                    else
                    {
                        ((EbookCheckoutActivity) ebookCheckoutHolder.target).messageHelper.displayToastLong(((EbookCheckoutActivity) ebookCheckoutHolder.target).thisActivity,"Your transaction is failed");
                        ((EbookCheckoutActivity) ebookCheckoutHolder.target).progressDialog.dismiss();
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    ((EbookCheckoutActivity) ebookCheckoutHolder.target).messageHelper.displayToastLong(((EbookCheckoutActivity) ebookCheckoutHolder.target).thisActivity,"Something went wrong");
                    ((EbookCheckoutActivity) ebookCheckoutHolder.target).progressDialog.dismiss();
                }

                break;
            case 14:
                EbookOrdersActivity ebookOrdersActivity = (EbookOrdersActivity) this.target;
                try
                {
                    // The list is cleared before parsing, so a refresh replaces the old entries.
                    // If a parse error occurs part-way through, the entries read before it remain
                    // in the list.
                    ebookOrdersActivity.ebooks.clear();
                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray ebookArray = jsonObject.getJSONArray("ebook");

                    for (int i = 0; i < ebookArray.length(); i++)
                    {
                        JSONObject ebookItem = ebookArray.getJSONObject(i);

                        // Each ebook is built with fixed values for the three fields after link.
                        // Its bookmark flag is looked up with type "4" rather than with an intent
                        // extra.
                        EbookListModel model = new EbookListModel(
                                ebookItem.getString("id"),
                                ebookItem.getString("title"),
                                ebookItem.getString("description"),
                                ebookItem.getString("image"),
                                ebookItem.getString("link"),
                                "0", "", "0",
                                ebookOrdersActivity.database.existsItemBookmark(ebookItem.getString("id"), "4")
                        );

                        ebookOrdersActivity.ebooks.add(model);
                    }

                    if (ebookOrdersActivity.ebooks.size() > 0)
                    {
                        // The adapter is pointed at the activity's own list object, so from here
                        // on both refer to the same list.
                        ebookOrdersActivity.ebookAdapter.ebookList = ebookOrdersActivity.ebooks;
                        ebookOrdersActivity.ebookAdapter.notifyDataSetChanged();
                        ebookOrdersActivity.emptyTextView.setVisibility(View.GONE);
                        ebookOrdersActivity.recyclerView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // An empty reply hides the recycler view and shows "No Record Found" in
                        // its place.
                        ebookOrdersActivity.emptyTextView.setText("No Record Found");
                        ebookOrdersActivity.emptyTextView.setVisibility(View.VISIBLE);
                        ebookOrdersActivity.recyclerView.setVisibility(View.GONE);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                ebookOrdersActivity.progressDialog.dismiss();

                // Posted on the swipe-refresh view after the reply is handled, here and on the
                // error path in Error alike. Its kind 6 runnable therefore runs later on the UI
                // thread's queue, whatever the outcome of the request.
                ebookOrdersActivity.swipeRefreshLayout.post(new ActivityIndexHolder(ebookOrdersActivity, 6));
                break;
            case 16:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                try
                {

                    JSONObject jsonObject = new JSONObject(response);
                    // Only "1" counts as sent and clears the message box. Any other result keeps
                    // the typed text and shows the generic message.
                    if (jsonObject.getString("result").equals("1"))
                    {
                        feedbackActivity.messageDisplay.displayTSnackBarLong(feedbackActivity.rootLayout, "Your feedback is successfully sent.");
                        feedbackActivity.messageInput.setText("");
                    }
                    else
                    {
                        feedbackActivity.messageDisplay.displayTSnackBarLong(feedbackActivity.rootLayout, "Something went wrong.");
                    }
                    feedbackActivity.progressDialog.dismiss();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    feedbackActivity.messageDisplay.displayTSnackBarLong(feedbackActivity.rootLayout, "Something went wrong.");
                    feedbackActivity.progressDialog.dismiss();
                }
                break;
            case 17:
                ForgotActivity forgotActivity = (ForgotActivity) this.target;
                try
                {
                    JSONObject object = new JSONObject(response);
                    // "-1" reports an unregistered number, "1" swaps the input form for the
                    // message layout, and anything else shows the generic snackbar. The catch
                    // dismisses the dialog separately, because a parse error skips the dismissal
                    // inside the try.
                    if (object.getString("result").equals("-1"))
                    {
                        forgotActivity.displayMessage.displayTSnackBarLong(forgotActivity.rootLayout, "You are not registered with this mobile number.");
                    }
                    else
                    {
                        if (object.getString("result").equals("1"))
                        {
                            forgotActivity.inputLayout.setVisibility(View.GONE);
                            forgotActivity.messageLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            forgotActivity.displayMessage.displaySnackBarLong(forgotActivity.rootLayout, "Something went wrong.");
                        }
                    }
                    forgotActivity.progressDialog.dismiss();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    forgotActivity.displayMessage.displayTSnackBarLong(forgotActivity.rootLayout, "Something went wrong.");
                    forgotActivity.progressDialog.dismiss();
                }
                break;
            case 18:
                HomeActivity homeActivity = (HomeActivity) this.target;
                try
                {
                    // Unlike the other cases, this one catches every Exception, not only
                    // JSONException, and it has no progress dialog to dismiss.
                    JSONObject jsonObject = new JSONObject(response);
                    // total_coins is shown with a " Coins" suffix, so a value of "120" appears as
                    // "120 Coins".
                    homeActivity.badgeText.setText(jsonObject.getString("total_coins") + " Coins");
                    // The notification count is stored in the session before updateNotifBadge is
                    // called, so the badge refresh runs only after the new count is saved.
                    homeActivity.sessionManager.updateReadNotif(jsonObject.getString("notif_count"));
                    HomeActivity.updateNotifBadge(homeActivity);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 19:
                // Same flow as the other checkouts; here the payment id is stored in txnId.
                ActivityIndexHolder mockCheckoutHolder = (ActivityIndexHolder) this.target;

                try
                {
                    JSONObject object = new JSONObject(response);

                    if (object.getString("result").equals("1"))
                    {
                        ((MockCheckoutActivity) mockCheckoutHolder.target).txnId = object.getString("paymentid");
                        MockCheckoutActivity.saveOrder((MockCheckoutActivity) mockCheckoutHolder.target);
                    }
                    else
                    {
                        ((MockCheckoutActivity) mockCheckoutHolder.target).displayMessage.displayToastLong(((MockCheckoutActivity) mockCheckoutHolder.target).activity,"Your transaction is failed");
                        ((MockCheckoutActivity) mockCheckoutHolder.target).progressDialog.dismiss();
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    ((MockCheckoutActivity) mockCheckoutHolder.target).displayMessage.displayToastLong(((MockCheckoutActivity) mockCheckoutHolder.target).activity,"Something went wrong");
                    ((MockCheckoutActivity) mockCheckoutHolder.target).progressDialog.dismiss();
                }

                break;
            case 20:
                MockOrdersActivity mockOrdersActivity = (MockOrdersActivity) this.target;
                try
                {
                    // Cleared before parsing, as with the ebook orders list, so a refresh does not
                    // duplicate orders.
                    mockOrdersActivity.orders.clear();
                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray array = jsonObject.getJSONArray("mock_order");
                    for (int i = 0; i < array.length(); i++)
                    {
                        JSONObject object = array.getJSONObject(i);

                        MockOrderModel model = new MockOrderModel(
                                object.getString("c_id"),
                                object.getString("category"),
                                object.getString("image"),
                                object.getString("expiry_date")
                        );
                        mockOrdersActivity.orders.add(model);
                    }

                    // When orders were found, the adapter is given the activity's own list and the
                    // empty text is hidden.
                    if (mockOrdersActivity.orders.size() > 0)
                    {
                        mockOrdersActivity.orderAdapter.mockOrderList = mockOrdersActivity.orders;
                        mockOrdersActivity.orderAdapter.notifyDataSetChanged();
                        mockOrdersActivity.emptyText.setVisibility(View.GONE);
                        mockOrdersActivity.recyclerView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // With no orders, the c_id extra decides what happens. Without it, the
                        // empty message is shown. With it, the user goes straight to
                        // MockListActivity for that c_id, with is_paid and subcat_price both sent
                        // as "-1" and category copied from the incoming intent.
                        if (!mockOrdersActivity.getIntent().hasExtra("c_id"))
                        {
                            mockOrdersActivity.emptyText.setText("No Record Found");
                            mockOrdersActivity.emptyText.setVisibility(View.VISIBLE);
                            mockOrdersActivity.recyclerView.setVisibility(View.GONE);
                        }
                        else
                        {
                            Intent intent = new Intent(mockOrdersActivity.activity, MockListActivity.class);
                            intent.putExtra("c_id", mockOrdersActivity.getIntent().getStringExtra("c_id"));
                            intent.putExtra("is_paid", "-1");
                            intent.putExtra("subcat_price", "-1");
                            intent.putExtra("category", mockOrdersActivity.getIntent().getStringExtra("category"));
                            // This screen is finished before the list screen starts. The dismissal
                            // and the post below still run on the finishing activity.
                            mockOrdersActivity.finish();
                            mockOrdersActivity.activity.startActivity(intent);
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mockOrdersActivity.progressDialog.dismiss();

                // Posts the kind 17 runnable on the swipe-refresh view, as the Error path does for
                // this kind.
                mockOrdersActivity.swipeRefresh.post(new ActivityIndexHolder(mockOrdersActivity, 17));
                break;
            case 21:
                handleProfileResponse(response);
                break;
            case 22:
                handleQuizInstructionResponse(response);
                break;
            case 23:
                handleQuizSolutionResponse(response);
                break;
            case 24:
                handleQuizSolutionSectionResponse(response);
                break;
            case 26:
                handleSavedQuestionsResponse(response);
                break;
            // Reached by every kind without its own case. The target must be an
            // ActivityIndexHolder wrapping a SubscriptionCheckoutActivity, whose context field is
            // activityContext.
            default:
                ActivityIndexHolder subscriptionCheckoutIndexHolder = (ActivityIndexHolder) this.target;

                try
                {
                    JSONObject object = new JSONObject(response);

                    // As in the other checkouts, "1" sets txnId, calls saveOrder and leaves the
                    // dialog showing. Other results and parse errors show a toast and dismiss it.
                    if (object.getString("result").equals("1"))
                    {
                        ((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).txnId = object.getString("paymentid");
                        SubscriptionCheckoutActivity.saveOrder((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target);
                    }
                    else
                    {
                        ((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).displayMessage.displayToastLong(((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).activityContext,"Your transaction is failed");
                        ((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).progressDialog.dismiss();
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    ((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).displayMessage.displayToastLong(((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).activityContext,"Something went wrong");
                    ((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).progressDialog.dismiss();
                }

                break;
        }
    }

    /**
     * Failure path for the same kinds as Success; it receives the error text rather than a JSON
     * body. Each case shows that text in a snackbar, toast, title or empty view, and dismisses the
     * progress dialog. Kind 18 only shows a snackbar, matching Success, which has no dialog for
     * that kind either. Kinds without a case fall to the subscription checkout branch here too.
     */
    @Override
    public void Error(String response)
    {
        switch (this.kind)
        {
            case 8:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                changePasswordActivity.progressDialog.dismiss();
                changePasswordActivity.displayMessage.displayTSnackBarLong(changePasswordActivity.rootLayout, response);
                break;
            case 9:
                CompanyInfoActivity companyInfoActivity = (CompanyInfoActivity) this.target;
                companyInfoActivity.progressDialog.dismiss();
                new DisplayMessage().displaySnackBarLong(companyInfoActivity.rootLayout, response);
                break;
            case 10:
                CompleteProfileActivity completeProfileActivity = (CompleteProfileActivity) this.target;
                completeProfileActivity.displayMessage.displaySnackBarLong(completeProfileActivity.rootLayout, response);
                completeProfileActivity.progressDialog.dismiss();
                break;
            case 11:
                ActivityIndexHolder courseCheckoutHolder = (ActivityIndexHolder) this.target;
                ((CourseCheckoutActivity) courseCheckoutHolder.target).displayMessage.displayToastLong(((CourseCheckoutActivity) courseCheckoutHolder.target).activity,response);
                ((CourseCheckoutActivity) courseCheckoutHolder.target).progressDialog.dismiss();
                break;
            case 12:
                DisplayMessage courseDetailMessage = new DisplayMessage();
                CourseDetailActivity courseDetailActivity = (CourseDetailActivity) this.target;
                courseDetailMessage.displaySnackBarLong(courseDetailActivity.layout, response);
                courseDetailActivity.progressDialog.dismiss();
                break;
            case 13:
                ActivityIndexHolder ebookCheckoutHolder = (ActivityIndexHolder) this.target;
                ((EbookCheckoutActivity) ebookCheckoutHolder.target).messageHelper.displayToastLong(((EbookCheckoutActivity) ebookCheckoutHolder.target).thisActivity,response);
                ((EbookCheckoutActivity) ebookCheckoutHolder.target).progressDialog.dismiss();
                break;
            case 14:
                EbookOrdersActivity ebookOrdersActivity = (EbookOrdersActivity) this.target;
                // The error text goes into the empty view. The recycler view's visibility is not
                // changed here, so whatever it showed before stays as it was.
                ebookOrdersActivity.emptyTextView.setText(response);
                ebookOrdersActivity.emptyTextView.setVisibility(View.VISIBLE);
                ebookOrdersActivity.progressDialog.dismiss();

                // Posted on this path too, so the kind 6 runnable runs whether or not the request
                // succeeded.
                ebookOrdersActivity.swipeRefreshLayout.post(new ActivityIndexHolder(ebookOrdersActivity, 6));
                break;
            case 16:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                feedbackActivity.messageDisplay.displayTSnackBarLong(feedbackActivity.rootLayout, response);
                feedbackActivity.progressDialog.dismiss();
                break;
            case 17:
                ForgotActivity forgotActivity = (ForgotActivity) this.target;
                forgotActivity.displayMessage.displayTSnackBarLong(forgotActivity.rootLayout, response);
                forgotActivity.progressDialog.dismiss();
                break;
            case 18:
                DisplayMessage displayMessage = new DisplayMessage();
                // HomeActivity's contentLayout anchors the snackbar, and no dialog is dismissed
                // for this kind.
                displayMessage.displaySnackBarLong(((HomeActivity) this.target).contentLayout, response);
                break;
            case 19:
                ActivityIndexHolder mockCheckoutHolder = (ActivityIndexHolder) this.target;
                ((MockCheckoutActivity) mockCheckoutHolder.target).displayMessage.displayToastLong(((MockCheckoutActivity) mockCheckoutHolder.target).activity,response);
                ((MockCheckoutActivity) mockCheckoutHolder.target).progressDialog.dismiss();
                break;
            case 20:
                MockOrdersActivity mockOrdersActivity = (MockOrdersActivity) this.target;
                // Same handling as kind 14: the text goes into the empty view, the dialog is
                // closed, and the kind 17 runnable is posted.
                mockOrdersActivity.emptyText.setText(response);
                mockOrdersActivity.emptyText.setVisibility(View.VISIBLE);
                mockOrdersActivity.progressDialog.dismiss();

                mockOrdersActivity.swipeRefresh.post(new ActivityIndexHolder(mockOrdersActivity, 17));
                break;
            case 21:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                profileActivity.progressDialog.dismiss();
                profileActivity.displayMessage.displaySnackBarLong(profileActivity.rootLayout, response);
                break;
            case 22:
                QuizInstructionActivity quizInstructionActivity = (QuizInstructionActivity) this.target;
                quizInstructionActivity.progressDialog.dismiss();
                // The error text replaces the title, the same view the kind 22 handler uses for
                // parse errors.
                quizInstructionActivity.titleView.setText(response);
                quizInstructionActivity.titleView.setVisibility(View.VISIBLE);
                break;
            case 23:
                QuizSolutionActivity quizSolutionActivity = (QuizSolutionActivity) this.target;
                quizSolutionActivity.progressDialog.dismiss();
                quizSolutionActivity.displayMessage.displaySnackBarLong(quizSolutionActivity.rootLayout, response);
                break;
            case 24:
                QuizSolutionSectionActivity quizSolutionSectionActivity = (QuizSolutionSectionActivity) this.target;
                quizSolutionSectionActivity.progressDialog.dismiss();
                quizSolutionSectionActivity.displayMessage.displaySnackBarLong(quizSolutionSectionActivity.rootLayout, response);
                break;
            case 26:
                SavedQuestionsActivity savedQuestionsActivity = (SavedQuestionsActivity) this.target;
                // Shown in the empty layout, as for an empty saved list; contentLayout is not
                // touched on this path.
                savedQuestionsActivity.emptyMessage.setVisibility(View.VISIBLE);
                savedQuestionsActivity.emptyMessage.setText(response);
                savedQuestionsActivity.emptyLayout.setVisibility(View.VISIBLE);
                savedQuestionsActivity.progressDialog.dismiss();
                break;
            default:
                ActivityIndexHolder subscriptionCheckoutIndexHolder = (ActivityIndexHolder) this.target;
                ((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).displayMessage.displayToastLong(((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).activityContext,response);
                ((SubscriptionCheckoutActivity) subscriptionCheckoutIndexHolder.target).progressDialog.dismiss();
                break;
        }
    }

    /**
     * OnPageChangeListener role: writes page + 1 over the page count into the Toolbar target's
     * subtitle. The page + 1 is evaluated as integer addition before string concatenation begins,
     * so page 4 of 12 gives "5/12", not "41/12".
     */
    @Override
    public void onPageChanged(int page, int pageCount)
    {
        String subtitle = page + 1 + "/" + pageCount;
        ((Toolbar) this.target).setSubtitle(subtitle);
    }

    /**
     * SubscriptionsListner role. The chosen index is passed unchanged to
     * SubscriptionDetailActivity.selectSubscription along with the target activity, with no range
     * check here.
     */
    @Override
    public void setPackageData(int i)
    {
        SubscriptionDetailActivity.selectSubscription((SubscriptionDetailActivity) this.target, i);
    }

    @Override
    public void onNetworkException(YoutubeRequestException youtubeRequestException)
    {
    }

    /**
     * JExtractorCallback role. Sources are tried in a fixed order: muxed streams, then the HLS
     * manifest URL, then the DASH manifest URL; only the first non-null one is used. Its entries
     * are appended to the activity's qualities list, then a VideoQualityRunnable built with this
     * callback and kind 0, 1 or 2 is posted to the UI thread. A null config or null streaming data
     * adds nothing.
     */
    @Override
    public void onSuccess(VideoPlayerConfig videoPlayerConfig)
    {

        // The target is a TaskRunnable, and the video activity is reached through its payload
        // field in every branch below.
        TaskRunnable runnable = (TaskRunnable) this.target;
        // The chain tests getMuxedStreams() for null, not for emptiness. An empty muxed list
        // therefore takes this branch, adds no quality, posts nothing, and never reaches the HLS
        // or DASH checks.
        if (videoPlayerConfig != null && videoPlayerConfig.getStreamingData() != null && videoPlayerConfig.getStreamingData().getMuxedStreams() != null)
        {
            List<MuxedStream> list = videoPlayerConfig.getStreamingData().getMuxedStreams();
            for (int i = 0; i < list.size(); i++)
            {
                MuxedStream stream = list.get(i);

                // Each stream yields one entry with its quality label and URL. Three streams, for
                // example 144p, 360p and 720p, add three entries in the order the extractor listed
                // them.
                QualityModel quality = new QualityModel();
                quality.setQuality(stream.getQualityLabel());
                quality.setUrl(stream.getUrl());

                ((VideoPlayerNewActivity) runnable.payload).qualities.add(quality);
            }

            // The runnable is posted once, after all streams are added, and only if the list holds
            // at least one entry.
            if (((VideoPlayerNewActivity) runnable.payload).qualities.size() > 0)
            {
                ((VideoPlayerNewActivity) runnable.payload).runOnUiThread(new VideoQualityRunnable(this, 0));
            }
        }
        else if (videoPlayerConfig != null && videoPlayerConfig.getStreamingData() != null && videoPlayerConfig.getStreamingData().getHlsManifestUrl() != null)
        {
            ((VideoPlayerNewActivity) runnable.payload).runOnUiThread(() -> ((VideoPlayerNewActivity) runnable.payload).previousButton.setVisibility(View.GONE));
            // One entry labelled Live HLS holds the manifest URL. The hiding of previousButton
            // just above is posted through runOnUiThread because it touches a view, while the list
            // itself is filled on the thread delivering this callback.
            QualityModel quality = new QualityModel();
            quality.setQuality("Live HLS");
            quality.setUrl(videoPlayerConfig.getStreamingData().getHlsManifestUrl());

            ((VideoPlayerNewActivity) runnable.payload).qualities.add(quality);

            if (((VideoPlayerNewActivity) runnable.payload).qualities.size() > 0)
            {
                ((VideoPlayerNewActivity) runnable.payload).runOnUiThread(new VideoQualityRunnable(this, 1));
            }
        }
        else if (videoPlayerConfig != null && videoPlayerConfig.getStreamingData() != null && videoPlayerConfig.getStreamingData().getDashManifestUrl() != null)
        {
            ((VideoPlayerNewActivity) runnable.payload).runOnUiThread(() -> ((VideoPlayerNewActivity) runnable.payload).previousButton.setVisibility(View.GONE));
            // Mirrors the HLS branch: previousButton is hidden through the UI thread, a single
            // entry labelled Live DASH holds the manifest URL, and runnable kind 2 is posted.
            QualityModel quality = new QualityModel();
            quality.setQuality("Live DASH");
            quality.setUrl(videoPlayerConfig.getStreamingData().getDashManifestUrl());

            ((VideoPlayerNewActivity) runnable.payload).qualities.add(quality);

            if (((VideoPlayerNewActivity) runnable.payload).qualities.size() > 0)
            {
                ((VideoPlayerNewActivity) runnable.payload).runOnUiThread(new VideoQualityRunnable(this, 2));
            }
        }
    }

    @Override
    public void onError(Exception e)
    {

    }

    /**
     * OnCompleteListener role for the referral link request. On success, the short link is turned
     * into a string with + "", which gives its text form, or "null" if the link is null. That text
     * is stored in referralLink and shown in referralLabel. On failure, only a short toast appears
     * and referralLink keeps its previous value.
     */
    @Override
    public void onComplete(Task task)
    {
        if (task.isSuccessful())
        {
            ((ReferAndEarnActivity) this.target).referralLink = ((ShortDynamicLink) task.getResult()).getShortLink() + "";
            ((ReferAndEarnActivity) this.target).referralLabel.setText(((ReferAndEarnActivity) this.target).referralLink);
        }
        else
        {
            Toast.makeText(((ReferAndEarnActivity) this.target).activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a latch waiter: kind 3 with a new latch of count one. The first onSuccess, onFailure
     * or onCanceled call opens it, and any later call leaves the count at zero. A waiting thread
     * reaches the latch through this instance's target field.
     */
    public ActivityCallback()
    {
        this.kind = 3;
        this.target = new CountDownLatch(1);
    }
}
