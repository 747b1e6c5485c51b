/*
 * Immutable leaderboard row: six strings set once by the constructor and returned unchanged by the
 * getters. Rank, times and points stay text, so any sorting or arithmetic must parse them first.
 */
package com.telrira.tezexam.model;

/**
 * One leaderboard row. totalPoint holds the marks gained, as sent.
 */
public class QuizLeaderboardModel {
    public final String name;
    public final String photo;
    /**
     * A String, so comparing two ranks as text orders "10" before "9".
     */
    public final String userRank;
    public final String totalTime;
    public final String remainTime;
    public final String totalPoint;

    public QuizLeaderboardModel(String name, String photo, String userRank, String totalTime, String remainTime, String totalPoint) {
        this.name = name;
        this.photo = photo;
        this.userRank = userRank;
        this.totalTime = totalTime;
        this.remainTime = remainTime;
        this.totalPoint = totalPoint;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRemain_time() {
        return remainTime;
    }

    public String getTotal_point() {
        return totalPoint;
    }

    public String getTotal_time() {
        return totalTime;
    }

    public String getUser_rank() {
        return userRank;
    }
}
