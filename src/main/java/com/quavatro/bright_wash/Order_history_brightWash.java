/*
 * Order history screen: onCreate fills the list from rows already stored in the Orders table. The
 * refresh menu item checks connectivity, fetches the user's orders on a background task, and
 * rewrites both tables from the JSON reply. One DatabaseHelper serves the reads, deletes and
 * inserts; getHelper obtains it lazily and onDestroy releases it. history_list is shared between
 * the startup fill and the refresh, and every path that ends a refresh hides the progress dialog
 * that InternetOn shows.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.quavatro.bright_wash.GeterSeter.History_item_getset;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.OrderDetails_data_base;
import com.quavatro.bright_wash.database.Orders_data_base;
import com.quavatro.bright_wash.listadpter.History_custom_Adpter;
import com.quavatro.bright_wash.services.WebHelper;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Testimonial;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists past orders from the local Orders table; the refresh menu item wipes both order tables once
 * the server answers with its orders, and rebuilds them from that response.
 */
public class Order_history_brightWash extends AppCompatActivity {

	private ListView list_summary_history;
	private WebHelper d_webhelper = new WebHelper();
	private List<History_item_getset> history_list = new ArrayList<History_item_getset>();
	private History_custom_Adpter history_adapter;
	private Context context;
	private DatabaseHelper databaseHelper = null;

	
	String Get_user_id="";
	private Button new_order_button;
	private Order_history_brightWash activity;
	private Dao<Orders_data_base, Integer> OrdersDao;
	private List<Orders_data_base> Orderslist;
	private Dao<OrderDetails_data_base, Integer> OrderDetailsDao;
	private List<OrderDetails_data_base> OrderDetailslist;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		setContentView(R.layout.activity_order_history_bright_wash);
		Intialize_all_text();
		activity=this;
		context = this;
		// getdata must run first: it obtains databaseHelper, which ClearHistroryData later reads
		// directly, and it fills Orderslist, which the loop below reads.
		getdata();
		Common.CustomActionBarTitle(activity, "ORDER HISTORY");
		Typeface type = Typeface.createFromAsset(getAssets(),
				"Montserrat-Regular.ttf");
		new_order_button.setTypeface(type);
		history_adapter = new History_custom_Adpter(this,
				history_list);
		
		history_list.clear();
		
		if(Orderslist.size() >0){
			
			for(int i=0;i<Orderslist.size();i++){
				History_item_getset list = new History_item_getset();
				
				list.setUniqueId(""+Orderslist.get(i).UniqueId);
				list.setOrderNo(""+Orderslist.get(i).OrderNo);
				list.setPickUpDate(""+Orderslist.get(i).OrderDate);
				// ORDERS_HISTORY_method writes NetAmount from an int, so parseInt receives a plain
				// integer string here.
				list.setnetAmt(Integer.parseInt(""+Orderslist.get(i).NetAmount));
				list.setItemDescription(""+Orderslist.get(i).ItemDescription);
				list.setQuantity(""+Orderslist.get(i).Quantity);
				list.setItemName(""+Orderslist.get(i).ItemName);
				list.setItemCode(""+Orderslist.get(i).ItemCode);
				list.setTotalRate(""+Orderslist.get(i).TotalRate);
				list.setUnitRate(""+Orderslist.get(i).UnitRate);
				list.setorder_status(""+Orderslist.get(i).OrderStatus);
				
			
				
				history_list.add(list);
					history_adapter = new History_custom_Adpter(this,
							history_list);
					list_summary_history.setAdapter(history_adapter);
					history_adapter.notifyDataSetChanged();
				
										
			}
		}
		
