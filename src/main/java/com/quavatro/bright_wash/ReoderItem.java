/*
 * Shows a review screen for reordering a past order. The screen loads products, registrations and
 * order lines from local ORMLite tables, keeps the lines whose order number matches the "orderno"
 * extra, lists them through ReorderDataAdpter and builds the item and address JSON sent with the
 * order. A toggle asks for pick-and-drop, and the charge is chosen from the stored distance and
 * the PickupDropCharge rows and written into the static ReorderDataAdpter.Delivery_charges.
 * doInBackground reads that value back when the order is sent. Proceed runs OrderSummeryResponse,
 * which posts the order through WebHelper. On status "200", GetOrderResult saves the returned
 * order and its lines locally and signals the handler, which resets the selected products and
 * opens the welcome screen.
 */
package com.quavatro.bright_wash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.quavatro.bright_wash.listadpter.ReorderDataAdpter;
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
 * A single onClick serves the info icon, the pick-and-drop toggle and the proceed button,
 * dispatching on the view id.
 */
public class ReoderItem extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rows shown in the order list; static, so onCreate clears it before refilling, otherwise rows
     * from an earlier visit would stay in the list.
     */
    public static ArrayList<Dryclean_listAdpter> listSetting = new ArrayList<Dryclean_listAdpter>();
    Dryclean_listAdpter card_list;
    private Context context;
    private ReoderItem activity;
    private ToggleButton yes_no_toggle_btn;
    private Button proceed_button;
    private Intent intent;
    private TextView pick_drop_text, tv_sub_total, tv_discount, tv_total,
            tv_delivery_charges, et_name, et_mob, pick_and_drop;
    /**
     * Static so code outside this instance can reach these views without holding a reference to
     * the activity; they are assigned in Intialize_variable.
     */
    public static TextView et_sub_total, et_discount, et_total, tv_total_text,
            tv_total_amout_rate, tv_total_quantity;
    public static TextView et_delivery_charges;

    private Button edit_profile_btn;
    /**
     * Static adapter; it also receives ProductDao and ProductList, and notifyDataSetChanged is
     * called on it after each change to Delivery_charges.
     */
    public static ReorderDataAdpter mAdapter;
    private ListView list_summary;
    String rupee;
    ListView list_data_pickup;
    private List<PickupDropCharge> pickUpDaoList;

    private Dao<OrderDetails_data_base, Integer> OrderDetailsDao;
    private List<OrderDetails_data_base> OrderDetailslist;
    private Dao<Product_data_base, Integer> ProductDao;
    private List<Product_data_base> ProductList;
    private Dao<Registration_data_base, Integer> resisterdatabaseDao;
    private List<Registration_data_base> resisterdatabaseList;
    private Dao<PickupDropCharge, Integer> pickUpDao;

    private WebHelper d_webhelper = new WebHelper();
    private String name, address, pincode, mobile;

    /**
     * Obtained lazily by getHelper and released once in onDestroy.
     */
    private DatabaseHelper databaseHelper = null;

    /**
     * Request fields for OrderSummery_service; the empty ones are sent as they are,
     * DeliveryCharges is overwritten just before sending, and GetDataObject later holds the order
     * number returned by the server.
     */
    String UNIQUE_ID = "", Address_jsonObject = "", AlternateNo = "",
            ExpectedDelivery = "", PickUpDate = "", PickUpCharges = "0",
            PickUpTime = "", DeliveryDate = "", DeliveryTime = "",
            DeliveryCharges = "0", Comments = "", GetDataObject = "";
    /**
     * JSON array text of the reordered items, built in onCreate and sent unchanged when Proceed is
     * pressed.
     */
    private String OrderItems;

    /**
     * Taken from the "orderno" extra; if that extra is absent this is null and onCreate compares
     * order lines against the text "null".
     */
    private String Order_No = "";
    private TextView et_address;
    ImageView exclamation_view;
    public static TextView et_free_delivery;
    /**
     * Reused for each product row the handler resets; a fresh builder is taken per row so earlier
     * where clauses do not carry over.
     */
    UpdateBuilder<Product_data_base, Integer> product_flag_update;

    /**
     * Last value read from the PICK_DROP_FLAG preference in onResume.
     */
    String pick_drop_flag;

    // once the order is stored: reset the selected products and go back to the welcome screen
    private Handler handler = new Handler() {
        // Created during field initialisation, so it is tied to the main thread's looper;
        // GetOrderResult posts message 0 to it.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {

                // ProductList is the snapshot read in getdata, so the IsActive test uses the flags
                // as they were when the screen opened; each matching product gets one UPDATE keyed
                // by ProductCode that clears the flag and sets quantity back to 1.
                for (int i = 0; i < ProductList.size(); i++) {
                    if (ProductList.get(i).IsActive.equals(true)) {
                        try {
                            product_flag_update = ProductDao.updateBuilder();
                            product_flag_update.updateColumnValue("IsActive", false);
                            product_flag_update.updateColumnValue("ProductQuantity", 1);
                            product_flag_update.where().eq("ProductCode", ProductList.get(i).ProductCode);
                            // A failed update is only logged and the loop goes on with the next
                            // product.
                            product_flag_update.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Toast.makeText(activity, "Order Submited Succesfully. ", Toast.LENGTH_SHORT).show();
                // Cleared so that the next order starts without pick-and-drop selected.
                Common.SetPreferences(context, "PICK_DROP_FLAG", "False");
                et_delivery_charges.setText(rupee + " 0");
                // CLEAR_TOP together with NEW_TASK and CLEAR_TASK drops the whole back stack, so
                // Back from the welcome screen cannot return to this submitted order. The new order
                // number goes along as the "MessageData" extra.
                Intent intent = new Intent(activity, WelComeScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MessageData","" +GetDataObject);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                activity.finish();
            }
        }
    };
    private TextView et_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_bill_preview);
        context = this;
        activity = this;
        Common.CustomActionBarTitle(this, "REVIEW YOUR ORDER");
        // Read before the lists are filtered below; the filter compares it case-insensitively with
        // each order line's OrderNo.
        Order_No = getIntent().getStringExtra("orderno");
        // Views must be looked up and the tables queried before anything below touches them; rupee
        // is set afterwards and is only used later in click and handler code.
        Intialize_variable();
        getdata();
        rupee = activity.getResources().getString(R.string.rupee);

        // The free-delivery label stays hidden until the pick-and-drop confirmation finds an order
        // above a band's free limit.
        et_free_delivery.setVisibility(View.GONE);
        edit_profile_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReoderItem.this, EditUserProfile.class);
                intent.putExtra("Bill_userProfile", "501");
                startActivity(intent);
            }
        });

        // Typefaces are loaded from assets here and again in each dialog rather than cached.
        Typeface Montserrat_Regular = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        Typeface Montserrat_bold = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        Typeface BEBASNEUE_BOLD = Typeface.createFromAsset(getAssets(), "BEBASNEUE BOLD.TTF");

        pick_and_drop.setTypeface(Montserrat_bold);
        pick_drop_text.setTypeface(Montserrat_Regular);
        et_free_delivery.setTypeface(BEBASNEUE_BOLD);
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

        // The stored login id picks the matching registration row; a missing preference reads "0".
        UNIQUE_ID = "" + Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH");
        // The loop does not stop at the first match, so with several matching rows the last one
        // wins; with none, name, address, pincode and mobile stay null.
        for (int i = 0; i < resisterdatabaseList.size(); i++) {
            if (resisterdatabaseList.get(i).UniqueID.equalsIgnoreCase(UNIQUE_ID)) {
                name = "" + resisterdatabaseList.get(i).Name;

                address = "" + resisterdatabaseList.get(i).Address;
                pincode = "" + resisterdatabaseList.get(i).Pincode;
                mobile = "" + resisterdatabaseList.get(i).Phone;
            }
        }

        // City and State are sent empty and PostCode is a fixed number; the registration pincode
        // is only shown in et_city. A null name or address becomes the text "null" in this JSON.
        JSONObject objCart = new JSONObject();
        try {
            objCart.put("Name", "" + name);
            objCart.put("Address", "" + address);
            objCart.put("City", "");
            objCart.put("State", "");
            objCart.put("PostCode", 302015);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Address_jsonObject = "" + objCart.toString();

        et_name.setText(name);
        et_address.setText(address);
        // Shows a fixed city text joined to the pincode, for example pincode 302015 gives
        // "JAIPUR-302015".
        et_city.setText("JAIPUR" + "-" + pincode);
        et_mob.setText(mobile);
        et_name.setAllCaps(true);
        et_address.setAllCaps(true);

        // Clears the static list so that rows from a previous visit are not shown again.
        listSetting.clear();

        JSONArray ItemArray = new JSONArray();
        // A new row object is made on every pass but added only when the line belongs to Order_No.
        for (int i = 0; i < OrderDetailslist.size(); i++) {
            card_list = new Dryclean_listAdpter();
            if (OrderDetailslist.get(i).OrderNo.equalsIgnoreCase("" + Order_No)) {

                JSONObject objsync = new JSONObject();
                try {
                    objsync.put("ItemCode", "" + OrderDetailslist.get(i).ItemCode);
                    objsync.put("ItemName", "" + OrderDetailslist.get(i).ItemName);
                    objsync.put("ItemDesc", "" + OrderDetailslist.get(i).ItemDescription);
                    // Quantity and UnitRate are stored as text and parsed as integers; text such
                    // as "2.5" throws NumberFormatException, which this JSONException catch does
                    // not handle.
                    objsync.put("Quantity", Integer.parseInt("" + OrderDetailslist.get(i).Quantity));
                    objsync.put("UnitRate", Integer.parseInt("" + OrderDetailslist.get(i).UnitRate));
                    // The request always marks items as not in offer with no extra rate, while the
                    // list row below keeps the stored InOffer value.
                    objsync.put("InOffer", false);
                    objsync.put("IncExtraRate", false);
                    objsync.put("ExtraRate", 0);

                    ItemArray.put(objsync);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                card_list.setTitle("" + OrderDetailslist.get(i).ItemName);
                card_list.setFlag("" + OrderDetailslist.get(i).InOffer);
                card_list.setCode("" + OrderDetailslist.get(i).ItemCode);
                card_list.setQuantity(Integer.parseInt(OrderDetailslist.get(i).Quantity));
                card_list.setprice("" + OrderDetailslist.get(i).UnitRate);
                listSetting.add(card_list);
            }
        }
        // For example, one line with code "A1", quantity 2 and rate 50 gives
        // [{"ItemCode":"A1",...,"Quantity":2,"UnitRate":50,"InOffer":false,"IncExtraRate":false,"ExtraRate":0}].
        OrderItems = "" + ItemArray.toString();
        mAdapter = new ReorderDataAdpter(this, listSetting, ProductDao, ProductList);
        list_summary.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Listeners are attached only after mAdapter exists, because the toggle handlers call
        // notifyDataSetChanged on it.
        yes_no_toggle_btn.setOnClickListener(this);
        proceed_button.setOnClickListener(this);
        exclamation_view.setOnClickListener(this);

    }

    /**
     * Loads all products, registrations and order lines into memory; an SQLException is logged and
     * leaves the later lists unassigned, because the queries run in that order inside one try.
     */
    private void getdata() {
        try {
            ProductDao = getHelper().getProductDao();
            ProductList = ProductDao.queryForAll();

            resisterdatabaseDao = getHelper().getLoginDao();
            resisterdatabaseList = resisterdatabaseDao.queryForAll();

            OrderDetailsDao = getHelper().getOrderDetailsDao();
            OrderDetailslist = OrderDetailsDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field used in this class; it must run before any of them is used.
     */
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
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");

        et_free_delivery.setVisibility(View.GONE);
        // setChecked does not fire the OnClickListener, so restoring the toggle here does not
        // recompute the charge; only the off case resets Delivery_charges to 0.
        pick_drop_flag = Common.getPreferences(context, "PICK_DROP_FLAG");
        if (pick_drop_flag.equalsIgnoreCase("True")) {
            yes_no_toggle_btn.setChecked(true);
        } else {
            yes_no_toggle_btn.setChecked(false);
            ReorderDataAdpter.Delivery_charges = 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.refreash_button, menu);
        return true;
    }

    /**
     * Each menu id opens its screen; any other id, including the home arrow, finishes this screen,
     * and the method always reports the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.aboutus_manu) {
            intent = new Intent(this, AboutUs.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.testimonial_manu) {
            intent = new Intent(this, Testimonial.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.contact_manu) {
            intent = new Intent(this, Contactus.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.faq_manu) {
            intent = new Intent(this, Faq_activity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.myAccount) {
            intent = new Intent(this, EditUserProfile.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.myHistory) {
            intent = new Intent(this, Order_history_brightWash.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.my_laundry_bag) {
            intent = new Intent(this, ProductSlectedItem.class);
            startActivity(intent);
        } else {
            finish();
        }
        return true;
    }

    /**
     * Creates the ORMLite helper on first use and returns the same one afterwards, so a single
     * getHelper call is matched by a single releaseHelper in onDestroy.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exclamation_view: {
                // Info dialog that only lists the charge bands from the PickupDropCharge table.
                final Dialog dialogOneBtn = new Dialog(context);
                dialogOneBtn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogOneBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogOneBtn.setContentView(R.layout.pickdrop_adpter);
                // set the custom dialog components - text, image and button
                TextView dialog_title = (TextView) dialogOneBtn.findViewById(R.id.dialog_title);
                final Button dialog_ok_button = (Button) dialogOneBtn.findViewById(R.id.dialog_ok_button);
                list_data_pickup = (ListView) dialogOneBtn.findViewById(R.id.list_data_pickup);

                dialog_title.setText("Pickup Delivery Charges Conditions");
                // It needs list_data_pickup to point at this dialog's list, since it sets its
                // adapter there; it also refreshes pickUpDaoList.
                SetPICKUPDataInPop();

                // set the custom dialog components - text, image and button
                Typeface Montserrat_Regular = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
                dialog_ok_button.setTypeface(Montserrat_Regular);
                dialog_title.setTypeface(Montserrat_Regular);
                dialog_ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogOneBtn.dismiss();
                    }
                });
                dialogOneBtn.show();
                break;
            }

            case R.id.yes_no_toggle_btn:
                // Stored distance as text; it is parsed with Float.parseFloat each time it is
                // compared, so non-numeric text throws when the dialog opens.
                final String Distance = Common.getPreferences(context, "USER_DISTANCE");
                if (yes_no_toggle_btn.isChecked()) {
                    final Dialog dialog_one_btn = new Dialog(context);
                    dialog_one_btn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_one_btn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog_one_btn.setContentView(R.layout.pickdrop_yesno_diaolog);
                    // set the custom dialog components - text, image and button
                    TextView dialog_title = (TextView) dialog_one_btn.findViewById(R.id.dialog_title);
                    TextView distance_desc = (TextView) dialog_one_btn.findViewById(R.id.distance_desc);
                    TextView destance_user_id = (TextView) dialog_one_btn.findViewById(R.id.destance_user_id);
                    final Button dialog_ok_button = (Button) dialog_one_btn.findViewById(R.id.dialog_ok_button);
                    final Button dialog_ok_button_no = (Button) dialog_one_btn.findViewById(R.id.dialog_no_button);
                    list_data_pickup = (ListView) dialog_one_btn.findViewById(R.id.list_data_pickup);

                    dialog_title.setText("Pickup Delivery Charges Conditions");
                    destance_user_id.setText(Float.parseFloat(""+Distance) +"Km.");
                    // Loads pickUpDaoList, which the Yes handler below walks.
                    SetPICKUPDataInPop();

                    // set the custom dialog components - text, image and button
                    Typeface Montserrat_Regular_popup = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
                    dialog_ok_button.setTypeface(Montserrat_Regular_popup);
                    dialog_ok_button_no.setTypeface(Montserrat_Regular_popup);
                    dialog_title.setTypeface(Montserrat_Regular_popup);
                    distance_desc.setTypeface(Montserrat_Regular_popup);
                    destance_user_id.setTypeface(Montserrat_Regular_popup);
                    dialog_ok_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each row whose band FromKM < distance <= ToKM sets the charge, and a
                            // later matching row overwrites an earlier one. Example: distance 7,
                            // band 5–10, free limit 500, charge 40. A total of 300 gives
                            // Delivery_charges 40; a total of 600 gives 0 and shows the
                            // free-delivery label.
                            for (int i = 0; i < pickUpDaoList.size(); i++) {

                                if (Float.parseFloat(pickUpDaoList.get(i).FromKM) < Float.parseFloat(Distance)
                                        && Float.parseFloat(pickUpDaoList.get(i).ToKM) >= Float.parseFloat(Distance)) {
                                    // Below the band's free limit the charge depends on the
                                    // distance. At 5 km or less the charge is 0 with no label; in
                                    // each later 5 km step up to 25 it is the row's AmountCharged.
                                    if (Float.parseFloat(pickUpDaoList.get(i).OrderFreeCharged) > ReorderDataAdpter.Total_amount_value) {
                                        if (Float.parseFloat("" + Distance) <= 5) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG", "True");
                                            ReorderDataAdpter.Delivery_charges = 0;
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 5 && Float.parseFloat("" + Distance) <= 10) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG", "True");
                                            // The cast truncates, so an AmountCharged of "40.9"
                                            // becomes 40.
                                            ReorderDataAdpter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(i).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 10 && Float.parseFloat("" + Distance) <= 15) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG", "True");
                                            ReorderDataAdpter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(i).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 15 && Float.parseFloat("" + Distance) <= 20) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG", "True");
                                            ReorderDataAdpter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(i).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (Float.parseFloat("" + Distance) > 20 && Float.parseFloat("" + Distance) <= 25) {
                                            Common.SetPreferences(context, "PICK_DROP_FLAG", "True");
                                            ReorderDataAdpter.Delivery_charges = (int) Float.parseFloat(pickUpDaoList.get(i).AmountCharged);
                                            et_free_delivery.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // The order total reaches the band's free limit, so the
                                        // flag is set, the charge is 0 and the free-delivery label
                                        // is shown.
                                        Common.SetPreferences(context, "PICK_DROP_FLAG", "True");
                                        ReorderDataAdpter.Delivery_charges = 0;
                                        et_free_delivery.setVisibility(View.VISIBLE);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A row whose band does not contain the distance is skipped
                                    // unless the distance is above 25. In that case the first such
                                    // row turns pick-and-drop off and the break ends the walk.
                                    if (Float.parseFloat("" + Distance) > 25) {
                                        Common.SetPreferences(context, "PICK_DROP_FLAG", "False");
                                        yes_no_toggle_btn.setChecked(false);
                                        ReorderDataAdpter.Delivery_charges = 0;
                                        Toast.makeText(context, "Pick and Drop facility is unavailable beyond 25 Kms!", Toast.LENGTH_LONG).show();
                                        et_free_delivery.setVisibility(View.GONE);
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }

                            }
                            dialog_one_btn.dismiss();
                        }
                    });

                    // No only unchecks the toggle; the preference and the charge keep whatever
                    // they held before.
                    dialog_ok_button_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_one_btn.dismiss();
                            yes_no_toggle_btn.setChecked(false);
                        }
                    });

                    dialog_one_btn.show();
                } else {
                    // Unchecking clears the flag and the charge together, so the bill and the
                    // request both drop back to 0.
                    Common.SetPreferences(context, "PICK_DROP_FLAG", "False");
                    et_delivery_charges.setText(rupee + " 0");
                    ReorderDataAdpter.Delivery_charges = 0;
                    et_free_delivery.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.proceed_button:
                // send a request
                if (Common.isInternetOn(activity)) {
                    new OrderSummeryResponse().execute("");
                } else {
                    Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog is shown before the call and hidden after it. The request reads fields
     * set in onCreate and the static charge on the worker thread.
     */
    private class OrderSummeryResponse extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Common.showProgressDialog(activity, "");
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The pick-and-drop charge shown on the bill goes as DeliveryCharges; PickUpCharges is
            // sent as the fixed text "0" set at declaration.
            DeliveryCharges = "" + ReorderDataAdpter.Delivery_charges;
            return d_webhelper.OrderSummery_service(
                    UNIQUE_ID,
                    name,
                    Address_jsonObject,
                    mobile,
                    AlternateNo,
                    ExpectedDelivery,
                    PickUpDate,
                    PickUpCharges,
                    PickUpTime,
                    DeliveryDate,
                    DeliveryTime,
                    DeliveryCharges,
                    Comments,
                    OrderItems);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means no response, shown as a dialog; any text, even an error body,
            // goes to GetOrderResult.
            if (result != null) {
                GetOrderResult(result);
            } else {
                Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            }
            Common.hideProgressDialog();
        }
    }

    /**
     * Parses in two passes. First it checks "status" and "error": a missing key or non-JSON text
     * shows "Server not responding...", and a status other than "200" shows the server's error
     * text. Only then are the order data read and stored.
     */
    public void GetOrderResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String mstatus = jsonObject.getString("status");
            String mError = jsonObject.getString("error");

            if (!mstatus.equalsIgnoreCase("200")) {
                Common.DailogPopupOne("BRIGHT WASH", mError, activity);
                Common.hideProgressDialog();
                return;
            }
        } catch (Throwable t) {
            Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject itemDetailsObject = jsonObject.getJSONObject("data");
            // getString throws rather than return null when a key is absent, so a missing field
            // here lands in the catch at the end.
            String GetDataUniqueId = (itemDetailsObject.getString("UniqueId") == null ? "" : itemDetailsObject.getString("UniqueId"));
            GetDataObject = (itemDetailsObject.getString("OrderNo") == null ? "" : itemDetailsObject.getString("OrderNo"));
            String GetDataOrderDate = (itemDetailsObject.getString("OrderDate") == null ? "" : itemDetailsObject.getString("OrderDate"));
            String GetDataExpectedDelivery = (itemDetailsObject.getString("ExpectedDelivery") == null ? "" : itemDetailsObject.getString("ExpectedDelivery"));
            int GetDataNetAmt = itemDetailsObject.getInt("NetAmt");
            int GetDataGrandTotal = itemDetailsObject.getInt("GrandTotal");
            int GetDataDeliveryCharges = itemDetailsObject.getInt("DeliveryCharges");
            String GetDataOrderStatus = (itemDetailsObject.getString("OrderStatus") == null ? "" : itemDetailsObject.getString("OrderStatus"));
            JSONArray GetDataDetailsArray = itemDetailsObject.getJSONArray("Details");

            String ItemCode = "", ItemName = "", ItemDesc = "", InOffer = "", repprt = "";
            int OrderId = 0, Quantity = 0, UnitRate = 0, TotalRate = 0;
            // Each returned line is stored as an order-details row while the quantities are summed
            // and a summary built. Example: Shirt ×2 then Trouser ×1 gives repprt
            // "Shirt(2)*Trouser(1)" and Quantity 3.
            for (int i = 0; i < GetDataDetailsArray.length(); i++) {
                JSONObject details_jsonObject = GetDataDetailsArray.getJSONObject(i);
                ItemCode = "" + details_jsonObject.getString("ItemCode");
                ItemName = "" + details_jsonObject.getString("ItemName");
                ItemDesc = "" + details_jsonObject.getString("ItemDesc");
                InOffer = "" + details_jsonObject.getBoolean("InOffer");
                OrderId = details_jsonObject.getInt("OrderId");
                int Quan = details_jsonObject.getInt("Quantity");
                UnitRate = details_jsonObject.getInt("UnitRate");
                TotalRate = details_jsonObject.getInt("TotalRate");
                Quantity = Quantity + Quan;

                if (repprt.length() > 0) {
                    repprt = repprt + "*" + ItemName + "(" + Quan + ")";
                } else {
                    repprt = repprt + ItemName + "(" + Quan + ")";
                }

                ITEM_HISTORY_method("" + GetDataUniqueId, "" + GetDataObject, "" + GetDataOrderDate, "" + GetDataNetAmt, "" + GetDataGrandTotal,
                        "" + GetDataOrderStatus, "" + ItemCode, "" + ItemName, "" + ItemDesc, "" + InOffer,
                        "" + OrderId, "" + Quan, "" + UnitRate, "" + TotalRate);

            }

            // One order row per order: its item fields come from the last returned line, the
            // description holds the summary and the quantity holds the total. An empty Details
            // array stores empty text and zeros.
            ORDERS_HISTORY_method("" + GetDataUniqueId, "" + GetDataObject, "" + GetDataOrderDate, "" + GetDataNetAmt, "" + GetDataGrandTotal,
                    "" + GetDataOrderStatus, "" + ItemCode, "" + ItemName, "" + repprt, "" + InOffer,
                    "" + OrderId, "" + Quantity, "" + UnitRate, "" + TotalRate);

            Common.hideProgressDialog();
            // Sent from onPostExecute on the main thread, so the reset and navigation run after
            // the current call returns and the progress dialog is hidden.
            handler.sendEmptyMessage(0);
        } catch (Throwable t) {
            Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
        }
    }

    /**
     * Re-queries all charge bands each time a dialog opens and binds them to whichever list
     * list_data_pickup currently points at; a query failure is logged and the list stays empty.
     */
    private void SetPICKUPDataInPop() {
        try {
            pickUpDao = getHelper().getpickupdropcharge();
            pickUpDaoList = pickUpDao.queryForAll();

            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mInflater.inflate(R.layout.listadpter_pickdrop, list_data_pickup, false);
            pickdropAdpter apd = new pickdropAdpter(context,R.layout.listadpter_pickdrop,pickUpDaoList,pickUpDao);
            list_data_pickup.setAdapter( apd);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new row on every call with no check for an existing order number, so submitting
     * the same order twice stores it twice.
     */
    private void ORDERS_HISTORY_method(String UNIQUE, String ORDER_NO, String ORDER_DATE,
                                       String NET_AMOUNT, String GRAND_TOTAL, String ORDER_STATUS,
                                       String item_code, String item_name, String item_desc,
                                       String in_offer, String Order_Id, String quantity,
                                       String unit_rate, String total_rate) {
        // insert a new row into the database
        Orders_data_base contact_first = new Orders_data_base();
        contact_first.UniqueId = "" + UNIQUE;
        contact_first.OrderNo = "" + ORDER_NO;
        contact_first.OrderDate = "" + ORDER_DATE;
        contact_first.NetAmount = "" + NET_AMOUNT;
        contact_first.GrandTotal = "" + GRAND_TOTAL;
        contact_first.OrderStatus = "" + ORDER_STATUS;
        contact_first.ItemCode = "" + item_code;
        contact_first.ItemName = "" + item_name;
        contact_first.ItemDescription = "" + item_desc;
        contact_first.InOffer = "" + in_offer;
        contact_first.Quantity = "" + quantity;
        contact_first.UnitRate = "" + unit_rate;
        contact_first.TotalRate = "" + total_rate;

        try {
            getHelper().getOrdersDao().create(contact_first);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order date goes into the pickupdate field and the status into OrderSatus. Since onCreate
     * reads every order-details row, the new lines can later be found by their returned order
     * number for another reorder.
     */
    private void ITEM_HISTORY_method(String UNIQUE, String ORDER_NO, String ORDER_DATE,
                                     String NET_AMOUNT, String GRAND_TOTAL, String ORDER_STATUS,
                                     String item_code, String item_name, String item_desc,
                                     String in_offer, String Order_Id, String quantity,
                                     String unit_rate, String total_rate) {
        // insert a new row into the database
        OrderDetails_data_base contact_first = new OrderDetails_data_base();
        contact_first.UniqueId = "" + UNIQUE;
        contact_first.OrderNo = "" + ORDER_NO;
        contact_first.pickupdate = "" + ORDER_DATE;
        contact_first.NetAmount = "" + NET_AMOUNT;
        contact_first.GrandTotal = "" + GRAND_TOTAL;
        contact_first.OrderSatus = "" + ORDER_STATUS;
        contact_first.ItemCode = "" + item_code;
        contact_first.ItemName = "" + item_name;
        contact_first.ItemDescription = "" + item_desc;
        contact_first.InOffer = "" + in_offer;
        contact_first.OrderId = "" + Order_Id;
        contact_first.Quantity = "" + quantity;
        contact_first.UnitRate = "" + unit_rate;
        contact_first.TotalRate = "" + total_rate;

        try {
            getHelper().getOrderDetailsDao().create(contact_first);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
