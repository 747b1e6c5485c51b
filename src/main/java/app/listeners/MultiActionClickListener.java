/*
 * Serves four unrelated screens through one click handler, picked by the integer kind given at
 * construction. Kinds 0 and 1 check the input and send a question problem report from the two
 * quiz-solution screens. Kinds 2 and 3 route a tapped slider item from the slider adapter or from
 * the home fragment's ad dialog. Kind 4, set by the two-argument constructor, starts a stored
 * Intent. The owner and payload fields are untyped and each case casts them, so the kind must
 * match the objects passed or onClick throws ClassCastException. Server replies go to whichever
 * listener object is handed to VolleyApi.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.callbacks.ActivityCallback;
import app.home.callbacks.ContentOpenListener;
import app.home.callbacks.VideoPdfResponseListener;
import app.home.holder.SliderDetailListener;
import app.home.holder.SliderPdfVideoListener;

import com.telrira.tezexam.activity.CourseListActivity;
import com.telrira.tezexam.activity.EbookListActivity;
import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.activity.PostListActivity;
import com.telrira.tezexam.activity.QuizListActivity;
import com.telrira.tezexam.activity.QuizSolutionActivity;
import com.telrira.tezexam.activity.QuizSolutionSectionActivity;
import com.telrira.tezexam.activity.VideoListActivity;
import com.telrira.tezexam.adapter.SliderAdapter;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.model.SliderModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 3 have their own cases and every other
     * value falls to the default branch.
     */
    public final int kind;
    /**
     * The screen or adapter that owns the click for kinds 0 to 3. For kind 4 it holds the Intent
     * to launch.
     */
    public final Object owner;
    /**
     * The extra object each case needs: the message box for kinds 0 and 1, the SliderModel for
     * kinds 2 and 3, and the Context for kind 4.
     */
    public final Object payload;

    /**
     * Stores the arguments as given. Callers must pair the kind with owner and payload objects of
     * the types that case casts to.
     */
    public MultiActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        String text;
        switch (this.kind) {
            // Builds a comma-joined selected_option from three activity flags. For example,
            // isSolutionShown and isReviewMode set with isExplanationShown clear gives "Wrong
            // Question,Other".
            case 0:
                AppCompatEditText reasonEditText = (AppCompatEditText) this.payload;
                text = reasonEditText.getText().toString();
                QuizSolutionActivity quizSolutionActivity = (QuizSolutionActivity) this.owner;
                String selectedOption = "";
                if (quizSolutionActivity.isSolutionShown) {
                    selectedOption = "Wrong Question";
                }
                if (quizSolutionActivity.isExplanationShown) {
                    // The empty check decides whether a comma separator is needed, so the first
                    // label never starts with a comma.
                    if (selectedOption.equals("")) {
                        selectedOption = "Formatting Issue";
                    } else {
                        selectedOption = selectedOption + ",Formatting Issue";
                    }
                }
                if (quizSolutionActivity.isReviewMode) {
                    if (selectedOption.equals("")) {
                        selectedOption = "Other";
                    } else {
                        selectedOption = selectedOption + ",Other";
                    }
                }
                // With no flag set, only a toast is shown and no request is sent.
                if (selectedOption.equals("")) {
                    quizSolutionActivity.displayMessage.displayToastLong(quizSolutionActivity.activity, "Please select an option");
                } else if (text.isEmpty() || text.length() < 7) {
                    quizSolutionActivity.displayMessage.displayToastLong(quizSolutionActivity.activity, "Please tell us more about the issue (at least 7-8 words) for quick resolution");
                } else {
                    // Starts from the shared base parameters, seeded with the progress dialog,
                    // then adds the question id, the message and the joined options.
                    HashMap reportParams = ApiParams.createParams(quizSolutionActivity.progressDialog);
                    reportParams.put("question_id", quizSolutionActivity.currentQuestion.getId());
                    reportParams.put("message", text);
                    reportParams.put("selected_option", selectedOption);
                    // ActivityCallback with code 23 handles the reply for this screen, while kind
                    // 1 passes 24, so the callback can tell the two report screens apart.
                    new VolleyApi(quizSolutionActivity.activity, Constant.BUG_MESSAGE_URL, reportParams, new ActivityCallback(quizSolutionActivity, 23)).getResponse();
                }
                break;
            // The same report flow as kind 0 for the section screen. Here isTestSubmitted,
            // isSectionLocked and isSectionReviewed map to "Wrong Question", "Formatting Issue"
            // and "Other". QuizSolutionDialogClickListener clears all three when it opens the
            // dialog, and the dialog's toggle rows set them.
            case 1:
                QuizSolutionSectionActivity quizSolutionSectionActivity = (QuizSolutionSectionActivity)this.owner;
                AppCompatEditText editText = (AppCompatEditText)this.payload;
                text = editText.getText().toString();
                String str = "";
                if (quizSolutionSectionActivity.isTestSubmitted) {
                    str = "Wrong Question";
                }
                if (quizSolutionSectionActivity.isSectionLocked) {
                    if (str.equals("")) {
                        str = "Formatting Issue";
                    } else {
                        str = str + ",Formatting Issue";
                    }
                }
                if (quizSolutionSectionActivity.isSectionReviewed) {
                    if (str.equals("")) {
                        str = "Other";
                    } else {
                        str = str + ",Other";
                    }
                }
                if (str.equals("")) {
                    quizSolutionSectionActivity.displayMessage.displayToastLong(quizSolutionSectionActivity.activity, "Please select an option");
                } else if (text.isEmpty() || text.length() < 7) {
                    quizSolutionSectionActivity.displayMessage.displayToastLong(quizSolutionSectionActivity.activity, "Please tell us more about the issue (at least 7-8 words) for quick resolution");
                } else {
                    HashMap sectionReportParams = ApiParams.createParams(quizSolutionSectionActivity.progressDialog);
                    sectionReportParams.put("question_id", quizSolutionSectionActivity.currentQuestionModel.getId());
                    sectionReportParams.put("message", text);
                    sectionReportParams.put("selected_option", str);
                    new VolleyApi(quizSolutionSectionActivity.activity, Constant.BUG_MESSAGE_URL, sectionReportParams, new ActivityCallback(quizSolutionSectionActivity, 24)).getResponse();
                }
                break;
            // Routes a slider tap from the adapter. menu picks the content type. A category_id
            // other than "0" opens that type's list screen with c_id as an extra. Otherwise
            // menu_id names a single item, which is fetched from the server only for a logged-in
            // user.
            case 2:
                SliderAdapter sliderAdapter = (SliderAdapter) this.owner;
                SliderModel sliderModel = (SliderModel) this.payload;
                String menu = sliderModel.getMenu();
                String category_id = sliderModel.getCategory_id();
                String menu_id = sliderModel.getMenu_id();
                // When both ids are "0" the item is a plain link. An empty link does nothing, and
                // a non-empty one is opened with an ACTION_VIEW intent.
                if (menu_id.equals("0") && category_id.equals("0")) {
                    if (!sliderModel.getLink().equals("")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sliderModel.getLink()));
                        try {
                            sliderAdapter.context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("MultiActionClickListener", "No activity to open link", e);
                        }
                        return;
                    }
                    return;
                } else if (menu.equals("0")) {
                    if(!category_id.equals("0")) {
                        Intent intent = new Intent(sliderAdapter.context, VideoListActivity.class);
                        intent.putExtra("c_id", category_id);
                        intent.putExtra("category", "");
                        sliderAdapter.context.startActivity(intent);
                    }else{
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "video_id", menu_id);
                            // SliderPdfVideoListener gets the requested id and mode 0 here. The
                            // PDF branch passes mode 1 to the same listener.
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_VIDEO, params, new SliderPdfVideoListener(sliderAdapter, menu_id, 0)).getResponse();
                        } else {
                            // A logged-out user gets a toast and no request is made.
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else if (menu.equals("1")) {
                    if (!category_id.equals("0")){
                        Intent intent = new Intent(sliderAdapter.context, EbookListActivity.class);
                        intent.putExtra("c_id", category_id);
                        intent.putExtra("category", "Latest e-Book");
                        intent.putExtra("amount", "");
                        intent.putExtra("is_paid", "");
                        sliderAdapter.context.startActivity(intent);
                    }else {
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "ebook_id", menu_id);
                            // The second argument of SliderDetailListener pairs the shared
                            // listener with the endpoint called: e-book 2, post 0, quiz 1, mock
                            // category 3, prime stuff 4, course 5.
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_EBOOK, params, new SliderDetailListener(sliderAdapter, 2)).getResponse();
                        } else {
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else if (menu.equals("2")) {
                    if (!category_id.equals("0")){
                        Intent intent = new Intent(sliderAdapter.context, PostListActivity.class);
                        intent.putExtra("c_id", category_id);
                        intent.putExtra("category", "Latest Post");
                        sliderAdapter.context.startActivity(intent);
                    }else {
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "post_id", menu_id);
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_POST, params, new SliderDetailListener(sliderAdapter, 0)).getResponse();
                        } else {
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else if (menu.equals("3")) {
                    if (!category_id.equals("0")){
                        Intent intent = new Intent(sliderAdapter.context, QuizListActivity.class);
                        intent.putExtra("c_id", category_id);
                        intent.putExtra("category", "Latest Quiz");
                        sliderAdapter.context.startActivity(intent);
                    }else {
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "quiz_id", menu_id);
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_QUIZ, params, new SliderDetailListener(sliderAdapter, 1)).getResponse();
                        } else {
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else if (menu.equals("4")) {
                    if (!category_id.equals("0")){
                        Intent intent = new Intent(sliderAdapter.context, PdfListActivity.class);
                        intent.putExtra("c_id", category_id);
                        intent.putExtra("category", "Latest PDF");
                        sliderAdapter.context.startActivity(intent);
                    }else {
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "pdf_id", menu_id);
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_PDF, params, new SliderPdfVideoListener(sliderAdapter, menu_id, 1)).getResponse();
                        } else {
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else if (menu.equals("5")) {
                    if (!category_id.equals("0")){
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "cat_id", category_id);
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_MOCK_CAT, params, new SliderDetailListener(sliderAdapter, 3)).getResponse();
                        } else {
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else if (menu.equals("7")) {
                    if (!menu_id.equals("0")){
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "prime_stuff_id", menu_id);
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_PRIMESTUFF, params, new SliderDetailListener(sliderAdapter, 4)).getResponse();
                        } else {
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else if (menu.equals("8")) {
                    if (!category_id.equals("0")){
                        Intent intent = new Intent(sliderAdapter.context, CourseListActivity.class);
                        intent.putExtra("c_id", category_id);
                        intent.putExtra("category", "Latest Course");
                        sliderAdapter.context.startActivity(intent);
                    }else {
                        if (sliderAdapter.sessionManager.isLoggedIn()) {
                            HashMap params = ApiParams.createParamsWith(sliderAdapter.progressDialog, "course_id", menu_id);
                            new VolleyApi(sliderAdapter.context, Constant.GET_SINGLE_COURSE, params, new SliderDetailListener(sliderAdapter, 5)).getResponse();
                        } else {
                            sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not login account.");
                        }
                    }
                    return;
                } else {
                    return;
                }
            // The same routing as kind 2, run from the home fragment's ad dialog. It acts only
            // while that dialog is showing and dismisses it before navigating. If the dialog is
            // not showing, the click does nothing.
            case 3:
                BottomHomeNewFragment bottomHomeNewFragment = (BottomHomeNewFragment)this.owner;
                if (bottomHomeNewFragment.adDialog.isShowing()) {
                    bottomHomeNewFragment.adDialog.dismiss();
                    SliderModel sliderModel2 = (SliderModel)this.payload;
                    String menu2 = sliderModel2.getMenu();
                    String category_id2 = sliderModel2.getCategory_id();
                    String menu_id2 = sliderModel2.getMenu_id();
                    if (menu_id2.equals("0") && category_id2.equals("0")) {
                        if (!sliderModel2.getLink().equals("")) {
                            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(sliderModel2.getLink()));
                            try {
                                bottomHomeNewFragment.context.startActivity(intent2);
                            } catch (ActivityNotFoundException e) {
                                Log.e("MultiActionClickListener", "No activity to open link", e);
                            }
                            return;
                        }
                        return;
                    } else if (menu2.equals("0")) {
                        if(!category_id2.equals("0")) {
                            Intent intent2 = new Intent(bottomHomeNewFragment.context, VideoListActivity.class);
                            intent2.putExtra("c_id", category_id2);
                            intent2.putExtra("category", "");
                            bottomHomeNewFragment.context.startActivity(intent2);
                        }else{
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "video_id", menu_id2);
                                // The fragment path uses VideoPdfResponseListener and
                                // ContentOpenListener with the same mode and type codes as the
                                // adapter path.
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_VIDEO, params, new VideoPdfResponseListener(bottomHomeNewFragment, menu_id2, 0)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else if (menu2.equals("1")) {
                        if (!category_id2.equals("0")){
                            Intent intent2 = new Intent(bottomHomeNewFragment.context, EbookListActivity.class);
                            intent2.putExtra("c_id", category_id2);
                            intent2.putExtra("category", "Latest e-Book");
                            intent2.putExtra("amount", "");
                            intent2.putExtra("is_paid", "");
                            bottomHomeNewFragment.context.startActivity(intent2);
                        }else {
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "ebook_id", menu_id2);
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_EBOOK, params, new ContentOpenListener(bottomHomeNewFragment, 2)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else if (menu2.equals("2")) {
                        if (!category_id2.equals("0")){
                            Intent intent2 = new Intent(bottomHomeNewFragment.context, PostListActivity.class);
                            intent2.putExtra("c_id", category_id2);
                            intent2.putExtra("category", "Latest Post");
                            bottomHomeNewFragment.context.startActivity(intent2);
                        }else {
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "post_id", menu_id2);
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_POST, params, new ContentOpenListener(bottomHomeNewFragment, 0)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else if (menu2.equals("3")) {
                        if (!category_id2.equals("0")){
                            Intent intent2 = new Intent(bottomHomeNewFragment.context, QuizListActivity.class);
                            intent2.putExtra("c_id", category_id2);
                            intent2.putExtra("category", "Latest Quiz");
                            bottomHomeNewFragment.context.startActivity(intent2);
                        }else {
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "quiz_id", menu_id2);
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_QUIZ, params, new ContentOpenListener(bottomHomeNewFragment, 1)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else if (menu2.equals("4")) {
                        if (!category_id2.equals("0")){
                            Intent intent2 = new Intent(bottomHomeNewFragment.context, PdfListActivity.class);
                            intent2.putExtra("c_id", category_id2);
                            intent2.putExtra("category", "Latest PDF");
                            bottomHomeNewFragment.context.startActivity(intent2);
                        }else {
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "pdf_id", menu_id2);
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_PDF, params, new VideoPdfResponseListener(bottomHomeNewFragment, menu_id2, 1)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else if (menu2.equals("5")) {
                        if (!category_id2.equals("0")){
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "cat_id", category_id2);
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_MOCK_CAT, params, new ContentOpenListener(bottomHomeNewFragment, 3)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else if (menu2.equals("7")) {
                        if (!menu_id2.equals("0")){
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "prime_stuff_id", menu_id2);
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_PRIMESTUFF, params, new ContentOpenListener(bottomHomeNewFragment, 4)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else if (menu2.equals("8")) {
                        if (!category_id2.equals("0")){
                            Intent intent2 = new Intent(bottomHomeNewFragment.context, CourseListActivity.class);
                            intent2.putExtra("c_id", category_id2);
                            intent2.putExtra("category", "Latest Course");
                            bottomHomeNewFragment.context.startActivity(intent2);
                        }else {
                            if (bottomHomeNewFragment.sessionManager.isLoggedIn()) {
                                HashMap params = ApiParams.createParamsWith(bottomHomeNewFragment.progressDialog, "course_id", menu_id2);
                                new VolleyApi(bottomHomeNewFragment.context, Constant.GET_SINGLE_COURSE, params, new ContentOpenListener(bottomHomeNewFragment, 5)).getResponse();
                            } else {
                                bottomHomeNewFragment.displayMessage.displayToastLong(bottomHomeNewFragment.context, "You are not login account.");
                            }
                        }
                        return;
                    } else {
                        return;
                    }
                }
                break;
            // Reached by kind 4 from the two-argument constructor, or by any kind outside 0 to 3.
            // It casts payload to Context and owner to Intent.
            default:
                try {
                    ((Context) this.payload).startActivity((Intent) this.owner);
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                }
                return;
        }
    }

    /**
     * Stores the context in payload and the intent in owner, the reverse of the argument order,
     * because the default branch reads them that way.
     */
    public MultiActionClickListener(Context context, Intent intent) {
        this.kind = 4;
        this.payload = context;
        this.owner = intent;
    }
}
