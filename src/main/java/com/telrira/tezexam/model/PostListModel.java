/*
 * Holds one post. The id, image, title, status and eight description parts are fixed at
 * construction and exposed through plain getters. The bookmark flag is the one mutable field:
 * callers read it through getIsBookmark and change it with setIsBookmark, so the same object
 * carries the row's current bookmark state.
 */
package com.telrira.tezexam.model;

/**
 * One post with its eight description parts. isBookmark can change, so a row can be updated in
 * place.
 */
public class PostListModel {
    public final String id;
    public final String image;
    public final String title;
    public final String description1;
    public final String description2;
    public final String description3;
    public final String description4;
    public final String description5;
    public final String description6;
    public final String description7;
    public final String description8;
    public final String status;
    /**
     * Public and not final, so it can be changed directly as well as through setIsBookmark. The
     * class puts no limit on its value.
     */
    public int isBookmark;

    /**
     * Thirteen positional arguments, twelve of them Strings. Pass the description parts in order 1
     * to 8, since nothing checks which is which.
     */
    public PostListModel(String id, String image, String title, String description1, String description2, String description3, String description4, String description5, String description6, String description7, String description8, String status, int isBookmark) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.description4 = description4;
        this.description5 = description5;
        this.description6 = description6;
        this.description7 = description7;
        this.description8 = description8;
        this.status = status;
        this.isBookmark = isBookmark;
    }

    public String getDescription_1() {
        return description1;
    }

    public String getDescription_2() {
        return description2;
    }

    public String getDescription_3() {
        return description3;
    }

    public String getDescription_4() {
        return description4;
    }

    public String getDescription_5() {
        return description5;
    }

    public String getDescription_6() {
        return description6;
    }

    public String getDescription_7() {
        return description7;
    }

    public String getDescription_8() {
        return description8;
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

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setIsBookmark(int isBookmark) {
        this.isBookmark = isBookmark;
    }
}
