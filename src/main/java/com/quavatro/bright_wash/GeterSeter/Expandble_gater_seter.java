/*
 * Pairs a text description with an int flag. getDesc/setDes read and write descr, and
 * getFlag/setFlag read and write flag_no.
 */
package com.quavatro.bright_wash.GeterSeter;

public class Expandble_gater_seter {

    private String descr;
    private int flag_no;

    public Expandble_gater_seter() {
    }


    public Expandble_gater_seter(String descr, int flag_no) {

        this.descr = descr;
        this.flag_no = flag_no;
    }

    public String getDesc() {
        return descr;
    }

    public void setDes(String des) {
        this.descr = des;
    }

    public int getFlag() {
        return flag_no;
    }

    public void setFlag(int flag) {
        this.flag_no = flag;
    }


}
