package com.telrira.tezexam.model;

/**
 * One home slider or pop-up banner. categoryId opens a list and menuId one item of the menu
 * type; with both "0" a tap opens link.
 */
public class SliderModel {
    public final String id;
    public final String image;
    public final String categoryId;
    public final String menu;
    public final String menuId;
    public final String link;

    public SliderModel(String id, String image, String categoryId, String menu, String menuId, String link) {
        this.id = id;
        this.image = image;
        this.categoryId = categoryId;
        this.menu = menu;
        this.menuId = menuId;
        this.link = link;
    }

    public String getCategory_id() {
        return categoryId;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMenu() {
        return menu;
    }

    public String getMenu_id() {
        return menuId;
    }
}
