/*
 * Maps one order row for ORMLite that carries both order-level columns and a single set of item
 * columns. The order-level columns are the number, date, amounts, VAT, billing address, mobile
 * number, status, comments and stamps; the item columns are code, name, quantity, rates, and offer
 * and extra-rate values. OrderId and OrderUserId are int, and every other column except the
 * generated ID is text. The no-argument constructor serves the library when reading rows, and the
 * 30-argument constructor fills all columns except ID in declaration order.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Orders_data_base implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;
	
	/**
	 * Stays 0 from both constructors until the insert, when the database assigns it and ORMLite
	 * copies it back here.
	 */
	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	/**
	 * An unset int stays 0, so an absent value cannot be told apart from a real zero.
	 */
	@DatabaseField(columnName = "OrderId")
	public int OrderId;
	@DatabaseField(columnName = "OrderUserId")
	public int OrderUserId;
	@DatabaseField(columnName = "OrderNo")
	public String OrderNo;
	@DatabaseField(columnName = "OrderDate")
	public String OrderDate;
	/**
	 * Amounts are text, so SQL ordering compares characters ("100.00" sorts before "99.00") and
	 * arithmetic needs parsing first.
	 */
	@DatabaseField(columnName = "NetAmount")
	public String NetAmount; 
	/**
	 * The percentage and the amount are separate text columns; nothing here derives one from the
	 * other, so callers must keep them consistent.
	 */
	@DatabaseField(columnName = "OrderVATPercentage")
	public String OrderVATPercentage;
	@DatabaseField(columnName = "OrderVATAmount")
	public String OrderVATAmount;
	@DatabaseField(columnName = "GrandTotal")
	public String GrandTotal;
	@DatabaseField(columnName = "ExpectedDelivery")
	public String ExpectedDelivery; 
	@DatabaseField(columnName = "OrderBillTo")
	public String OrderBillTo;
	@DatabaseField(columnName = "OrderBillAddress")
	public String OrderBillAddress;
	@DatabaseField(columnName = "OrderBillCity")
	public String OrderBillCity; 
	@DatabaseField(columnName = "OrderBillState")
	public String OrderBillState;
	@DatabaseField(columnName = "OrderBillPostcode")
	public String OrderBillPostcode;
	@DatabaseField(columnName = "OrderMobileNo")
	public String OrderMobileNo;
	@DatabaseField(columnName = "OrderStatus")
	public String OrderStatus;
	@DatabaseField(columnName = "OrderComments")
	public String OrderComments; 
	@DatabaseField(columnName = "OrderAddedOn")
	public String OrderAddedOn;
	@DatabaseField(columnName = "OrderUpdatedOn")
	public String OrderUpdatedOn;
	/**
	 * The item columns start here; one row holds a single item's values next to the order-level
	 * ones above.
	 */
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

	public Orders_data_base()
	{
		
	}
	
	/**
	 * Positional String arguments let swapped values compile silently, so keep each call's
	 * argument order in step with the field list.
	 */
	public Orders_data_base(int orderId, int orderUserId,String orderNo,String orderDate,String netAmount, String orderVATPercentage , String orderVATAmount,
			String grandTotal,String expectedDelivery,String orderBillTo,String orderBillAddress,String orderBillCity, String orderBillState , String orderBillPostcode ,
			String orderMobileNo ,String orderStatus,String orderComments,String orderAddedOn,String orderUpdatedOn,String itemCode, String itemName , String itemDescription ,
			String quantity ,String unitRate,String totalRate,String inOffer,String offerRate,String inExtraRate,String extraRate,String uniqueId) 
	{
		super();
		OrderId = orderId;
		OrderUserId = orderUserId;
		 OrderNo = orderNo;
		 OrderDate = orderDate;
		 NetAmount = netAmount;
		 OrderVATPercentage = orderVATPercentage;
		 OrderVATAmount = orderVATAmount;
		 GrandTotal = grandTotal;
		 ExpectedDelivery = expectedDelivery;
		 OrderBillTo = orderBillTo;
		 OrderBillAddress = orderBillAddress;
		 OrderBillCity = orderBillCity;
		 OrderBillState = orderBillState;
		 OrderBillPostcode = orderBillPostcode;
		 OrderMobileNo = orderMobileNo;
		 OrderStatus = orderStatus;
		 OrderComments = orderComments;
		 OrderAddedOn = orderAddedOn;
		 OrderUpdatedOn = orderUpdatedOn;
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
	}
	

}
