/*
 * Lets the user set a new password for the account whose GUID was stored at login, then records
 * the account the server returns and moves on. A tap checks connectivity and that both password
 * fields match, then a background task sends the GUID and the new password. The reply is parsed on
 * the UI thread. On status 200 the returned details overwrite the saved preferences and go into a
 * new local login row, and the OTPtoPassword launch extra picks the next screen. The ORMLite
 * helper lives in a static field, acquired lazily and released in onDestroy.
 */
package com.quavatro.bright_wash;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.services.WebHelper;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener{
    Button submit_password_button;
    String Newpassword;
    Activity activity;
    EditText et_new_password,et_confirm_password;
    private WebHelper d_webhelper = new WebHelper();
    private Dao<Registration_data_base, Integer> logindatabaseDao;
    private List<Registration_data_base> logindatabaseList;
    private static DatabaseHelper databaseHelper = null;
    private Intent intent;

    /**
     * Launch extra that chooses where to go after a successful reset. "101" opens HomeActivity,
     * "102" chooses between Bill_preview and SaveOrder, and any other value leaves this screen
     * open.
     */
    String OTPtoPasswordValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot_password_layout);
        activity = this;

        // A missing extra becomes the text "null", which matches neither code.
        OTPtoPasswordValue = "" + getIntent().getStringExtra("OTPtoPassword");

        Log.e("OTPtoPasswordValue",""+OTPtoPasswordValue);

        et_new_password = (EditText)findViewById(R.id.et_new_password);
        et_confirm_password = (EditText)findViewById(R.id.et_confirm_password);

        submit_password_button = (Button)findViewById(R.id.submit_password_button);
        submit_password_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_password_button){
            // Connectivity is checked before the passwords, so with no network the mismatch dialog
            // never appears.
            if (Common.isInternetOn(activity)) {

                // An empty password is refused; the password is sent as typed, as Login sends it.
                if(et_new_password.length() > 0 && et_new_password.getText().toString().equals(""+et_confirm_password.getText().toString())){

                    // Kept in a field because doInBackground reads it from here rather than from
                    // its params.
                    Newpassword = et_new_password.getText().toString();
                    ForgotPasswordResponse forgotPasswordResponse = new ForgotPasswordResponse();
                    forgotPasswordResponse.execute("");

                }else {

                    Common.DailogPopupOne("BRIGHT WASH", "Not Valid Confirm Password! ", activity);

                }

            } else {
                Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
            }
        }
    }

    private class ForgotPasswordResponse extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Common.showProgressDialog(activity, "");
        }

        @Override
        protected String doInBackground(String... params) {

            String restmp = "";
            // The GUID saved at login identifies the account; if it was never saved, "0" is
            // sent.
            String gcnumber = "" + Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH");

            restmp = d_webhelper.ResetPassword_service("" + gcnumber, "" + Newpassword);


            return restmp;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Parsing and any navigation run on the UI thread before the dialog is hidden. A null
            // or malformed reply ends in GetResetPassword's catch.
            GetResetPassword(result);

            Common.hideProgressDialog();

        }

    }

    /**
     * Catches Throwable, so any failure shows the same authentication dialog. That covers parsing,
     * the preference writes and Save_in_Database's navigation. On status 200, data must hold
     * UniqueId, Email, Mobile, FirstName, LastName, AddedOn, UpdatedOn and an Address object with
     * Address and PostCode. The three values that are read and discarded must still be present.
     */
    public void GetResetPassword(String result) {

        try {

            JSONObject jObj = new JSONObject(result);
            String status_message = jObj.getString("status");
            String error = jObj.getString("error");
            Log.e("status_data", "" + status_message);


            if (status_message.equalsIgnoreCase("200")) {

                JSONObject data = jObj.getJSONObject("data");

                String UniqueId = "" + data.getString("UniqueId");
                String Email = "" + data.getString("Email");
                String Mobile = "" + data.getString("Mobile");
                String FirstName = "" + data.getString("FirstName");
                data.getString("LastName");
                data.getString("AddedOn");
                data.getString("UpdatedOn");

                JSONObject address = data.getJSONObject("Address");

                String Address = "" + address.getString("Address");
                String PostCode = "" + address.getString("PostCode");


                // LOGIN_GUID_BRIGHTWASH is replaced with the server's UniqueId before
                // Save_in_Database, whose "102" branch reads it back to find the new row.
                Common.SetPreferences(activity, "USERNAME_BRIGHTWASH", "" + FirstName);
                Common.SetPreferences(activity, "EMAIL_BRIGHTWASH", "" + Email);
                Common.SetPreferences(activity, "PHONE_BRIGHTWASH", "" + Mobile);
                Common.SetPreferences(activity, "LOGIN_GUID_BRIGHTWASH", "" + UniqueId);

                Save_in_Database(activity, FirstName, "pass", Email, Mobile, Address, PostCode,UniqueId);



            } else {
                Common.DailogPopupOne("BRIGHT WASH", error, activity);
            }

        } catch (Throwable e) {
            Common.DailogPopupOne("BRIGHT WASH", "INVALID AUTHENTICATION, TRY AGAIN!", activity);
            return;
        }
    }

    /**
     * Each call inserts a new row with create, even when a row with this UniqueID already exists,
     * and leaves AlternatePhoneNo blank. A failed insert is only printed, and navigation still
     * runs.
     */
    private void Save_in_Database(Activity activity, String FirstName, String Password, String Email, String Mobile, String Address, String PostCode, String UniqueId) {
        Registration_data_base registration_data_base = new Registration_data_base();

        registration_data_base.UniqueID = ""+UniqueId;
        registration_data_base.Name = ""+FirstName;
        registration_data_base.Password =""+Password;
        registration_data_base.Email = ""+Email;
        registration_data_base.Phone = ""+Mobile;
        registration_data_base.Pincode = ""+PostCode;
        registration_data_base.Address = ""+Address;
        registration_data_base.AlternatePhoneNo = "";

        try {
            getHelper().getLoginDao().create(registration_data_base);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(OTPtoPasswordValue.equalsIgnoreCase("101")){
            startActivity(new Intent(activity,HomeActivity.class));
            finish();
        }else if(OTPtoPasswordValue.equalsIgnoreCase("102")){

            try {
                logindatabaseDao = getHelper().getLoginDao();
                logindatabaseList = logindatabaseDao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            String gcnumber = "" + Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH");

            // Several rows can match; the newest one decides the next screen.
            for(int i= logindatabaseList.size() - 1 ; i>= 0;i--)
            {
                if(logindatabaseList.get(i).UniqueID.equalsIgnoreCase(gcnumber)){

                    String c_address = "" + logindatabaseList.get(i).Address;
                    String c_mob = "" + logindatabaseList.get(i).Phone;
                    String c_pincode = "" + logindatabaseList.get(i).Pincode;

                    // Example: a returned PostCode of "" gives a zero-length c_pincode, so
                    // SaveOrder opens. With address, phone and pincode all filled, Bill_preview
                    // opens directly.
                    if(c_address.length() > 0 && c_mob.length() > 0 && c_pincode.length() > 0) {
                        intent = new Intent(this, Bill_preview.class);
                        startActivity(intent);
                        finish();
                    }else {
                        intent = new Intent(this, SaveOrder.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Acquires the helper lazily with activity as context, so onCreate must have run first. The
     * static field is shared by every instance of this screen.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Clearing the field after release lets a later getHelper call acquire again instead of
     * reusing a released helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
