/*
 * Maps one testimonial row for ORMLite: an app id, description, customer name and customer image,
 * all kept as text. The constructor sets everything except the generated ID.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Testimonial_data_base implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	
	/**
	 * The constructors leave this at 0; the database assigns it on insert and ORMLite writes it
	 * back.
	 */
	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	@DatabaseField(columnName="APPID")
	public String APPID;
	@DatabaseField(columnName="Description")
	public String Description;
	@DatabaseField(columnName="CustomerName")
	public String CustomerName;
	@DatabaseField(columnName="CustomerImage")
	public String CustomerImage;
	
	
	public Testimonial_data_base() {
	}

	public Testimonial_data_base(String aPPID, String description,
			String customerName, String customerImage) {
		super();
		APPID = aPPID;
		Description = description;
		CustomerName = customerName;
		CustomerImage = customerImage;
	}
	

}
