/*
 * Immutable holder for one course package. Each value is the raw string given to the constructor,
 * and each getter returns its field unchanged.
 */
package com.telrira.tezexam.model;

/**
 * One purchasable package of a course. salePrice is the price charged, price the struck-out one.
 */
public class CoursePackageModel {
    public final String id;
    public final String title;
    public final String validity;
    public final String salePrice;
    /**
     * Both prices are kept as strings; no parsing or comparison is done here, so any arithmetic
     * has to happen in the caller.
     */
    public final String price;
    public final String description;

    public CoursePackageModel(String id, String title, String validity, String salePrice, String price, String description) {
        this.id = id;
        this.title = title;
        this.validity = validity;
        this.salePrice = salePrice;
        this.price = price;
        this.description = description;
    }

    public String getDescritpion() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_price() {
        return salePrice;
    }

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return validity;
    }
}
