package com.telrira.tezexam.model;

/**
 * Id, title, links and status are final. isBookmark can change, so a row can be updated in
 * place. isBookmark is an int while isDownload is a String, as in CoursePdfListModel.
 */
public class CourseVideoListModel {
    public final String id;
    public final String title;
    public final String link;
    public final String otherLink;
    public final String status;
    public int isBookmark;
    public String isDownload;

    public CourseVideoListModel(String id, String title, String link, String otherLink, String status, int isBookmark, String isDownload) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.otherLink = otherLink;
        this.status = status;
        this.isBookmark = isBookmark;
        this.isDownload = isDownload;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
