/*
 * Represents one course PDF entry. Id, title, link and status are fixed at construction, while the
 * download count, bookmark flag and download flag can be changed later through setters, so the
 * same object is updated in place.
 */
package com.telrira.tezexam.model;

public class CoursePdfListModel {
    public final String id;
    public final String title;
    public final String link;
    public final String status;
    /**
     * No checks are made on these mutable fields; the bookmark flag is an int and the download
     * flag a string, so their meaning rests on whatever values callers store.
     */
    public String totalDownloads;
    public int isBookmark;

    public String isDownload;

    public CoursePdfListModel(String id, String title, String link, String status, String totalDownloads, int isBookmark, String isDownload) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.status = status;
        this.totalDownloads = totalDownloads;
        this.isBookmark = isBookmark;
        this.isDownload = isDownload;
    }

    public String getId() {
        return id;
    }

    public int getIsBookmark() {
        return isBookmark;
    }

    public String getIsDownload() {
        return isDownload;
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

    public String getTotal_downloads() {
        return totalDownloads;
    }

    public void setIsBookmark(int isBookmark) {
        this.isBookmark = isBookmark;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public void setTotal_downloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }
}
