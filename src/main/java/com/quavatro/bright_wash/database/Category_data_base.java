/*
 * Maps one category row for ORMLite. Each annotated public field is a column, and the no-argument
 * constructor lets the library build instances when reading rows. The other constructor fills
 * every column except ID before an insert.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Category_data_base implements Serializable{
	/**
	 * Java serialization checks this value when reading instances back, and changing it makes
	 * earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = -222864131214757024L;
	
	/**
	 * Both constructors leave this at 0; the database assigns the value on insert and ORMLite
	 * writes it back into this field.
	 */
	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	@DatabaseField(columnName="CategoryId")
	public int CategoryId;
	@DatabaseField(columnName="CategoryName")
	public String CategoryName;
	@DatabaseField(columnName="CategoryDescription")
	public String CategoryDescription;
	@DatabaseField(columnName="CategoryCode")
	public String CategoryCode;
	@DatabaseField(columnName="CategoryParentId")
	public int CategoryParentId;
	/**
	 * The added and updated stamps are kept as text, so SQL ordering on them compares characters.
	 */
	@DatabaseField(columnName="CategoryAddedOn")
	public String CategoryAddedOn;
	@DatabaseField(columnName="CategoryUpdatedOn")
	public String CategoryUpdatedOn;

	public Category_data_base() { }

    public Category_data_base(int categoryId, String categoryName, String categoryDescription,
                              String categoryCode, int categoryParentId, String categoryAddedOn, String categoryUpdatedOn)
    {
        super();
        CategoryId = categoryId;
        CategoryName = categoryName;
        CategoryDescription = categoryDescription;
        CategoryCode = categoryCode;
        CategoryParentId = categoryParentId;
        CategoryAddedOn = categoryAddedOn;
        CategoryUpdatedOn = categoryUpdatedOn;
    }


}
