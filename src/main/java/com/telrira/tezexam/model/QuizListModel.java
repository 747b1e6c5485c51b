/*
 * Immutable quiz row: nine strings stored by the constructor and returned unchanged by the
 * getters, with no parsing or checks. Time and marks stay text, so a caller that scores or times
 * the quiz must convert them itself.
 */
package com.telrira.tezexam.model;

/**
 * One quiz row. isResult holds a report id, or the text "null" when the quiz has not been taken.
 */
public class QuizListModel {
    public final String id;
    public final String title;
    public final String description;
    public final String image;
    public final String time;
    /**
     * Negative and positive marks are kept as sent; no sign or range is enforced.
     */
    public final String negativeMark;
    public final String positiveMark;
    public final String status;
    /**
     * The not-taken case is the four-letter text "null", not a Java null. Test it with
     * equals("null"), not == null.
     */
    public final String isResult;

    public QuizListModel(String id, String title, String description, String image, String time, String negativeMark, String positiveMark, String status, String isResult) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.time = time;
        this.negativeMark = negativeMark;
        this.positiveMark = positiveMark;
        this.status = status;
        this.isResult = isResult;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_result() {
        return isResult;
    }

    public String getNegative_mark() {
        return negativeMark;
    }

    public String getPositive_mark() {
        return positiveMark;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