		else{
	
			// With no stored orders, the adapter built above is never attached and a one-button
			// popup reports an empty history.
			String title = "BRIGHT WASH";
			String message ="Oder History Is empty!";
			Common.DailogPopupOne(title, message, activity);
	
		}
	
	}
	/**
	 * The progress dialog is shown right after the task starts, and whichever branch of
	 * onPostExecute or GetOder_HisoryResponse ends the refresh closes it. When offline, nothing is
	 * fetched and the stored list stays.
	 */
	private void InternetOn(){
		boolean net_Status = Common.isInternetOn(context);
		if(net_Status == true){
			new OrderHistoryDATA().execute("");
			Common.showProgressDialog(context, "");
		}else{
			String title = "BRIGHT WASH";
			String message ="Please check the Intenet connection!";
			Common.DailogPopupOne(title, message, activity);
		}
	}
	private void Intialize_all_text() {

		list_summary_history = (ListView) findViewById(R.id.list_summary_history);
		new_order_button = (Button) findViewById(R.id.new_order_button);

	}

	// MENU OPTION
	
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
	   
		super.onOptionsItemSelected(item);

		// Most navigation items finish this activity after starting the next one, while myAccount
		// and my_laundry_bag leave it on the back stack. Any item not listed here, such as the
		// home button, only finishes the activity. Every item returns true.
		if (item.getItemId() == R.id.aboutus_manu) {
		    intent = new Intent(Order_history_brightWash.this, AboutUs.class);
		    startActivity(intent);
		    finish();
		} else if (item.getItemId() == R.id.testimonial_manu) {
		    intent = new Intent(Order_history_brightWash.this,
			    Testimonial.class);
		    startActivity(intent);
		    finish();
		} else if (item.getItemId() == R.id.contact_manu) {
			intent = new Intent(Order_history_brightWash.this, Contactus.class);
		    startActivity(intent);
		    finish();
		} else if (item.getItemId() == R.id.myAccount) {
		    intent = new Intent(Order_history_brightWash.this, EditUserProfile.class);
		    startActivity(intent);
		}else if (item.getItemId() == R.id.myHistory) {
		    intent = new Intent(Order_history_brightWash.this, Order_history_brightWash.class);
		    startActivity(intent);
		    finish();
		}
		else if (item.getItemId() == R.id.my_laundry_bag) {
		    intent = new Intent(Order_history_brightWash.this, ProductSlectedItem.class);
		    startActivity(intent);
		} else if (item.getItemId() == R.id.faq_manu) {
		    intent = new Intent(Order_history_brightWash.this, Faq_activity.class);
		    startActivity(intent);
		    finish();
		}
		else if(item.getItemId()==R.id.refreash){
			InternetOn();
		
		} else {
		    finish();

		}

		return true;
		}
		private class OrderHistoryDATA extends AsyncTask<String, Void, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected String doInBackground(String... params) {
				// The login id is read from preferences and sent to the web service on the worker
				// thread. A null return is treated as the server giving no response.
				Get_user_id = Common.getPreferences(context,"LOGIN_GUID_BRIGHTWASH");
				String Re = d_webhelper.Oder_Hisory_service(Get_user_id);
				return Re;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if(result != null){
					GetOder_HisoryResponse(result);
				}else{
					String title = "BRIGHT WASH";
					String message ="Server not responding...";
					Common.DailogPopupOne(title, message, activity);
					Common.hideProgressDialog();
				}
			}
		}
	public void GetOder_HisoryResponse(String result) {
		String uid,orderno,orderdate,itemname,itemdesc;
		int netamt;
		try {
			// "status" and "error" are both read before branching, so a reply missing either key
			// falls into the outer catch and shows the generic server message. Only a status of
			// "200" counts as success; any other status shows the server's error text.
			JSONObject json = new JSONObject(result);
			String status = json.getString("status");
			final String error = json.getString("error");
			Log.e("status_data", ""+status);
			if (status.equalsIgnoreCase("200")) {
					
				try{	
					// A missing or non-array "data" key throws here, before any stored row is
					// deleted.
					JSONArray data = json.getJSONArray("data");
					// The stored orders give way to the server's only now, so a refresh that fails
					// or cannot start keeps them.
					ClearHistroryData();
					history_list.clear();
					for (int i = 0; i < data.length(); i++) {
						JSONObject jsonChildNode = data.getJSONObject(i);
						
						uid = jsonChildNode.getString("UniqueId");
						orderno = jsonChildNode.getString("OrderNo");
						orderdate = jsonChildNode.getString("OrderDate");
						netamt = jsonChildNode.getInt("NetAmt");	
						int grand_total =jsonChildNode.getInt("GrandTotal");			
						String order_status= jsonChildNode.getString("OrderStatus");
						
						JSONArray	item=jsonChildNode.getJSONArray("Details");
						// These accumulators are reset for each order. After the inner loop they
						// hold the last detail's code, name, offer flag, order id and rates, which
						// are what the Orders row below receives.
						String itemcode1="";
						 itemname="";
						itemdesc="";
						String itemdesc1="";
						String inoffer="";
						int quantity1=0;
						int unit_rate=0;
						int total_rate=0;
						int order_id=0;
						int qty_add=0;
						History_item_getset list = new History_item_getset();
						list.setOrderNo(""+orderno);
						list.setPickUpDate(""+orderdate);
						list.setorder_status(""+order_status);
						list.setnetAmt(netamt);	
						
						for(int j=0;j<item.length();j++){
							JSONObject jsonChildNode1 = item.getJSONObject(j);
							
							itemcode1 = ""+jsonChildNode1.getString("ItemCode");
							itemname = ""+jsonChildNode1.getString("ItemName");
							itemdesc1 = ""+jsonChildNode1.getString("ItemDesc");
							inoffer = ""+jsonChildNode1.getBoolean("InOffer");	
							order_id =jsonChildNode1.getInt("OrderId");
							quantity1 =jsonChildNode1.getInt("Quantity");	
							unit_rate =jsonChildNode1.getInt("UnitRate");
							total_rate =jsonChildNode1.getInt("TotalRate");	
							
							// qty_add sums the quantities, and itemdesc joins name(quantity) pairs
							// with '*'. For example, details Shirt×2 then Towel×3 give
							// "Shirt(2)*Towel(3)" and 5, while an order with no details gets an
							// empty description and 0.
							qty_add += quantity1;
							
							if(itemdesc.length() > 0){
								itemdesc += "*"+itemname+"("+quantity1+")";
							}else{
								itemdesc+=itemname+"("+quantity1+")";
							}
							
							/*SAVE THE RESPONSE(ORDER_ITEM) INTO DATABASE*/
							ITEM_HISTORY_method(uid, orderno, orderdate,""+netamt,""+grand_total,order_status, itemcode1, itemname, itemdesc1,
									inoffer,""+order_id,""+quantity1,""+unit_rate,""+total_rate);
							
						}
						
						list.setItemDescription(""+itemdesc);
						list.setQuantity(""+qty_add);
						// The list entry and the Orders row carry the joined description and the
						// summed quantity. Each OrderDetails row, written inside the loop, carries
						// only its own item's values.
						history_list.add(list);
						
						/*SAVE THE RESPONSE(ORDER) INTO DATABASE*/
						ORDERS_HISTORY_method(uid, orderno, orderdate,""+netamt,""+grand_total,order_status, itemcode1, itemname, itemdesc,
								inoffer,""+order_id,""+qty_add,""+unit_rate,""+total_rate);
						
						
						
					}
					// The list and progress dialog are refreshed once every order is read, also
					// when "data" is empty.
					Log.e("data len ", ""+data.length());
					history_adapter = new History_custom_Adpter(this,history_list);
					list_summary_history.setAdapter(history_adapter);
					history_adapter.notifyDataSetChanged();
					Common.hideProgressDialog();
				
					}catch(Throwable t){
						// Any JSON error while reading "data" or an order inside it lands here and
						// shows the same message as a missing response.
						String title = "BRIGHT WASH";
						String message ="Server not responding...";
						Common.DailogPopupOne(title, message, activity);
						Common.hideProgressDialog();	
						}
				
				
			} else {
					String title = "BRIGHT WASH";
					String message =error;
					Common.DailogPopupOne(title, message, activity);
					Common.hideProgressDialog();
					}

		} catch (Throwable t) {
			String title = "BRIGHT WASH";
			String message ="Server not responding...";
			Common.DailogPopupOne(title, message, activity);
			Common.hideProgressDialog();
			}

		}
	  /**
	   * Maps one detail entry to an OrderDetails row with every field stored as text; pickupdate
	   * takes the order date. An SQLException skips this row after printing the trace, and the
	   * caller's loop continues.
	   */
	  private void ITEM_HISTORY_method(String uid, String orderno, String orderdate,String netamt,String grand_total,
			   String order_status, String itemcode, String itemname,
			   String itemdesc1, String inoffer, String order_id,
			   String quantity1, String unit_rate, String total_rate) {
		  
		  OrderDetails_data_base order_history_item = new OrderDetails_data_base();
		  order_history_item.UniqueId = "" + uid;
		  order_history_item.OrderNo = "" + orderno;
		  order_history_item.pickupdate = "" + orderdate;
		  order_history_item.NetAmount = "" + netamt;
		  order_history_item.GrandTotal = "" + grand_total;
		  order_history_item.OrderSatus = "" + order_status;
		  order_history_item.ItemCode = "" + itemcode;
		  order_history_item.ItemName = "" + itemname;
		  order_history_item.ItemDescription = "" + itemdesc1;
		  order_history_item.InOffer = "" + inoffer;
		  order_history_item.OrderId = "" + order_id;
		  order_history_item.Quantity = "" + quantity1;
		  order_history_item.UnitRate = "" + unit_rate;
		  order_history_item.TotalRate = "" + total_rate;
			try {
				
				getHelper().getOrderDetailsDao().create(order_history_item);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		  
		  
	}
	/**
	 * Writes the per-order summary row to the Orders table. GetOder_HisoryResponse passes the
	 * joined description as itemdesc1 and the summed quantity as quantity1.
	 */
	private void ORDERS_HISTORY_method(String uid, String orderno, String orderdate,String netamt,String grand_total,
							   String order_status, String itemcode, String itemname,
							   String itemdesc1, String inoffer, String order_id,
									   String quantity1, String unit_rate, String total_rate) {
		  Orders_data_base order_database_history = new Orders_data_base();
		  order_database_history.UniqueId = "" + uid;
		  order_database_history.OrderNo = "" + orderno;
		  order_database_history.OrderDate = "" + orderdate;
		  order_database_history.NetAmount = "" + netamt;
		  order_database_history.GrandTotal = "" + grand_total;
		  order_database_history.OrderStatus = "" + order_status;
		  order_database_history.ItemCode = "" + itemcode;
		  order_database_history.ItemName = "" + itemname;
		  order_database_history.ItemDescription = "" + itemdesc1;
		  order_database_history.InOffer = "" + inoffer;
		  order_database_history.Quantity = "" + quantity1;
		  order_database_history.UnitRate = "" + unit_rate;
		  order_database_history.TotalRate = "" + total_rate;
		  
			try {
				
				getHelper().getOrdersDao().create(order_database_history);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		  
	}
	
	/**
	 * Lazily obtains the shared helper; once the field is set, later calls return the cached one.
	 */
	private DatabaseHelper getHelper() {
		if (databaseHelper == null) {

			databaseHelper = OpenHelperManager.getHelper(activity,
					DatabaseHelper.class);

		}

		return databaseHelper;
	}

	/**
	 * Releases the helper only if one was obtained, then clears the field so a later release is
	 * not repeated.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}
	
	
	/**
	 * Deletes every row of both OrderDetails and Orders using delete builders with no conditions.
	 * It reads databaseHelper directly rather than through getHelper, so it depends on getdata
	 * having set the field in onCreate.
	 */
	private void ClearHistroryData(){
		
		try {
			
			Dao dao = databaseHelper.getDao(OrderDetails_data_base.class);
			Dao dao1 = databaseHelper.getDao(Orders_data_base.class);
			 
			
			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			DeleteBuilder deleteBuilder1 = dao1.deleteBuilder();
			
			deleteBuilder.delete();
			deleteBuilder1.delete();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		
		
	}
	/**
	 * Loads both tables whole. On SQLException the trace is printed and the lists keep their
	 * previous value, which is null on the first call.
	 */
	private void getdata() {
		try {			
			OrderDetailsDao =  getHelper().getOrderDetailsDao();
			OrderDetailslist=OrderDetailsDao.queryForAll();
			
			OrdersDao = getHelper().getOrdersDao();
			Orderslist=OrdersDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}	
}
