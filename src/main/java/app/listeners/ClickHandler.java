/*
 * Turns one View click into screen-specific work: checking form input and posting it through
 * VolleyApi, building Intents that carry extras to the next screen, copying a link to the
 * clipboard, or acting on a tapped list row. The constructor stores a branch number and the object
 * that branch works on, and onClick does everything in a single switch. The handler keeps no state
 * beyond those two final fields, so every value it reads or writes lives on the target's public
 * fields. Network branches start from ApiParams.create, add request fields, then call getResponse,
 * which hands the reply to the listener passed in. Row branches look up their model in the
 * adapter's list at getAdapterPosition.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;

import com.telrira.tezexam.activity.ChangePasswordActivity;
import com.telrira.tezexam.activity.CompleteProfileActivity;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.CourseListActivity;
import com.telrira.tezexam.activity.CoursePackageActivity;
import com.telrira.tezexam.activity.EbookDescriptionActivity;
import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.FeedbackActivity;
import com.telrira.tezexam.activity.HomeSubEbookActivity;
import com.telrira.tezexam.activity.HomeSubMockActivity;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.MockDescriptionActivity;
import com.telrira.tezexam.activity.MockListActivity;
import com.telrira.tezexam.activity.MockOrdersActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizQuestionActivity;
import com.telrira.tezexam.activity.QuizQuestionNewActivity;
import com.telrira.tezexam.activity.QuizQuestionSectionActivity;
import com.telrira.tezexam.activity.ReferAndEarnActivity;
import com.telrira.tezexam.activity.StartingActivity;
import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;
import com.telrira.tezexam.activity.SubscriptionDetailActivity;
import com.telrira.tezexam.activity.SubscriptionOrderThankActivity;
import com.telrira.tezexam.activity.VideoReplyActivity;
import com.telrira.tezexam.adapter.CourseSubjectAdapter;
import com.telrira.tezexam.adapter.CourseVideoListAdapter;
import com.telrira.tezexam.adapter.NotificationAdapter;
import com.telrira.tezexam.adapter.SubscriptionsAdapter;
import com.telrira.tezexam.fragment.BottomShareFragment;
import com.telrira.tezexam.fragment.BottomSubscriptionFragment;
import com.telrira.tezexam.fragment.CourseMockFragment;
import com.telrira.tezexam.fragment.CoursePdfFragment;
import com.telrira.tezexam.fragment.CourseVideoFragment;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.model.CoursePackageModel;
import com.telrira.tezexam.model.CourseSubjectModel;
import com.telrira.tezexam.model.CourseVideoListModel;
import com.telrira.tezexam.model.EbookCategoryModel;
import com.telrira.tezexam.model.MockOrderModel;
import com.telrira.tezexam.model.NotificationModel;
import com.telrira.tezexam.model.SubscriptionsModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import app.callbacks.ActivityCallback;
import app.handlers.MultiTypeHandler;
import app.home.holder.ContentResultListener;
import app.home.holder.CourseListViewHolder;
import app.home.holder.CoursePackageViewHolder;
import app.home.holder.CourseSubjectViewHolder;
import app.home.holder.CourseVideoViewHolder;
import app.home.holder.EbookCategoryViewHolder;
import app.home.holder.MockOrderViewHolder;
import app.home.holder.NotificationViewHolder;
import app.home.holder.SubscriptionViewHolder;
import app.home.holder.VideoOrPdfResultListener;

import java.util.HashMap;

/**
 * One click listener shared by many screens. kind picks the branch, and target must be the exact
 * type that branch casts it to, or onClick throws ClassCastException. Any kind other than 0 to 26
 * falls through to default, which treats target as an ActionMode.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Branch selector, fixed at construction; the same number must be paired with a target of the
     * matching type, since nothing checks the pair until a click arrives.
     */
    public final int kind;
    /**
     * The activity, fragment, view holder, listener or ActionMode that the chosen branch casts and
     * works on. It is held by reference, so every branch sees that object's current field values
     * at click time, not the values at construction.
     */
    public final Object target;

    /**
     * Arguments come as target first, then kind. Nothing is validated here; a mismatched pair only
     * fails later, inside onClick.
     */
    public ClickHandler(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends in break, so exactly one branch runs per click. All cases share one
        // switch-block scope: a name declared at case level, such as intent in kind 3 or params
        // and request in kind 16, stays visible to every later case. That is why later branches
        // use numbered names like intent1 or params1.
        switch (kind) {
            case 0:
                // Both inputs are copied into the activity's fields before any check. The fields
                // therefore hold the last typed values even when validation fails.
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                activity.oldPasswordText = activity.oldPasswordInput.getText().toString();
                activity.newPasswordText = activity.newPasswordInput.getText().toString();

                // The current password is checked before the new one. If both are empty, only the
                // current-password input gets an error and focus.
                if (!activity.oldPasswordText.isEmpty()) {
                    if (!activity.newPasswordText.isEmpty()) {
                        // The map is built by ApiParams.create from the progress dialog plus a
                        // status pair, and then both passwords are added. The reply goes to an
                        // ActivityCallback made from this activity and 8.
                        HashMap<String, String> params = ApiParams.create(activity.progressDialog, "status", "password");
                        params.put("current_password", activity.oldPasswordText);
                        params.put("new_password", activity.newPasswordText);
                        VolleyApi request = new VolleyApi(activity.activity,
                                Constant.EDIT_PROFILE_URL,
                                params,
                                new ActivityCallback(activity, 8));
                        request.getResponse();
                    } else {
                        activity.newPasswordInput.setError("Enter Your New Password");
                        activity.newPasswordInput.requestFocus();
                    }
                } else {
                    activity.oldPasswordInput.setError("Enter Your Current Password");
                    activity.oldPasswordInput.requestFocus();
                }
                break;
            case 1:
                CompleteProfileActivity activity1 = (CompleteProfileActivity) target;
                // The raw text is used as typed, without trimming, so leading or trailing spaces
                // count toward the length check below.
                activity1.mobileNumber = activity1.mobileInput.getText().toString();

                // Both tests must pass. The length test runs first and short-circuits, so "12345"
                // fails on length alone, and an 11-digit number is rejected even if mobilePattern
                // would accept it.
                if (activity1.mobileNumber.length()==10 &&
                        activity1.mobileNumber.matches(activity1.mobilePattern)) {
                    // Unlike the password and feedback branches, this map is created from the
                    // session manager rather than a progress dialog.
                    HashMap<String, String> params = ApiParams.create(activity1.sessionManager);
                    params.put("mobile_no", activity1.mobileNumber);
                    VolleyApi request = new VolleyApi(activity1.activity,
                            Constant.COMPLETEPROFILE_URL,
                            params,
                            new ActivityCallback(activity1, 10));
                    request.getResponse();
                } else {
                    activity1.mobileInput.setError("Enter Valid Mobile Number");
                    activity1.mobileInput.requestFocus();
                }
                break;
            case 2:
                CoursePackageActivity activity2 = (CoursePackageActivity) target;
                // "0" means no package row has been tapped yet. Kind 15 sets is_select_package to
                // "1" and fills package_id, sale_price and validity, which this branch forwards to
                // checkout.
                if (!activity2.is_select_package.equals("0")) {
                    Intent intent = new Intent(activity2.thisActivity, CourseCheckoutActivity.class);
                    // course_id and course_name are taken from the Intent that opened this screen.
                    // Kinds 24 to 26 put those two extras there.
                    intent.putExtra("course_id", activity2.getIntent().getStringExtra("course_id"));
                    intent.putExtra("course_name", activity2.getIntent().getStringExtra("course_name"));
                    intent.putExtra("package_id", activity2.package_id);
                    // The amount sent to checkout is sale_price, not price.
                    intent.putExtra("amount", activity2.sale_price);
                    intent.putExtra("validity", activity2.validity);
                    activity2.startActivity(intent);
                } else {
                    activity2.messageHelper.displaySnackBarLong(activity2.rootLayout, "Select Package");
                }
                break;
            case 3:
                EbookDescriptionActivity activity3 = (EbookDescriptionActivity) target;
                // Passes c_id, category and amount through unchanged from the Intent that opened
                // this description screen.
                Intent intent = new Intent(activity3.thisActivity, EbookListActivity.class);
                intent.putExtra("c_id", activity3.getIntent().getStringExtra("c_id"));
                intent.putExtra("category", activity3.getIntent().getStringExtra("category"));
                intent.putExtra("amount", activity3.getIntent().getStringExtra("amount"));
                // finish only marks this screen to close, so startActivity on the next line still
                // launches. Back from the ebook list then skips the description screen.
                activity3.finish();
                activity3.startActivity(intent);
                break;
            case 4:
                FeedbackActivity activity4 = (FeedbackActivity) target;
                // All four fields are trimmed before checking. Input that is only spaces therefore
                // counts as empty.
                activity4.pendingName = activity4.nameInput.getText().toString().trim();
                activity4.pendingEmail = activity4.emailInput.getText().toString().trim();
                activity4.pendingMobile = activity4.mobileInput.getText().toString().trim();
                activity4.pendingMessage = activity4.messageInput.getText().toString().trim();

                // Checks run in the order name, mobile, email, message. Only the first failing
                // input gets an error and focus; for example, a bad name and a bad email show only
                // the name error.
                if (!activity4.pendingName.isEmpty() && activity4.pendingName.matches(activity4.namePattern)) {
                    if (activity4.pendingMobile.length()==10 && activity4.pendingMobile.matches(activity4.mobilePattern)) {
                        // The email must be non-empty and match emailPattern. The empty test is
                        // evaluated first.
                        if (!activity4.pendingEmail.isEmpty() && activity4.pendingEmail.matches(activity4.emailPattern)) {
                            if (!activity4.pendingMessage.isEmpty()) {
                                // Values sent are the trimmed copies stored on the activity. The
                                // reply goes to an ActivityCallback made from this activity and
                                // 16.
                                HashMap<String, String> params = ApiParams.create(activity4.progressDialog);
                                params.put("name", activity4.pendingName);
                                params.put("email", activity4.pendingEmail);
                                params.put("mobile_no", activity4.pendingMobile);
                                params.put("feedback", activity4.pendingMessage);
                                VolleyApi request = new VolleyApi(activity4.activity,
                                        Constant.FEEDBACK_URL,
                                        params, new ActivityCallback(activity4, 16));
                                request.getResponse();
                            } else {
                                activity4.messageInput.setError("Write Feedback Message");
                                activity4.messageInput.requestFocus();
                            }
                        } else {
                            activity4.emailInput.setError("Enter Valid Email ID");
                            activity4.emailInput.requestFocus();
                        }
                    } else {
                        activity4.mobileInput.setError("Enter Valid Mobile Number");
                        activity4.mobileInput.requestFocus();
                    }
                } else {
                    activity4.nameInput.setError("Enter Your Name");
                    activity4.nameInput.requestFocus();
                }
                break;
            case 5:
                HomeSubMockActivity activity5 = (HomeSubMockActivity) target;
                // Sends the whole cart held in the activity's database: the pay list as JSON text,
                // plus the item count and total amount converted to strings with String.valueOf.
                Intent intent1 = new Intent(activity5.activity, MockCheckoutActivity.class);
                intent1.putExtra("jsonArraySubcat", activity5.database.getCartQuizSubcatPay().toString());
                intent1.putExtra("num_cat", String.valueOf(activity5.database.getTotalQuizSubcat()));
                intent1.putExtra("amount", String.valueOf(activity5.database.getTotalQuizSubcatAmount()));
                // paid_for is the fixed string "2" here and in kind 7. category_id is copied from
                // this screen's main_category_id extra.
                intent1.putExtra("paid_for", "2");
                intent1.putExtra("category_id", activity5.getIntent().getStringExtra("main_category_id"));
                activity5.startActivity(intent1);
                break;
            case 6:
                MockDescriptionActivity activity6 = (MockDescriptionActivity) target;
                // Forwards six extras from this screen's own Intent to the sub-mock screen under
                // the same keys. Absent extras are forwarded as null.
                Intent intent2 = new Intent(activity6.activity, HomeSubMockActivity.class);
                intent2.putExtra("main_category_id", activity6.getIntent().getStringExtra("main_category_id"));
                intent2.putExtra("main_category_name", activity6.getIntent().getStringExtra("main_category_name"));
                intent2.putExtra("main_category_price", activity6.getIntent().getStringExtra("main_category_price"));
                intent2.putExtra("child", activity6.getIntent().getStringExtra("child"));
                intent2.putExtra("category", activity6.getIntent().getStringExtra("category"));
                intent2.putExtra("level", activity6.getIntent().getStringExtra("level"));
                // This screen closes before the next opens, so back from HomeSubMockActivity does
                // not return to this description.
                activity6.finish();
                activity6.startActivity(intent2);
                break;
            case 7:
                MockListActivity activity7 = (MockListActivity) target;
                // Same cart payload as kind 5; only the cast type differs. A change to one of
                // these branches likely needs the same change in the other.
                Intent intent3 = new Intent(activity7.activity, MockCheckoutActivity.class);
                intent3.putExtra("jsonArraySubcat", activity7.database.getCartQuizSubcatPay().toString());
                intent3.putExtra("num_cat", String.valueOf(activity7.database.getTotalQuizSubcat()));
                intent3.putExtra("amount", String.valueOf(activity7.database.getTotalQuizSubcatAmount()));
                intent3.putExtra("paid_for", "2");
                intent3.putExtra("category_id", activity7.getIntent().getStringExtra("main_category_id"));
                activity7.startActivity(intent3);
                break;
            case 8:
                QuizInstructionActivity activity8 = (QuizInstructionActivity) target;
                Intent intent4;
                // The Intent that opened this screen must carry type, and when type is not "0" it
                // must also carry exam_section; otherwise equals is called on null and throws
                // NullPointerException.
                if (activity8.getIntent().getStringExtra("type").equals("0")) {
                    intent4 = new Intent(activity8.activity, QuizQuestionActivity.class);
                    intent4.putExtra("questions", activity8.questions);

                } else {
                    // Type "0" goes to QuizQuestionActivity. Any other type goes to
                    // QuizQuestionNewActivity when exam_section is empty, else to
                    // QuizQuestionSectionActivity.
                    if (activity8.getIntent().getStringExtra("exam_section").equals("")) {
                        intent4 = new Intent(activity8.activity, QuizQuestionNewActivity.class);
                        intent4.putExtra("questions", activity8.questions);
                    } else {
                        intent4 = new Intent(activity8.activity, QuizQuestionSectionActivity.class);
                        // The section screen gets the section list instead of the flat question
                        // list, plus selectedIndex sent as a string under total_questions.
                        intent4.putExtra("questionsSectionList", activity8.sections);
                        intent4.putExtra("total_questions", String.valueOf(activity8.selectedIndex));
                    }
                }
                // The extras below are added on every path, so all three question screens get the
                // same quiz metadata.
                intent4.putExtra("category_name", activity8.getIntent().getStringExtra("category_name"));
                intent4.putExtra("from", activity8.getIntent().getStringExtra("from"));
                intent4.putExtra("type", activity8.getIntent().getStringExtra("type"));
                intent4.putExtra("quiz_id", activity8.getIntent().getStringExtra("quiz_id"));
                intent4.putExtra("quiz_name", activity8.getIntent().getStringExtra("quiz_name"));
                // quiz_time is the only extra converted to an int, so readers must fetch it as an
                // int. It must be a plain integer string: "30" becomes 30, while "30 min" or a
                // missing value throws.
                intent4.putExtra("quiz_time", Integer.parseInt(activity8.getIntent().getStringExtra("quiz_time")));
                intent4.putExtra("negative_mark", activity8.getIntent().getStringExtra("negative_mark"));
                intent4.putExtra("positive_mark", activity8.getIntent().getStringExtra("positive_mark"));
                // Closing the instruction screen first means back from the quiz does not return
                // here.
                activity8.finish();
                activity8.startActivity(intent4);
                break;
            case 9:
                ReferAndEarnActivity activity9 = (ReferAndEarnActivity) target;
                // The copy replaces whatever is on the system clipboard. "Copied Link" is the
                // clip's label, and the same text is shown in the toast.
                ClipboardManager clipboard = (ClipboardManager) activity9.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Link", activity9.referralLink);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity9.activity, "Copied Link", Toast.LENGTH_SHORT).show();
                break;
            case 10:
                // Here target is a ReferrerResultListener, not an activity; only its activity
                // field is used, as the argument to checkUserVersion.
                StartingActivity.checkUserVersion(((ReferrerResultListener) target).activity);
                break;
            case 11:
                SubscriptionDetailActivity activity11 = (SubscriptionDetailActivity) target;
                // An empty subscriptionId means no package is chosen. In that case a snackbar is
                // shown on progressLayout and no checkout starts.
                if (!activity11.subscriptionId.equals("")) {
                    Intent intent5 = new Intent(activity11.activity, SubscriptionCheckoutActivity.class);
                    intent5.putExtra("package_id", activity11.subscriptionId);
                    intent5.putExtra("package_name", activity11.subscriptionName);
                    intent5.putExtra("show_amount", activity11.showAmount);
                    intent5.putExtra("amount", activity11.amount);
                    intent5.putExtra("validity", activity11.days);
                    // The launch goes through the activity field, not the target itself.
                    activity11.activity.startActivity(intent5);
                } else {
                    activity11.displayMessage.displaySnackBarLong(activity11.progressLayout, "Select Package");
                }
                break;
            case 12:
                ((SubscriptionOrderThankActivity) target).onBackPressed();
                break;
            case 13:
                VideoReplyActivity activity13 = (VideoReplyActivity) target;
                // Only zero length is rejected. The text is not trimmed, so a reply made only of
                // spaces is sent.
                String reply = activity13.replyInput.getText().toString();
                if (!reply.isEmpty()) {
                    HashMap<String, String> params = ApiParams.create(activity13.progressDialog);
                    params.put("comment_id", activity13.getIntent().getStringExtra("comment_id"));
                    params.put("reply", reply);
                    // The reply text also goes to VideoReplyResultListener along with the
                    // activity, so that listener has the sent text available when the response
                    // arrives.
                    VolleyApi request = new VolleyApi(activity13.activity, Constant.SEND_VIDEO_REPLY, params, new VideoReplyResultListener(activity13, reply));
                    request.getResponse();
                } else {
                    activity13.displayMessage.displayToastLong(activity13.activity, "Write your reply!");
                }
                break;
            case 14:
                CourseListViewHolder holder14 = (CourseListViewHolder) target;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to a row, and get(-1) then throws. Clicks are expected only on bound rows.
                CourseListModel courseListModel = holder14.adapter.courseList.get(holder14.getAdapterPosition());
                Intent intent6 = new Intent(holder14.adapter.context, CourseDetailActivity.class);
                // The whole model is sent as one extra. putExtra accepts it only because
                // CourseListModel is Parcelable or Serializable.
                intent6.putExtra("courseModel", courseListModel);
                holder14.adapter.context.startActivity(intent6);
                break;
            case 15:
                CoursePackageViewHolder holder15 = (CoursePackageViewHolder) target;
                // The selection is stored before notifyDataSetChanged, so the rebind of every row
                // can move the highlight to this position.
                holder15.adapter.selectedPosition = holder15.getAdapterPosition();
                // Looks up the tapped package, then writes its sale price, price, validity and id
                // onto the owning screen. The adapter's context must be a CoursePackageActivity or
                // the casts below throw. These fields are what kind 2 later reads to start
                // checkout.
                CoursePackageModel coursePackageModel = holder15.adapter.coursePackageList.get(holder15.getAdapterPosition());
                ((CoursePackageActivity) holder15.adapter.context).is_select_package = "1";
                ((CoursePackageActivity) holder15.adapter.context).sale_price = coursePackageModel.getSale_price();
                ((CoursePackageActivity) holder15.adapter.context).price = coursePackageModel.getPrice();
                ((CoursePackageActivity) holder15.adapter.context).validity = coursePackageModel.getValidity();
                ((CoursePackageActivity) holder15.adapter.context).package_id = coursePackageModel.getId();
                holder15.adapter.notifyDataSetChanged();
                break;
            case 16:
                CourseSubjectViewHolder holder16 = (CourseSubjectViewHolder) target;
                CourseSubjectModel courseSubjectModel = holder16.adapter.courseSubjectList.get(holder16.getAdapterPosition());
                CourseSubjectAdapter adapter = holder16.adapter;
                // Fetches the subject's list from the server using the tapped subject's id as
                // course_id. The reply goes to a MultiTypeHandler built from 3, the adapter, the
                // model and false.
                HashMap<String, String> params = ApiParams.create(adapter.progressDialog);
                params.put("course_id", courseSubjectModel.getId());
                VolleyApi request = new VolleyApi(adapter.context,
                        Constant.GET_COURSE_SUBJECT_LIST,
                        params, new MultiTypeHandler(3, adapter, courseSubjectModel, false));
                request.getResponse();
                break;
            case 17:
                CourseVideoViewHolder holder17 = (CourseVideoViewHolder) target;
                CourseVideoListModel videoModel = holder17.adapter.videoList.get(holder17.getAdapterPosition());
                // isPaid is compared with the four-letter string "null", not with a null
                // reference. When it equals that text, only videos whose status is "0" open, and
                // other taps do nothing. For any other isPaid value, every video opens.
                if (holder17.adapter.isPaid.equals("null")) {
                    if (videoModel.getStatus().equals("0")) {
                        CourseVideoListAdapter.openVideo(holder17.adapter, holder17.getAdapterPosition());
                    }
                } else {
                    CourseVideoListAdapter.openVideo(holder17.adapter, holder17.getAdapterPosition());
                }
                break;
            case 18:
                EbookCategoryViewHolder holder18 = (EbookCategoryViewHolder) target;
                EbookCategoryModel ebookCategoryModel = holder18.adapter.categoryList.get(holder18.getAdapterPosition());
                // A category with a non-null childs value opens a sub-category list, passing
                // childs as text. Otherwise it is a leaf and opens its description screen with id,
                // name, description and price.
                if (ebookCategoryModel.getChilds() != null) {
                    Intent intent7 = new Intent(holder18.adapter.context, HomeSubEbookActivity.class);
                    intent7.putExtra("child", ebookCategoryModel.getChilds().toString());
                    intent7.putExtra("category", ebookCategoryModel.getCategory());
                    holder18.adapter.context.startActivity(intent7);
                } else {
                    Intent intent8 = new Intent(holder18.adapter.context, EbookDescriptionActivity.class);
                    intent8.putExtra("c_id", ebookCategoryModel.getC_id());
                    intent8.putExtra("category", ebookCategoryModel.getCategory());
                    intent8.putExtra("description", ebookCategoryModel.getDescription());
                    intent8.putExtra("amount", ebookCategoryModel.getPrice());
                    holder18.adapter.context.startActivity(intent8);
                }
                break;
            case 19:
                MockOrderViewHolder holder19 = (MockOrderViewHolder) target;
                // Opens the orders screen for the tapped row, keyed by its c_id and category name.
                MockOrderModel mockOrderModel = holder19.adapter.mockOrderList.get(holder19.getAdapterPosition());
                Intent intent9 = new Intent(holder19.adapter.context, MockOrdersActivity.class);
                intent9.putExtra("c_id", mockOrderModel.getC_id());
                intent9.putExtra("category", mockOrderModel.getCategory());
                holder19.adapter.context.startActivity(intent9);
                break;
            case 20:
                NotificationViewHolder holder20 = (NotificationViewHolder) target;
                NotificationModel notificationModel = holder20.adapter.notificationList.get(holder20.getAdapterPosition());
                // menu picks the action. Values "0" to "5" and "7" to "11" have branches; any
                // other value, "6" included, matches none, and the tap does nothing.
                // equalsIgnoreCase behaves like equals on these digit strings.
                String type = notificationModel.getMenu();
                // Type "0" is the only branch that does not require login. A non-empty url is
                // parsed and handed to any app that can view it; an empty url makes the tap do
                // nothing.
                if (type.equalsIgnoreCase("0")) {
                    NotificationAdapter adapter20 = holder20.adapter;
                    String mainURL = notificationModel.getUrl();
                    if (!mainURL.equals("")) {
                        Uri webPage = Uri.parse(mainURL);
                        Intent intent10 = new Intent(Intent.ACTION_VIEW, webPage);
                        adapter20.context.startActivity(intent10);
                    }
                } else if (type.equalsIgnoreCase("1")) {
                    NotificationAdapter adapter1 = holder20.adapter;
                    String videoId = notificationModel.getVideo_id();
                    // Types "1" to "5" and "7" to "10" share one shape: if logged in, fetch one
                    // item by id from its own endpoint; if not, show a toast. Video ("1") and PDF
                    // ("4") replies go to VideoOrPdfResultListener, with flag 0 or 1. The others
                    // go to ContentResultListener, with flags 0 to 6.
                    if (adapter1.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params1 = ApiParams.create(adapter1.progressDialog, "video_id", videoId);
                        VideoOrPdfResultListener listener = new VideoOrPdfResultListener(adapter1, videoId, 0);
                        VolleyApi request1 = new VolleyApi(adapter1.context, Constant.GET_SINGLE_VIDEO, params1, listener);
                        request1.getResponse();
                    } else {
                        adapter1.displayMessage.displayToastLong(adapter1.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("2")) {
                    NotificationAdapter adapter2 = holder20.adapter;
                    String postId = notificationModel.getPost_id();
                    if (adapter2.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params2 = ApiParams.create(adapter2.progressDialog, "post_id", postId);
                        ContentResultListener listener = new ContentResultListener(adapter2, 0);
                        VolleyApi request2 = new VolleyApi(adapter2.context, Constant.GET_SINGLE_POST, params2, listener);
                        request2.getResponse();
                    } else {
                        adapter2.displayMessage.displayToastLong(adapter2.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("3")) {
                    NotificationAdapter adapter3 = holder20.adapter;
                    String quizId = notificationModel.getQuiz_id();
                    if (adapter3.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params3 = ApiParams.create(adapter3.progressDialog, "quiz_id", quizId);
                        ContentResultListener listener = new ContentResultListener(adapter3, 1);
                        VolleyApi request3 = new VolleyApi(adapter3.context, Constant.GET_SINGLE_QUIZ, params3, listener);
                        request3.getResponse();
                    } else {
                        adapter3.displayMessage.displayToastLong(adapter3.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("4")) {
                    NotificationAdapter adapter4 = holder20.adapter;
                    String pdfId = notificationModel.getPdf_id();
                    if (adapter4.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params4 = ApiParams.create(adapter4.progressDialog, "pdf_id", pdfId);
                        VideoOrPdfResultListener listener = new VideoOrPdfResultListener(adapter4, pdfId, 1);
                        VolleyApi request4 = new VolleyApi(adapter4.context, Constant.GET_SINGLE_PDF, params4, listener);
                        request4.getResponse();
                    } else {
                        adapter4.displayMessage.displayToastLong(adapter4.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("5")) {
                    NotificationAdapter adapter5 = holder20.adapter;
                    String ebookId = notificationModel.getEbook_id();
                    if (adapter5.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params5 = ApiParams.create(adapter5.progressDialog, "ebook_id", ebookId);
                        ContentResultListener listener = new ContentResultListener(adapter5, 2);
                        VolleyApi request5 = new VolleyApi(adapter5.context, Constant.GET_SINGLE_EBOOK, params5, listener);
                        request5.getResponse();
                    } else {
                        adapter5.displayMessage.displayToastLong(adapter5.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("7")) {
                    NotificationAdapter adapter6 = holder20.adapter;
                    // Types "7" to "11" all read getCat_id. The request key differs per type:
                    // cat_id for "7" and "8", prime_stuff_id for "9", course_id for "10".
                    String catId = notificationModel.getCat_id();
                    if (adapter6.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params6 = ApiParams.create(adapter6.progressDialog, "cat_id", catId);
                        ContentResultListener listener = new ContentResultListener(adapter6, 3);
                        VolleyApi request6 = new VolleyApi(adapter6.context, Constant.GET_SINGLE_MOCK_CAT, params6, listener);
                        request6.getResponse();
                    } else {
                        adapter6.displayMessage.displayToastLong(adapter6.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("8")) {
                    NotificationAdapter adapter7 = holder20.adapter;
                    String catId = notificationModel.getCat_id();
                    if (adapter7.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params7 = ApiParams.create(adapter7.progressDialog, "cat_id", catId);
                        ContentResultListener listener = new ContentResultListener(adapter7, 4);
                        VolleyApi request7 = new VolleyApi(adapter7.context, Constant.GET_SINGLE_EBOOK_CAT, params7, listener);
                        request7.getResponse();
                    } else {
                        adapter7.displayMessage.displayToastLong(adapter7.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("9")) {
                    NotificationAdapter adapter8 = holder20.adapter;
                    String catId = notificationModel.getCat_id();
                    if (adapter8.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params8 = ApiParams.create(adapter8.progressDialog, "prime_stuff_id", catId);
                        ContentResultListener listener = new ContentResultListener(adapter8, 5);
                        VolleyApi request8 = new VolleyApi(adapter8.context, Constant.GET_SINGLE_PRIMESTUFF, params8, listener);
                        request8.getResponse();
                    } else {
                        adapter8.displayMessage.displayToastLong(adapter8.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("10")) {
                    NotificationAdapter adapter11 = holder20.adapter;
                    String catId = notificationModel.getCat_id();
                    if (adapter11.sessionManager.isLoggedIn()) {
                        HashMap<String, String> params11 = ApiParams.create(adapter11.progressDialog, "course_id", catId);
                        ContentResultListener listener = new ContentResultListener(adapter11, 6);
                        VolleyApi request11 = new VolleyApi(adapter11.context, Constant.GET_SINGLE_COURSE, params11, listener);
                        request11.getResponse();
                    } else {
                        adapter11.displayMessage.displayToastLong(adapter11.context, "You are not login account.");
                    }
                } else if (type.equalsIgnoreCase("11")) {
                    // adapter11 is also declared in the "10" branch. This is allowed because each
                    // else-if body is its own block.
                    NotificationAdapter adapter11 = holder20.adapter;
                    String catId = notificationModel.getCat_id();
                    if (adapter11.sessionManager.isLoggedIn()) {
                        // Unlike the other logged-in types, "11" sends no request. It opens the
                        // course list directly, with the fixed category title "Latest Course".
                        Intent courseList = new Intent(adapter11.context, CourseListActivity.class);
                        courseList.putExtra("c_id",catId);
                        courseList.putExtra("category","Latest Course");
                        adapter11.context.startActivity(courseList);
                    } else {
                        adapter11.displayMessage.displayToastLong(adapter11.context, "You are not login account.");
                    }
                }
                break;
            case 21:
                SubscriptionViewHolder holder21 = (SubscriptionViewHolder) target;
                // The chosen index is stored first because the listener is passed that same field.
                // notifyDataSetChanged then rebinds every row with the new selection.
                holder21.adapter.selectedPosition = holder21.getAdapterPosition();
                SubscriptionsModel model = holder21.adapter.subscriptionPackageList.get(holder21.getAdapterPosition());
                SubscriptionsAdapter adapter21 = holder21.adapter;
                adapter21.listener.setPackageData(adapter21.selectedPosition);
                holder21.adapter.notifyDataSetChanged();
                break;
            case 22:
                BottomShareFragment fragment22 = (BottomShareFragment) target;
                // Same clipboard copy as kind 9, but it uses the fragment's context and shareLink.
                ClipboardManager clipboard22 = (ClipboardManager) fragment22.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip22 = ClipData.newPlainText("Copied Link", fragment22.shareLink);
                clipboard22.setPrimaryClip(clip22);
                Toast.makeText(fragment22.context, "Copied Link", Toast.LENGTH_SHORT).show();
                break;
            case 23:
                BottomSubscriptionFragment fragment23 = (BottomSubscriptionFragment) target;
                // Same rule as kind 11: an empty subscriptionId means nothing is selected yet.
                if (!fragment23.subscriptionId.equals("")) {
                    // The extra keys match kind 11, so SubscriptionCheckoutActivity receives the
                    // same shape whether it is opened from the detail screen or this bottom sheet.
                    Intent intent10 = new Intent(fragment23.context, SubscriptionCheckoutActivity.class);
                    intent10.putExtra("package_id", fragment23.subscriptionId);
                    intent10.putExtra("package_name", fragment23.subscriptionName);
                    intent10.putExtra("show_amount", fragment23.showAmount);
                    intent10.putExtra("amount", fragment23.amount);
                    intent10.putExtra("validity", fragment23.days);
                    fragment23.context.startActivity(intent10);
                } else {
                    fragment23.displayMessage.displaySnackBarLong(fragment23.loadingLayout, "Select Package");
                }
                break;
            case 24:
                CourseMockFragment fragment24 = (CourseMockFragment) target;
                // Kinds 24, 25 and 26 are the same apart from the fragment type. Each opens the
                // package picker with the course_id and course_name that kind 2 later reads back
                // from its Intent.
                Intent intent11 = new Intent(fragment24.context, CoursePackageActivity.class);
                intent11.putExtra("course_id", fragment24.courseId);
                intent11.putExtra("course_name", fragment24.courseName);
                intent11.putExtra("course_packages", fragment24.coursePackages);
                // Starting through the fragment requires it to be attached to a host;
                // Fragment.startActivity throws IllegalStateException otherwise.
                fragment24.startActivity(intent11);
                break;
            case 25:
                CoursePdfFragment fragment25 = (CoursePdfFragment) target;
                Intent intent12 = new Intent(fragment25.context, CoursePackageActivity.class);
                intent12.putExtra("course_id", fragment25.courseId);
                intent12.putExtra("course_name", fragment25.courseName);
                intent12.putExtra("course_packages", fragment25.coursePackages);
                fragment25.startActivity(intent12);
                break;
            case 26:
                CourseVideoFragment fragment26 = (CourseVideoFragment) target;
                Intent intent13 = new Intent(fragment26.context, CoursePackageActivity.class);
                intent13.putExtra("course_id", fragment26.courseId);
                intent13.putExtra("course_name", fragment26.courseName);
                intent13.putExtra("course_packages", fragment26.coursePackages);
                fragment26.startActivity(intent13);
                break;
            default:
                ((ActionMode) target).finish();
                break;
        }
    }
}
