/*
 * Maps one gallery product row for ORMLite, including a product image stored as raw bytes. The
 * full constructor sets every column except the database-generated ID.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Gallery_data_base implements Serializable{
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
	 * ORMLite needs the data type named explicitly for a byte[] field, and BYTE_ARRAY stores the
	 * raw bytes in the column.
	 */
	@DatabaseField(dataType = DataType.BYTE_ARRAY,columnName="ProductImage")
	public byte[] ProductImage;
	/**
	 * Prices are text, so a SQL ORDER BY on them compares characters: "10" sorts before "9".
	 */
	@DatabaseField(columnName="Price")
	public String Price;
	@DatabaseField(columnName="OfferPrice")
	public String OfferPrice;
	@DatabaseField(columnName="InOffer")
	public String InOffer;
	@DatabaseField(columnName="Category")
	public String Category;
	@DatabaseField(columnName="Rating")
	public int Rating;
	

	public Gallery_data_base() { }

	public Gallery_data_base(String aPPID, String productID,
			String productName, byte[] productImage, String price, String offerPrice,
			String inOffer, String category, int rating) {
		super();
		APPID = aPPID;
		ProductID = productID;
		ProductName = productName;
		// The constructor keeps the caller's array itself, not a copy, so later changes to that
		// array alter this object.
		ProductImage = productImage;
		Price = price;
		OfferPrice = offerPrice;
		InOffer = inOffer;
		Category = category;
		Rating = rating;
	}


}
