/*
 * Holds one product's details as a mutable bean. Every field except flag_no is a String, so price,
 * offer, rating, weight and softner values go in and come out as text, with no parsing or checks.
 * Values enter through the nine-argument constructor or the setters and leave through the matching
 * getters, and no method reads one field to work out another.
 */
package com.quavatro.bright_wash.GeterSeter;

public class AddToCardGetSet {

    private String product_desc;
    private String Product_id;
    private String Product_price;
    private String Product_offer;
    private String product_rating;
    private String product_flag;
    /**
     * flag_no is the only primitive field. On a bean built with the no-arg constructor, getFlag
     * returns 0 until setFlag is called, while every String field stays null.
     */
    private int flag_no;
    private String product_weight;
    private String product_softner;

    /**
     * Leaves every field at its Java default, so callers must fill the bean through the setters
     * before reading it.
     */
    public AddToCardGetSet() {
    }


    /**
     * Six String arguments come before the int flag_no and two after it, so passing two of them
     * out of order still compiles; keep product_desc first and flag_no seventh.
     */
    public AddToCardGetSet(String product_desc, String Product_id, String Product_price,
                           String Product_offer, String product_rating,
                           String product_flag, int flag_no,String product_weight,String product_softner) {

        this.product_desc = product_desc;
        this.Product_id = Product_id;
        this.Product_price = Product_price;
        this.Product_offer = Product_offer;
        this.product_rating = product_rating;
        this.product_flag = product_flag;
        this.flag_no = flag_no;
        this.product_weight = product_weight;
        this.product_softner = product_softner;
    }

    public String getproduct_softner() {
        return product_softner;
    }
    public void setproduct_softner(String product_softner) {
        this.product_softner = product_softner;
    }

    public String getproduct_weight() {
        return product_weight;
    }

    public void setproduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }


    /**
     * product_flag is a separate String field from flag_no and has its own getter and setter;
     * getFlag and setFlag never touch it.
     */
    public String getproduct_flag() {
        return product_flag;
    }

    public void setproduct_flag(String product_flag) {
        this.product_flag = product_flag;
    }

    public String getproduct_rating() {
        return product_rating;
    }

    public void setproduct_rating(String product_rating) {
        this.product_rating = product_rating;
    }

    public String getProduct_offer() {
        return Product_offer;
    }

    public void setProduct_offer(String Product_offer) {
        this.Product_offer = Product_offer;
    }


    public String getProduct_price() {
        return Product_price;
    }

    public void setProduct_price(String Product_price) {
        this.Product_price = Product_price;
    }


    public String getProduct_id() {
        return Product_id;
    }

    /**
     * The parameter is named id, but it is stored in Product_id and returned by getProduct_id.
     */
    public void setProduct_id(String id) {
        this.Product_id = id;
    }

    /**
     * Reads product_desc. Its setter is named setDes, not setDesc, so look for the pair under both
     * spellings.
     */
    public String getDesc() {
        return product_desc;
    }

    public void setDes(String des) {
        this.product_desc = des;
    }

    /**
     * Reads and writes flag_no through getFlag/setFlag; the String product_flag is unaffected.
     */
    public int getFlag() {
        return flag_no;
    }

    public void setFlag(int flag) {
        this.flag_no = flag;
    }


}
