/*
 * Shows a grid of products for one category, read from the ORMLite product table. On each resume
 * the activity reads the "category" extra, sets the action bar title, loads every product row and
 * keeps only rows whose CategoryId matches. It copies each kept row into an AddToCardGetSet item
 * and binds the items through a new GridviewAdapter, which also receives the DAO and the full
 * product list. Common.cart_click_flag is "1" while this screen is in the foreground and "0" after
 * onPause. The database helper is fetched on first use and released in onDestroy.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.GeterSeter.AddToCardGetSet;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.listadpter.GridviewAdapter;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Testimonial;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GridView_List extends AppCompatActivity implements View.OnClickListener,AbsListView.OnScrollListener{
	GridView_List activity;
	private Intent intent;
	AddToCardGetSet card_list;
	public static GridView gridView;
	public static GridviewAdapter mAdapter;
	public static TextView selectid,totaliemselect;
	private Button next_button;
	/**
	 * Static, so the same list is shared by every instance and outlives this one; onResume clears
	 * and refills it each time.
	 */
	public static ArrayList<AddToCardGetSet> listSetting=new ArrayList<AddToCardGetSet>();
	private int category;
	private List<Product_data_base> ProductList;
	private Context context;
	/**
	 * Static and shared by every instance: getHelper creates it once, and onDestroy releases it
	 * and sets it back to null so the next getHelper call acquires a fresh one.
	 */
	private static DatabaseHelper databaseHelper = null;
	private Dao<Product_data_base, Integer> ProductDao;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
		setContentView(R.layout.gridview_list);
		context=this;
		activity = this;
		gridView = (GridView) findViewById(R.id.gridView1);
		selectid=(TextView) findViewById(R.id.selectid);
		totaliemselect=(TextView) findViewById(R.id.totaliemselect);
		next_button=(Button) findViewById(R.id.next_button);
		Typeface typedMontserrat_Regular = Typeface.createFromAsset(getAssets(),"Montserrat-Regular.ttf");
		selectid.setTypeface(typedMontserrat_Regular);
		next_button.setTypeface(typedMontserrat_Regular);
		totaliemselect.setTypeface(typedMontserrat_Regular);
		next_button.setOnClickListener(this);
		// The grid gets this anonymous listener, not the activity's own onScroll and
		// onScrollStateChanged methods; both versions do nothing.
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, not once in onCreate. With no extra the default 1 applies, giving
		// the "GENTS" title and CategoryId 1 products; the washing button in HomeActivity passes
		// 5, which gives "PACKAGE CONTENT" and only CategoryId 5 rows.
		category = getIntent().getIntExtra("category", 1);
		GETACTIONBAR_TITLE(category);
		Log.e("onResume", "onResume");
		// Stays "1" until onPause sets it back to "0".
		Common.cart_click_flag = "1";
		getdata();
		 // Clearing first keeps a return to this screen from appending a second copy of the same
		 // products.
		 listSetting.clear();
		 for (int i = 0; i < ProductList.size(); i++) {
			 card_list=new AddToCardGetSet();
			 // A new item is built on every pass, but it is added only when the row's CategoryId
			 // equals the requested category.
			 if(category == ProductList.get(i).CategoryId){
			 // Concatenating with "" turns each field into text; a null field would become the
			 // string "null".
			 card_list.setDes(""+ProductList.get(i).ProductName);
			 card_list.setproduct_flag(""+ProductList.get(i).IsActive);
			 card_list.setProduct_id(""+ProductList.get(i).ProductCode);
			 card_list.setProduct_price(""+ProductList.get(i).ProductRate);
			 // Each rebuilt item starts with flag 0, so flag values from earlier visits are not
			 // carried over.
			 card_list.setFlag(0);
			 listSetting.add(card_list);}
		
		 }
		// A new adapter is built on each resume. It gets the filtered listSetting together with
		// the unfiltered ProductList and the DAO.
		mAdapter = new GridviewAdapter(GridView_List.this,listSetting,
				category,ProductDao,ProductList);
		gridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * Maps category 1 to 4 to fixed titles; any other value shows "PACKAGE CONTENT".
	 */
	private void GETACTIONBAR_TITLE(int category) {
		if (category==1) {
			Common.CustomActionBarTitle(activity, "GENTS");
		} else if (category==2) {
			Common.CustomActionBarTitle(activity, "LADIES");
		} else if (category==3) {
			Common.CustomActionBarTitle(activity, "KIDS");
		} else if (category==4) {
			Common.CustomActionBarTitle(activity, "OTHER");
		}else{
			Common.CustomActionBarTitle(activity, "PACKAGE CONTENT");
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
		Common.cart_click_flag="0";
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.main, menu);
		// The refresh item from the shared menu is hidden on this screen.
		menu.findItem(R.id.refreash).setVisible(false);
		invalidateOptionsMenu();
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.aboutus_manu) {
			intent = new Intent(GridView_List.this,
					AboutUs.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.testimonial_manu) {
			intent = new Intent(GridView_List.this,
					Testimonial.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.contact_manu) {
			intent = new Intent(GridView_List.this,
					Contactus.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.faq_manu) {
			intent = new Intent(GridView_List.this,
					Faq_activity.class);
			startActivity(intent);
		}else if (item.getItemId() == R.id.myAccount) {
			intent = new Intent(GridView_List.this,
					EditUserProfile.class);
			startActivity(intent);
		}else if (item.getItemId() == R.id.myHistory) {
			intent = new Intent(GridView_List.this,
					Order_history_brightWash.class);
			startActivity(intent);
		}else if (item.getItemId() == R.id.my_laundry_bag) {
			intent = new Intent(GridView_List.this,
					ProductSlectedItem.class);
			startActivity(intent);
		}else {
			finish();
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_button:
			intent = new Intent(GridView_List.this,
					ProductSlectedItem.class);
			startActivity(intent);
			break;
	
		default:
			break;
		}
	}
	/**
	 * On SQLException only the stack trace is printed, so ProductDao and ProductList keep whatever
	 * values they already had.
	 */
	private void getdata() {
		try {
			ProductDao = getHelper().getProductDao();
			ProductList = ProductDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		} 
	}
	/**
	 * Created only while the static field is null; later calls reuse the same helper until
	 * onDestroy releases it.
	 */
	private DatabaseHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
		}
		return databaseHelper;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("onDestroy", "onDestroy");
		// Releases the helper only if one was acquired, then nulls the field so getHelper will
		// acquire again.
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
