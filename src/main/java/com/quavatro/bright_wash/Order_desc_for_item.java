/*
 * Shows the items of one past order, chosen by the "orderno" intent extra, by filtering every
 * locally stored order-detail row on that number, and offers to reorder it. onCreate needs the
 * views bound and both tables loaded before the filter runs. The Product rows are only passed
 * through to the list adapter. Confirming the reorder dialog hands the same order number on to
 * ReoderItem.
 */
package com.quavatro.bright_wash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.GeterSeter.History_item_getset;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.OrderDetails_data_base;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.listadpter.History_discription_item;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Order_desc_for_item extends AppCompatActivity implements View.OnClickListener {
	
	private Context context;
	private DatabaseHelper databaseHelper = null;
	private ListView list_summary_Item;
	private List<History_item_getset> history_list_item = new ArrayList<History_item_getset>();
	private History_discription_item history_adapter;
	private Button re_order_button_item;
	private Order_desc_for_item activity;
	private Dao<OrderDetails_data_base, Integer> OrderDetailsDao;
	private List<OrderDetails_data_base> OrderDetailslist;
	private Dao<Product_data_base, Integer> ProductDao;
	private List<Product_data_base> ProductList;
	 String UNIQ_GUID;
	String Order_No;
	String Get_user_id="";
	TextView total_amount_id,order_date;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		setContentView(R.layout.desc_item_history);
		activity=this;
		context = this;
		// The views are bound first because the loop below writes into total_amount_id and
		// order_date. getdata then fills OrderDetailslist and ProductList, which the loop and the
		// adapter read.
		Intialize_all_text();
		getdata();
		UNIQ_GUID=Common.getPreferences(context,"LOGIN_GUID_BRIGHTWASH");
		Order_No=getIntent().getStringExtra("orderno");
		
		String order_number="ORDER No("+Order_No+")";
		Common.CustomActionBarTitle(activity, order_number);
		history_list_item.clear();
		String rupe=activity.getResources().getString(R.string.rupee);
		
		// Every row in the details table is checked against Order_No, ignoring case. Each match
		// overwrites the total and date text, so the last matching row's values are the ones
		// shown: if rows 0 and 2 match, row 2's NetAmount appears after the rupee sign.
		for(int i=0;i<OrderDetailslist.size();i++){
			if(OrderDetailslist.get(i).OrderNo.equalsIgnoreCase(""+Order_No)){
				History_item_getset list = new History_item_getset();
				list.setItemName(""+OrderDetailslist.get(i).ItemName);
				list.setItemCode(""+OrderDetailslist.get(i).ItemCode);
				list.setUnitRate(""+OrderDetailslist.get(i).UnitRate);
				list.setQuantity(""+OrderDetailslist.get(i).Quantity);							
				total_amount_id.setText(rupe+OrderDetailslist.get(i).NetAmount);
				order_date.setText(""+OrderDetailslist.get(i).pickupdate);
				history_list_item.add(list);
			}
			
				// The adapter is built once, on the final pass, after all matches are gathered.
				// When the details table holds no rows the loop body never runs and no adapter is
				// set.
				if(i == OrderDetailslist.size()-1)
				{						
					history_adapter = new History_discription_item(this, history_list_item,ProductDao,ProductList);
					list_summary_Item.setAdapter(history_adapter);
					history_adapter.notifyDataSetChanged();			
				}			
		}
		re_order_button_item.setOnClickListener(this);
	}
	private void Intialize_all_text() {
		list_summary_Item = (ListView) findViewById(R.id.list_summary_Item);
		re_order_button_item = (Button) findViewById(R.id.re_order_button_item);
		total_amount_id = (TextView) findViewById(R.id.total_amount_id);
		order_date = (TextView) findViewById(R.id.order_date);
	}
	/**
	 * Obtains the ORMLite helper on first use and caches it for the activity's life. onDestroy
	 * releases it only if it was obtained, so each acquisition pairs with one release.
	 */
	private DatabaseHelper getHelper() {
		if (databaseHelper == null) {

			databaseHelper = OpenHelperManager.getHelper(activity,
					DatabaseHelper.class);

		}

		return databaseHelper;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}
	/**
	 * Loads the whole OrderDetails and Product tables into memory. On SQLException the trace is
	 * printed and the lists keep their previous value, which is null on the first call.
	 */
	private void getdata() {
		try {			
			OrderDetailsDao =  getHelper().getOrderDetailsDao();
			OrderDetailslist=OrderDetailsDao.queryForAll();
			
			
			ProductDao =  getHelper().getProductDao();
			ProductList=ProductDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.re_order_button_item) {
			// code for Re Order
			Reoder_box_show_dialog();
		}
	}
	/**
	 * Builds a new borderless two-button dialog on each click. Its window background is
	 * transparent so the layout's own shape shows, and all four views use the Montserrat font
	 * loaded from assets.
	 */
	private void Reoder_box_show_dialog() {
		final Dialog dialogTwoBtn;
		Button ok, cancel;
		TextView title, message;
		dialogTwoBtn = new Dialog(activity);
		dialogTwoBtn.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogTwoBtn.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogTwoBtn.setContentView(R.layout.dialog_box_double_clickcertapp);
		title = (TextView) dialogTwoBtn.findViewById(R.id.dialog_title);
		message = (TextView) dialogTwoBtn.findViewById(R.id.dialog_message);
		ok = (Button) dialogTwoBtn.findViewById(R.id.dialog_ok_button);
		cancel = (Button) dialogTwoBtn.findViewById(R.id.dialog_cancel_button);
		title.setText(Html.fromHtml("BRIGHT WASH"));
		message.setText("Do you want to Confirm this Order ?");
		Typeface type = Typeface.createFromAsset(activity.getAssets(),
				"Montserrat-Regular.ttf");
		title.setTypeface(type);
		message.setTypeface(type);
		ok.setTypeface(type);
		cancel.setTypeface(type);

		// OK passes the same order number to ReoderItem as its "orderno" extra and then closes the
		// dialog. This activity stays on the back stack.
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i =new Intent(activity, ReoderItem.class);
				i.putExtra("orderno",""+Order_No);
				activity.startActivity(i);
				dialogTwoBtn.dismiss();
				
			}

		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogTwoBtn.dismiss();
			}

		});
		dialogTwoBtn.show();
	}
}
