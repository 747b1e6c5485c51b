package com.telrira.tezexam.model;

/**
 * A mock test of a course: the same fields as a category's mock test (MockListModel), under the
 * name the course screens use.
 */
public class CourseMockListModel extends MockListModel {

    public CourseMockListModel(String id, String title, String description, String image, String time, String negativeMark, String positiveMark, String totalMark, String examSection, String status, String isResult) {
        super(id, title, description, image, time, negativeMark, positiveMark, totalMark, examSection, status, isResult);
    }
}
