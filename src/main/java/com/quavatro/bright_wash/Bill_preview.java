/*
 * Shows the customer's selected laundry items and profile details for review, lets the customer
 * opt into pick-and-drop, and submits the order to the server. onCreate loads the products and
 * registered users through ORMLite. It builds both the list rows and the JSON item array from the
 * products marked active, and fills the address block from the user whose id matches the stored
 * login id. The pick-and-drop toggle finds the charge slab for the stored distance and writes the
 * result into a static charge on BillPreviewAdapter and into the PICK_DROP_FLAG preference, which
 * onResume reads back. The proceed button runs a background request, saves the JSON reply as order
 * history rows, and then sends a handler message that deactivates the ordered products and returns
 * to the welcome screen.
 */
package com.quavatro.bright_wash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.OrderDetails_data_base;
import com.quavatro.bright_wash.database.Orders_data_base;
import com.quavatro.bright_wash.database.PickupDropCharge;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.listadpter.BillPreviewAdapter;
import com.quavatro.bright_wash.listadpter.pickdropAdpter;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;
import com.quavatro.bright_wash.services.WebHelper;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Testimonial;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the pick-and-drop toggle, the proceed button and the info icon,
 * which onCreate registers with this instance. The edit-profile button uses its own anonymous
 * listener.
 */
public class Bill_preview extends AppCompatActivity implements OnClickListener {

    /**
     * Both fields hold this same instance once onCreate has run. Anonymous listeners and the
     * handler use them in place of a qualified this.
     */
    private Bill_preview activity;
    private Context context;

    /**
     * Performs the order submission call from the background task's worker thread.
     */
    private WebHelper d_webhelper = new WebHelper();

    private ToggleButton yes_no_toggle_btn;
    ListView list_data_pickup;
    private TextView pick_and_drop, pick_drop_text;
    /**
     * These views are static, so they always point at the views of the most recently created
     * instance, even after that instance is finished.
     */
    public static TextView tv_total_text, tv_total_amout_rate, tv_total_quantity, et_free_delivery;
    private TextView tv_sub_total, tv_discount, tv_total, tv_delivery_charges;

    /**
     * et_delivery_charges is reset here to the rupee sign plus zero whenever pick-and-drop is
     * turned off or an order succeeds.
     */
    public static TextView et_sub_total, et_discount, et_total, et_delivery_charges;
    private TextView et_name, et_address, et_city, et_mob;
    private Button edit_profile_btn, proceed_button;
    private ListView list_summary;

    public static BillPreviewAdapter mAdapter;
    /**
     * Static and shared across instances. onCreate clears it before refilling, so opening the
     * screen again does not duplicate rows.
     */
    public static ArrayList<Dryclean_listAdpter> listSetting = new ArrayList<Dryclean_listAdpter>();
    Dryclean_listAdpter card_list;
    /**
     * Set to 1 just before the edit-profile screen is opened from here. This class never reads it
     * back.
     */
    public static int back_Key_flag = 0;

    ImageView exclamation_view;
    private DatabaseHelper databaseHelper = null;
    private Dao<Product_data_base, Integer> ProductDao;
    private List<Product_data_base> ProductList;

    private Dao<PickupDropCharge, Integer> pickUpDao;
    private List<PickupDropCharge> pickUpDaoList;

    private Dao<Registration_data_base, Integer> resisterdatabaseDao;
    private List<Registration_data_base> resisterdatabaseList;

    private String name, address, pincode, mobile;
    String AlternateNo = "";
    /**
     * Apart from UNIQUE_ID, none of these strings is reassigned in this class, so the request
     * sends them as empty strings.
     */
    String UNIQUE_ID = "", ExpectedDelivery = "", Address_jsonObject = "", PickUpDate = "", PickUpTime = "", DeliveryDate = "", DeliveryTime = "", Comments = "";
    /**
     * PickUpCharges stays "0". DeliveryCharges is overwritten from
     * BillPreviewAdapter.Delivery_charges on the worker thread just before the request goes out.
     */
    String PickUpCharges = "0", DeliveryCharges = "0";
    /**
     * Holds the order number from the server reply. The handler forwards it to the welcome screen
     * as the MessageData extra.
     */
    String GetDataObject = "";
    private Intent intent;
    UpdateBuilder<Product_data_base, Integer> product_flag_update;
    /**
     * JSON array text of the active products, assigned only once in onCreate. The submitted items
     * are therefore the ones active when the screen was created.
     */
    private String OrderItems;
    String rupee;
    String pick_drop_flag;

