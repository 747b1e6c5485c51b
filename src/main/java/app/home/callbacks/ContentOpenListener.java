/*
 * Turns the server reply for opening one piece of home-screen content into the matching screen.
 * The mode chosen at construction picks the content type. Success parses the JSON reply, reads its
 * string field "result", and either starts an activity with extras copied from the reply or shows
 * a toast, while Error only shows the failure message. Both callbacks dismiss the fragment's
 * progressDialog in every mode, and all toasts, database lookups and activity starts go through
 * the fragment's fields.
 */
package app.home.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.telrira.tezexam.activity.CourseDetailActivity;
import com.telrira.tezexam.activity.EbookWebActivity;
import com.telrira.tezexam.activity.MockCategoryActivity;
import com.telrira.tezexam.activity.PostDetailActivity;
import com.telrira.tezexam.activity.PrimeStuffWebActivity;
import com.telrira.tezexam.activity.QuizInstructionActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.model.CourseListModel;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentOpenListener implements VolleyResultListner {
    /**
     * Supplies the context used for toasts and activity starts, plus the progressDialog, the
     * displayMessage helper and the database read by the callbacks.
     */
    public final BottomHomeNewFragment fragment;
    // 0 post, 1 quiz, 2 ebook, 3 mock test, 4 prime stuff, other course
    public final int mode;

    public ContentOpenListener(BottomHomeNewFragment fragment, 
            int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void Error(String message) {
        // Every mode, including unknown values, handles a failed request the same way: the dialog
        // is closed first, then the message is shown as a long toast.
        switch (mode) {
            case 0: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
            case 1: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
            case 2: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
            case 3: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
            case 4: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
            default: {
                fragment.progressDialog.dismiss();
                fragment.displayMessage.displayToastLong(fragment.context, message);
                break;
            }
        }
    }

    @Override
    public final void Success(String response_string) {
        // All modes share one scheme for "result": "0" means not available, "-1" means not allowed
        // (checked only by modes 0 to 3), "1" opens the content, and only mode 1 also accepts "2".
        // Any other value shows "Something went wrong.". Because dismiss follows each try/catch,
        // the dialog closes even when parsing throws.
        switch (mode) {
            case 0: {
                try {
                    JSONObject response = new JSONObject(response_string);
                    // getString throws JSONException when "result" is missing or the body is not
                    // JSON. The catch only prints the stack trace, so the user sees no message in
                    // that case.
                    if (response.getString("result").equals("0")) {
                        fragment.displayMessage.displayToastLong(fragment.context, "Post is not available");
                    } else if (response.getString("result").equals("-1")) {
                        fragment.displayMessage.displayToastLong(fragment.context, "You are not paid user.");
                    } else if (response.getString("result").equals("1")) {
                        JSONObject post = response.getJSONObject("post");
                        Intent intent = new Intent(fragment.context, PostDetailActivity.class);
                        // Every post field must be present, or getString throws and nothing opens.
                        // The first description comes from "post_description" with no number, and
                        // descriptions 2 to 8 map to the numbered keys, so description5 comes from
                        // "post_description_5".
                        intent.putExtra("image", post.getString("image"));
                        intent.putExtra("title", post.getString("post_title"));
                        intent.putExtra("description1", post.getString("post_description"));
                        intent.putExtra("description2", post.getString("post_description_2"));
                        intent.putExtra("description3", post.getString("post_description_3"));
                        intent.putExtra("description4", post.getString("post_description_4"));
                        intent.putExtra("description5", post.getString("post_description_5"));
                        intent.putExtra("description6", post.getString("post_description_6"));
                        intent.putExtra("description7", post.getString("post_description_7"));
                        intent.putExtra("description8", post.getString("post_description_8"));
                        fragment.context.startActivity(intent);
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.progressDialog.dismiss();
                break;
            }
            case 1: {
                try {
                    JSONObject response = new JSONObject(response_string);
                    if (response.getString("result").equals("0")) {
                        // Quiz, ebook, mock test and course modes show "not available" with a
                        // short Toast.makeText. Post and prime stuff use displayMessage's long
                        // toast instead.
                        Toast.makeText(fragment.context, "Quiz is not available", Toast.LENGTH_SHORT).show();
                    } else if (response.getString("result").equals("-1")) {
                        fragment.displayMessage.displayToastLong(fragment.context, "You are not paid user.");
                    } else if (response.getString("result").equals("1")) {
                        JSONObject quiz = response.getJSONObject("quiz");
                        // The instruction screen gets fixed values for type ("0"), from ("list")
                        // and exam_section (empty). category_name is read from the top level of
                        // the reply, and the other quiz fields come from the "quiz" object.
                        Intent intent = new Intent(fragment.context, QuizInstructionActivity.class);
                        intent.putExtra("category_name", response.getString("category_name"));
                        intent.putExtra("from", "list");
                        intent.putExtra("type", "0");
                        intent.putExtra("quiz_id", quiz.getString("id"));
                        intent.putExtra("quiz_name", quiz.getString("title"));
                        intent.putExtra("quiz_description", quiz.getString("description"));
                        intent.putExtra("quiz_time", quiz.getString("quiz_time"));
                        intent.putExtra("negative_mark", quiz.getString("negative_mark"));
                        intent.putExtra("positive_mark", quiz.getString("positive_mark"));
                        intent.putExtra("exam_section", "");
                        fragment.context.startActivity(intent);
                    } else if (response.getString("result").equals("2")) {
                        // Result "2" leads to the result screen instead: every entry in
                        // "questions" becomes a QuizQuestionModel, and the score summary is copied
                        // from "detail".
                        JSONObject detail_object = response.getJSONObject("detail");
                        ArrayList<QuizQuestionModel> questionList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("questions");
                        // Questions keep the order of the reply. An empty "questions" array still
                        // opens the result screen, with total "0", as long as "detail" is present.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Bookmark state comes from the local database, looked up by question
                            // id with type "0", not from the reply. answer_status and user_answer
                            // must be integer strings. Integer.parseInt throws
                            // NumberFormatException for anything else, which the catch below
                            // handles like a JSONException.
                            QuizQuestionModel model = new QuizQuestionModel(object.getString("id"), object.getString("question"), 
                                    object.getString("image"), object.getString("option1"), object.getString("option2"), 
                                    object.getString("option3"), object.getString("option4"), object.getString("answer"),
                                    object.getString("instruction"), object.getString("explanation"), Integer.parseInt(object.getString("answer_status")), 
                                    Integer.parseInt(object.getString("user_answer")), -1, 0, fragment.database.existsItemBookmark(object.getString("id"), "0"));
                            questionList.add(model);
                        }
                        Intent intent = new Intent(fragment.context, QuizResultActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("from", "result");
                        intent.putExtra("category_name", "");
                        // An ArrayList matches putExtra(String, Serializable), so each
                        // QuizQuestionModel must be serializable, or the intent cannot be written
                        // when the activity starts.
                        intent.putExtra("questionList", questionList);
                        intent.putExtra("quiz_id", detail_object.getString("quiz_id"));
                        intent.putExtra("quiz_name", detail_object.getString("quiz_name"));
                        intent.putExtra("positive_mark", detail_object.getString("positive_mark"));
                        intent.putExtra("negative_mark", detail_object.getString("negative_mark"));
                        // total counts the parsed questions rather than reading a field, so a
                        // reply with 20 entries in "questions" gives "20".
                        intent.putExtra("total", String.valueOf(questionList.size()));
                        intent.putExtra("skipped", detail_object.getString("skip_ques"));
                        intent.putExtra("correct", detail_object.getString("correct_ques"));
                        intent.putExtra("wrong", detail_object.getString("wrong_ques"));
                        intent.putExtra("unseen", detail_object.getString("unseen_ques"));
                        intent.putExtra("total_time", detail_object.getString("total_time"));
                        intent.putExtra("remain_time", detail_object.getString("remain_time"));
                        intent.putExtra("total_marks", detail_object.getString("total_marks"));
                        intent.putExtra("gain_marks", detail_object.getString("gain_marks"));
                        fragment.context.startActivity(intent);
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                fragment.progressDialog.dismiss();
                break;
            }
            case 2: {
                try {
                    JSONObject resultObject = new JSONObject(response_string);
                    if (resultObject.getString("result").equals("0")) {
                        Toast.makeText(fragment.context, "Ebook is not available", Toast.LENGTH_SHORT).show();
                    } else if (resultObject.getString("result").equals("-1")) {
                        // For ebooks and mock tests the "-1" refusal is also a short Toast,
                        // whereas post and quiz show theirs through displayMessage.
                        Toast.makeText(fragment.context, "You are not buy this ebook.", Toast.LENGTH_SHORT).show();
                    } else if (resultObject.getString("result").equals("1")) {
                        String linkUrl = resultObject.getString("link");
                        // A link beginning with "http" is used as given. Anything else is treated
                        // as a path on the server and prefixed with Constant.BASE_URL, so
                        // "books/1" becomes BASE_URL + "books/1". Both cases open
                        // EbookWebActivity.
                        if (linkUrl.startsWith("http") || linkUrl.startsWith("https")) {
                            Intent intent = new Intent(fragment.context, EbookWebActivity.class);
                            intent.putExtra("url", linkUrl);
                            fragment.context.startActivity(intent);
                        }  else {
                            Intent intent = new Intent(fragment.context, EbookWebActivity.class);
                            intent.putExtra("url", Constant.BASE_URL + linkUrl);
                            fragment.context.startActivity(intent);
                        }
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.progressDialog.dismiss();
                break;
            }
            case 3: {
                try {
                    JSONObject jsonObject = new JSONObject(response_string);
                    if (jsonObject.getString("result").equals("0")) {
                        Toast.makeText(fragment.context, "Mock Test is not available", Toast.LENGTH_SHORT).show();
                    } else if (jsonObject.getString("result").equals("-1")) {
                        Toast.makeText(fragment.context, "You are not buy this mock test.", Toast.LENGTH_SHORT).show();
                    } else if (jsonObject.getString("result").equals("1")) {
                        JSONObject category = jsonObject.getJSONObject("category");
                        Intent intent = new Intent(fragment.context, MockCategoryActivity.class);
                        // The whole category object is passed as its JSON text, so
                        // MockCategoryActivity has to parse it again. None of its fields are
                        // checked here.
                        intent.putExtra("category", category.toString());
                        fragment.context.startActivity(intent);
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.progressDialog.dismiss();
                break;
            }
            case 4: {
                try {
                    JSONObject resultObject = new JSONObject(response_string);
                    if (resultObject.getString("result").equals("0")) {
                        fragment.displayMessage.displayToastLong(fragment.context, "Prime Stuff is not available");
                    } else if (resultObject.getString("result").equals("1")) {
                        // category is read as a plain string here, unlike mock test mode, which
                        // passes the text of a JSON object.
                        String category = resultObject.getString("category");
                        String linkUrl = resultObject.getString("link");
                        Intent intent = new Intent(fragment.context, PrimeStuffWebActivity.class);
                        intent.putExtra("category", category);
                        intent.putExtra("url", linkUrl);
                        fragment.context.startActivity(intent);
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.progressDialog.dismiss();
                break;
            }
            default: {
                try {
                    JSONObject response = new JSONObject(response_string);
                    // Course mode also has no "-1" branch.
                    if (response.getString("result").equals("0")) {
                        Toast.makeText(fragment.context, "Course is not available", Toast.LENGTH_SHORT).show();
                    } else if (response.getString("result").equals("1")) {
                        JSONObject course = response.getJSONObject("course");
                        Intent intent = new Intent(fragment.context, CourseDetailActivity.class);
                        // The model takes the course's "package" array as JSON text. Each listed
                        // field must exist, or getString or getJSONArray throws and nothing opens.
                        CourseListModel courseModel = new CourseListModel(course.getString("id"), course.getString("title"), course.getString("description"),
                                course.getString("image"), course.getString("total_pdf"), course.getString("total_video"),
                                course.getString("total_mock"), course.getString("is_paid"), course.getJSONArray("package").toString());
                        // The whole model travels as one extra, so CourseDetailActivity gets the
                        // course from it rather than from separate string extras.
                        intent.putExtra("courseModel", courseModel);
                        fragment.context.startActivity(intent);
                    } else {
                        fragment.displayMessage.displayToastLong(fragment.context, "Something went wrong.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.progressDialog.dismiss();
                break;
            }
        }
    }
}
