/*
 * Maps one FAQ row for ORMLite: a question, its answer and an app identifier. It has a no-argument
 * constructor for the library and one that sets all columns but ID.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Faq_data_base implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	
	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	@DatabaseField(columnName="Question")
	public String Question;
	@DatabaseField(columnName="Answer")
	public String Answer;
	@DatabaseField(columnName="APPID")
	public String APPID;
	
	public Faq_data_base() { }

    public Faq_data_base(String question, String answer,String aPPID)
    {
        super();
        Question = question;
        Answer = answer;
        APPID = aPPID;
    }

}
