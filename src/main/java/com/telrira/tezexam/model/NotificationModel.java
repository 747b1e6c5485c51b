/*
 * Immutable record of one notification. The constructor copies twenty-four strings into public
 * final fields, and the getters return them unchanged. Each content kind has its own title/id
 * pair, and menu tells a reader which pair to use; the other pairs are still stored. Not every
 * field has a getter: id, the audio pair, courseId and type are read only through the public
 * fields.
 */
package com.telrira.tezexam.model;

/**
 * One notification. menu tells which of the title/id pairs applies: 0 title, 1 video, 2 post,
 * 3 quiz, 4 pdf, 5 ebook, 7/8/9/11 category, 10 course.
 */
public class NotificationModel {
    public final String id;
    public final String videoTitle;
    public final String videoId;
    public final String ebookTitle;
    public final String ebookId;
    public final String postTitle;
    public final String postId;
    public final String pdfTitle;
    public final String pdfId;
    /**
     * The audio pair has no getter and no menu value in the class comment, so it is reachable only
     * through these public fields.
     */
    public final String audioTitle;
    public final String audioId;
    public final String quizTitle;
    public final String quizId;
    public final String courseTitle;
    public final String courseId;
    public final String catTitle;
    public final String catId;
    public final String title;
    public final String message;
    public final String image;
    public final String url;
    public final String type;
    /**
     * Kept as text, not a number. Nothing here parses it, so compare it as a string such as "4".
     */
    public final String menu;
    public final String date;

    /**
     * All arguments are positional Strings, so the compiler cannot catch two swapped values. Pass
     * them pair by pair (title before id), in the same order as the fields are declared.
     */
    public NotificationModel(String id, String videoTitle, String videoId, String ebookTitle, String ebookId, String postTitle, String postId, String pdfTitle, String pdfId, String audioTitle, String audioId, String quizTitle, String quizId, String courseTitle, String courseId, String catTitle, String catId, String title, String message, String image, String url, String type, String menu, String date) {
        this.id = id;
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.ebookTitle = ebookTitle;
        this.ebookId = ebookId;
        this.postTitle = postTitle;
        this.postId = postId;
        this.pdfTitle = pdfTitle;
        this.pdfId = pdfId;
        this.audioTitle = audioTitle;
        this.audioId = audioId;
        this.quizTitle = quizTitle;
        this.quizId = quizId;
        this.courseTitle = courseTitle;
        this.courseId = courseId;
        this.catTitle = catTitle;
        this.catId = catId;
        this.title = title;
        this.message = message;
        this.image = image;
        this.url = url;
        this.type = type;
        this.menu = menu;
        this.date = date;
    }

    public String getCat_id() {
        return catId;
    }

    public String getCat_title() {
        return catTitle;
    }

    public String getCourse_title() {
        return courseTitle;
    }

    public String getDate() {
        return date;
    }

    public String getEbook_id() {
        return ebookId;
    }

    public String getEbook_title() {
        return ebookTitle;
    }

    public String getImage() {
        return image;
    }

    public String getMenu() {
        return menu;
    }

    public String getMessage() {
        return message;
    }

    public String getPdf_id() {
        return pdfId;
    }

    public String getPdf_title() {
        return pdfTitle;
    }

    public String getPost_id() {
        return postId;
    }

    public String getPost_title() {
        return postTitle;
    }

    public String getQuiz_id() {
        return quizId;
    }

    public String getQuiz_title() {
        return quizTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_id() {
        return videoId;
    }

    public String getVideo_title() {
        return videoTitle;
    }
}
