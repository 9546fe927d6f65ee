/*
 * Holds one order-history row in a mutable bean. It carries identifiers, item details, rates, and
 * pickup and delivery scheduling as Strings, three amounts as ints, and the order status as a
 * String. The 25-argument constructor sets every field at once; after that, individual setters
 * change values and getters return them unchanged. OrderDate has no setter, so it can only be
 * given through the constructor.
 */
package com.quavatro.bright_wash.GeterSeter;

public class History_item_getset {
    /**
     * Rates and charges such as UnitRate, TotalRate, OfferRate, ExtraRate, PickUpCharges and
     * DeliveryCharges are kept as text. Any arithmetic on them needs parsing by the caller, unlike
     * netAmt, GrandTotal and Discount below.
     */
    private String OrderId,ItemCode,ItemName,ItemDescription,Quantity,UnitRate,TotalRate,InOffer,OfferRate,InExtraRate,ExtraRate,UniqueId,OrderNo,OrderDate,PickUpDate,PickUpTime,PickUpCharges,DeliveryDate,DeliveryTime,DeliveryCharges,ExpectedDelivery;
    private String order_status;
    /**
     * These three are ints, so they default to 0. With the no-arg constructor, a zero total cannot
     * be told apart from one that was never set.
     */
    private int netAmt,GrandTotal,Discount;
    /**
     * Leaves every String null and every int 0. Fields are then filled one by one through the
     * setters, and OrderDate stays null because it has no setter.
     */
    public History_item_getset() {
    }

    /**
     * The arguments run as 21 Strings, then netAmt, GrandTotal and Discount as ints, then
     * order_status last. Two adjacent Strings passed in the wrong order, such as PickUpDate and
     * PickUpTime, still compile and land in the wrong fields.
     */
    public History_item_getset(String OrderId, String ItemCode, String ItemName, String ItemDescription, String Quantity, String UnitRate, String TotalRate, String InOffer, String OfferRate, String InExtraRate, String ExtraRate, String UniqueId, String OrderNo, String OrderDate, String PickUpDate, String PickUpTime, String PickUpCharges, String DeliveryDate, String DeliveryTime,String DeliveryCharges, String ExpectedDelivery,int netAmt,int GrandTotal,  int Discount,  String order_status) {
        this.OrderId = OrderId;
        this.ItemCode = ItemCode;
        this.ItemName = ItemName;
        this.ItemDescription = ItemDescription;
        this.Quantity = Quantity;
        this.UnitRate = UnitRate;
        this.TotalRate = TotalRate;
        this.InOffer = InOffer;
        this.OfferRate = OfferRate;
        this.InExtraRate = InExtraRate;
        this.ExtraRate = ExtraRate;
        this.UniqueId = UniqueId;
        this.OrderNo = OrderNo;
        this.OrderDate = OrderDate;
        this.PickUpDate = PickUpDate;
        this.PickUpTime = PickUpTime;
        this.PickUpCharges = PickUpCharges;
        this.DeliveryDate = DeliveryDate;
        this.DeliveryTime = DeliveryTime;
        this.DeliveryCharges = DeliveryCharges;
        this.ExpectedDelivery = ExpectedDelivery;
        this.netAmt = netAmt;
        this.GrandTotal = GrandTotal;
        this.Discount = Discount;
        // order_status is the only String after the three ints, so it must be the final argument.
        this.order_status = order_status;

    }

    /**
     * Each setter stores its argument as given: no trimming, no null check and no format check on
     * dates, times or amounts.
     */
    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setItemDescription(String ItemDescription) {
        this.ItemDescription = ItemDescription;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public void setUnitRate(String UnitRate) {
        this.UnitRate = UnitRate;
    }

    public void setTotalRate(String TotalRate) {
        this.TotalRate = TotalRate;
    }

    public void setInOffer(String InOffer) {
        this.InOffer = InOffer;
    }

    public void setOfferRate(String OfferRate) {
        this.OfferRate = OfferRate;

    }

    public void setInExtraRate(String InExtraRate) {
        this.InExtraRate = InExtraRate;
    }

    public void setExtraRate(String ExtraRate) {
        this.ExtraRate = ExtraRate;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    /**
     * The next setter is for PickUpDate; there is no setter for OrderDate between them.
     */
    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public void setPickUpDate(String PickUpDate) {
        this.PickUpDate = PickUpDate;
    }

    public void setPickUpTime(String PickUpTime) {
        this.PickUpTime = PickUpTime;
    }

    public void setPickUpCharges(String PickUpCharges) {
        this.PickUpCharges = PickUpCharges;
    }

    public void setDeliveryDate(String DeliveryDate) {
        this.DeliveryDate = DeliveryDate;
    }

    public void setDeliveryTime(String DeliveryTime) {
        this.DeliveryTime = DeliveryTime;
    }

    public void setDeliveryCharges(String DeliveryCharges) {
        this.DeliveryCharges = DeliveryCharges;
    }

    public void setExpectedDelivery(String ExpectedDelivery) {
        this.ExpectedDelivery = ExpectedDelivery;
    }

    /**
     * The setter names keep the field spelling, including the lowercase setnetAmt and
     * setorder_status, so callers must match that exact casing.
     */
    public void setnetAmt(int netAmt) {
        this.netAmt = netAmt;
    }

    public void setGrandTotal(int GrandTotal) {
        this.GrandTotal = GrandTotal;
    }

    public void setDiscount(int Discount) {
        this.Discount = Discount;
    }

    public void setorder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Every getter returns the stored value directly, with no default substituted. Unset Strings
     * come back null and unset ints come back 0.
     */
    public String getOrderId() {
        return this.OrderId;
    }

    public String getItemCode() {
        return this.ItemCode;
    }

    public String getItemName() {
        return this.ItemName;
    }

    public String getItemDescription() {
        return this.ItemDescription;
    }

    public String getQuantity() {
        return this.Quantity;
    }

    public String getUnitRate() {
        return this.UnitRate;
    }

    public String getTotalRate() {
        return this.TotalRate;
    }

    public String getInOffer() {
        return this.InOffer;
    }

    public String getOfferRate() {
        return this.OfferRate;
    }

    public String getInExtraRate() {
        return this.InExtraRate;
    }

    public String getExtraRate() {
        return this.ExtraRate;
    }

    public String getUniqueId() {
        return this.UniqueId;
    }

    public String getOrderNo() {
        return this.OrderNo;
    }

    /**
     * The only way OrderDate gets a value is the 25-argument constructor; otherwise this returns
     * null.
     */
    public String getOrderDate() {
        return this.OrderDate;
    }

    public String getPickUpDate() {
        return this.PickUpDate;
    }

    public String getPickUpTime() {
        return this.PickUpTime;
    }

    public String getPickUpCharges() {
        return this.PickUpCharges;
    }

    public String getDeliveryDate() {
        return this.DeliveryDate;
    }

    public String getDeliveryTime() {
        return this.DeliveryTime;
    }

    public String getDeliveryCharges() {
        return this.DeliveryCharges;
    }

    public String getExpectedDelivery() {
        return this.ExpectedDelivery;
    }

    /**
     * The int getters return the values set by the constructor or the setters. Nothing here
     * derives GrandTotal from netAmt and Discount.
     */
    public int getnetAmt() {
        return this.netAmt;
    }

    public int getGrandTotal() {
        return this.GrandTotal;
    }

    public int getDiscount() {
        return this.Discount;
    }

    /**
     * The getter name keeps the underscore and lowercase start of the field, matching
     * setorder_status.
     */
    public String getorder_status() {
        return this.order_status;
    }


}
