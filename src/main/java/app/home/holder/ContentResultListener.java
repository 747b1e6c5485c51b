/*
 * Handles the server reply for a content item opened through the NotificationAdapter and routes
 * the user to the matching screen. Each Success branch parses the reply as JSON and switches on
 * its "result" string: "0" means unavailable, "-1", where handled, means not paid or not bought,
 * "1" opens the screen with extras copied from the reply, and any other value shows a generic
 * failure toast. Each path, success or failure, ends by dismissing the adapter's progress dialog.
 * The adapter supplies the context, message helper, dialog and local database used throughout.
 */
package app.home.holder;

import android.content.Intent;
import android.widget.Toast;

import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.EbookCategoryActivity;
import com.telrira.tezexam.activity.EbookWebActivity;
import com.telrira.tezexam.activity.MockCategoryActivity;
import com.telrira.tezexam.activity.PostDetailActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.adapter.NotificationAdapter;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentResultListener implements VolleyResultListner {
    // fields below are final
    // 0: post, 1: quiz, 2: ebook link, 3: mock test category, 4: ebook category, 5: prime stuff, otherwise: course
    public final int mode;
    /**
     * Shared owner of the context, progress dialog, toast helper and bookmark database that every
     * branch reads.
     */
    public final NotificationAdapter adapter;

    @Override
    public final void Error(String str) {
        // Every mode handles a failed request the same way: the dialog is closed first, then the
        // error text from the request layer is shown as a long toast.
        switch (this.mode) {
            case 0:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
            case 1:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
            case 2:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
            case 3:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
            case 4:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
            case 5:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
            default:
                this.adapter.progressDialog.dismiss();
                this.adapter.displayMessage.displayToastLong(this.adapter.context, str);
                return;
        }
    }

    @Override
    public final void Success(String str) {
        // Branches differ in which result codes they recognise and which screen they open, but
        // each parses the full reply first.
        switch (this.mode) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // getString throws JSONException when a key is missing, so any absent field
                    // below skips the rest of the branch, no screen opens and only a stack trace
                    // is printed.
                    if (jSONObject.getString("result").equals("0")) {
                        // Results "0" and "-1" only inform the user; no screen is opened for them.
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Post is not available");
                    } else if (jSONObject.getString("result").equals("-1")) {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "You are not paid user.");
                    } else if (jSONObject.getString("result").equals("1")) {
                        // The post's image, title and eight description fields are copied into the
                        // detail screen's extras as separate keys; all eight must be present or
                        // the screen is not opened.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("post");
                        Intent intent = new Intent(this.adapter.context, PostDetailActivity.class);
                        intent.putExtra("image", jSONObject2.getString("image"));
                        intent.putExtra("title", jSONObject2.getString("post_title"));
                        intent.putExtra("description1", jSONObject2.getString("post_description"));
                        intent.putExtra("description2", jSONObject2.getString("post_description_2"));
                        intent.putExtra("description3", jSONObject2.getString("post_description_3"));
                        intent.putExtra("description4", jSONObject2.getString("post_description_4"));
                        intent.putExtra("description5", jSONObject2.getString("post_description_5"));
                        intent.putExtra("description6", jSONObject2.getString("post_description_6"));
                        intent.putExtra("description7", jSONObject2.getString("post_description_7"));
                        intent.putExtra("description8", jSONObject2.getString("post_description_8"));
                        this.adapter.context.startActivity(intent);
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the user sees no message, but the dialog
                    // below is still dismissed.
                    e.printStackTrace();
                }
                // Placed after the try so the dialog closes on every outcome, including parse
                // failures.
                this.adapter.progressDialog.dismiss();
                return;
            case 1:
                try {
                    JSONObject jSONObject3 = new JSONObject(str);
                    if (jSONObject3.getString("result").equals("0")) {
                        // A short toast, unlike the long toasts used for other messages.
                        Toast.makeText(this.adapter.context, "Quiz is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject3.getString("result").equals("-1")) {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "You are not paid user.");
                    } else if (jSONObject3.getString("result").equals("1")) {
                        // Result "1" means the quiz can be started: its details go to the
                        // instruction screen, while category_name is read from the outer reply,
                        // not from the quiz object.
                        JSONObject jSONObject4 = jSONObject3.getJSONObject("quiz");
                        Intent intent2 = new Intent(this.adapter.context, QuizInstructionActivity.class);
                        intent2.putExtra("category_name", jSONObject3.getString("category_name"));
                        intent2.putExtra("from", "list");
                        // Fixed extras mark this launch as a list entry with type "0" and no exam
                        // section.
                        intent2.putExtra("type", "0");
                        intent2.putExtra("quiz_id", jSONObject4.getString("id"));
                        intent2.putExtra("quiz_name", jSONObject4.getString("title"));
                        intent2.putExtra("quiz_description", jSONObject4.getString("description"));
                        intent2.putExtra("quiz_time", jSONObject4.getString("quiz_time"));
                        intent2.putExtra("negative_mark", jSONObject4.getString("negative_mark"));
                        intent2.putExtra("positive_mark", jSONObject4.getString("positive_mark"));
                        intent2.putExtra("exam_section", "");
                        this.adapter.context.startActivity(intent2);
                    } else if (jSONObject3.getString("result").equals("2")) {
                        JSONObject jSONObject5 = jSONObject3.getJSONObject("detail");
                        // Collects questions in array order, which the result screen receives
                        // unchanged.
                        ArrayList arrayList = new ArrayList();
                        JSONArray jSONArray = jSONObject3.getJSONArray("questions");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject6 = jSONArray.getJSONObject(i);
                            // answer_status and user_answer arrive as strings and are parsed to
                            // ints, for example "2" becomes 2; a non-numeric value throws
                            // NumberFormatException, caught below, so no screen opens. Each
                            // question also triggers a local database lookup for a bookmark on its
                            // id.
                            arrayList.add(new QuizQuestionModel(jSONObject6.getString("id"), jSONObject6.getString("question"), jSONObject6.getString("image"), jSONObject6.getString("option1"), jSONObject6.getString("option2"), jSONObject6.getString("option3"), jSONObject6.getString("option4"), jSONObject6.getString("answer"), jSONObject6.getString("instruction"), jSONObject6.getString("explanation"), Integer.parseInt(jSONObject6.getString("answer_status")), Integer.parseInt(jSONObject6.getString("user_answer")), -1, 0, this.adapter.database.existsItemBookmark(jSONObject6.getString("id"), "0")));
                        }
                        Intent intent3 = new Intent(this.adapter.context, QuizResultActivity.class);
                        intent3.putExtra("type", "0");
                        intent3.putExtra("from", "result");
                        intent3.putExtra("category_name", "");
                        // The question list goes into the intent as a single extra, so every
                        // question model travels with it.
                        intent3.putExtra("questionList", arrayList);
                        intent3.putExtra("quiz_id", jSONObject5.getString("quiz_id"));
                        intent3.putExtra("quiz_name", jSONObject5.getString("quiz_name"));
                        intent3.putExtra("positive_mark", jSONObject5.getString("positive_mark"));
                        intent3.putExtra("negative_mark", jSONObject5.getString("negative_mark"));
                        // The total is counted from the questions actually received, so a reply
                        // with 25 entries sends "25", independent of the summary counts in detail.
                        intent3.putExtra("total", String.valueOf(arrayList.size()));
                        // Skipped, correct, wrong and unseen counts and the marks come straight
                        // from the server summary and are not recomputed here.
                        intent3.putExtra("skipped", jSONObject5.getString("skip_ques"));
                        intent3.putExtra("correct", jSONObject5.getString("correct_ques"));
                        intent3.putExtra("wrong", jSONObject5.getString("wrong_ques"));
                        intent3.putExtra("unseen", jSONObject5.getString("unseen_ques"));
                        intent3.putExtra("total_time", jSONObject5.getString("total_time"));
                        intent3.putExtra("remain_time", jSONObject5.getString("remain_time"));
                        intent3.putExtra("total_marks", jSONObject5.getString("total_marks"));
                        intent3.putExtra("gain_marks", jSONObject5.getString("gain_marks"));
                        this.adapter.context.startActivity(intent3);
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException | NumberFormatException e2) {
                    e2.printStackTrace();
                }
                this.adapter.progressDialog.dismiss();
                return;
            case 2:
                try {
                    JSONObject jSONObject7 = new JSONObject(str);
                    if (jSONObject7.getString("result").equals("0")) {
                        // Ebook replies use short toasts for the unavailable and not-bought cases.
                        Toast.makeText(this.adapter.context, "Ebook is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject7.getString("result").equals("-1")) {
                        Toast.makeText(this.adapter.context, "You are not buy this ebook.", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject7.getString("result").equals("1")) {
                        String string = jSONObject7.getString("link");
                        // Any link starting with "http" is used as is, which also covers https.
                        if (string.startsWith("http") || string.startsWith("https")) {
                            Intent intent4 = new Intent(this.adapter.context, EbookWebActivity.class);
                            intent4.putExtra("url", string);
                            this.adapter.context.startActivity(intent4);
                        } else {
                            // relative links are resolved against the site's base address
                            Intent intent5 = new Intent(this.adapter.context, EbookWebActivity.class);
                            // No separator is added, so a link such as "books/a.pdf" becomes
                            // Constant.BASE_URL directly followed by "books/a.pdf"; the slash must
                            // come from one of the two parts.
                            StringBuilder sb = new StringBuilder();
                            sb.append(Constant.BASE_URL);
                            sb.append(string);
                            intent5.putExtra("url", sb.toString());
                            this.adapter.context.startActivity(intent5);
                        }
                    } else {
                        // Reached for any result other than "0", "-1" or "1", for example "3".
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                this.adapter.progressDialog.dismiss();
                return;
            case 3:
                try {
                    JSONObject jSONObject8 = new JSONObject(str);
                    if (jSONObject8.getString("result").equals("0")) {
                        Toast.makeText(this.adapter.context, "Mock Test is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject8.getString("result").equals("-1")) {
                        Toast.makeText(this.adapter.context, "You are not buy this mock test.", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject8.getString("result").equals("1")) {
                        JSONObject jSONObject9 = jSONObject8.getJSONObject("category");
                        Intent intent6 = new Intent(this.adapter.context, MockCategoryActivity.class);
                        // The category object is passed as JSON text, so the mock test category
                        // screen has to parse it again.
                        intent6.putExtra("category", jSONObject9.toString());
                        this.adapter.context.startActivity(intent6);
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                this.adapter.progressDialog.dismiss();
                return;
            case 4:
                try {
                    JSONObject jSONObject10 = new JSONObject(str);
                    if (jSONObject10.getString("result").equals("0")) {
                        Toast.makeText(this.adapter.context, "Ebook is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject10.getString("result").equals("-1")) {
                        Toast.makeText(this.adapter.context, "You are not buy this ebook.", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject10.getString("result").equals("1")) {
                        JSONObject jSONObject11 = jSONObject10.getJSONObject("category");
                        Intent intent7 = new Intent(this.adapter.context, EbookCategoryActivity.class);
                        // Same hand-off as the mock test branch, but to the ebook category screen.
                        intent7.putExtra("category", jSONObject11.toString());
                        this.adapter.context.startActivity(intent7);
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
                this.adapter.progressDialog.dismiss();
                return;
            case 5:
                try {
                    JSONObject jSONObject12 = new JSONObject(str);
                    // Prime stuff has no "-1" branch, so a not-paid reply falls through to the
                    // generic failure toast.
                    if (jSONObject12.getString("result").equals("0")) {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Prime Stuff is not available");
                    } else if (jSONObject12.getString("result").equals("1")) {
                        Intent intent8 = new Intent(this.adapter.context, PrimeStuffWebActivity.class);
                        // The category and link extras are plain strings; the link is not resolved
                        // against the base address as ebook links are.
                        intent8.putExtra("category", jSONObject12.getString("category"));
                        intent8.putExtra("url", jSONObject12.getString("link"));
                        this.adapter.context.startActivity(intent8);
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e6) {
                    e6.printStackTrace();
                }
                this.adapter.progressDialog.dismiss();
                return;
            default:
                try {
                    JSONObject jSONObject13 = new JSONObject(str);
                    // Course replies also have no "-1" branch; only "0" and "1" are recognised.
                    if (jSONObject13.getString("result").equals("0")) {
                        Toast.makeText(this.adapter.context, "Course is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject13.getString("result").equals("1")) {
                        JSONObject jSONObject14 = jSONObject13.getJSONObject("course");
                        // The package array is stored in the model as its JSON text rather than as
                        // parsed objects.
                        CourseListModel courseListModel = new CourseListModel(jSONObject14.getString("id"), jSONObject14.getString("title"), jSONObject14.getString("description"), jSONObject14.getString("image"), jSONObject14.getString("total_pdf"), jSONObject14.getString("total_video"), jSONObject14.getString("total_mock"), jSONObject14.getString("is_paid"), jSONObject14.getJSONArray("package").toString());
                        Intent intent9 = new Intent(this.adapter.context, CourseDetailActivity.class);
                        // The whole model is placed in the intent as one extra, so CourseListModel
                        // must be a Parcelable or Serializable type.
                        intent9.putExtra("courseModel", courseListModel);
                        this.adapter.context.startActivity(intent9);
                    } else {
                        this.adapter.displayMessage.displayToastLong(this.adapter.context, "Something went wrong.");
                    }
                } catch (JSONException e7) {
                    e7.printStackTrace();
                }
                this.adapter.progressDialog.dismiss();
                return;
        }
    }

    /**
     * The adapter must be fully set up before a reply arrives, as every branch reads its fields.
     */
    public ContentResultListener(NotificationAdapter notificationAdapter, int i) {
        this.mode = i;
        this.adapter = notificationAdapter;
    }
}
