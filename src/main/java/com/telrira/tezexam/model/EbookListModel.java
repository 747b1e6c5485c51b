/*
 * Holds one e-book row as raw server strings, plus an int bookmark flag. All other fields are
 * fixed when the object is built; only the bookmark can be changed afterwards, through
 * setIsBookmark.
 */
package com.telrira.tezexam.model;

/**
 * One e-book row. isBookmark can change, so a row can be updated in place.
 */
public class EbookListModel {
    public final String id;
    public final String title;
    public final String description;
    public final String image;
    public final String link;
    public final String price;
    public final String isPaid;
    public final String isDownload;
    /**
     * The only mutable field. It is public, so it can be written directly as well as through the
     * setter.
     */
    public int isBookmark;

    public EbookListModel(String id, String title, String description, String image, String link, String price, String isPaid, String isDownload, int isBookmark) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.link = link;
        this.price = price;
        this.isPaid = isPaid;
        this.isDownload = isDownload;
        this.isBookmark = isBookmark;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsBookmark() {
        return isBookmark;
    }

    public String getIs_paid() {
        return isPaid;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes this same object in place, so any list that holds it sees the new flag without
     * building a new row object.
     */
    public void setIsBookmark(int isBookmark) {
        this.isBookmark = isBookmark;
    }
}
