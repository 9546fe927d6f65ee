/*
 * Shows the signed-in user's locally stored profile for editing, then sends the changes to the
 * server and to the local login table. On launch it loads every login row and fills the five
 * fields from the row whose UniqueID matches the saved login GUID. A tap copies the trimmed field
 * values into the c_ fields, and the later steps read them from there. The address is geocoded on
 * a worker thread, the handler then validates the fields and starts the upload task, and a server
 * status of 200 triggers the local update. The ORMLite helper is held in a static field, taken
 * lazily by getHelper and released in onDestroy or after a late task result.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.PickupDropCharge;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.services.WebHelper;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Testimonial;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

public class EditUserProfile extends AppCompatActivity {

    private EditText customer_pincode ,customer_name, customer_mob_no,customer_other_no,customer_address;
    private Button save_order_button;

    /**
     * DistanceFromUser is read from preferences by the upload task and then written to the local
     * row. unique_id is the login GUID, used both as the server key and as the filter for the
     * local row.
     */
    String rupee, DistanceFromUser,unique_id;
    EditUserProfile activity;
    private WebHelper d_webhelper= new WebHelper();
    private Context context;
    private Intent intent;

    /**
     * Static, so one helper reference is shared by every instance of this screen. onDestroy and
     * the late-result path set it back to null, so the next getHelper call acquires a fresh one.
     */
    private static DatabaseHelper databaseHelper = null;
    private Dao<Registration_data_base, Integer> logindatabaseDao;
    private List<Registration_data_base> logindatabaseList;

    private Dao<PickupDropCharge, Integer> pickUpDao;
    private List<PickupDropCharge> pickUpDaoList;


    /**
     * These hold the profile values between steps. onCreate fills them from the stored row, and
     * validation_checks overwrites them with the trimmed field text. service_call, the upload task
     * and Save_in_Database then read them, so text edited after the tap is not sent.
     */
    String c_name,c_address,c_pincode,c_other_no,c_mob;


    /**
     * Launch extra: the value "501" sends the user on to Bill_preview after a successful update.
     */
    String Bill_userProfile_value = "";

    UpdateBuilder<Registration_data_base, Integer> user_profile_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_save_order);

        activity = EditUserProfile.this;
        context = EditUserProfile.this;

        rupee = getResources().getString(R.string.rupee);

        // A missing extra becomes the text "null" rather than null. The equalsIgnoreCase check in
        // Save_in_Database then never throws and simply fails to match.
        Bill_userProfile_value = "" + getIntent().getStringExtra("Bill_userProfile");

        Common.CustomActionBarTitle(activity,"USER PROFILE");

        // initialize views and load dao data
        InitializeVariables();
        // Must run before the loop below, which reads logindatabaseList.
        getdata();

        // A missing preference reads "0" here, which matches no stored UniqueID and
        // leaves the fields empty.
        unique_id = "" + Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH");

        save_order_button.setText("UPDATE PROFILE");
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");

        customer_pincode.setTypeface(myTypeface);
        customer_name.setTypeface(myTypeface);
        customer_mob_no.setTypeface(myTypeface);
        customer_other_no.setTypeface(myTypeface);
        customer_address.setTypeface(myTypeface);
        save_order_button.setTypeface(myTypeface);


        // The loop does not stop at the first match, so when several rows share the GUID the last
        // one in query order fills the fields.
        for(int i = 0 ; i< logindatabaseList.size();i++)
        {
            if(logindatabaseList.get(i).UniqueID.equalsIgnoreCase(unique_id)){

                c_name = "" + logindatabaseList.get(i).Name;
                c_address = "" + logindatabaseList.get(i).Address;
                c_pincode = "" + logindatabaseList.get(i).Pincode;
                c_mob = "" + logindatabaseList.get(i).Phone;
                c_other_no = "" + logindatabaseList.get(i).AlternatePhoneNo;

            }
        }

        customer_name.setText(c_name);
        customer_address.setText(c_address);
        customer_pincode.setText(c_pincode);
        customer_mob_no.setText(c_mob);
        customer_other_no.setText(c_other_no);




        save_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation_checks();
            }
        });
    }

    /**
     * Reads all rows of the pickup/drop charge table and the login table through the shared
     * helper. An SQLException is only printed.
     */
    private void getdata() {

        try {
            pickUpDao = getHelper().getpickupdropcharge();
            pickUpDaoList = pickUpDao.queryForAll();

            logindatabaseDao = getHelper().getLoginDao();
            logindatabaseList = logindatabaseDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void InitializeVariables() {

        customer_pincode = (EditText)findViewById(R.id.customer_pincode);
        customer_name = (EditText)findViewById(R.id.customer_name);
        customer_mob_no = (EditText)findViewById(R.id.customer_mob_no);
        customer_other_no = (EditText)findViewById(R.id.customer_other_no);
        customer_address = (EditText)findViewById(R.id.customer_address);

        save_order_button = (Button)findViewById(R.id.save_order_button);
    }

    /**
     * Returning true shows the inflated menu; its items are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refreash_button, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Bill_preview.back_Key_flag is a static flag shared with that screen. When it is 1 it is
        // cleared before Bill_preview is opened, so a later back press from here takes the normal
        // path.
        if(Bill_preview.back_Key_flag == 1){
            Bill_preview.back_Key_flag =0;
            Intent i = new Intent(EditUserProfile.this, Bill_preview.class);
            startActivity(i);
            finish();
        }
        else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Every branch returns true, so the item counts as handled here. Any id not listed closes this
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.aboutus_manu) {
            intent = new Intent(this, AboutUs.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.testimonial_manu) {
            intent = new Intent(this, Testimonial.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.contact_manu) {
            intent = new Intent(this, Contactus.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.faq_manu) {
            intent = new Intent(this, Faq_activity.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.myAccount) {
            // Restarts this screen and finishes the current one, so the profile is reloaded from
            // the database.
            intent = new Intent(this, EditUserProfile.class);
            startActivity(intent);
            finish();
        }
        else if (item.getItemId() == R.id.myHistory) {
            intent = new Intent(this, Order_history_brightWash.class);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.my_laundry_bag) {
            intent = new Intent(this, ProductSlectedItem.class);
            startActivity(intent);
        }
        else
        {
            finish();
        }

        return true;
    }

    /**
     * Acquires the helper lazily with activity as context, so it must not run before onCreate sets
     * activity. A new acquisition happens only while the field is null, and the field is cleared
     * only right after releaseHelper.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Releasing only when the field is non-null, then clearing it, keeps one acquisition from
     * being released twice.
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
     * The values are captured here, before the asynchronous steps. The address text goes to the
     * geocoder even when empty, because the emptiness checks only run in service_call once the
     * handler is called.
     */
    private void validation_checks() {
        c_name = "" + customer_name.getText().toString().trim();
        c_address = "" + customer_address.getText().toString().trim();
        c_pincode = "" + customer_pincode.getText().toString().trim();
        c_mob = "" + customer_mob_no.getText().toString().trim();
        c_other_no = "" + customer_other_no.getText().toString().trim();

        GeocodingLocation locationAddress = new GeocodingLocation();
        // The call returns at once. The save continues in GeocoderHandler only after the worker
        // thread has written its preferences and posted its message.
        locationAddress.getAddressFromLocation(c_address, this.getApplicationContext(), new GeocoderHandler());
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread during the click. So service_call runs on the UI thread.
     */
    private class GeocoderHandler extends Handler{
        @Override
        public void handleMessage(Message message) {
            // the distance is stored in preferences by the geocoder; proceed whatever the result
            service_call();
        }
    }

    /**
     * Name, address, mobile number and pincode must be non-empty; the alternate number may be
     * blank. For example, pincode "30201" fails the six-character check with a toast, while
     * "302012" goes on to the network check. Only the length is checked here, not whether the
     * characters are digits.
     */
    private void service_call() {

        if(c_pincode.length() >=1 && c_name.length()>=1 && c_address.length()>=1 && c_mob.length()>=1){

                if (c_pincode.length() != 6){
                    Toast.makeText(activity,"Pincode lenght 6 digit Req.",Toast.LENGTH_LONG).show();
                }else {
                    if (Common.isInternetOn(activity)) {
                        Edit_profile_data edit_profile_data = new Edit_profile_data();
                        // The task reads the c_ fields and unique_id from this activity;
                        // doInBackground does not use the string argument.
                        edit_profile_data.execute("");
                    } else {
                        Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
                    }
                }

        }
        else {
            Toast.makeText(activity,"Please fill all details",Toast.LENGTH_LONG).show();
        }
    }

    private class Edit_profile_data extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // context and activity both refer to this screen. The dialog is hidden in
            // onPostExecute on both result paths.
            Common.showProgressDialog(context, "");
        }

        @Override
        protected String doInBackground(String... params) {

            // Read after the geocoder thread has written it. If that run found no address, this is
            // whatever an earlier run stored.
            DistanceFromUser = Common.getPreferences(context, "USER_DISTANCE");

            // Blank strings fill the positions this screen does not edit. A null return is handled
            // in onPostExecute.
            String restmp = d_webhelper.UpdateUserProfile_service(""+unique_id,c_name,"",c_address,"","",c_pincode,DistanceFromUser,"",c_mob,c_other_no);

            return restmp;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {

                GetUpdateUserProfileResponse(result);

            } else {
                Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            }

            Common.hideProgressDialog();

            // A result that arrives after onDestroy took the helper again; release it here.
            if (activity.isDestroyed() && databaseHelper != null) {
                OpenHelperManager.releaseHelper();
                databaseHelper = null;
            }
        }
    }

    /**
     * Expects a JSON object with status, error and data keys. If any is missing, or data has no
     * Message, an exception is thrown, the fallback dialog is shown and no local save happens.
     * getString coerces a numeric status, so both 200 and "200" match.
     */
    private void GetUpdateUserProfileResponse(String result) {
        Log.e("result",""+result);
        try {

            JSONObject jObj = new JSONObject(result);
            String status_message= jObj.getString("status");
            String error= jObj.getString("error");


            JSONObject data = jObj.getJSONObject("data");

            if (status_message.equalsIgnoreCase("200")){

                // The value is discarded, but reading it sends a reply without a Message key into
                // the catch.
                data.getString("Message");
                Save_in_Database(activity,c_name,c_address,c_pincode,c_mob,c_other_no,unique_id,DistanceFromUser);

            }else {
                // The server's error text is shown as is, and the local row stays unchanged.
                Common.DailogPopupOne("BRIGHT WASH", error, activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Common.DailogPopupOne("BRIGHT WASH", "Unable to reach server...", activity);
            return;
        }
    }

    /**
     * These parameters shadow the fields of the same names and carry the values that were just
     * sent.
     */
    private void Save_in_Database(EditUserProfile activity, String c_name, String c_address, String c_pincode, String c_mob, String c_other_no, String unique_id,String DistanceFromUser) {


        try {
            // Fetched again through getHelper, which reacquires the helper if onDestroy already
            // released it. If this fails, the DAO from getdata is reused.
            logindatabaseDao = getHelper().getLoginDao();
            logindatabaseList = logindatabaseDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // One update statement sets the six columns on every row whose UniqueID equals the GUID.
        // If the column name strings do not match the entity's columns, update throws and the
        // exception is only printed.
        user_profile_update = logindatabaseDao.updateBuilder();

        try {
            user_profile_update.updateColumnValue("Name",c_name);
            user_profile_update.updateColumnValue("Address",c_address);
            user_profile_update.updateColumnValue("Pincode",c_pincode);
            user_profile_update.updateColumnValue("Phone",c_mob);
            user_profile_update.updateColumnValue("AlternatePhoneNo",c_other_no);
            user_profile_update.updateColumnValue("DistanceUser",DistanceFromUser);

            user_profile_update.where().eq("UniqueID", unique_id);
            user_profile_update.update();


        } catch (SQLException e) {
            e.printStackTrace();
        }

        // This check runs even if the update above failed. With extra "501", the pickup/drop flag
        // is cleared and Bill_preview's static delivery-charge field is set to the rupee prefix
        // followed by 0. Bill_preview then opens in place of this screen; otherwise the user stays
        // here.
        if (Bill_userProfile_value.equalsIgnoreCase("501")) {
            Common.SetPreferences(context, "PICK_DROP_FLAG", "False");

            Bill_preview.et_delivery_charges.setText(rupee + "0");
            startActivity(new Intent(this, Bill_preview.class));
            finish();
        }


    }

    private void PickUpAndDrop(String OrderFreeCharged, String AmountCharged, String FromKM, String ToKM) {
        PickupDropCharge pickupDropChare = new PickupDropCharge();
        pickupDropChare.OrderFreeCharged = "" + OrderFreeCharged;
        pickupDropChare.AmountCharged = "" + AmountCharged;
        pickupDropChare.FromKM = "" + FromKM;
        pickupDropChare.ToKM = "" + ToKM;

        try {
            getHelper().getpickupdropcharge().create(pickupDropChare);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
