/*
 * Holds one PDF category as values fixed at construction, with a parent string and a JSON array of
 * child entries, each returned by its getter.
 */
package com.telrira.tezexam.model;

import org.json.JSONArray;

public class PdfCategoryModel {

    public final String cId;
    public final String category;
    public final String image;
    public final String parent;
    /**
     * The child array is kept by reference, so edits the caller makes to it later are visible
     * through getChilds.
     */
    public final JSONArray childs;

    public PdfCategoryModel(String cId, String category, String image, String parent, JSONArray childs) {
        this.cId = cId;
        this.category = category;
        this.image = image;
        this.parent = parent;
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

    public String getParent() {
        return parent;
    }
}
