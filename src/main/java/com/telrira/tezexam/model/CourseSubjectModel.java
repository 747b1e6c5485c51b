/*
 * Immutable holder for one subject of a course. The getters hand back the constructor's strings as
 * they are.
 */
package com.telrira.tezexam.model;

import java.io.Serializable;

/**
 * One subject of a course. Serializable because the list travels to CourseSubjectActivity as an
 * intent extra.
 */
public class CourseSubjectModel implements Serializable {
    /**
     * Every field is a String, so nothing more is needed for the Serializable contract when the
     * list goes into an intent extra.
     */
    public final String id;
    public final String title;
    public final String image;
    /**
     * The three totals are kept as strings, not numbers, and are shown as received.
     */
    public final String totalPdf;
    public final String totalVideo;
    public final String totalMock;

    public CourseSubjectModel(String id, String title, String image, String totalPdf, String totalVideo, String totalMock) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.totalPdf = totalPdf;
        this.totalVideo = totalVideo;
        this.totalMock = totalMock;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_mock() {
        return totalMock;
    }

    public String getTotal_pdf() {
        return totalPdf;
    }

    public String getTotal_video() {
        return totalVideo;
    }
}
