/*
 * Immutable reply row, laid out like a comment row with reply in place of comment. The constructor
 * stores seven strings and the getters return them unchanged. id and userid have no getter, so
 * they are read through the public fields.
 */
package com.telrira.tezexam.model;

/**
 * One reply to a video comment. commentBy is "0" for a user's own reply.
 */
public class VideoRepliesModel {
    public final String id;
    public final String userid;
    public final String userName;
    public final String userPhoto;
    public final String reply;
    /**
     * As in comments, "0" is a string to compare with equals.
     */
    public final String commentBy;
    public final String date;

    public VideoRepliesModel(String id, String userid, String userName, String userPhoto, String reply, String commentBy, String date) {
        this.id = id;
        this.userid = userid;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.reply = reply;
        this.commentBy = commentBy;
        this.date = date;
    }

    public String getComment_by() {
        return commentBy;
    }

    public String getDate() {
        return date;
    }

    public String getReply() {
        return reply;
    }

    public String getUser_name() {
        return userName;
    }

    public String getUser_photo() {
        return userPhoto;
    }
}
