/*
 * Holds one mock test as parsed from the server. Every value is set once in the constructor and
 * returned unchanged by its getter. CourseMockListModel inherits all of it without adding fields.
 */
package com.telrira.tezexam.model;

/**
 * Every field is the raw string from the server. isResult holds a report id, or the text
 * "null" when the test has not been taken.
 */
public class MockListModel {
    public final String id;
    public final String title;
    public final String description;
    public final String image;
    /**
     * The time and the three mark values are strings; the caller must parse them before doing any
     * arithmetic or comparison.
     */
    public final String time;
    public final String negativeMark;
    public final String positiveMark;
    public final String totalMark;
    public final String examSection;
    public final String status;
    public final String isResult;

    public MockListModel(String id, String title, String description, String image, String time, String negativeMark, String positiveMark, String totalMark, String examSection, String status, String isResult) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.time = time;
        this.negativeMark = negativeMark;
        this.positiveMark = positiveMark;
        this.totalMark = totalMark;
        this.examSection = examSection;
        this.status = status;
        this.isResult = isResult;
    }

    public String getDescription() {
        return description;
    }

    public String getExam_section() {
        return examSection;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Because a test that has not been taken is stored as the text "null", callers must compare
     * against that string; checking for a Java null will not detect it.
     */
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

    public String getTotal_mark() {
        return totalMark;
    }
}
