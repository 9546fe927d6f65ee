/*
 * Maps one product row for ORMLite: category id, code, name, description, rates, offer and active
 * flags, image as text, stamps, quantity, weight and ProductSoftnerRate. The no-argument
 * constructor lets the library build instances from rows. The 15-argument constructor sets every
 * column except the generated ID.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Product_data_base implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	
	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	/**
	 * This is an int, so an unset category stays 0.
	 */
	@DatabaseField(columnName="CategoryId")
	public int CategoryId;
	@DatabaseField(columnName="ProductCode")
	public String ProductCode;
	@DatabaseField(columnName="ProductName")
	public String ProductName;
	@DatabaseField(columnName="ProductDescription")
	public String ProductDescription;
	/**
	 * Rates are text, so parse them before computing, and note that SQL ordering on them compares
	 * characters.
	 */
	@DatabaseField(columnName="ProductRate")
	public String ProductRate;
	@DatabaseField(columnName="OfferRate")
	public String OfferRate;
	@DatabaseField(columnName="ExtraRate")
	public String ExtraRate;
	/**
	 * The Boolean wrapper can hold null as well as true or false, and unboxing a null into a
	 * boolean throws NullPointerException.
	 */
	@DatabaseField(columnName="InOffer")
	public Boolean InOffer;
	/**
	 * The image is text here, unlike the byte[] image columns of Gallery_data_base and
	 * List_content_data_base.
	 */
	@DatabaseField(columnName="ProductImage")
	public String ProductImage;
	@DatabaseField(columnName="IsActive")
	public Boolean IsActive;
	@DatabaseField(columnName="ProductAddedOn")
	public String ProductAddedOn;
	@DatabaseField(columnName="ProductUpdatedOn")
	public String ProductUpdatedOn;
	@DatabaseField(columnName="ProductQuantity")
	public int ProductQuantity;
	@DatabaseField(columnName="ProductWeight")
	public String ProductWeight;
	@DatabaseField(columnName="ProductSoftnerRate")
	public String ProductSoftnerRate;

	public Product_data_base() { }

    public Product_data_base(int categoryId, String productCode, String productName,
                             String productDescription, String productRate, String offerRate,
                             String extraRate, Boolean inOffer, String productImage, Boolean isActive, String productAddedOn,
                             String productUpdatedOn, int productQuantity, String productWeight, String productSoftnerRate)
    {
        super();
        CategoryId = categoryId;
        ProductCode = productCode;
        ProductName = productName;
        ProductDescription = productDescription;
        ProductRate = productRate;
        OfferRate = offerRate;
        ExtraRate = extraRate;
        InOffer = inOffer;
        ProductImage = productImage;
        IsActive = isActive;
        ProductAddedOn = productAddedOn;
        ProductUpdatedOn = productUpdatedOn;
        ProductQuantity = productQuantity;
        ProductWeight = productWeight;
        ProductSoftnerRate = productSoftnerRate;
    }


}