    /**
     * The handler is built with the no-argument constructor during construction on the main
     * thread, so it runs on the main looper. GetOrderResult posts to it, so this cleanup runs only
     * after all history rows are written and GetOrderResult has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only code acted on: it means the order was accepted and saved
            // locally.
            if (msg.what == 0) {

                // Each product that was in the order is switched back to inactive with quantity 1.
                // The update matches on ProductCode, so every row sharing that code is reset. A
                // failed update is only logged, and the loop moves on to the next product.
                for (int fl = 0; fl < ProductList.size(); fl++) {
                    if (ProductList.get(fl).IsActive.equals(true)) {
                        try {
                            product_flag_update = ProductDao.updateBuilder();
                            product_flag_update.updateColumnValue("IsActive", false);
                            product_flag_update.updateColumnValue("ProductQuantity", 1);
                            product_flag_update.where().eq("ProductCode", ProductList.get(fl).ProductCode);
                            product_flag_update.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Toast.makeText(activity, "Order Submited Succesfully. ", Toast.LENGTH_SHORT).show();
                // Clearing the flag stops onResume of a later review screen from restoring the
                // toggle to on.
                Common.SetPreferences(context, "PICK_DROP_FLAG", "False");
                et_delivery_charges.setText(rupee + " 0");

                Intent intent = new Intent(activity, WelComeScreen.class);
                // CLEAR_TOP together with NEW_TASK and CLEAR_TASK leaves the welcome screen as the
                // only activity. Back then cannot return to this submitted order.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // GetDataObject holds the OrderNo from the reply. The empty-string prefix turns a
                // null into the text "null".
                intent.putExtra("MessageData", "" + GetDataObject);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                activity.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,
                R.anim.activity_close_scale);
        setContentView(R.layout.activity_bill_preview);
        context = this;
        activity = this;

        Common.CustomActionBarTitle(this, "REVIEW YOUR ORDER");
        // Views must be looked up before anything below touches them. getdata must fill
        // ProductList and resisterdatabaseList before the loops further down run. If a query
        // fails, that list stays null.
        Intialize_variable();
        getdata();
        rupee = activity.getResources().getString(R.string.rupee);
        // Hidden at start. Only the toggle's OK path shows it, when the order total reaches the
        // matched slab's free threshold.
        et_free_delivery.setVisibility(View.GONE);
        edit_profile_btn.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                // Marks that the profile editor was entered from this screen. The editor also
                // receives the extra "501", and this screen finishes, so it is built afresh when
                // reopened.
                back_Key_flag = 1;
                Intent intent = new Intent(Bill_preview.this,
                        EditUserProfile.class);
                intent.putExtra("Bill_userProfile", "501");
                startActivity(intent);
                Bill_preview.this.finish();
            }
        });
        Typeface Montserrat_Regular = Typeface.createFromAsset(getAssets(),
                "Montserrat-Regular.ttf");
        Typeface Montserrat_Bold = Typeface.createFromAsset(getAssets(),
                "Montserrat-Bold.ttf");
        Typeface BEBASB_Regular = Typeface.createFromAsset(getAssets(),
                "BEBASNEUE BOLD.TTF");

        pick_and_drop.setTypeface(Montserrat_Bold);
        pick_drop_text.setTypeface(Montserrat_Regular);
        et_free_delivery.setTypeface(BEBASB_Regular);
        tv_sub_total.setTypeface(Montserrat_Regular);
        tv_discount.setTypeface(Montserrat_Regular);
        tv_total.setTypeface(Montserrat_Regular);
        et_sub_total.setTypeface(Montserrat_Regular);
        et_discount.setTypeface(Montserrat_Regular);
        et_total.setTypeface(Montserrat_Regular);
        tv_total_text.setTypeface(Montserrat_Regular);
        tv_total_amout_rate.setTypeface(Montserrat_Regular);
        tv_total_quantity.setTypeface(Montserrat_Regular);
        tv_delivery_charges.setTypeface(Montserrat_Regular);
        et_delivery_charges.setTypeface(Montserrat_Regular);
        et_name.setTypeface(Montserrat_Regular);
        et_address.setTypeface(Montserrat_Regular);
        et_city.setTypeface(Montserrat_Regular);
        et_mob.setTypeface(Montserrat_Regular);
        proceed_button.setTypeface(Montserrat_Regular);
        edit_profile_btn.setTypeface(Montserrat_Regular);

        // The empty-string prefix turns a missing preference into the text "null", which then
        // matches no user.
        UNIQUE_ID = "" + Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH");
        // The loop does not stop at the first match, so if several rows share the id, the last one
        // wins. With no match, name, address, pincode and mobile stay null.
        for (int y = 0; y < resisterdatabaseList.size(); y++) {
            if (resisterdatabaseList.get(y).UniqueID.equalsIgnoreCase(UNIQUE_ID)) {
                name = "" + resisterdatabaseList.get(y).Name;
                address = "" + resisterdatabaseList.get(y).Address;
                pincode = "" + resisterdatabaseList.get(y).Pincode;
                mobile = "" + resisterdatabaseList.get(y).Phone;

            }
        }
        // Address sent with the order. City and State are empty, and PostCode is always the number
        // 302015, whatever pincode the profile holds. A null name or address becomes the text
        // "null".
        JSONObject testData = new JSONObject();
        try {
            testData.put("Name", "" + name);
            testData.put("Address", "" + address);
            testData.put("City", "");
            testData.put("State", "");
            testData.put("PostCode", 302015);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Address_jsonObject = "" + testData.toString();
        et_name.setText(name);
        et_address.setText(address);
        // The city line is always shown as JAIPUR followed by the stored pincode, for example
        // "JAIPUR-302017".
        et_city.setText("JAIPUR-" + pincode);
        et_mob.setText(mobile);

        et_name.setAllCaps(true);
        et_address.setAllCaps(true);

        // One pass over all products builds two matching outputs from the active ones: the JSON
        // entries for the request and the row models for the list.
        listSetting.clear();
        JSONArray testarray = new JSONArray();
        for (int i = 0; i < ProductList.size(); i++) {
            // A row model is created for every product, but only active ones are added to
            // listSetting.
            card_list = new Dryclean_listAdpter();
            if (ProductList.get(i).IsActive.equals(true)) {

                JSONObject entry = new JSONObject();
                try {
                    entry.put("ItemCode", "" + ProductList.get(i).ProductCode);
                    entry.put("ItemName", "" + ProductList.get(i).ProductName);
                    entry.put("ItemDesc", "");
                    // Quantity and rate must print as whole numbers, because Integer.parseInt is
                    // applied to their text. For example, a quantity of 3 and a rate of 40 give
                    // "Quantity":3 and "UnitRate":40.
                    entry.put("Quantity", Integer.parseInt("" + ProductList.get(i).ProductQuantity));
                    entry.put("UnitRate", Integer.parseInt("" + ProductList.get(i).ProductRate));
                    entry.put("InOffer", false);
                    entry.put("IncExtraRate", false);
                    entry.put("ExtraRate", 0);

                    testarray.put(entry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                card_list.setTitle("" + ProductList.get(i).ProductName);
                card_list.setFlag("" + ProductList.get(i).IsActive);
                card_list.setCode("" + ProductList.get(i).ProductCode);
                card_list.setQuantity(ProductList.get(i).ProductQuantity);
                card_list.setprice("" + ProductList.get(i).ProductRate);
                listSetting.add(card_list);
            }
        }
        OrderItems = "" + testarray.toString();
        // The adapter receives the DAO and the full product list as well as the rows, so it can
        // work on the stored products directly.
        mAdapter = new BillPreviewAdapter(Bill_preview.this, listSetting, ProductDao, ProductList);
        list_summary.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        yes_no_toggle_btn.setOnClickListener(this);
        proceed_button.setOnClickListener(this);
        exclamation_view.setOnClickListener(this);
    }

    /**
     * Loads every product and every registered user in full. A SQLException is only logged, which
     * leaves the list that failed as null.
     */
    private void getdata() {
        try {
            ProductDao = getHelper().getProductDao();
            ProductList = ProductDao.queryForAll();

            resisterdatabaseDao = getHelper().getLoginDao();
            resisterdatabaseList = resisterdatabaseDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void Intialize_variable() {
        exclamation_view = (ImageView) findViewById(R.id.exclamation_view);
        yes_no_toggle_btn = (ToggleButton) findViewById(R.id.yes_no_toggle_btn);
        pick_and_drop = (TextView) findViewById(R.id.pick_and_drop);
        pick_drop_text = (TextView) findViewById(R.id.pick_drop_text);
        tv_sub_total = (TextView) findViewById(R.id.tv_sub_total);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_total = (TextView) findViewById(R.id.tv_total);
        et_sub_total = (TextView) findViewById(R.id.et_sub_total);
        et_discount = (TextView) findViewById(R.id.et_discount);
        et_total = (TextView) findViewById(R.id.et_total);
        tv_total_text = (TextView) findViewById(R.id.tv_total_text);
        tv_total_amout_rate = (TextView) findViewById(R.id.tv_total_amout_rate);
        tv_total_quantity = (TextView) findViewById(R.id.tv_total_quantity);
        tv_delivery_charges = (TextView) findViewById(R.id.tv_delivery_charges);
        et_delivery_charges = (TextView) findViewById(R.id.et_delivery_charges);
        et_free_delivery = (TextView) findViewById(R.id.et_free_delivery);
        et_name = (TextView) findViewById(R.id.et_name);
        et_address = (TextView) findViewById(R.id.et_address);
        et_city = (TextView) findViewById(R.id.et_city);
        et_mob = (TextView) findViewById(R.id.et_mob);
        edit_profile_btn = (Button) findViewById(R.id.edit_profile_btn);
        proceed_button = (Button) findViewById(R.id.proceed_button);
        list_summary = (ListView) findViewById(R.id.list_summary);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bill_preview.this.finish();
    }

    /**
     * Runs after onCreate and again on each return to this screen, restoring the toggle from the
     * saved PICK_DROP_FLAG.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        et_free_delivery.setVisibility(View.GONE);
        // setChecked only changes the toggle's state. It does not fire the OnClickListener, so
        // restoring "True" does not reopen the charges dialog or recompute the charge.
        pick_drop_flag = Common.getPreferences(context, "PICK_DROP_FLAG");
        if (pick_drop_flag.equalsIgnoreCase("True")) {
            yes_no_toggle_btn.setChecked(true);
        } else {
            yes_no_toggle_btn.setChecked(false);
            // When pick-and-drop is off, the shared static charge is zeroed, so a charge left by
            // an earlier screen does not reach the bill.
            BillPreviewAdapter.Delivery_charges = 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refreash_button, menu);
        return true;
    }

    /**
     * Each known menu id opens its screen and keeps this one open. Every other id, including the
     * action bar's home button, finishes this screen. The method returns true in all cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.aboutus_manu) {

            intent = new Intent(Bill_preview.this, AboutUs.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.testimonial_manu) {
            intent = new Intent(Bill_preview.this, Testimonial.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.contact_manu) {

            intent = new Intent(Bill_preview.this, Contactus.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.faq_manu) {

            intent = new Intent(Bill_preview.this, Faq_activity.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.myAccount) {

            intent = new Intent(Bill_preview.this, EditUserProfile.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.myHistory) {

            intent = new Intent(Bill_preview.this, Order_history_brightWash.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.my_laundry_bag) {
            intent = new Intent(Bill_preview.this, ProductSlectedItem.class);
            startActivity(intent);

        } else {
            finish();
        }
        return true;

    }

    /**
     * Gets the ORMLite helper on first use and then reuses it, so onDestroy has exactly one helper
     * to release.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Releases the helper only if one was obtained, and nulls the field so it is never released
     * twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes_no_toggle_btn:

                // Distance is read as text each time and parsed as a float wherever it is
                // compared.
                final String Distance = Common.getPreferences(context, "USER_DISTANCE");
                if (yes_no_toggle_btn.isChecked()) {

                    // Turning the toggle on opens a dialog with the user's distance and the charge
                    // slab table. The charge is applied only when OK is pressed.
                    final Dialog dialogOneBtn = new Dialog(context);
                    dialogOneBtn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogOneBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogOneBtn.setContentView(R.layout.pickdrop_yesno_diaolog);
                    TextView dialog_title = (TextView) dialogOneBtn.findViewById(R.id.dialog_title);
                    TextView distance_desc = (TextView) dialogOneBtn.findViewById(R.id.distance_desc);
                    TextView destance_user_id = (TextView) dialogOneBtn.findViewById(R.id.destance_user_id);

                    Button dialog_ok_button = (Button) dialogOneBtn.findViewById(R.id.dialog_ok_button);

                    Button dialog_no_button = (Button) dialogOneBtn.findViewById(R.id.dialog_no_button);
                    list_data_pickup = (ListView) dialogOneBtn.findViewById(R.id.list_data_pickup);
                    dialog_title.setText("Pickup Delivery Charges Conditions");
                    // A non-numeric USER_DISTANCE throws here, before the dialog is
                    // shown.
                    destance_user_id.setText(Common.Upto2DecimalPoint(Float.parseFloat("" + Distance)) + "Km.");
                    // The dialog's list view must be assigned before this call, because
                    // SetPICKUPDataInPop binds its adapter to list_data_pickup.
                    SetPICKUPDataInPop();
                    Typeface Montserrat_Regular = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
                    dialog_ok_button.setTypeface(Montserrat_Regular);
                    dialog_no_button.setTypeface(Montserrat_Regular);
                    dialog_title.setTypeface(Montserrat_Regular);
                    distance_desc.setTypeface(Montserrat_Regular);
                    destance_user_id.setTypeface(Montserrat_Regular);

                    // Finds the slab whose range holds the distance, with the lower bound
                    // exclusive and the upper bound inclusive. If the order total is below that
                    // slab's OrderFreeCharged, the slab's AmountCharged becomes the charge,
                    // truncated to an int. Otherwise delivery is free and the free banner is
                    // shown. For example, with a distance of 7.5, a slab of 5 to 10, a threshold
                    // of 500 and a charge of "40", a total of 300 gives a charge of 40, while a
                    // total of 600 gives 0 with the banner.
                    dialog_ok_button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            for (int pick_up = 0; pick_up < pickUpDaoList.size(); pick_up++) {
                                if (Float.parseFloat("" + pickUpDaoList.get(pick_up).FromKM) < Float.parseFloat(Distance) && Float.parseFloat("" + pickUpDaoList.get(pick_up).ToKM) >= Float.parseFloat(Distance)) {
                                    // Compares against the order total that BillPreviewAdapter
                                    // keeps in a static field.
                                    if ((Float.parseFloat("" + pickUpDaoList.get(pick_up).OrderFreeCharged) > BillPreviewAdapter.Total_amount_value)) {
                                        // The five distance bands all do the same thing. Together
                                        // they cover only distances up to 25, so a matched slab
                                        // beyond 25 km changes nothing here.
                                        if (Float.parseFloat("" + Distance) <= 5) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG",
                                                    "True");
                                            BillPreviewAdapter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(pick_up).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 5 && Float.parseFloat("" + Distance) <= 10) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG",
                                                    "True");
                                            BillPreviewAdapter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(pick_up).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 10 && Float.parseFloat("" + Distance) <= 15) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG",
                                                    "True");
                                            BillPreviewAdapter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(pick_up).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 15 && Float.parseFloat("" + Distance) <= 20) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG",
                                                    "True");
                                            BillPreviewAdapter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(pick_up).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 20 && Float.parseFloat("" + Distance) <= 25) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG",
                                                    "True");
                                            BillPreviewAdapter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(pick_up).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // The order total has reached the slab's free threshold,
                                        // so pick-and-drop stays on with a zero charge and the
                                        // free-delivery banner shown.
                                        Common.SetPreferences(context, "PICK_DROP_FLAG",
                                                "True");
                                        BillPreviewAdapter.Delivery_charges = 0;
                                        et_free_delivery.setVisibility(View.VISIBLE);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A slab that does not match is ignored unless the distance is
                                    // over 25. If no slab matches a distance of 25 or less, the
                                    // flag and charge keep their earlier values and the toggle
                                    // stays checked.
                                    if (Float.parseFloat("" + Distance) > 25) {
                                        Common.SetPreferences(context, "PICK_DROP_FLAG",
                                                "False");
                                        yes_no_toggle_btn.setChecked(false);
                                        BillPreviewAdapter.Delivery_charges = 0;
                                        Toast.makeText(
                                                context,
                                                "Pick and Drop facility is unavailable beyond 25 Kms!",
                                                Toast.LENGTH_LONG).show();
                                        et_free_delivery.setVisibility(View.GONE);
                                        mAdapter.notifyDataSetChanged();
                                        // Leaves the slab loop, which is not the switch here, so
                                        // the toast fires at most once. The dialog is still
                                        // dismissed below.
                                        break;
                                    }
                                }
                            }
                            dialogOneBtn.dismiss();
                        }
                    });
                    // Declining only unchecks the toggle. PICK_DROP_FLAG and the charge keep their
                    // earlier values.
                    dialog_no_button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogOneBtn.dismiss();
                            yes_no_toggle_btn.setChecked(false);
                        }
                    });

                    dialogOneBtn.show();

                } else {
                    // Turning the toggle off needs no dialog: the flag, the shown charge and the
                    // static charge are all reset, and the adapter is told to redraw.
                    Common.SetPreferences(context, "PICK_DROP_FLAG", "False");
                    et_delivery_charges.setText(rupee + " 0");
                    BillPreviewAdapter.Delivery_charges = 0;
                    et_free_delivery.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.proceed_button:

                // The request is sent only when a connection is reported. Otherwise a popup is
                // shown and no task starts.
                boolean isConnected = Common.isInternetOn(activity);
                if (isConnected) {
                    new OrderSummeryResponse().execute("");
                } else {
                    String message = "Please check the Intenet connection!";
                    Common.DailogPopupOne("BRIGHT WASH", message, activity);
                    return;
                }
                break;
            case R.id.exclamation_view:
                // The info icon shows the same slab table as the toggle dialog, read-only, with
                // only an OK button that closes it.
                final Dialog dialogOneBtn = new Dialog(context);
                dialogOneBtn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogOneBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogOneBtn.setContentView(R.layout.pickdrop_adpter);
                TextView dialog_title = (TextView) dialogOneBtn.findViewById(R.id.dialog_title);
                Button dialog_ok_button = (Button) dialogOneBtn.findViewById(R.id.dialog_ok_button);
                list_data_pickup = (ListView) dialogOneBtn.findViewById(R.id.list_data_pickup);
                dialog_title.setText("Pickup Delivery Charges Conditions");
                SetPICKUPDataInPop();
                Typeface Montserrat_Regular = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
                dialog_ok_button.setTypeface(Montserrat_Regular);
                dialog_title.setTypeface(Montserrat_Regular);
                dialog_ok_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogOneBtn.dismiss();
                    }
                });
                dialogOneBtn.show();
                break;
        }
    }

    /**
     * Runs the order submission off the main thread. The pre and post steps, which show and hide
     * the progress dialog and handle the reply, run on the main thread.
     */
    private class OrderSummeryResponse extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Common.showProgressDialog(activity, "");
        }

        /**
         * The request blocks the worker thread until the web helper returns. A null result is
         * passed on to onPostExecute as a failure.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // The pick-and-drop charge shown on the bill goes as the delivery charge. The pickup and
            // delivery dates, times, pickup charge and comments are sent as their initial values,
            // because nothing in this screen assigns them.
            DeliveryCharges = "" + BillPreviewAdapter.Delivery_charges;
            result = d_webhelper.OrderSummery_service(UNIQUE_ID, name, Address_jsonObject, mobile, AlternateNo, ExpectedDelivery, PickUpDate, PickUpCharges, PickUpTime,
                    DeliveryDate, DeliveryTime, DeliveryCharges, Comments, OrderItems);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null reply means there was no response. Any other text goes to GetOrderResult,
            // which shows its own errors.
            if (result != null) {
                GetOrderResult(result);
            } else {
                String message = "Server not responding...";
                Common.DailogPopupOne("BRIGHT WASH", message, activity);
            }
            Common.hideProgressDialog();
        }
    }

    /**
     * Parses the server reply. Any status other than "200" shows the reply's error text. On
     * success, every Details entry is saved as an order-detail row, one summary row is saved for
     * the order, and the handler is signalled. Any exception, including a missing key, ends in the
     * generic server message, and the handler is not signalled.
     */
    public void GetOrderResult(String Result) {
        try {
            JSONObject object = new JSONObject(Result);
            // getString throws if a key is absent, so both status and error must be present even
            // on success.
            String status = object.getString("status");
            String error = object.getString("error");
            if (!status.equalsIgnoreCase("200")) {
                String message = error;
                Common.DailogPopupOne("BRIGHT WASH", message, activity);
                Common.hideProgressDialog();
                return;
            }
            JSONObject dataObject = object.getJSONObject("data");
            String UniqueId = dataObject.getString("UniqueId");
            GetDataObject = dataObject.getString("OrderNo");
            String OrderDate = dataObject.getString("OrderDate");
            // ExpectedDelivery and DeliveryCharges are read and thrown away, but reading them
            // still makes both keys required.
            dataObject.getString("ExpectedDelivery");
            int NetAmt = dataObject.getInt("NetAmt");
            int GrandTotal = dataObject.getInt("GrandTotal");
            dataObject.getInt("DeliveryCharges");
            String OrderStatus = dataObject.getString("OrderStatus");
            JSONArray arrayObject = dataObject.getJSONArray("Details");
            String ItemCode = "", ItemName = "", ItemDescription = "", InOffer = "";
            int OrderId = 0, Quantity = 0, UnitRate = 0, TotalRate = 0;
            int TotalQuantity = 0;
            // summary of all items, e.g. "Shirt(2)*Trouser(1)"
            String totalItem_selected = "";
            for (int x = 0; x < arrayObject.length(); x++) {
                JSONObject detailObject = arrayObject.getJSONObject(x);
                ItemCode = "" + detailObject.getString("ItemCode");
                ItemName = "" + detailObject.getString("ItemName");
                ItemDescription = "" + detailObject.getString("ItemDesc");
                InOffer = "" + detailObject.getBoolean("InOffer");
                OrderId = detailObject.getInt("OrderId");
                Quantity = detailObject.getInt("Quantity");
                UnitRate = detailObject.getInt("UnitRate");
                TotalRate = detailObject.getInt("TotalRate");
                // Quantities are summed across all items. For example, quantities of 2 and 1 give
                // a TotalQuantity of 3 for the summary row.
                TotalQuantity += Quantity;
                if (totalItem_selected.length() <= 0) {
                    totalItem_selected = totalItem_selected + ItemName + "(" + Quantity + ")";
                } else {
                    totalItem_selected = totalItem_selected + "*" + ItemName + "(" + Quantity + ")";
                }

                ITEM_HISTORY_method(UniqueId, GetDataObject, "" + OrderDate, "" + NetAmt, "" + GrandTotal, OrderStatus, ItemCode, ItemName, ItemDescription, InOffer, "" + OrderId, "" + Quantity, "" + UnitRate, "" + TotalRate);
            }
            // After the loop, ItemCode, ItemName, InOffer, OrderId, UnitRate and TotalRate hold
            // the last item's values. The summary row gets the item summary string as its
            // description and the summed quantity. If Details is empty, those values stay "", 0
            // and "".
            ORDERS_HISTORY_method(UniqueId, GetDataObject, "" + OrderDate, "" + NetAmt, "" + GrandTotal, OrderStatus, ItemCode, ItemName, totalItem_selected, InOffer, "" + OrderId, "" + TotalQuantity, "" + UnitRate, "" + TotalRate);
            Common.hideProgressDialog();
            // The progress dialog is hidden here and again in onPostExecute.
            handler.sendEmptyMessage(0);
        } catch (Throwable e) {
            String message = "Server not responding...";
            Common.DailogPopupOne("BRIGHT WASH", message, activity);
        }
    }

    /**
     * Reloads every charge slab into pickUpDaoList, which the toggle's OK listener then reads, and
     * binds them to whichever dialog list list_data_pickup points at. A SQLException is only
     * logged, leaving the previous slab list in place.
     */
    private void SetPICKUPDataInPop() {
        try {
            pickUpDao = getHelper().getpickupdropcharge();
            pickUpDaoList = pickUpDao.queryForAll();
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(
                    R.layout.listadpter_pickdrop, list_data_pickup, false);
            // The adapter also receives the DAO along with the slab list.
            list_data_pickup.setAdapter(new pickdropAdpter(context,
                    R.layout.listadpter_pickdrop, pickUpDaoList, pickUpDao));

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // -----------------orders history table------------
    private void ORDERS_HISTORY_method(String UniqueId, String OrderNo,
                                       String OrderDate, String NetAmt,
                                       String GrandTotal, String OrderStatus,
                                       String ItemCode, String ItemName,
                                       String ItemDescription, String InOffer,
                                       String OrderId, String Quantity,
                                       String UnitRate, String TotalRate) {
        // One summary row per submitted order. The OrderId argument is not stored.
        Orders_data_base customer = new Orders_data_base();
        // Each column gets the text passed in. For the summary row that means the last item's
        // details, the item summary as the description, and the total quantity.
        customer.UniqueId = "" + UniqueId;
        customer.OrderNo = "" + OrderNo;
        customer.OrderDate = "" + OrderDate;
        customer.NetAmount = "" + NetAmt;
        customer.GrandTotal = "" + GrandTotal;
        customer.OrderStatus = "" + OrderStatus;
        customer.ItemCode = "" + ItemCode;
        customer.ItemName = "" + ItemName;
        customer.ItemDescription = "" + ItemDescription;
        customer.InOffer = "" + InOffer;
        customer.Quantity = "" + Quantity;
        customer.UnitRate = "" + UnitRate;
        customer.TotalRate = "" + TotalRate;
        try {
            getHelper().getOrdersDao().create(customer);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // -----------------order details history table------------
    private void ITEM_HISTORY_method(String UniqueId, String OrderNo,
                                     String OrderDate, String NetAmt,
                                     String GrandTotal, String OrderStatus,
                                     String ItemCode, String ItemName,
                                     String ItemDescription, String InOffer,
                                     String OrderId, String Quantity,
                                     String UnitRate, String TotalRate) {
        // One row per item line of the order. The order-level values, such as number, date, totals
        // and status, are repeated on each row.
        OrderDetails_data_base customer = new OrderDetails_data_base();
        customer.UniqueId = "" + UniqueId;
        customer.OrderNo = "" + OrderNo;
        // The order date is stored in the pickupdate column, and the status in OrderSatus.
        customer.pickupdate = "" + OrderDate;
        customer.NetAmount = "" + NetAmt;
        customer.GrandTotal = "" + GrandTotal;
        customer.OrderSatus = "" + OrderStatus;
        customer.ItemCode = "" + ItemCode;
        customer.ItemName = "" + ItemName;
        customer.ItemDescription = "" + ItemDescription;
        customer.InOffer = "" + InOffer;
        customer.OrderId = "" + OrderId;
        customer.Quantity = "" + Quantity;
        customer.UnitRate = "" + UnitRate;
        customer.TotalRate = "" + TotalRate;
        try {
            getHelper().getOrderDetailsDao().create(customer);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
