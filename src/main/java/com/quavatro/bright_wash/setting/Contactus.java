/*
 * Shows the contact screen: a map with two markers and a button that opens an enquiry form in a
 * dialog. On submit, validation_checks reads and checks the form into the Name, Email, Mobile,
 * Subject and Message fields. It then starts the ContactUs task, which sends them through
 * WebHelper.Contact_us_service off the UI thread. GetContactUsResponse reads the JSON reply and
 * shows a success toast or an error dialog. The options menu routes to the same screens as the
 * about page.
 */
package com.quavatro.bright_wash.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quavatro.bright_wash.EditUserProfile;
import com.quavatro.bright_wash.Order_history_brightWash;
import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.services.WebHelper;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class Contactus extends AppCompatActivity implements OnClickListener {
    /**
     * Both point to this activity once onCreate runs. Dialogs, toasts and the task's callbacks use
     * them, so nothing that shows UI may run before they are set.
     */
    Context context;
    Contactus activity;
    private EditText customer_name, customer_email, customer_mob_no, customer_message, et_contact_number, et_email, et_name, et_help_info;
    private Button submit_button, submit_contact_button_id;
    private TextView tv_contact_number;
    private TextView email_id, tv_help_info;
    private TextView phone_id, tv_name, tv_email;
    private TextView location_id;
    private Intent intent;
    private TextView email_id_des, phone_id_des, location_id_des, textview_tab;
    private GoogleMap googleMap;
    /**
     * Written by validation_checks on the UI thread just before the task starts, then read by
     * doInBackground; each new submit overwrites them.
     */
    private String Name, Email, Mobile, Subject, Message;
    private WebHelper d_webhelper = new WebHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,
                R.anim.activity_close_scale);
         setContentView(R.layout.activity_contact_us);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0C6AB3")));
        actionBar.setTitle("CONTACT US");
        context = this;
        activity = this;
        Initialize();
        SetTYPEFACE();
        // Map setup sits in a try block. If the map could not be created, the null googleMap
        // throws on first use here and the rest of the setup is skipped, but onCreate still
        // reaches the button listener below. setMyLocationEnabled also throws a SecurityException
        // without location permission, with the same effect.
        try {
            initilizeMap();

            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            // Two passes: pass 0 adds the first marker and pass 1 the second. Only after the
            // second is added does the camera move, centred on the first marker's position at zoom
            // 12.
            for (int i = 0; i < 2; i++) {
                MarkerOptions markerOption = null;
                if (i == 0) {

                    markerOption = new MarkerOptions().position(new LatLng(26.878786, 75.7841891)).title("101 Example Street, Sample City");
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mappointer));
                }

                if (i == 1) {

                    markerOption = new MarkerOptions().position(new LatLng(26.849683, 75.769186)).title("202 Sample Avenue, Example Town");
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mappointer));
                }

                googleMap.addMarker(markerOption);
                if (i == 1) {

                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(26.878786, 75.7841891)).zoom(12)
                            .build();
                    googleMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(cameraPosition));

                }
            }


        } catch (Exception e) {

            e.printStackTrace();
        }


        // Attached after the try block so the form still opens when the map fails.
        submit_contact_button_id.setOnClickListener(this);
    }


    // Initialing Google Maps.
    @Override
    protected void onResume() {
        super.onResume();
        // Retries map creation when an earlier attempt gave null; once the map exists,
        // initilizeMap does nothing.
        initilizeMap();
    }

    /**
        * function to load map, If map is not created it will create it for you
        */
    private void initilizeMap() {
        if (googleMap == null) {
            // getMap can give null when no map is available, which the check below reports with a
            // toast.
            googleMap = ((MapFragment) getFragmentManager().findFragmentById(
                    R.id.map)).getMap();

            // check if map is created successfully or not
            if (googleMap == null) {
                Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void Initialize() {

        // Only the submit button is looked up here; the form fields live in the dialog and are
        // looked up each time it opens.
        submit_contact_button_id = (Button) findViewById(R.id.submit_contact_button_id);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refreash_button, menu);
        return true;
    }

    /**
     * Same routing as the about screen, using this screen's own menu. Settings pages replace this
     * one, account, history and bag open on top, and any other id, including Up, finishes. Picking
     * Contact Us restarts this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.aboutus_manu) {
            intent = new Intent(this, AboutUs.class);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.testimonial_manu) {
            intent = new Intent(this, Testimonial.class);
            startActivity(intent);
            finish();

        } else if (item.getItemId() == R.id.contact_manu) {
            intent = new Intent(this, Contactus.class);
            startActivity(intent);
            finish();

        } else if (item.getItemId() == R.id.myAccount) {
            intent = new Intent(this, EditUserProfile.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.faq_manu) {
            intent = new Intent(this, Faq_activity.class);
            startActivity(intent);
            finish();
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_contact_button_id) {
            ShowContactDiaolog();
        }
    }

    /**
     * Builds a new dialog on each press and points the form fields at its EditTexts, so
     * validation_checks reads the dialog currently shown. The font is loaded again for each
     * dialog.
     */
    private void ShowContactDiaolog() {
        final Dialog usb_dialog = new Dialog(context);
        usb_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        usb_dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        usb_dialog.setContentView(R.layout.contact_dialog);
        customer_name = (EditText) usb_dialog.findViewById(R.id.customer_name);
        customer_email = (EditText) usb_dialog.findViewById(R.id.customer_email);
        customer_mob_no = (EditText) usb_dialog.findViewById(R.id.customer_mob_no);
        customer_message = (EditText) usb_dialog.findViewById(R.id.customer_message);
        TextView name_view = (TextView) usb_dialog.findViewById(R.id.name_view);
        TextView customer_email_view = (TextView) usb_dialog.findViewById(R.id.customer_email_view);
        TextView customer_mob_no_view = (TextView) usb_dialog.findViewById(R.id.customer_mob_no_view);
        TextView customer_message_view = (TextView) usb_dialog.findViewById(R.id.customer_message_view);
        Button contact_button_id = (Button) usb_dialog.findViewById(R.id.contact_button_id);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        customer_name.setTypeface(typeFace);
        customer_email.setTypeface(typeFace);
        customer_mob_no.setTypeface(typeFace);
        customer_message.setTypeface(typeFace);
        name_view.setTypeface(typeFace);
        customer_email_view.setTypeface(typeFace);
        customer_mob_no_view.setTypeface(typeFace);
        customer_message_view.setTypeface(typeFace);
        contact_button_id.setTypeface(typeFace);
        contact_button_id.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation reads the fields before dismiss. The dialog closes only when the
                // enquiry is sent, so the user can correct the input in place.
                if (validation_checks()) {
                    usb_dialog.dismiss();
                }
            }
        });


        usb_dialog.show();
    }

    private boolean validation_checks() {
        Name = customer_name.getText().toString().trim();
        Email = customer_email.getText().toString().trim();
        Mobile = customer_mob_no.getText().toString().trim();
        Subject = "Enquiry";
        Message = customer_message.getText().toString().trim();

        //emailpatern
        boolean cehkmail = Pattern.compile(
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(Email).matches();


        if (Name.equals("") || Email.equals("") || Mobile.equals("") || Message.equals("")) {
            Toast.makeText(activity, "Please fill all details", Toast.LENGTH_LONG).show();
        } else if (Mobile.matches("^[+]?[0-9]{10,13}$")) {
            if (cehkmail) {

                if (Common.isInternetOn(activity)) {
                    // doInBackground ignores the string argument; the data travels through the
                    // fields.
                    new ContactUs().execute("");
                    return true;
                } else {
                    Common.DailogPopupOne("BRIGHT WASH",
                            "Please check the Intenet connection!", activity);
                }
            } else {
                Toast.makeText(activity, "Invalid Email Id!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "Invalid Phone Numbers", Toast.LENGTH_LONG).show();
        }
        return false;
    }


    /**
     * Sends the enquiry to the server in the background.
     */
    private class ContactUs extends AsyncTask<String, Void, String> {

        /**
         * The progress dialog opened here is closed in onPostExecute on every path, since
         * GetContactUsResponse catches its own errors.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Common.showProgressDialog(context, "");
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Runs on a background thread, where the blocking SOAP call is allowed.
            return d_webhelper.Contact_us_service(Name, Email, Mobile, Subject, Message);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The null branch cannot occur with WebHelper as shown. A failed call returns an empty
            // string instead, and that string is handled by the JSON parse below.
            if (result != null) {
                Log.e("result", "" + result);
                GetContactUsResponse(result);
            } else {
                Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            }
            Common.hideProgressDialog();
        }

    }

    /**
     * Expects a JSON object with status, error and data keys. A status of 200 counts as success,
     * and Android's getString turns a numeric 200 into the text 200, so either form matches. Any
     * other status shows the server's error text. An empty reply from a failed call, malformed
     * JSON or a missing key throws and ends in the Server not responding dialog.
     */
    private void GetContactUsResponse(String result) {
        String status_data, error_data;
        try {
            JSONObject jsonob1 = new JSONObject(result);
            status_data = jsonob1.getString("status");
            error_data = jsonob1.getString("error");
            // The value is not used, but reading it sends a reply without a data key into the
            // error path.
            jsonob1.getString("data");
            Log.e("status_data", "" + status_data);
            if (status_data.equalsIgnoreCase("200")) {
                Toast.makeText(activity, "Your query submitted successfully!", Toast.LENGTH_LONG).show();
            } else {

                Common.DailogPopupOne("BRIGHT WASH",
                        error_data, activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Common.DailogPopupOne("BRIGHT WASH",
                    "Server not responding...", activity);
        }
    }

    private void SetTYPEFACE() {
    }


}
