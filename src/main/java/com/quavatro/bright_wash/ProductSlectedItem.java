/*
 * Shows the laundry bag. Every locally stored product whose IsActive flag is true is copied into a
 * shared static list and displayed through a SelcteProductInList adapter, which also receives the
 * product DAO and the full product list. The checkout button reloads products and registration
 * records from the ORMLite database. It then sends the user to Login, SaveOrder or Bill_preview,
 * depending on the saved login id and on the address, phone and pincode of the matching record.
 * One static DatabaseHelper is opened lazily by getHelper and released in onDestroy, and getdata
 * must run before ProductList or resisterdatabaseList is read.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.listadpter.SelcteProductInList;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Testimonial;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProductSlectedItem extends AppCompatActivity {
    private Context context;
    private Intent intent;
    private ListView listview_selected_tem;
    /**
     * These static view references are reassigned by initialize on every onCreate, so they point
     * at the views of the most recently created instance of this screen.
     */
    public static TextView total_amout_rate, total_text_id, lundary_emty_bag, total_quantity;
    public static Button submit_checkout_button;
    /**
     * Shared static list of bag rows; onCreate clears it before refilling, so rows from an earlier
     * instance are not added twice.
     */
    public static ArrayList<Dryclean_listAdpter> selector_product_list = new ArrayList<>();
    public static SelcteProductInList adapter;
    /**
     * Shared across instances and set only through getHelper; onDestroy nulls it after releasing,
     * so the next getHelper call obtains the helper again.
     */
    private static DatabaseHelper databaseHelper = null;
    ProductSlectedItem activity;
    private Dao<Product_data_base, Integer> ProductDao;
    private List<Product_data_base> ProductList;
    public static RelativeLayout total_amout_relative;
    private Dao<Registration_data_base, Integer> resisterdatabaseDao;
    private List<Registration_data_base> resisterdatabaseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_product_slected_item);
        context = this;
        activity = this;
        Common.CustomActionBarTitle(ProductSlectedItem.this, "YOUR LAUNDRY BAG");
        // Views must be bound before they are styled and shown, and getdata must fill ProductList
        // before the list-building loop below iterates it.
        initialize();
        getdata();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        Typeface typeface_bold = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        submit_checkout_button.setTypeface(typeface);
        total_amout_rate.setTypeface(typeface);
        total_text_id.setTypeface(typeface);
        lundary_emty_bag.setTypeface(typeface_bold);
        submit_checkout_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads both tables so that registration details saved after this screen opened
                // are used for the routing decision.
                getdata();
                // Concatenating with an empty string turns a null preference into the text "null";
                // only the exact value "0" is treated as logged out and sent to Login.
                String login=""+Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH");
                if (!login.equalsIgnoreCase("0")){
                    // Each registration record whose UniqueID matches the stored login id,
                    // compared ignoring case, starts one activity.
                    for (int i=0;i<resisterdatabaseList.size();i++){
                        if ((resisterdatabaseList.get(i).UniqueID).equalsIgnoreCase(login)){
                            String Address=""+resisterdatabaseList.get(i).Address;
                            String PhoneNo=""+resisterdatabaseList.get(i).Phone;
                            String Pincode=""+resisterdatabaseList.get(i).Pincode;
                            Log.e("address",""+Address);
                            Log.e("pincode",""+Pincode);
                            // Concatenation turns a null field into the text "null", so a record
                            // missing its address, phone or pincode goes to SaveOrder to fill them
                            // in.
                            if (Address.equalsIgnoreCase("null") || PhoneNo.equalsIgnoreCase("null") || Pincode.equalsIgnoreCase("null")){
                                intent = new Intent(ProductSlectedItem.this, SaveOrder.class);
                                startActivity(intent);
                            }
                            else{
                                // Example: Address "12 Main St", Phone "9876543210" and Pincode
                                // "400001" all have length above zero and open Bill_preview; an
                                // empty Pincode, as Register writes at sign-up, falls through to
                                // SaveOrder.
                                if (Address.length()>0 && PhoneNo.length()>0 && Pincode.length()>0){
                                    intent = new Intent(ProductSlectedItem.this, Bill_preview.class);
                                    startActivity(intent);
                                }
                                else {
                                    intent =new Intent(ProductSlectedItem.this, SaveOrder.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                else {
                    intent = new Intent(ProductSlectedItem.this, Login.class);
                    // Tags the login request with "102" so the Login screen can tell that it was
                    // opened from checkout.
                    intent.putExtra("LoginFrom", "102");
                    startActivity(intent);
                }
            }
        });
        getResources().getStringArray(R.array.offer_price_rate);
        selector_product_list.clear();
        for (int i = 0; i < ProductList.size(); i++) {
            Dryclean_listAdpter dcla = new Dryclean_listAdpter();
            // Only products whose IsActive field equals true become rows; name, code, rate and
            // category id are copied as strings, and quantity is passed as it is.
            if ((ProductList.get(i).IsActive).equals(true)) {
                dcla.setTitle("" + ProductList.get(i).ProductName);
                dcla.setCode("" + ProductList.get(i).ProductCode);
                dcla.setQuantity(ProductList.get(i).ProductQuantity);
                dcla.setprice("" + ProductList.get(i).ProductRate);
                dcla.setcategory_no("" + ProductList.get(i).CategoryId);
                selector_product_list.add(dcla);
            }
        }
        adapter = new SelcteProductInList(ProductSlectedItem.this, selector_product_list, ProductDao, ProductList);
        listview_selected_tem.setAdapter(adapter);
        // With no active products, the empty-bag message replaces the checkout button and the
        // totals area; otherwise the reverse is shown.
        if (selector_product_list.size() == 0) {
            lundary_emty_bag.setVisibility(View.VISIBLE);
            submit_checkout_button.setVisibility(View.GONE);
            total_amout_relative.setVisibility(View.GONE);
        } else {
            lundary_emty_bag.setVisibility(View.GONE);
            submit_checkout_button.setVisibility(View.VISIBLE);
            total_amout_relative.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
    private void getdata() {
        // On SQLException the trace is printed and both lists keep their previous values, which
        // are null before the first successful query.
        try {
            ProductDao = getHelper().getProductDao();
            ProductList = ProductDao.queryForAll();

            resisterdatabaseDao=getHelper().getLoginDao();
            resisterdatabaseList=resisterdatabaseDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        listview_selected_tem = findViewById(R.id.listview_selected_tem);
        total_amout_rate = findViewById(R.id.total_amout_rate);
        total_text_id = findViewById(R.id.total_text_id);
        submit_checkout_button = findViewById(R.id.submit_checkout_button);
        lundary_emty_bag = findViewById(R.id.lundary_emty_bag);
        total_amout_relative = findViewById(R.id.total_amout_relative);
        total_quantity = findViewById(R.id.total_quantity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refreash_button, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the custom title each time the screen comes back to the foreground.
        Common.CustomActionBarTitle(activity, "YOUR LAUNDRY BAG");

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
            intent=new Intent(ProductSlectedItem.this,AboutUs.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.testimonial_manu)  {
           intent=new Intent(ProductSlectedItem.this,Testimonial.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.contact_manu) {
            intent=new Intent(ProductSlectedItem.this,Contactus.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.myAccount){
            intent=new Intent(ProductSlectedItem.this,EditUserProfile.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.myHistory){
            intent=new Intent(ProductSlectedItem.this, Order_history_brightWash.class);
            startActivity(intent);
        }
        else if (item.getItemId()==R.id.my_laundry_bag){
            // Starts a fresh copy of this screen and finishes the current one, which reruns
            // onCreate and rebuilds the list from the database.
            intent=new Intent(ProductSlectedItem.this,ProductSlectedItem.class);
            startActivity(intent);
            finish();
        }
        else if(item.getItemId()==R.id.faq_manu){
            intent=new Intent(ProductSlectedItem.this, Faq_activity.class);
            startActivity(intent);
        }
        else {
            // Any other item id, such as the action bar home item, closes this screen.
            finish();
        }
        return true;
    }

    /**
     * Lazily obtains the ORMLite helper through OpenHelperManager; the cached static instance is
     * reused until onDestroy releases it.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // Balances the acquisition made in getHelper; clearing the field makes a later
            // getHelper call obtain the helper again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

}
