/*
 * Keeps a local ebook cart, a quiz-subcategory cart and a bookmark list in one SQLite file, and
 * answers queries about them. Every method opens the helper's database, does one insert, delete or
 * query, and closes it before returning. So no cursor or handle outlives a call, and calls need no
 * particular order. Cart getters return rows as JSON arrays, either with all fields for display or
 * with ids only for payment. The total methods sum or count the same rows. Prices are stored as
 * text and parsed only when totals are computed.
 */
package com.telrira.tezexam.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database extends SQLiteOpenHelper {

    /**
     * Neither cart table has a UNIQUE constraint on the item id, so adding the same ebook or
     * subcategory twice stores two rows. The exists... methods are the only way a caller learns an
     * item is already there.
     */
    public final String ebookCartTableSql = "CREATE TABLE ebook_cart(id INTEGER PRIMARY KEY AUTOINCREMENT,ebook_id TEXT,ebook_title TEXT,ebook_price TEXT,ebook_category TEXT,ebook_category_name TEXT)";
    public final String quizCatCartTableSql = "CREATE TABLE quiz_cat_cart(id INTEGER PRIMARY KEY AUTOINCREMENT,quiz_cat_id TEXT,quiz_cat_title TEXT,quiz_cat_price TEXT,quiz_main_cat TEXT,quiz_main_cat_name TEXT)";
    /**
     * A bookmark is keyed by the pair of item id and menu, so the same id can be bookmarked
     * separately under different menus; this table has no uniqueness constraint either.
     */
    public final String bookmarkTableSql = "CREATE TABLE bookmark(id INTEGER PRIMARY KEY AUTOINCREMENT,item_id TEXT,item_menu TEXT)";

    /**
     * Opens the file "tezexam_data" at schema version 1; the helper creates the file through
     * onCreate on first access.
     */
    public Database(Context context) {
        super(context, "tezexam_data", null, 1);
    }

    /**
     * Runs only when the database file does not exist yet. The three tables do not refer to one
     * another, so the order they are created in does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(ebookCartTableSql);
        sqLiteDatabase.execSQL(bookmarkTableSql);
        sqLiteDatabase.execSQL(quizCatCartTableSql);
    }

    /**
     * Called only when the version passed to the constructor is higher than the stored one, so at
     * version 1 it is never reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Inserts a row even if the ebook is already in the cart. A duplicate is counted twice by
     * getTotalEbook and getTotalEbookAmount, and deleteEbook removes both rows.
     */
    public void addEbook(String ebook_id,String ebook_title,String ebook_price,String category,String category_name){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ebook_id", ebook_id);
        values.put("ebook_title", ebook_title);
        values.put("ebook_price", ebook_price);
        values.put("ebook_category", category);
        values.put("ebook_category_name", category_name);
        database.insert("ebook_cart", null, values);
        database.close();
    }

    /**
     * The main category id goes into quiz_main_cat, which is the column existsQuizMainCategory
     * searches.
     */
    public void addQuizSubcat(String subcat_id,String subcat_title,String subcat_price,String maincat_id,String maincat_title){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("quiz_cat_id", subcat_id);
        values.put("quiz_cat_title", subcat_title);
        values.put("quiz_cat_price", subcat_price);
        values.put("quiz_main_cat", maincat_id);
        values.put("quiz_main_cat_name", maincat_title);
        database.insert("quiz_cat_cart", null, values);
        database.close();
    }

    public void addItemBookmark(String id,String menu){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("item_id", id);
        values.put("item_menu", menu);
        database.insert("bookmark", null, values);
        database.close();
    }

    /**
     * The limit "1" stops the query at the first match, so getCount is 0 or 1 and the result only
     * says whether any row has this subcategory id.
     */
    public boolean existsQuizSubcat(String id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("quiz_cat_cart", new String[]{"quiz_cat_id"}, "quiz_cat_id =?",new String[]{id}, null, null, null, "1");
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        database.close();
        return exists;
    }

    /**
     * Returns 1 or 0 instead of a boolean; a match needs both the id and the menu to be equal.
     */
    public int existsItemBookmark(String id,String menu){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("bookmark", new String[]{"id"}, "item_id =? AND item_menu =?",new String[]{id,menu}, null, null, null, "1");
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        database.close();
        return exists?1:0;
    }

    public boolean existsQuizMainCategory(String id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("quiz_cat_cart", new String[]{"quiz_main_cat"}, "quiz_main_cat =?",new String[]{id}, null, null, null, "1");
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        database.close();
        return exists;
    }

    public boolean existsEbook(String id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("ebook_cart", new String[]{"ebook_id"}, "ebook_id =?",new String[]{id}, null, null, null, "1");
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        database.close();
        return exists;
    }
    /**
     * Same check as existsEbook but against the category column: true if at least one cart ebook
     * belongs to this category id.
     */
    public boolean existsEbookCategory(String id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("ebook_cart", new String[]{"ebook_category"}, "ebook_category =?",new String[]{id}, null, null, null, "1");
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        database.close();
        return exists;
    }

    /**
     * A null where clause removes every row of the ebook cart; the bookmark and quiz tables are
     * left untouched.
     */
    public void deleteCartEbook() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete("ebook_cart",null,null);
        database.close();
    }

    public void deleteCartQuizSubcat() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete("quiz_cat_cart",null,null);
        database.close();
    }

    /**
     * Removes every row with this ebook id, including any duplicates.
     */
    public void deleteEbook(String id){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("ebook_cart","ebook_id =?",new String[]{id});
        database.close();
    }

    public void deleteQuizSubcat(String id){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("quiz_cat_cart","quiz_cat_id =?",new String[]{id});
        database.close();
    }

    public void deleteItemBookmark(String id,String menu){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("bookmark","item_id =? AND item_menu =?",new String[]{id,menu});
        database.close();
    }

    /**
     * The category column is returned under the key "ebook_category_id", not "ebook_category", so
     * readers of this JSON must use the renamed key. The catch exists only because JSONObject.put
     * declares a checked exception; the keys here are fixed literals.
     */
    public JSONArray getCartEbook(){
        JSONArray array = new JSONArray();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("ebook_cart", new String[]{"ebook_id","ebook_title","ebook_price","ebook_category","ebook_category_name"}, null,null, null, null, null);
        while (cursor.moveToNext()) {
            String item_id = cursor.getString(cursor.getColumnIndexOrThrow("ebook_id"));
            String item_title = cursor.getString(cursor.getColumnIndexOrThrow("ebook_title"));
            String item_price = cursor.getString(cursor.getColumnIndexOrThrow("ebook_price"));
            String item_category = cursor.getString(cursor.getColumnIndexOrThrow("ebook_category"));
            String item_category_name = cursor.getString(cursor.getColumnIndexOrThrow("ebook_category_name"));
            JSONObject object = new JSONObject();
            try {
                object.put("ebook_id", item_id);
                object.put("ebook_title", item_title);
                object.put("ebook_price", item_price);
                object.put("ebook_category_id", item_category);
                object.put("ebook_category_name", item_category_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        cursor.close();
        database.close();
        return array;
    }

    /**
     * Ids only, one object per cart row, so a duplicated ebook appears twice. Rows come in no set
     * order because the query has no ORDER BY.
     */
    public JSONArray getCartEbookPay(){
        JSONArray array = new JSONArray();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("ebook_cart", new String[]{"ebook_id"}, null,null, null, null, null);
        while (cursor.moveToNext()) {
            String item_id = cursor.getString(cursor.getColumnIndexOrThrow("ebook_id"));
            JSONObject object = new JSONObject();
            try {
                object.put("ebook_id", item_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        cursor.close();
        database.close();
        return array;
    }

    /**
     * Columns are mapped to "subcat_" keys; the main category id and title become
     * subcat_category_id and subcat_category_name.
     */
    public JSONArray getCartQuizSubcat(){
        JSONArray array = new JSONArray();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("quiz_cat_cart", new String[]{"quiz_cat_id","quiz_cat_title","quiz_cat_price","quiz_main_cat","quiz_main_cat_name"}, null,null, null, null, null);
        while (cursor.moveToNext()) {
            String item_id = cursor.getString(cursor.getColumnIndexOrThrow("quiz_cat_id"));
            String subcat_title = cursor.getString(cursor.getColumnIndexOrThrow("quiz_cat_title"));
            String subcat_price = cursor.getString(cursor.getColumnIndexOrThrow("quiz_cat_price"));
            String maincat_id = cursor.getString(cursor.getColumnIndexOrThrow("quiz_main_cat"));
            String maincat_title = cursor.getString(cursor.getColumnIndexOrThrow("quiz_main_cat_name"));
            JSONObject object = new JSONObject();
            try {
                object.put("subcat_id", item_id);
                object.put("subcat_title", subcat_title);
                object.put("subcat_price", subcat_price);
                object.put("subcat_category_id", maincat_id);
                object.put("subcat_category_name", maincat_title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        cursor.close();
        database.close();
        return array;
    }

    public JSONArray getCartQuizSubcatPay(){
        JSONArray array = new JSONArray();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("quiz_cat_cart", new String[]{"quiz_cat_id"}, null,null, null, null, null);
        while (cursor.moveToNext()) {
            String item_id = cursor.getString(cursor.getColumnIndexOrThrow("quiz_cat_id"));
            JSONObject object = new JSONObject();
            try {
                object.put("subcat_id", item_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        cursor.close();
        database.close();
        return array;
    }

    /**
     * Joins the item ids bookmarked under one menu into a comma-separated string. For example, ids
     * 4 then 9 give "4,9", and with no bookmarks the result is an empty string. The order follows
     * the query, which has no ORDER BY.
     */
    public String getItemBookmark(String menu){
        String ids = "";
        SQLiteDatabase database = getReadableDatabase();
        String[] pr = {"item_id"};
        Cursor cursor = database.query("bookmark", pr, "item_menu =?", new String[]{menu}, null, null, null);
        while (cursor.moveToNext()) {
            String bookmark_id = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
           if(ids.equals("")){
               ids = bookmark_id;
           } else {
               ids = ids +","+bookmark_id;
           }
        }
        cursor.close();
        database.close();
        return ids;
    }

    /**
     * Parses each stored price as it is read: prices "49" and "50.5" give 99.5, and an empty cart
     * gives 0. A price that is not a number throws NumberFormatException, and a null price throws
     * NullPointerException.
     */
    public double getTotalEbookAmount(){
        double price = 0;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("ebook_cart", new String[]{"ebook_price"}, null,null, null, null,null);
        while (cursor.moveToNext()) {
            double amount = Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("ebook_price")));
            price = price+amount;
        }
        cursor.close();
        database.close();
        return price;
    }

    /**
     * Same summation for the quiz cart; each duplicate row is added again.
     */
    public double getTotalQuizSubcatAmount(){
        double price = 0;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("quiz_cat_cart", new String[]{"quiz_cat_price"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            double amount = Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("quiz_cat_price")));
            price = price + amount;
        }
        cursor.close();
        database.close();
        return price;
    }

    /**
     * Counts cart rows rather than distinct ebooks, so a duplicated ebook counts twice.
     */
    public int getTotalEbook(){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("ebook_cart", new String[]{"id"}, null,null, null, null,null);
        int total_amount = cursor.getCount();
        cursor.close();
        database.close();
        return total_amount;
    }

    public int getTotalQuizSubcat(){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query("quiz_cat_cart", new String[]{"id"}, null,null, null, null,null);
        int total_amount = cursor.getCount();
        cursor.close();
        database.close();
        return total_amount;
    }
}
