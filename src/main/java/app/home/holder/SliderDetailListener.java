/*
 * Handles the server reply for a tapped slider item and opens the screen that fits the item type
 * given by the action code: post detail, quiz instructions or a past quiz result, ebook web view,
 * mock test category, prime stuff web view, or course detail. Each reply is parsed as JSON, and
 * its result field picks the outcome: "1" opens the content, "0" and for some types "-1" show a
 * message, and anything else shows a generic error. Every path, including a failed request or a
 * parse exception, ends by dismissing the adapter's progress dialog.
 */
package app.home.holder;

import android.content.Intent;
import android.widget.Toast;

import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.EbookWebActivity;
import com.telrira.tezexam.activity.MockCategoryActivity;
import com.telrira.tezexam.activity.PostDetailActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.adapter.SliderAdapter;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callbacks for slider items; the adapter supplies the context, toast helper, progress
 * dialog and bookmark database that every branch uses.
 */
public final class SliderDetailListener implements VolleyResultListner {
    // 0: post, 1: quiz, 2: ebook, 3: mock test, 4: prime stuff, other: course
    public final int action;
    public final SliderAdapter adapter;

    /**
     * The action code must match the kind of request this listener is attached to, because Success
     * reads the fields of that item type's reply; any code outside 0 to 4 is handled as a course.
     */
    public SliderDetailListener(SliderAdapter sliderAdapter, int i) {
        this.action = i;
        this.adapter = sliderAdapter;
    }

