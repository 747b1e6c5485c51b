/*
 * Immutable pass record: six strings set by the constructor and returned unchanged by the getters.
 * Prices and days stay text, so code that charges the amount or works out an end date must parse
 * them. Nothing here checks that amount is below showAmount.
 */
package com.telrira.tezexam.model;

/**
 * One pass. amount is the sale price charged, showAmount the struck-out price, days the
 * validity.
 */
public class SubscriptionsModel {
    public final String id;
    public final String name;
    public final String days;
    public final String amount;
    public final String showAmount;
    public final String description;

    public SubscriptionsModel(String id, String name, String days, String amount, String showAmount, String description) {
        this.id = id;
        this.name = name;
        this.days = days;
        this.amount = amount;
        this.showAmount = showAmount;
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public String getDays() {
        return days;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShow_amount() {
        return showAmount;
    }
}
