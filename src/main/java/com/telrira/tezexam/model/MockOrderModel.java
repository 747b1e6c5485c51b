/*
 * Immutable holder for one bought mock-test category. The constructor stores four strings in
 * public final fields, and each getter returns one of them unchanged, with no parsing or checks.
 */
package com.telrira.tezexam.model;

/**
 * One bought mock-test category with the date its access ends.
 */
public class MockOrderModel {
    public final String cId;
    public final String category;
    public final String image;
    public final String expiryDate;

    public MockOrderModel(String cId, String category, String image, String expiryDate) {
        this.cId = cId;
        this.category = category;
        this.image = image;
        this.expiryDate = expiryDate;
    }

    public String getC_id() {
        return cId;
    }

    public String getCategory() {
        return category;
    }

    public String getExpiry_date() {
        return expiryDate;
    }

    public String getImage() {
        return image;
    }
}
