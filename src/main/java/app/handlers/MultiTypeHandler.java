/*
 * Turns the backend reply to a tapped list row into the next screen, with kind deciding which
 * adapter and model types the casts expect. Success parses the reply and starts an activity.
 * Result attempts go through openResult, which builds question models with questions, while kind 3
 * builds sub-subject models itself. Each branch of Success and Error dismisses the row adapter's
 * progress dialog after its own work, and failures end in a long toast instead of a screen.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;

import com.telrira.tezexam.activity.CourseDataActivity;
import com.telrira.tezexam.activity.CourseSubjectActivity;
import com.telrira.tezexam.activity.QuizResultActivity;
import com.telrira.tezexam.activity.QuizResultSectionActivity;
import com.telrira.tezexam.adapter.CourseMockListAdapter;
import com.telrira.tezexam.adapter.CourseSubjectAdapter;
import com.telrira.tezexam.adapter.MockListAdapter;
import com.telrira.tezexam.adapter.QuizListAdapter;
import com.telrira.tezexam.model.CourseMockListModel;
import com.telrira.tezexam.model.CourseSubjectModel;
import com.telrira.tezexam.model.MockListModel;
import com.telrira.tezexam.model.QuizListModel;
import com.telrira.tezexam.model.QuizQuestionModel;
import com.telrira.tezexam.model.QuizQuestionSectionModel;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.VolleyResultListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of a list row's request, chosen by kind. 2 (course mock), 4 (mock test) and 5 (quiz) get a
 * past attempt from getQuizResult and open its result screen; tests with an exam_section open the
 * sectioned one. 3 gets the sub-subjects of a course subject and opens them, or the subject's
 * content when it has none. adapter and model are the row's adapter and item.
 */
public final class MultiTypeHandler implements VolleyResultListner {
    /**
     * Any kind other than 2, 3 or 4 falls to the quiz branch, so there adapter must be a
     * QuizListAdapter; the other kinds need their own adapter and model types.
     */
    public final int kind;
    public final Object adapter;
    public final Object model;

