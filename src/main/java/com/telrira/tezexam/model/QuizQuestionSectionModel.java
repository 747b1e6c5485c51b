/*
 * Groups one quiz section's id, name and question list with a question count, all fixed at
 * construction. For the Serializable section to serialize, every question object in the list must
 * be serializable too.
 */
package com.telrira.tezexam.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizQuestionSectionModel implements Serializable {
    public final String sectionId;
    public final String section;
    public final ArrayList questions;
    /**
     * Stored as passed rather than computed from the list size, so it can disagree with the number
     * of questions.
     */
    public final int numQuesInSection;

    public QuizQuestionSectionModel(String sectionId, String section, ArrayList<QuizQuestionModel> questions, int numQuesInSection) {
        this.sectionId = sectionId;
        this.section = section;
        this.questions = questions;
        this.numQuesInSection = numQuesInSection;
    }

    public int getNumQuesInSection() {
        return numQuesInSection;
    }

    public ArrayList<QuizQuestionModel> getQuestions() {
        return questions;
    }

    public String getSection() {
        return section;
    }

    public String getSection_id() {
        return sectionId;
    }
}
