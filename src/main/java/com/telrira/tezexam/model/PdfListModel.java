/*
 * Represents one PDF entry with a progress value. Id, title, link and status are fixed at
 * construction, while the download count, bookmark flag, download flag and progress can be
 * replaced through setters, so one object is updated in place as its state changes.
 */
package com.telrira.tezexam.model;

public class PdfListModel {
    public final String id;
    public final String title;
    public final String link;
    public final String status;
    public String totalDownloads;
    public int isBookmark;
    public String isDownload;

    /**
     * Stored as given with no clamping, so any int, negative or above a hundred, passes through
     * getProgress unchanged.
     */
    public int progress;

    public PdfListModel(String id, String title, String link, String status, String totalDownloads, int isBookmark, String isDownload, int progress) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.status = status;
        this.totalDownloads = totalDownloads;
        this.isBookmark = isBookmark;
        this.isDownload = isDownload;
        this.progress = progress;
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

    public int getProgress() {
        return progress;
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

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotal_downloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }
}
