/*
 * A plain mutable bean for one list row. It has text fields for title, code, prices and category,
 * plus an int quantity and an int image number. All fields start as null or 0 until their setters
 * are called. Packages_list_data fills title, code, price, offer price and image number for each
 * product it lists.
 */
package com.quavatro.bright_wash.listadptermodel;

/**
 * One row of the product, bag, bill and testimonial lists.
 */
public class Dryclean_listAdpter {

    private String title;
    private String code;
    private int quantity;
    private String price;
    private String offer_price;
    private String category_no;
    private String flag;
    /**
     * As set by Packages_list_data, this equals the row's position in the list: 0 for the first
     * row, 1 for the second.
     */
    private int image_no;

    public Dryclean_listAdpter() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getprice() {
        return price;
    }

    public void setprice(String price) {
        this.price = price;
    }

    public String getoffer_price() {
        return offer_price;
    }

    public void setoffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getcategory_no() {
        return category_no;
    }

    public void setcategory_no(String category_no) {
        this.category_no = category_no;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getimage_no() {
        return image_no;
    }

    public void setimage_no(int image_no) {
        this.image_no = image_no;
    }
}