    /**
     * The boolean is false at every call site and no kind reads it.
     */
    public MultiTypeHandler(int kind, Object adapter, Object model, boolean unused) {
        this.kind = kind;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void Success(String response) {
        switch (kind) {
            case 2: {
                CourseMockListAdapter mockAdapter = (CourseMockListAdapter) adapter;
                // Test attempts pass type "1"; a non-empty exam_section makes openResult read
                // "sections" instead of a flat "questions" array.
                openResult(mockAdapter.context, mockAdapter.database, mockAdapter.displayMessage, response, "1", ((CourseMockListModel) model).getExam_section());
                // Dismissed after openResult returns; openResult catches its own parse errors, so
                // this also runs when the result screen could not be opened.
                mockAdapter.progressDialog.dismiss();
                break;
            }
            case 3: {
                CourseSubjectAdapter subjectAdapter = (CourseSubjectAdapter) adapter;
                CourseSubjectModel subject = (CourseSubjectModel) model;
                // CourseSubjectActivity fills the adapter's isPaid, categoryId, categoryName and
                // subjectId with course_id, course_name, course_packages and is_paid, in that order.
                try {
                    ArrayList<CourseSubjectModel> subjects = new ArrayList<>();
                    // A reply without a "subject" array, or an item missing any of the six fields,
                    // throws and lands in the toast below, with no screen opened.
                    JSONArray subjectArray = new JSONObject(response).getJSONArray("subject");
                    for (int i = 0; i < subjectArray.length(); i++) {
                        JSONObject item = subjectArray.getJSONObject(i);
                        subjects.add(new CourseSubjectModel(item.getString("id"), item.getString("title"), item.getString("image"),
                                item.getString("total_pdf"), item.getString("total_video"), item.getString("total_mock")));
                    }
                    Intent intent;
                    // An empty array, e.g. "subject": [], means the tapped subject has no
                    // children, so its own content opens with the counts already held in its
                    // model.
                    if (subjects.size() > 0) {
                        intent = new Intent(subjectAdapter.context, CourseSubjectActivity.class);
                        intent.putExtra("courseSubjectList", subjects);
                    } else {
                        intent = new Intent(subjectAdapter.context, CourseDataActivity.class);
                        // Falls back to the tapped row's model, not the reply, for the subject and
                        // its totals.
                        intent.putExtra("subject_id", subject.getId());
                        intent.putExtra("subject_name", subject.getTitle());
                        intent.putExtra("total_pdf", subject.getTotal_pdf());
                        intent.putExtra("total_video", subject.getTotal_video());
                        intent.putExtra("total_mock", subject.getTotal_mock());
                    }
                    // These four extras are set on either intent, from the adapter fields named in
                    // the comment above.
                    intent.putExtra("course_id", subjectAdapter.isPaid);
                    intent.putExtra("course_name", subjectAdapter.categoryId);
                    intent.putExtra("course_packages", subjectAdapter.categoryName);
                    intent.putExtra("is_paid", subjectAdapter.subjectId);
                    subjectAdapter.context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    new DisplayMessage().displayToastLong(subjectAdapter.context, "Something went wrong.");
                }
                // Reached after a started activity and after a parse failure alike.
                subjectAdapter.progressDialog.dismiss();
                break;
            }
            case 4: {
                MockListAdapter mockAdapter = (MockListAdapter) adapter;
                // Same as kind 2, for a standalone mock test row.
                openResult(mockAdapter.context, mockAdapter.database, mockAdapter.displayMessage, response, "1", ((MockListModel) model).getExam_section());
                mockAdapter.progressDialog.dismiss();
                break;
            }
            default: {
                QuizListAdapter quizAdapter = (QuizListAdapter) adapter;
                // Quizzes pass type "0" and an empty section, so they always take the flat
                // question list and QuizResultActivity.
                openResult(quizAdapter.context, quizAdapter.database, quizAdapter.displayMessage, response, "0", "");
                quizAdapter.progressDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public final void Error(String message) {
        // Each kind casts back to its own adapter and dismisses the dialog before showing the
        // transport's message.
        switch (kind) {
            case 2:
                ((CourseMockListAdapter) adapter).progressDialog.dismiss();
                ((CourseMockListAdapter) adapter).displayMessage.displayToastLong(((CourseMockListAdapter) adapter).context, message);
                break;
            case 3:
                ((CourseSubjectAdapter) adapter).progressDialog.dismiss();
                // Kind 3 toasts through a fresh DisplayMessage, as its Success branch does.
                new DisplayMessage().displayToastLong(((CourseSubjectAdapter) adapter).context, message);
                break;
            case 4:
                ((MockListAdapter) adapter).progressDialog.dismiss();
                ((MockListAdapter) adapter).displayMessage.displayToastLong(((MockListAdapter) adapter).context, message);
                break;
            default:
                ((QuizListAdapter) adapter).progressDialog.dismiss();
                ((QuizListAdapter) adapter).displayMessage.displayToastLong(((QuizListAdapter) adapter).context, message);
                break;
        }
    }

    /**
     * Opens the result screen of a past attempt with the extras the quiz screens pass after a
     * submit, from "result" so that it loads the rank instead of saving again. type is "0" for a
     * quiz and "1" for a test; it is also the bookmark type of the questions.
     */
    private static void openResult(Context context, Database database, DisplayMessage displayMessage, String response, String type, String examSection) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Checked first so a failed lookup leaves before any extras are built; "detail" is
            // read only after this.
            if (!jsonObject.getString("result").equals("1")) {
                displayMessage.displayToastLong(context, "Something went wrong.");
                return;
            }
            JSONObject detail = jsonObject.getJSONObject("detail");
            Intent intent;
            int total = 0;
            // Only the exact empty string chooses the flat layout; any other value, even
            // whitespace, expects a "sections" array.
            if (examSection.equals("")) {
                ArrayList<QuizQuestionModel> questionList = questions(jsonObject.getJSONArray("questions"), database, type);
                // total counts the questions actually received, not a figure from detail.
                total = questionList.size();
                intent = new Intent(context, QuizResultActivity.class);
                intent.putExtra("questionList", questionList);
            } else {
                ArrayList<QuizQuestionSectionModel> sections = new ArrayList<>();
                // Each section object needs id, name and its own questions array; its question
                // count is stored with it.
                JSONArray sectionArray = jsonObject.getJSONArray("sections");
                for (int i = 0; i < sectionArray.length(); i++) {
                    JSONObject section = sectionArray.getJSONObject(i);
                    ArrayList<QuizQuestionModel> sectionQuestions = questions(section.getJSONArray("questions"), database, type);
                    sections.add(new QuizQuestionSectionModel(section.getString("id"), section.getString("name"), sectionQuestions, sectionQuestions.size()));
                    // Summed over sections, e.g. sections of 10 and 15 questions give a total of
                    // 25, passed on as the string "25".
                    total = total + sectionQuestions.size();
                }
                intent = new Intent(context, QuizResultSectionActivity.class);
                intent.putExtra("questionSectionList", sections);
                // The sec_ fields of detail are copied as strings untouched; the flat layout never
                // reads them.
                intent.putExtra("sec_id", detail.getString("sec_id"));
                intent.putExtra("sec_name", detail.getString("sec_name"));
                intent.putExtra("sec_unseen_ques", detail.getString("sec_unseen_ques"));
                intent.putExtra("sec_skip_ques", detail.getString("sec_skip_ques"));
                intent.putExtra("sec_correct_ques", detail.getString("sec_correct_ques"));
                intent.putExtra("sec_wrong_ques", detail.getString("sec_wrong_ques"));
                intent.putExtra("sec_total_ques", detail.getString("sec_total_ques"));
            }
            // type goes both on the intent and into each bookmark lookup, keeping them in step.
            intent.putExtra("type", type);
            intent.putExtra("from", "result");
            intent.putExtra("category_name", "");
            intent.putExtra("quiz_id", detail.getString("quiz_id"));
            intent.putExtra("quiz_name", detail.getString("quiz_name"));
            intent.putExtra("positive_mark", detail.getString("positive_mark"));
            intent.putExtra("negative_mark", detail.getString("negative_mark"));
            // The only extra computed here; every other count and mark comes straight from detail.
            intent.putExtra("total", String.valueOf(total));
            intent.putExtra("skipped", detail.getString("skip_ques"));
            intent.putExtra("correct", detail.getString("correct_ques"));
            intent.putExtra("wrong", detail.getString("wrong_ques"));
            intent.putExtra("unseen", detail.getString("unseen_ques"));
            intent.putExtra("total_time", detail.getString("total_time"));
            intent.putExtra("remain_time", detail.getString("remain_time"));
            intent.putExtra("total_marks", detail.getString("total_marks"));
            intent.putExtra("gain_marks", detail.getString("gain_marks"));
            // Started last, so a missing key anywhere above throws before any screen opens and
            // only the toast appears.
            context.startActivity(intent);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            displayMessage.displayToastLong(context, "Something went wrong.");
        }
    }

    /**
     * Questions of an attempt, with the answer status and the user's answer as recorded.
     */
    private static ArrayList<QuizQuestionModel> questions(JSONArray array, Database database, String type) throws JSONException {
        ArrayList<QuizQuestionModel> list = new ArrayList<>();
        // One local database lookup runs per question, checking the bookmark under its id and
        // type.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Every field must be present, and answer_status and user_answer must be integer text,
            // else parseInt throws to openResult's catch.
            list.add(new QuizQuestionModel(object.getString("id"), object.getString("question"),
                    object.getString("image"), object.getString("option1"), object.getString("option2"),
                    object.getString("option3"), object.getString("option4"), object.getString("answer"),
                    object.getString("instruction"), object.getString("explanation"), Integer.parseInt(object.getString("answer_status")),
                    Integer.parseInt(object.getString("user_answer")), -1, 0, database.existsItemBookmark(object.getString("id"), type)));
        }
        // Order follows the reply's array; an empty array gives an empty list and a total of 0.
        return list;
    }
}
