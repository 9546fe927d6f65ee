/*
 * Maps one pickup-and-drop charge row for ORMLite: a from and a to distance, the amount charged
 * and an order-free value. All are text, and the constructor sets everything except the generated
 * ID.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class PickupDropCharge implements Serializable{
	private static final long serialVersionUID = -222864131214757024L;

	@DatabaseField(generatedId=true, columnName = "ID")
	public int ID;
	/**
	 * The bounds are text, so comparing two of them in SQL goes by characters: "15" is less than
	 * "5".
	 */
	@DatabaseField(columnName="FromKM")
	public String FromKM;
	@DatabaseField(columnName="ToKM")
	public String ToKM;
	@DatabaseField(columnName="AmountCharged")
	public String AmountCharged;
	@DatabaseField(columnName="OrderFreeCharged")
	public String OrderFreeCharged;

	public PickupDropCharge() { }

    public PickupDropCharge(String fromKM, String toKM, String amountCharged, String orderFreeCharged)
    {
        super();
        FromKM = fromKM;
        ToKM = toKM;
        AmountCharged = amountCharged;
        OrderFreeCharged = orderFreeCharged;
    }


}
