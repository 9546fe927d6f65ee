/*
 * Maps one order line for ORMLite: item code, name, quantity and rates, and offer and extra-rate
 * flags with their amounts, alongside the order number, pickup date, totals and status. Every
 * value except the generated ID is text, so numeric work means parsing first. The 18-argument
 * constructor assigns them in declaration order.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class OrderDetails_data_base implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;

	@DatabaseField(generatedId=true, columnName="ID")
	public int ID;
	/**
	 * OrderId is text here, while Orders_data_base keeps OrderId as an int, so matching the two
	 * needs a conversion.
	 */
	@DatabaseField(columnName = "OrderId")
	public String OrderId;
	@DatabaseField(columnName = "ItemCode")
	public String ItemCode;
	@DatabaseField(columnName = "ItemName")
	public String ItemName;
	@DatabaseField(columnName = "ItemDescription")
	public String ItemDescription;
	@DatabaseField(columnName = "Quantity")
	public String Quantity;
	@DatabaseField(columnName = "UnitRate")
	public String UnitRate;
	@DatabaseField(columnName = "TotalRate")
	public String TotalRate;
	@DatabaseField(columnName = "InOffer")
	public String InOffer;
	@DatabaseField(columnName = "OfferRate")
	public String OfferRate;
	@DatabaseField(columnName = "InExtraRate")
	public String InExtraRate;
	@DatabaseField(columnName = "ExtraRate")
	public String ExtraRate;
	@DatabaseField(columnName = "UniqueId")
	public String UniqueId;	
	@DatabaseField(columnName = "OrderNo")
	public String OrderNo;
	@DatabaseField(columnName = "pickupdate")
	public String pickupdate;
	@DatabaseField(columnName = "GrandTotal")
	public String GrandTotal;
	@DatabaseField(columnName = "TotalDiscount")
	public String TotalDiscount;
	@DatabaseField(columnName = "NetAmount")
	public String NetAmount;
	@DatabaseField(columnName = "OrderSatus")
	public String OrderSatus;
	
	public OrderDetails_data_base(){
		
	}
	
	/**
	 * The arguments are positional and all String, so the compiler cannot catch two swapped
	 * values; keep each call's order matching this list.
	 */
	public OrderDetails_data_base(String orderId,String itemCode,String itemName,String itemDescription,String quantity,String unitRate,String totalRate,
			String inOffer,String offerRate,String inExtraRate,String extraRate,String uniqueId,String orderNo,String pickupdate,String GrandTotal,String TotalDiscount,String NetAmount,String OrderSatus) {
		
		super();
		OrderId = orderId;
		ItemCode = itemCode;
		ItemName = itemName;
		ItemDescription = itemDescription;
		Quantity = quantity;
		UnitRate = unitRate;
		TotalRate = totalRate;
		InOffer = inOffer;
		OfferRate = offerRate;
		InExtraRate = inExtraRate;
		ExtraRate = extraRate;
		UniqueId = uniqueId;
		OrderNo = orderNo;
		// From this parameter on, parameter names equal the field names, so this. is required. A
		// bare assignment would set the parameter to itself and leave the field null.
		this.pickupdate = pickupdate;
		this.GrandTotal = GrandTotal;
		this.TotalDiscount = TotalDiscount;
		this.NetAmount = NetAmount; 
		this.OrderSatus = OrderSatus; 
		
		
	}

}
