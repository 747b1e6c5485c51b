/*
 * Immutable comment row: seven strings stored by the constructor and returned unchanged by the
 * getters. The row keeps both userid and commentBy, so it carries the author's id as well as the
 * own-comment marker.
 */
package com.telrira.tezexam.model;

/**
 * One video comment. commentBy is "0" for a user's own comment.
 */
public class VideoCommentsModel {
    public final String id;
    public final String userid;
    public final String userName;
    public final String userPhoto;
    public final String comment;
    /**
     * Compare it as text: the own-comment case is the string "0", not a number.
     */
    public final String commentBy;
    public final String date;

    public VideoCommentsModel(String id, String userid, String userName, String userPhoto, String comment, String commentBy, String date) {
        this.id = id;
        this.userid = userid;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.comment = comment;
        this.commentBy = commentBy;
        this.date = date;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_by() {
        return commentBy;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return userName;
    }

    public String getUser_photo() {
        return userPhoto;
    }

    public String getUserid() {
        return userid;
    }
}
