/*
 * Maps one listed wash item row for ORMLite: product data, an image held as bytes, wash and offer
 * prices, a category code, a rating, and added and updated stamps. The full constructor sets all
 * of these, leaving only the generated ID.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class List_content_data_base implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;

	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	@DatabaseField(columnName="APPID")
	public String APPID;
	@DatabaseField(columnName="ProductID")
	public String ProductID;
	@DatabaseField(columnName="ProductName")
	public String ProductName;
	/**
	 * Declared BYTE_ARRAY because ORMLite requires an explicit data type for byte[] fields.
	 */
	@DatabaseField(dataType = DataType.BYTE_ARRAY,columnName="ProductImage")
	public byte[] ProductImage;
	@DatabaseField(columnName="WashPrice")
	public String WashPrice;
	@DatabaseField(columnName="OfferPrice")
	public String OfferPrice;
	@DatabaseField(columnName="InOffer")
	public String InOffer;
	@DatabaseField(columnName="CategoryCode")
	public String CategoryCode;
	/**
	 * Stays 0 when the no-argument constructor is used and nothing else sets it.
	 */
	@DatabaseField(columnName="Rating")
	public int Rating;
	@DatabaseField(columnName="AddedOn")
	public String AddedOn;
	@DatabaseField(columnName="UpdatedOn")
	public String UpdatedOn;
	
	public List_content_data_base() { }

	public List_content_data_base(String aPPID,
			String productID, String productName, byte[] productImage,
			String washPrice, String offerPrice, String inOffer,
			String categoryCode, int rating, String addedOn, String updatedOn) {
		super();
		APPID = aPPID;
		ProductID = productID;
		ProductName = productName;
		// Stores the caller's array reference, so the image bytes are shared, not copied.
		ProductImage = productImage;
		WashPrice = washPrice;
		OfferPrice = offerPrice;
		InOffer = inOffer;
		CategoryCode = categoryCode;
		Rating = rating;
		AddedOn = addedOn;
		UpdatedOn = updatedOn;
	}
	
	
	

}