    @Override
    public final void Error(String str) {
        switch (this.action) {
            case 0:
                SliderAdapter sliderAdapter = this.adapter;
                sliderAdapter.progressDialog.dismiss();
                sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, str);
                return;
            case 1:
                SliderAdapter sliderAdapter2 = this.adapter;
                sliderAdapter2.progressDialog.dismiss();
                sliderAdapter2.displayMessage.displayToastLong(sliderAdapter2.context, str);
                return;
            case 2:
                SliderAdapter sliderAdapter3 = this.adapter;
                sliderAdapter3.progressDialog.dismiss();
                sliderAdapter3.displayMessage.displayToastLong(sliderAdapter3.context, str);
                return;
            case 3:
                SliderAdapter sliderAdapter4 = this.adapter;
                sliderAdapter4.progressDialog.dismiss();
                sliderAdapter4.displayMessage.displayToastLong(sliderAdapter4.context, str);
                return;
            case 4:
                SliderAdapter sliderAdapter5 = this.adapter;
                sliderAdapter5.progressDialog.dismiss();
                sliderAdapter5.displayMessage.displayToastLong(sliderAdapter5.context, str);
                return;
            default:
                SliderAdapter sliderAdapter6 = this.adapter;
                sliderAdapter6.progressDialog.dismiss();
                sliderAdapter6.displayMessage.displayToastLong(sliderAdapter6.context, str);
                return;
        }
    }

    @Override
    public final void Success(String str) {
        // The result value is read with getString, which in Android's org.json also returns the
        // text of a numeric value, so a numeric 1 and the string "1" compare equal here; a missing
        // result key throws JSONException.
        switch (this.action) {
            case 0:
                SliderAdapter sliderAdapter = this.adapter;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Result "0" means the post is unavailable and "-1" means the user has no paid
                    // plan; neither opens a screen.
                    if (jSONObject.getString("result").equals("0")) {
                        sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "Post is not available");
                    } else if (jSONObject.getString("result").equals("-1")) {
                        sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "You are not paid user.");
                    } else if (jSONObject.getString("result").equals("1")) {
                        // The image and all eight description fields are required. getString
                        // throws on a missing key, which skips startActivity and jumps to the
                        // catch, where only the stack trace is printed.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("post");
                        Intent intent = new Intent(sliderAdapter.context, PostDetailActivity.class);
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
                        sliderAdapter.context.startActivity(intent);
                    } else {
                        sliderAdapter.displayMessage.displayToastLong(sliderAdapter.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try whether or not parsing succeeded, so a malformed reply still
                // closes the dialog, although this listener shows the user no message for it.
                sliderAdapter.progressDialog.dismiss();
                return;
            case 1:
                SliderAdapter sliderAdapter2 = this.adapter;
                try {
                    JSONObject jSONObject3 = new JSONObject(str);
                    if (jSONObject3.getString("result").equals("0")) {
                        // A short toast, so this message stays up for less time than the
                        // displayMessage long toasts.
                        Toast.makeText(sliderAdapter2.context, "Quiz is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject3.getString("result").equals("-1")) {
                        sliderAdapter2.displayMessage.displayToastLong(sliderAdapter2.context, "You are not paid user.");
                    } else if (jSONObject3.getString("result").equals("1")) {
                        JSONObject jSONObject4 = jSONObject3.getJSONObject("quiz");
                        Intent intent2 = new Intent(sliderAdapter2.context, QuizInstructionActivity.class);
                        // The category name comes from the top level of the reply, while the quiz
                        // fields come from the nested quiz object.
                        intent2.putExtra("category_name", jSONObject3.getString("category_name"));
                        intent2.putExtra("from", "list");
                        intent2.putExtra("type", "0");
                        intent2.putExtra("quiz_id", jSONObject4.getString("id"));
                        intent2.putExtra("quiz_name", jSONObject4.getString("title"));
                        intent2.putExtra("quiz_description", jSONObject4.getString("description"));
                        intent2.putExtra("quiz_time", jSONObject4.getString("quiz_time"));
                        intent2.putExtra("negative_mark", jSONObject4.getString("negative_mark"));
                        intent2.putExtra("positive_mark", jSONObject4.getString("positive_mark"));
                        intent2.putExtra("exam_section", "");
                        sliderAdapter2.context.startActivity(intent2);
                    } else if (jSONObject3.getString("result").equals("2")) {
                        JSONObject jSONObject5 = jSONObject3.getJSONObject("detail");
                        ArrayList arrayList = new ArrayList();
                        JSONArray jSONArray = jSONObject3.getJSONArray("questions");
                        // Each question becomes a QuizQuestionModel. answer_status and user_answer
                        // are parsed as integers, so a non-numeric value throws
                        // NumberFormatException, which the catch below handles along with
                        // JSONException. The bookmark flag comes from the local database, looked
                        // up by the question id and "0".
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject6 = jSONArray.getJSONObject(i);
                            arrayList.add(new QuizQuestionModel(jSONObject6.getString("id"), jSONObject6.getString("question"), jSONObject6.getString("image"), jSONObject6.getString("option1"), jSONObject6.getString("option2"), jSONObject6.getString("option3"), jSONObject6.getString("option4"), jSONObject6.getString("answer"), jSONObject6.getString("instruction"), jSONObject6.getString("explanation"), Integer.parseInt(jSONObject6.getString("answer_status")), Integer.parseInt(jSONObject6.getString("user_answer")), -1, 0, sliderAdapter2.database.existsItemBookmark(jSONObject6.getString("id"), "0")));
                        }
                        Intent intent3 = new Intent(sliderAdapter2.context, QuizResultActivity.class);
                        intent3.putExtra("type", "0");
                        intent3.putExtra("from", "result");
                        intent3.putExtra("category_name", "");
                        // The list is passed as a Serializable extra, so its elements must be
                        // serializable when the intent is delivered.
                        intent3.putExtra("questionList", arrayList);
                        intent3.putExtra("quiz_id", jSONObject5.getString("quiz_id"));
                        intent3.putExtra("quiz_name", jSONObject5.getString("quiz_name"));
                        intent3.putExtra("positive_mark", jSONObject5.getString("positive_mark"));
                        intent3.putExtra("negative_mark", jSONObject5.getString("negative_mark"));
                        // The total is counted from the questions actually received rather than
                        // read from the reply: three questions give "3".
                        intent3.putExtra("total", String.valueOf(arrayList.size()));
                        intent3.putExtra("skipped", jSONObject5.getString("skip_ques"));
                        intent3.putExtra("correct", jSONObject5.getString("correct_ques"));
                        intent3.putExtra("wrong", jSONObject5.getString("wrong_ques"));
                        intent3.putExtra("unseen", jSONObject5.getString("unseen_ques"));
                        intent3.putExtra("total_time", jSONObject5.getString("total_time"));
                        intent3.putExtra("remain_time", jSONObject5.getString("remain_time"));
                        intent3.putExtra("total_marks", jSONObject5.getString("total_marks"));
                        String str3 = "gain_marks";
                        intent3.putExtra(str3, jSONObject5.getString(str3));
                        sliderAdapter2.context.startActivity(intent3);
                    } else {
                        sliderAdapter2.displayMessage.displayToastLong(sliderAdapter2.context, "Something went wrong.");
                    }
                } catch (JSONException | NumberFormatException e2) {
                    e2.printStackTrace();
                }
                sliderAdapter2.progressDialog.dismiss();
                return;
            case 2:
                SliderAdapter sliderAdapter3 = this.adapter;
                try {
                    JSONObject jSONObject7 = new JSONObject(str);
                    boolean equals = jSONObject7.getString("result").equals("0");
                    if (equals) {
                        Toast.makeText(sliderAdapter3.context, "Ebook is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject7.getString("result").equals("-1")) {
                        // For ebooks, "-1" means the ebook has not been bought, and both this case
                        // and "0" use short toasts.
                        Toast.makeText(sliderAdapter3.context, "You are not buy this ebook.", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject7.getString("result").equals("1")) {
                        String string = jSONObject7.getString("link");
                        // A link starting with "http" (which also covers "https") is opened as
                        // given. Any other link is treated as relative and appended to
                        // Constant.BASE_URL, so "ebook/a.pdf" becomes BASE_URL followed by
                        // "ebook/a.pdf".
                        if (string.startsWith("http") || string.startsWith("https")) {
                            Intent intent4 = new Intent(sliderAdapter3.context, EbookWebActivity.class);
                            intent4.putExtra("url", string);
                            sliderAdapter3.context.startActivity(intent4);
                        } else {
                            Intent intent5 = new Intent(sliderAdapter3.context, EbookWebActivity.class);
                            intent5.putExtra("url", Constant.BASE_URL.concat(string));
                            sliderAdapter3.context.startActivity(intent5);
                        }
                    } else {
                        sliderAdapter3.displayMessage.displayToastLong(sliderAdapter3.context, "Something went wrong.");
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                sliderAdapter3.progressDialog.dismiss();
                return;
            case 3:
                SliderAdapter sliderAdapter4 = this.adapter;
                try {
                    JSONObject jSONObject8 = new JSONObject(str);
                    if (jSONObject8.getString("result").equals("0")) {
                        Toast.makeText(sliderAdapter4.context, "Mock Test is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject8.getString("result").equals("-1")) {
                        Toast.makeText(sliderAdapter4.context, "You are not buy this mock test.", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject8.getString("result").equals("1")) {
                        // The mock test category object is passed on as its JSON text instead of
                        // as separate fields.
                        JSONObject jSONObject9 = jSONObject8.getJSONObject("category");
                        Intent intent6 = new Intent(sliderAdapter4.context, MockCategoryActivity.class);
                        intent6.putExtra("category", jSONObject9.toString());
                        sliderAdapter4.context.startActivity(intent6);
                    } else {
                        sliderAdapter4.displayMessage.displayToastLong(sliderAdapter4.context, "Something went wrong.");
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                sliderAdapter4.progressDialog.dismiss();
                return;
            case 4:
                SliderAdapter sliderAdapter5 = this.adapter;
                try {
                    JSONObject jSONObject10 = new JSONObject(str);
                    boolean equals2 = jSONObject10.getString("result").equals("0");
                    if (equals2) {
                        sliderAdapter5.displayMessage.displayToastLong(sliderAdapter5.context, "Prime Stuff is not available");
                    } else if (jSONObject10.getString("result").equals("1")) {
                        Intent intent7 = new Intent(sliderAdapter5.context, PrimeStuffWebActivity.class);
                        // Both the category and the link are plain string fields of the top-level
                        // reply.
                        intent7.putExtra("category", jSONObject10.getString("category"));
                        intent7.putExtra("url", jSONObject10.getString("link"));
                        sliderAdapter5.context.startActivity(intent7);
                    } else {
                        sliderAdapter5.displayMessage.displayToastLong(sliderAdapter5.context, "Something went wrong.");
                    }
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
                sliderAdapter5.progressDialog.dismiss();
                return;
            default:
                SliderAdapter sliderAdapter6 = this.adapter;
                try {
                    JSONObject jSONObject11 = new JSONObject(str);
                    // This default branch covers courses; like prime stuff it has no "-1" case.
                    if (jSONObject11.getString("result").equals("0")) {
                        Toast.makeText(sliderAdapter6.context, "Course is not available", Toast.LENGTH_SHORT).show();
                    } else if (jSONObject11.getString("result").equals("1")) {
                        JSONObject jSONObject12 = jSONObject11.getJSONObject("course");
                        // The course model is built from nine reply fields, with the package array
                        // kept as its JSON text; any missing field throws JSONException and
                        // nothing is opened.
                        CourseListModel courseListModel = new CourseListModel(jSONObject12.getString("id"), jSONObject12.getString("title"), jSONObject12.getString("description"), jSONObject12.getString("image"), jSONObject12.getString("total_pdf"), jSONObject12.getString("total_video"), jSONObject12.getString("total_mock"), jSONObject12.getString("is_paid"), jSONObject12.getJSONArray("package").toString());
                        Intent intent8 = new Intent(sliderAdapter6.context, CourseDetailActivity.class);
                        intent8.putExtra("courseModel", courseListModel);
                        sliderAdapter6.context.startActivity(intent8);
                    } else {
                        sliderAdapter6.displayMessage.displayToastLong(sliderAdapter6.context, "Something went wrong.");
                    }
                } catch (JSONException e6) {
                    e6.printStackTrace();
                }
                sliderAdapter6.progressDialog.dismiss();
                return;
        }
    }
}
