/*
 * Carries one course listing as nine strings fixed at construction. Because every field is a
 * String, the Serializable object serializes whole. Each snake_case getter returns its camelCase
 * field, for example getIs_paid returns isPaid.
 */
package com.telrira.tezexam.model;

import java.io.Serializable;

public class CourseListModel implements Serializable {
    public final String id;
    public final String title;
    public final String description;
    public final String image;
    /**
     * Counts and the paid flag stay strings exactly as passed in; nothing here parses or checks
     * them, so callers that need numbers must convert them and handle bad text themselves.
     */
    public final String totalPdf;
    public final String totalVideo;
    public final String totalMock;
    public final String isPaid;
    public final String packages;

    public CourseListModel(String id, String title, String description, String image, String totalPdf, String totalVideo, String totalMock, String isPaid, String packages) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.totalPdf = totalPdf;
        this.totalVideo = totalVideo;
        this.totalMock = totalMock;
        this.isPaid = isPaid;
        this.packages = packages;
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

    public String getIs_paid() {
        return isPaid;
    }

    public String getPackages() {
        return packages;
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
