package com.telrira.tezexam.model;

/**
 * One coin credit or debit. status "0" is a debit; any other value is shown as a credit.
 */
public class CoinsHistoryModel {
    public final String id;
    public final String points;
    public final String reason;
    public final String status;
    public final String date;

    public CoinsHistoryModel(String id, String points, String reason, String status, String date) {
        this.id = id;
        this.points = points;
        this.reason = reason;
        this.status = status;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getPoints() {
        return points;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }
}
