/*
 * Holds one quiz question. Its text, image, four options, answer, instruction and explanation are
 * fixed, while five int fields track what the user did with it. Callers change that state through
 * the setters as the user answers, marks or bookmarks. Because the class is Serializable, the
 * state travels with the object to later screens. None of the setters check their input, so only
 * the callers keep the codes listed on the constructor.
 */
package com.telrira.tezexam.model;

import java.io.Serializable;

/**
 * One question and the user's answer state. Serializable because question lists travel between
 * the quiz, result and solution screens as intent extras.
 */
public class QuizQuestionModel implements Serializable {
    /**
     * All fields are public, so the state can also be changed without the setters.
     */
    public final String id;
    public final String question;
    public final String quesImage;
    public final String option1;
    public final String option2;
    public final String option3;
    public final String option4;
    /**
     * The correct answer, as text. Nothing here compares it with userSelectedAnswer, so callers do
     * the grading and set selectedId.
     */
    public final String answer;
    public final String instruction;
    public final String explanation;
    public int selectedId;
    public int userSelectedAnswer;
    public int radioSelected;
    /**
     * isReviewmark and isBookmark are plain ints with no codes defined here; their setters store
     * whatever they are given.
     */
    public int isReviewmark;
    public int isBookmark;

    /**
     * selectedId: -1 unseen, 0 skipped, 1 correct, 2 wrong. userSelectedAnswer is the option number
     * picked (0 none), radioSelected the view id of the checked radio (-1 none).
     */
    public QuizQuestionModel(String id, String question, String quesImage, String option1, String option2, String option3, String option4, String answer, String instruction, String explanation, int selectedId, int userSelectedAnswer, int radioSelected, int isReviewmark, int isBookmark) {
        this.id = id;
        this.question = question;
        this.quesImage = quesImage;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
        this.instruction = instruction;
        this.explanation = explanation;
        this.selectedId = selectedId;
        this.userSelectedAnswer = userSelectedAnswer;
        this.radioSelected = radioSelected;
        this.isReviewmark = isReviewmark;
        this.isBookmark = isBookmark;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getId() {
        return id;
    }

    public String getInstruction() {
        return instruction;
    }

    public int getIsBookmark() {
        return isBookmark;
    }

    public int getIsReviewmark() {
        return isReviewmark;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getQues_image() {
        return quesImage;
    }

    public String getQuestion() {
        return question;
    }

    public int getRadioSelected() {
        return radioSelected;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public int getUserSelectedAnswer() {
        return userSelectedAnswer;
    }

    public void setIsBookmark(int isBookmark) {
        this.isBookmark = isBookmark;
    }

    public void setIsReviewmark(int isReviewmark) {
        this.isReviewmark = isReviewmark;
    }

    public void setRadioSelected(int radioSelected) {
        this.radioSelected = radioSelected;
    }

    /**
     * Stores the code as given; values outside -1 to 2 are not rejected.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setUserSelectedAnswer(int userSelectedAnswer) {
        this.userSelectedAnswer = userSelectedAnswer;
    }
}
