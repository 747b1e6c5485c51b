/*
 * Holds one category as fixed values; unlike the other category models it keeps a link string in
 * place of a parent, alongside a JSON array of child entries.
 */
package com.telrira.tezexam.model;

import org.json.JSONArray;

public class PrimeStuffCategoryModel {
    public final String cId;
    public final String category;
    public final String image;
    public final String link;
    /**
     * Kept by reference, so getChilds returns the same array the caller passed in.
     */
    public final JSONArray childs;

    public PrimeStuffCategoryModel(String cId, String category, String image, String link, JSONArray childs) {
        this.cId = cId;
        this.category = category;
        this.image = image;
        this.link = link;
        this.childs = childs;
    }

    public String getC_id() {
        return cId;
    }

    public String getCategory() {
        return category;
    }

    public JSONArray getChilds() {
        return childs;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
