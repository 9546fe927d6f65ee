/*
 * Lets a logged-in user confirm name, address, pincode and phone numbers before an order. It sends
 * them to the server as a profile update and, on success, stores the returned pickup/drop charge
 * bands and the edited profile locally before opening the bill preview. onCreate fills the form
 * from the local login row whose UniqueID matches the saved login GUID. A button press reads the
 * form and runs a geocoding lookup whose handler validates and starts the upload task, and the
 * task's result is parsed on the UI thread. The ORMLite helper is held in a static field, taken
 * lazily by getHelper and released in onDestroy or, for late results, in onPostExecute.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveOrder extends AppCompatActivity {
    SaveOrder activity;
    private EditText customer_name,customer_mob_no,customer_other_no,customer_address,customer_pincode;
    private Button save_order_button;
    String c_name,c_mob,c_other_no,c_address,c_pincode;
    /**
     * Network client used by the upload task; its call runs on the AsyncTask's background thread.
     */
    private WebHelper d_webhelper = new WebHelper();
    private Context context;
    /**
     * Only DistanceFromUser gets an initial value; doInBackground overwrites it from the
     * "USER_DISTANCE" preference before Save_in_Database writes it locally.
     */
    String uniq_id,DistanceFromUser = "";
    private List<Registration_data_base> logindatabaseList;
    private Dao<Registration_data_base, Integer> logindatabaseDao;
    UpdateBuilder<Registration_data_base, Integer> user_profile_update;
    private List<PickupDropCharge> pickUpDaoList;
    private Dao<PickupDropCharge, Integer> pickUpDao;
    /**
     * Static, so all SaveOrder instances share one helper reference; it stays null until getHelper
     * first runs and is set back to null each time it is released.
     */
    private static DatabaseHelper databaseHelper;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_save_order);
        activity=this;
        context = this;
        Common.CustomActionBarTitle(this,"SAVE YOUR ORDER");
          // Views must be bound before getdata and the text and typeface calls below use them.
          Initialize();
          // Loads both tables now; pickUpDaoList keeps this snapshot and is not re-read before
          // GetSaveOrderResponse checks its size.
          getdata();
          save_order_button.setText("SAVE & CONTINUE");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        // GUID of the logged-in user, used to pick the profile row in the loop below.
        uniq_id=""+Common.getPreferences(activity,"LOGIN_GUID_BRIGHTWASH");
        // Scans every login row; if several match the GUID, the last one's values win, and if none
        // match, the c_ fields keep their previous values.
        for(int counter=0;counter<logindatabaseList.size();counter++){
            if(logindatabaseList.get(counter).UniqueID.equalsIgnoreCase(uniq_id)){
                 c_name=""+logindatabaseList.get(counter).Name;
                 c_address=""+logindatabaseList.get(counter).Address;
                 c_pincode=""+logindatabaseList.get(counter).Pincode;
                 c_mob=""+logindatabaseList.get(counter).Phone;
                 c_other_no=""+logindatabaseList.get(counter).AlternatePhoneNo;
              }
         }
        customer_pincode.setTypeface(typeface);customer_name.setTypeface(typeface);
        customer_mob_no.setTypeface(typeface);customer_other_no.setTypeface(typeface);
        customer_address.setTypeface(typeface);save_order_button.setTypeface(typeface);
        customer_name.setText(c_name);customer_address.setText(c_address);customer_pincode.setText(c_pincode);
        customer_mob_no.setText(c_mob);customer_other_no.setText(c_other_no);
          // Saving happens only through this button; the click starts the chain that runs from
          // geocoding through validation to the upload task.
          save_order_button.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  validation_checks();
              }
          });
     }
    /**
     * Both queries share one try block, so an SQLException on the pickup table also leaves the
     * login list unloaded.
     */
    private void getdata() {
        try {
            pickUpDao = getHelper().getpickupdropcharge();
            pickUpDaoList = pickUpDao.queryForAll();
            logindatabaseDao=getHelper().getLoginDao();
            logindatabaseList=logindatabaseDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    private void Initialize() {
        customer_pincode=(EditText)findViewById(R.id.customer_pincode);
        customer_name=(EditText)findViewById(R.id.customer_name);
        customer_mob_no=(EditText)findViewById(R.id.customer_mob_no);
        customer_other_no=(EditText)findViewById(R.id.customer_other_no);
        customer_address=(EditText)findViewById(R.id.customer_address);
        save_order_button=(Button)findViewById(R.id.save_order_button);
      }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refreash_button, menu);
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
        if(item.getItemId()==R.id.aboutus_manu){
            intent = new Intent(SaveOrder.this, AboutUs.class);
            startActivity(intent);
        }else if(item.getItemId()==R.id.testimonial_manu){
            intent=new Intent(SaveOrder.this,Testimonial.class);
            startActivity(intent);
        }else if(item.getItemId()==R.id.contact_manu){
            intent =new Intent(SaveOrder.this,Contactus.class);
            startActivity(intent);
        }else if(item.getItemId()==R.id.faq_manu){
            intent =new Intent(SaveOrder.this,Faq_activity.class);
            startActivity(intent);
        }else if(item.getItemId()==R.id.myAccount){
            intent=new Intent(SaveOrder.this,EditUserProfile.class);
            startActivity(intent);
            finish();
        }else if(item.getItemId()==R.id.myHistory){
            intent=new Intent(SaveOrder.this,Order_history_brightWash.class);
            startActivity(intent);
        }else if(item.getItemId()==R.id.my_laundry_bag){
            intent=new Intent(SaveOrder.this,ProductSlectedItem.class);
            startActivity(intent);
        }else {
            finish();
        }
        return true;
    }
    /**
     * Copies the trimmed form text into the c_ fields, which service_call and the upload task read
     * later; nothing is validated here, and the geocoding call only serves to reach
     * GeocoderHandler.
     */
    private void validation_checks() {
        c_name=""+customer_name.getText().toString().trim();
        c_address=""+customer_address.getText().toString().trim();
        c_pincode=""+customer_pincode.getText().toString().trim();
        c_mob=""+customer_mob_no.getText().toString().trim();
        c_other_no=""+customer_other_no.getText().toString().trim();
        GeocodingLocation locationAddress = new GeocodingLocation();
        locationAddress.getAddressFromLocation(c_address,getApplicationContext(), new GeocoderHandler());
       }
    /**
     * Runs the profile update off the UI thread, with the progress dialog shown before it and
     * hidden after it.
     */
    private class Save_data extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Common.showProgressDialog(context, "");
         }
        @Override
        protected String doInBackground(String... params) {
            // Re-reads the GUID and distance here so the values sent are the same ones
            // Save_in_Database writes afterwards.
            uniq_id =Common.getPreferences(context,"LOGIN_GUID_BRIGHTWASH");
            DistanceFromUser =Common.getPreferences(context,"USER_DISTANCE");
            // The empty strings fill service parameters this screen does not collect; the c_
            // fields were set by validation_checks before the task started.
            String result=d_webhelper.UpdateUserProfile_service(""+uniq_id, c_name,"", c_address,"","", c_pincode,DistanceFromUser,"", c_mob,c_other_no);
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result shows the server message; any non-null body, even a malformed one,
            // goes to the parser, which reports its own errors.
            if(result!=null){
                GetSaveOrderResponse(result);
            }else {
                Common.DailogPopupOne("BRIGHT WASH","Server not responding...",activity);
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
     * Parses a reply shaped like
     * {"status":"200","error":"","data":{"Message":"...","PickUpCharges":[...]}}. The "status",
     * "error" and "data" keys are read before the status test, so a reply lacking any of them
     * throws and ends in the "Unable to reach server" popup.
     */
    private void GetSaveOrderResponse(String Result) {
        Log.e("result",""+Result);
        try {
            JSONObject jresponse=new JSONObject(Result);
            final String status=jresponse.getString("status");
            final String error=jresponse.getString("error");
            JSONObject jdata=jresponse.getJSONObject("data");
            // Only "200" stores data and moves on; "300" and every other status show the server's
            // error text and keep the form open.
            if(status.equalsIgnoreCase("200")){
                final String Message=jdata.getString("Message");
                JSONArray jPickUpCharges=jdata.getJSONArray("PickUpCharges");
                for(int counter=0;counter<jPickUpCharges.length();counter++){
                    JSONObject jobj=jPickUpCharges.getJSONObject(counter);
                    final String From=jobj.getString("From");
                    final String To=jobj.getString("To");
                    final String AmtCharged=jobj.getString("AmtCharged");
                    final String OrderFreeAmt=jobj.getString("OrderFreeAmt");
                    // pickUpDaoList is the onCreate snapshot, so this test gives the same answer
                    // for every row: a table that started empty gets all bands inserted, and a
                    // non-empty one gets none.
                    if(pickUpDaoList.size()<1){
                        Log.e("pick_up","pick_up");
                        PickUpAndDrop(""+OrderFreeAmt,""+AmtCharged,""+From,""+To);
                    }
                 }
                 // Runs after the charge loop, so a JSON error in any band skips both the profile
                 // save and the navigation.
                 Save_in_Database(activity, c_name, c_address, c_pincode, c_mob, c_other_no,uniq_id,DistanceFromUser);
                Toast.makeText(activity, Message, Toast.LENGTH_LONG).show();
             }else if(status.equalsIgnoreCase("300")){
                Common.DailogPopupOne("BRIGHT WASH",error,activity);
            }else {
                Common.DailogPopupOne("BRIGHT WASH",error,activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Common.DailogPopupOne("BRIGHT WASH","Unable to reach server...",activity);
        }
    }
    /**
     * Overwrites six columns on every login row whose UniqueID equals uniq_id. It then always
     * opens Bill_preview and finishes, because a failed update is only printed.
     */
    private void Save_in_Database(SaveOrder saveOrder, String c_name, String c_address, String c_pincode, String c_mob, String c_other_no, String uniq_id,String DistanceFromUser) {
        try {
            logindatabaseDao=getHelper().getLoginDao();
            logindatabaseList=logindatabaseDao.queryForAll();
         } catch (SQLException e1) {
            e1.printStackTrace();
        }
        user_profile_update = logindatabaseDao.updateBuilder();
        try {
            user_profile_update.updateColumnValue("Name", c_name);
            user_profile_update.updateColumnValue("Address", c_address);
            user_profile_update.updateColumnValue("Pincode", c_pincode);
            user_profile_update.updateColumnValue("Phone", c_mob);
            user_profile_update.updateColumnValue("AlternatePhoneNo", c_other_no);
            user_profile_update.updateColumnValue("DistanceUser", DistanceFromUser);
            user_profile_update.where().eq("UniqueID", uniq_id);
            user_profile_update.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        startActivity(new Intent(SaveOrder.this,Bill_preview.class));
        finish();
    }
    /**
     * Created on the UI thread in validation_checks, so it runs on the main looper and
     * service_call can show toasts and start the AsyncTask.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // The geocoding result is not used; the form is validated and sent either way.
            service_call();
        }
    }
    /**
     * Pincode, name, address and mobile must be non-empty, while the alternate number may be
     * blank. The pincode must be exactly 6 characters: "56001" gets the 6-digit toast, but
     * "560001" passes on to the network check. Only the length is checked, so letters also pass.
     */
    private void service_call(){

        if(c_pincode.length()<1||c_name.length()<1||c_address.length()<1||c_mob.length()<1){
            Toast.makeText(activity, "Please fill all details", Toast.LENGTH_LONG).show();
        }else if(c_pincode.length()!=6){
            Toast.makeText(activity, "Pincode lenght 6 digit Req.", Toast.LENGTH_LONG).show();
        }else {
            if(Common.isInternetOn(activity)){
                new Save_data().execute("");
            }else{
                Common.DailogPopupOne("BRIGHT WASH","Please check the Intenet connection!",activity);
            }
        }

    }
    /**
     * Acquires the ORMLite helper only while the field is null; every DAO in this class comes
     * through here, so a call after a release acquires a new helper.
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

    /**
     * Inserts one charge band, keeping the server's From/To distance bounds, charge and order-free
     * amount as strings; an insert failure is printed and the caller's loop continues.
     */
    private void PickUpAndDrop(String orderFreeCharged,String AmountCharged,String From,String To){
        PickupDropCharge pickCharge=new PickupDropCharge();
        pickCharge.OrderFreeCharged=""+orderFreeCharged;
        pickCharge.AmountCharged=""+AmountCharged;
        pickCharge.FromKM=""+From;
        pickCharge.ToKM=""+To;
        try {
            getHelper().getpickupdropcharge().create(pickCharge);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }
}
