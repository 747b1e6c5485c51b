/*
 * Immutable holder for one mock-test category node. Unlike EbookCategoryModel it also carries
 * isPaid; the other values are the constructor's strings, returned unchanged by the getters.
 */
package com.telrira.tezexam.model;

import org.json.JSONArray;

/**
 * Holds one mock-test category node. childs is the raw JSONArray of sub-entries (null when the
 * server sends none). It is shared, not copied.
 */
public class MockCategoryModel {
    public final String cId;
    public final String category;
    public final String image;
    /**
     * menu has no getter, so it can only be read through the public field.
     */
    public final String menu;
    public final String description;
    public final String price;
    public final String isPaid;
    public final JSONArray childs;

    public MockCategoryModel(String cId, String category, String image, String menu, String description, String price, String isPaid, JSONArray childs) {
        this.cId = cId;
        this.category = category;
        this.image = image;
        this.menu = menu;
        this.description = description;
        this.price = price;
        this.isPaid = isPaid;
        this.childs = childs;
    }

    public String getC_id() {
        return cId;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the stored array itself. Changes made to it through this reference also change what
     * this model holds.
     */
    public JSONArray getChilds() {
        return childs;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getIs_paid() {
        return isPaid;
    }

    public String getPrice() {
        return price;
    }
}
