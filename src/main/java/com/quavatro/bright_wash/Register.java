/*
 * Collects sign-up details, checks them locally and sends them to the registration web service on
 * a background AsyncTask. A random UUID created in onCreate serves as the account's unique id. It
 * is sent to the server, and after a response whose status is "200" it is written to shared
 * preferences and to a local Registration_data_base row with empty address fields. The same
 * response can also fill the local pickup and drop charge table, but only when that table was
 * empty when the screen opened. Once the row is saved, the RegisterFrom extra decides whether Home
 * or SaveOrder opens next.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.PickupDropCharge;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.services.WebHelper;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Testimonial;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Register extends AppCompatActivity implements View.OnClickListener {
    private TextView username_id;
    private TextView password_id, confirm_password_id, email_id, phone_id;
    private Button register_button_id;
    String username, password, email, confirm_password, phone_no;
    private Register activity;
    private WebHelper d_webhelper = new WebHelper();
    /**
     * Static and regenerated in every onCreate; the background task and the response handler both
     * read it, so both use the id of the latest instance.
     */
    public static UUID Login_GUID;
    Context context;
    private static DatabaseHelper databaseHelper = null;
    private Dao<Registration_data_base, Integer> logindatabaseDao;
    private List<Registration_data_base> logindatabaseList;
    private String RegisterFromValue;
    private Intent intent;
    private Dao<PickupDropCharge, Integer> pickUpDao;
    /**
     * Snapshot of stored pickup charges, taken once by getdata in onCreate; it is not refreshed
     * while new rows are saved.
     */
    private List<PickupDropCharge> pickUpDaoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_register);
        activity = this;
        context = this;
        Common.CustomActionBarTitle(this, "REGISTER");
        Intialize_text_Id();
        // Loads the pickup charge snapshot before any registration response can be handled.
        getdata();
        Login_GUID = UUID.randomUUID();
        // A missing extra becomes the text "null" here, which matches neither "101" nor "102" in
        // Save_in_Database.
        RegisterFromValue = "" + getIntent().getStringExtra("RegisterFrom");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        register_button_id.setTypeface(typeface);
        email_id.setTypeface(typeface);
        phone_id.setTypeface(typeface);
        confirm_password_id.setTypeface(typeface);
        password_id.setTypeface(typeface);
        username_id.setTypeface(typeface);
        register_button_id.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.aboutus_manu) {
            intent = new Intent(Register.this, AboutUs.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.testimonial_manu) {
            intent = new Intent(Register.this, Testimonial.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.contact_manu) {
            intent = new Intent(Register.this, Contactus.class);
            startActivity(intent);
        }else if(item.getItemId()==R.id.faq_manu){
            intent=new Intent(Register.this, Faq_activity.class);
            startActivity(intent);
        }
        else if (item.getItemId()==R.id.myAccount){
            intent=new Intent(Register.this, EditUserProfile.class);
            startActivity(intent);
        }
        else if (item.getItemId()==R.id.myHistory){
            intent=new Intent(Register.this, Order_history_brightWash.class);
            startActivity(intent);
        }
        else if (item.getItemId()==R.id.my_laundry_bag){
            intent=new Intent(Register.this,ProductSlectedItem.class);
            startActivity(intent);
        }
        else {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refreash_button, menu);
        return true;
    }

    private void Intialize_text_Id() {
        email_id = findViewById(R.id.email_id);
        phone_id = findViewById(R.id.phone_id);
        confirm_password_id = findViewById(R.id.confirm_password_id);
        password_id = findViewById(R.id.password_id);
        username_id = findViewById(R.id.username_id);
        register_button_id = findViewById(R.id.register_button_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_button_id:
                validation_checks();
                break;
        }
    }

    private void validation_checks() {
        username = username_id.getText().toString();
        password = password_id.getText().toString();
        confirm_password = confirm_password_id.getText().toString();
        email = email_id.getText().toString();
        phone_no = phone_id.getText().toString();
        String Email_pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern1 = Pattern.compile(Email_pattern);
        Matcher matcher = pattern1.matcher(email);
        boolean isEmailValid = matcher.matches();
        // The checks run in order and only the first failing one shows a message, so an empty
        // field is reported before a password mismatch.
        if (username.equals("") || password.equals("") || confirm_password.equals("") || email.equals("") || phone_no.equals("")) {
            Toast.makeText(activity, "Please fill all details", Toast.LENGTH_LONG).show();

        } else if (!password.equals(confirm_password)) {
            Toast.makeText(activity, "Confirm password and Password are different, Please check!", Toast.LENGTH_LONG).show();

        } else if (!phone_no.matches("^[+]?[0-9]{10,13}$")) {

            Toast.makeText(activity, "Invalid Phone Numbers", Toast.LENGTH_LONG).show();
        } else if (!isEmailValid) {
            Toast.makeText(activity, "Invalid Email Id!", Toast.LENGTH_LONG).show();
        } else {
            // The web service is called only when a connection is available; otherwise a dialog is
            // shown and nothing is sent.
            if (Common.isInternetOn(activity)) {
                //   call web service
                new Registartion().execute("");
            } else {
                Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
            }
        }
    }

    private void Save_in_Database(Register registration_testing_Activity, String username, String password, String email, String phone_no, UUID login_guid) {
        Registration_data_base  registration_data_base = new Registration_data_base();
        // Stores the same id that was sent to the server and saved as LOGIN_GUID_BRIGHTWASH, so
        // the laundry bag screen can find this record by it.
        registration_data_base.UniqueID="" + login_guid;
        registration_data_base.Name = "" + username;
        registration_data_base.Password = "" + password;
        registration_data_base.Email = "" + email;
        registration_data_base.Phone = "" + phone_no;
        // An empty address, pincode and alternate phone have length zero, so checkout from the
        // laundry bag sends this user to SaveOrder until they are filled in.
        registration_data_base.Pincode="";
        registration_data_base.Address = "";
        registration_data_base.AlternatePhoneNo = "";
        // A database failure is only printed; the navigation below still happens.
        try {
            getHelper().getLoginDao().create(registration_data_base);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // "101" opens HomeActivity and "102" opens SaveOrder, and both finish this screen; any
        // other value leaves the user here.
        if (RegisterFromValue.equalsIgnoreCase("101")) {
            Intent intent = new Intent(Register.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else if (RegisterFromValue.equalsIgnoreCase("102")) {
            Intent intent = new Intent(Register.this, SaveOrder.class);
            startActivity(intent);
            finish();
        }

    }
    private void getdata() {
        try {
            pickUpDao=getHelper().getpickupdropcharge();
            pickUpDaoList=pickUpDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            // Lazily obtains the shared static ORMLite helper; onDestroy releases it and clears
            // the field.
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private class Registartion extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request; the dialog is hidden again in
            // onPostExecute after the response has been handled.
            Common.showProgressDialog(context, "");
        }

        @Override
        protected String doInBackground(String... strings) {
            // Sends the generated id and the values captured by validation_checks; a null return
            // is treated below as no server response.
            return d_webhelper.Registration_service("" + Login_GUID, password, email, phone_no, username, "");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the UI thread, so the response handler may show dialogs and start
            // activities.
            if (s != null) {
                Log.e("result",""+s);
                GetRegistrationResponse(s);
            } else {
                Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            }
            Common.hideProgressDialog();
        }
    }

    //Get Registation Response
    private void GetRegistrationResponse(String result) {
        try {
            // Expects an object with status, error and a data object; a missing key throws
            // JSONException, which the catch below reports as a server error.
            JSONObject jObj = new JSONObject(result);
            String status = jObj.getString("status");
            String error = jObj.getString("error");
            JSONObject data = jObj.getJSONObject("data");
            Log.e("status_data", "" + status );
            // Only a status of "200", compared ignoring case, counts as success; anything else
            // shows the server's error text in a dialog.
            if(status.equalsIgnoreCase("200")) {
                String message = data.getString("Message");

                // Credentials and the generated id are kept in preferences; LOGIN_GUID_BRIGHTWASH
                // is the value the laundry bag screen compares against record ids.
                Common.SetPreferences(context, "USERNAME_BRIGHTWASH", "" + username);
                Common.SetPreferences(context, "PASSWORD_BRIGHTWASH", "" + password);
                Common.SetPreferences(context, "EMAIL_BRIGHTWASH", "" + email);
                Common.SetPreferences(context, "PHONE_BRIGHTWASH", "" + phone_no);
                Common.SetPreferences(context, "LOGIN_GUID_BRIGHTWASH", "" + Login_GUID);

                // store pickup charges only when none are saved yet
                JSONArray json = data.getJSONArray("PickUpCharges");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jo = json.getJSONObject(i);
                    String FromKm = jo.getString("From");
                    String ToKm = jo.getString("To");
                    String AmountCharged = jo.getString("AmtCharged");
                    String OrderFreeCharged=jo.getString("OrderFreeAmt");
                    // The snapshot is not refreshed inside the loop, so a table that was empty at
                    // start receives every element of PickUpCharges, and a table that already had
                    // rows receives none.
                    if (pickUpDaoList.size()<1){
                        Log.e("pick_up","pick_up");
                            PickUpAndDrop( ""+OrderFreeCharged,""+AmountCharged,""+FromKm,""+ToKm);
                    }


                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                // The local record is written, and navigation happens, only after preferences and
                // pickup charges have been stored.
                Save_in_Database(activity, username, password, email, phone_no, Login_GUID);
             }
                else {
                Common.DailogPopupOne("BRIGHT WASH", error, activity);
             }
        } catch (Exception e) {
            // Any exception, including a JSON parse error or a failure inside the success branch,
            // shows the generic server message.
            e.printStackTrace();
            Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
        }

    }

    /**
     * Saves one distance band with its charge and its order-free amount, all as strings; a failed
     * insert is only printed.
     */
    private void PickUpAndDrop(String orderFreeCharged, String amountCharged, String fromKm, String toKm) {
        PickupDropCharge pickupDropCharge=new PickupDropCharge();
        pickupDropCharge.OrderFreeCharged = ""+orderFreeCharged;
        pickupDropCharge.AmountCharged = ""+amountCharged;
        pickupDropCharge.FromKM = ""+fromKm;
        pickupDropCharge.ToKM = ""+toKm;
        try {
            getHelper().getpickupdropcharge().create(pickupDropCharge);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
