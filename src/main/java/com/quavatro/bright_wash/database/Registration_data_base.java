/*
 * Maps one user registration row for ORMLite: a unique id, name, password, phone numbers, email,
 * address, pincode, and a distance with longitude and latitude. All are text, and the 11-argument
 * constructor sets every column except the generated ID.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Registration_data_base implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	
	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	@DatabaseField(columnName="UniqueID")
	public String UniqueID;
	@DatabaseField(columnName="Name")
	public String Name;
	@DatabaseField(columnName="Password")
	public String Password;
	@DatabaseField(columnName="Phone")
	public String Phone;
	@DatabaseField(columnName="Email")
	public String Email;
	@DatabaseField(columnName="Address")
	public String Address;
	@DatabaseField(columnName="Pincode")
	public String Pincode;
	@DatabaseField(columnName="AlternatePhoneNo")
	public String AlternatePhoneNo;
	@DatabaseField(columnName="DistanceUser")
	public String DistanceUser;
	/**
	 * The coordinates are text, so any distance math must parse them first, and Double.parseDouble
	 * on a blank value throws NumberFormatException.
	 */
	@DatabaseField(columnName="DistanceLongitude")
	public String DistanceLongitude;
	@DatabaseField(columnName="DistanceLatitude")
	public String DistanceLatitude;

	public Registration_data_base()
	{
		
	}

    public Registration_data_base(String uniqueId, String name, String password, String phone,
                                  String email, String address, String pincode,
                                  String alternatePhoneNo, String distanceUser, String distanceLongitude,String distanceLatitude)
    {
        super();
        UniqueID = uniqueId;
        Name = name;
        Password = password;
        Phone = phone;
        Email = email;
        Address = address;
        Pincode = pincode;
        AlternatePhoneNo = alternatePhoneNo;
        DistanceUser = distanceUser;
        DistanceLongitude = distanceLongitude;
        // Longitude is set before latitude, matching the parameter order; swapping the two
        // arguments would still compile and store them reversed.
        DistanceLatitude = distanceLatitude;
    }
	
	

}
