/*
 * Maps one saved order row for ORMLite: order id, expected delivery, comments, pickup and delivery
 * dates, times and charges, and a unique id, all text. The no-argument constructor serves the
 * library, and the other sets every column except the generated ID in parameter order.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SaveOrder_data_base implements Serializable {
	private static final long serialVersionUID = -222864131214757024L;
	
	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	@DatabaseField(columnName="OrderId")
	public String OrderId;
	@DatabaseField(columnName="ExpectedDelivery")
	public String ExpectedDelivery;
	@DatabaseField(columnName="Comments")
	public String Comments;
	/**
	 * Date and time sit in separate text columns, so comparing two pickup moments needs both
	 * columns.
	 */
	@DatabaseField(columnName="PickUpDate")
	public String PickUpDate;
	@DatabaseField(columnName="PickUpTime")
	public String PickUpTime;
	@DatabaseField(columnName="PickUpCharges")
	public String PickUpCharges;
	@DatabaseField(columnName="DeliveryDate")
	public String DeliveryDate;
	@DatabaseField(columnName="DeliveryTime")
	public String DeliveryTime;
	@DatabaseField(columnName="DeliveryCharges")
	public String DeliveryCharges;
	@DatabaseField(columnName="UniqueId")
	public String UniqueId;
	

	public SaveOrder_data_base()
	{
		
	}

	
	/**
	 * All ten arguments are String, so a swapped date and time still compiles.
	 */
	public SaveOrder_data_base(String orderId,String expectedDelivery,String comments,String pickUpDate,String pickUpTime
			,String pickUpCharges,String deliveryDate,String deliveryTime,String deliveryCharges,String uniqueId) 
	{
		super();
		
		 OrderId = orderId;
		 ExpectedDelivery = expectedDelivery;
		 Comments = comments;
		 PickUpDate = pickUpDate;
		 PickUpTime = pickUpTime;
		 PickUpCharges = pickUpCharges;
		 DeliveryDate = deliveryDate;
		 DeliveryTime = deliveryTime;
		 DeliveryCharges = deliveryCharges;
		 UniqueId = uniqueId;
	}
	
	
	
}
