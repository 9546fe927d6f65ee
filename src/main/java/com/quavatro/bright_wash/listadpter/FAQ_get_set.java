/*
 * Holds one FAQ entry as a question string and an answer string, both null until their setters
 * run.
 */
package com.quavatro.bright_wash.listadpter;

/**
 * One question and its answer.
 */
public class FAQ_get_set {

    private String ques;
    private String ans;

    public FAQ_get_set() {
    }

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
