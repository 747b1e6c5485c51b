package com.telrira.tezexam.model;

/**
 * A video of a course: the same fields as a category's video (VideoListModel), under the name the
 * course screens use.
 */
public class CourseVideoListModel extends VideoListModel {

    public CourseVideoListModel(String id, String title, String link, String otherLink, String status, int isBookmark, String isDownload) {
        super(id, title, link, otherLink, status, isBookmark, isDownload);
    }
}
