/*
 * Drives the sign-in screen: a username/password login against a web service, a Facebook SDK
 * login, and a forgot-password request that hands off to an OTP screen. Network calls run in
 * AsyncTasks, and their JSON replies are parsed on the main thread. A successful login writes user
 * details to shared preferences and a user row through ORMLite, and seeds the pickup/drop charge
 * table when it is empty. Save_in_Database is the common end point of both login paths and picks
 * the next screen from the LoginFrom intent extra and, for one value, from the saved row's
 * contents. A static database helper is obtained lazily and released in onDestroy.
 */
package com.quavatro.bright_wash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener only for the forgot-password text; the other controls get
 * anonymous listeners in onCreate.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {
    private Login activity;
    private EditText username_id, password_id;
    private TextView forgot_name_id, remember_name_id, signup_id;
    private Button facebook_button_id, login_button_id;
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private SharedPreferences mPrefs;
    /**
     * The SDK object is built at field initialization with APP_ID, so it exists before onCreate
     * and is shared by login, profile request and the feed dialog.
     */
    private Facebook facebook = new Facebook(APP_ID);
    private AsyncFacebookRunner mAsyncRunner;
    /**
     * Requested from the user by facebook.authorize when no valid session exists.
     */
    public static final String[] PERMISSIONS = new String[]{"publish_stream", "read_stream", "xmpp_login", "user_checkins", "friends_checkins",
            "publish_checkins", "offline_access", "user_birthday", "friends_about_me", "friends_birthday", "email", "photo_upload"};
    private Context context;
    private String user_name_db, password_db;
    String access_token;
    private WebHelper d_webhelper = new WebHelper();
    /**
     * Static, so one helper is shared by every instance of this activity; getHelper creates it on
     * demand and onDestroy releases it and resets it to null.
     */
    private static DatabaseHelper databaseHelper = null;
    private Dao<PickupDropCharge, Integer> pickUpDao;
    /**
     * Starts empty so GetLoginResponse still inserts charges if the query in getdata fails;
     * getdata replaces it with the table's rows.
     */
    private List<PickupDropCharge> pickUpDaoList = new ArrayList<>();

    Intent intent;
    private Dao<Registration_data_base, Integer> logindatabaseDao;
    private List<Registration_data_base> logindatabaseList;
    String fb_username, fb_uniqid;
    Bitmap profilePic;
    String FILENAME = "AndroidSSO_data";
    Boolean Connectiontimeout = false;
    String imageURL = "";
    String name = "";
    String userName = "";
    String gender = "";
    /**
     * Holds the LoginFrom extra as text; Save_in_Database branches on it, and the signup and OTP
     * screens receive it unchanged.
     */
    private String LoginFromValue;
    /**
     * Written by the forgot-password dialog and read by ResetResponse on its background thread.
     */
    String Get_email_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the custom open/close animations to the transition into this screen.
        overridePendingTransition(R.anim.activity_open_translate, R.
                anim.activity_close_scale);

        setContentView(R.layout.activity_login);

        activity = Login.this;
        context = Login.this;
        Common.CustomActionBarTitle(this, "LOGIN");
        Intialize_text_Id();


        // Loads the current charge rows so GetLoginResponse can tell whether the table still needs
        // seeding.
        getdata();
        // String concatenation turns a missing extra into the text "null", so neither value
        // checked in Save_in_Database matches and no screen is started after saving.
        LoginFromValue = "" + getIntent().getStringExtra("LoginFrom");
        Log.e("LoginFromValue", "" + LoginFromValue);


        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        username_id.setTypeface(typeface);
        password_id.setTypeface(typeface);
        forgot_name_id.setTypeface(typeface);
        remember_name_id.setTypeface(typeface);
        login_button_id.setTypeface(typeface);
        facebook_button_id.setTypeface(typeface);
        signup_id.setTypeface(typeface);

        signup_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the caller's LoginFrom value to the register screen and closes this
                // one, so back does not return here.
                Intent i = new Intent(Login.this, Register.class);
                i.putExtra("RegisterFrom", LoginFromValue);
                startActivity(i);
                finish();
            }
        });


        // The async runner wraps the same Facebook object, so a token set in loginToFacebook is
        // used by the profile request.
        mAsyncRunner = new AsyncFacebookRunner(facebook);

        facebook_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginToFacebook();
            }
        });

        login_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first; without it only a popup is shown and nothing else
                // runs.
                if (Common.isInternetOn(activity)) {
                    // Refreshes the cached user name and password fields from the database before
                    // the entered text is checked.
                    getdatabase_values();
                    String str_user_name = username_id.getText().toString();
                    String str_Password = password_id.getText().toString();

                    // Only text length is checked, so spaces count as input; the four branches
                    // cover both filled, password empty, username empty and both empty.
                    if (str_user_name.length() > 0 && str_Password.length() > 0) {
                        new LoginResponse().execute("");

                    } else if (str_user_name.length() > 0 && str_Password.length() <= 0) {
                        Toast.makeText(activity, "Please enter Password", Toast.LENGTH_LONG).show();
                    } else if (str_user_name.length() <= 0 && str_Password.length() > 0) {
                        Toast.makeText(activity, "Please enter Username", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, "Please enter Username and Password", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
                }
            }
        });

        try {

            // Computes a digest of each signing certificate of this package and writes it to the
            // debug log in Base64; a failed lookup or missing algorithm is only printed and the
            // screen still loads.
            PackageInfo info = getPackageManager().getPackageInfo("com.quavatro.bright_wash", PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                Log.d("shavn key", md.toString());
                md.update(signature.toByteArray());
                Log.d("Your Tag", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Registers the activity itself, whose onClick opens the forgot-password dialog.
        forgot_name_id.setOnClickListener(this);

    }

    private void Intialize_text_Id() {
        username_id = (EditText) findViewById(R.id.username_id);
        password_id = (EditText) findViewById(R.id.password_id);
        forgot_name_id = (TextView) findViewById(R.id.forgot_name_id);
        remember_name_id = (TextView) findViewById(R.id.remember_name_id);
        login_button_id = (Button) findViewById(R.id.login_button_id);
        facebook_button_id = (Button) findViewById(R.id.facebook_button_id);
        signup_id = (TextView) findViewById(R.id.signup_id);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        super.onOptionsItemSelected(item);
        // Each known menu id opens its screen on top of this one; any other id, including the
        // action bar home button, closes this activity. The item is always reported as handled.
        if (item.getItemId() == R.id.aboutus_manu) {
            startActivity(intent = new Intent(this, AboutUs.class));
        } else if (item.getItemId() == R.id.testimonial_manu) {
            startActivity(intent = new Intent(this, Testimonial.class));
        } else if (item.getItemId() == R.id.contact_manu) {
            startActivity(intent = new Intent(this, Contactus.class));
        } else if (item.getItemId() == R.id.faq_manu) {
            startActivity(intent = new Intent(this, Faq_activity.class));
        } else if (item.getItemId() == R.id.myAccount) {
            startActivity(intent = new Intent(this, EditUserProfile.class));
        } else if (item.getItemId() == R.id.myHistory) {
            startActivity(intent = new Intent(this, Order_history_brightWash.class));
        } else if (item.getItemId() == R.id.my_laundry_bag) {
            startActivity(intent = new Intent(this, ProductSlectedItem.class));
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode", "" + resultCode);
        // Hands results back to the Facebook SDK so an authorize flow started in loginToFacebook
        // can finish and call its DialogListener.
        facebook.authorizeCallback(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refreash_button, menu);
        return true;
    }


    /**
     * Requests the "me" graph object and, on success, stores its name and id and saves a user row.
     * Errors in any callback are ignored, so a failed request leaves the screen as it is.
     */
    public void getProfileInformation() {
        mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
            @Override
            public void onComplete(String response, Object state) {
                Log.d("Profile", response);
                String json = response;
                try {
                    JSONObject profile = new JSONObject(json);

                    // getting name and id of the user
                    fb_username = profile.getString("name");
                    fb_uniqid = profile.getString("id");

                    // The GUID preference must be set before Save_in_Database, whose routing for
                    // LoginFrom 102 finds the saved row by it.
                    Common.SetPreferences(activity, "USERNAME_BRIGHTWASH", "" + fb_username);
                    Common.SetPreferences(activity, "LOGIN_GUID_BRIGHTWASH", "" + fb_uniqid);
                    // The password column and the unique id both receive the Facebook id; email,
                    // phone, address and pincode are empty, so under LoginFrom 102 this row fails
                    // the completeness check and leads to SaveOrder.
                    Save_in_Database(activity, fb_username, fb_uniqid, "", "", "", "", fb_uniqid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onIOException(IOException e, Object state) {
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException e, Object state) {
            }

            @Override
            public void onMalformedURLException(MalformedURLException e, Object state) {
            }

            @Override
            public void onFacebookError(FacebookError e, Object state) {
            }
        });
    }

    /**
     * Opens the SDK feed dialog; every outcome is ignored.
     */
    public void postToWall() {
        // post on user's wall.
        facebook.dialog(this, "feed", new Facebook.DialogListener() {

            @Override
            public void onFacebookError(FacebookError e) {
            }

            @Override
            public void onError(DialogError e) {
            }

            @Override
            public void onComplete(Bundle values) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void showAccessTokens() {
        String access_token = facebook.getAccessToken();

        Toast.makeText(getApplicationContext(),
                "Access Token: " + access_token, Toast.LENGTH_LONG).show();
    }

    /**
     * Restores a saved session from this activity's private preferences before deciding whether to
     * authorize. A stored token triggers a profile request straight away, and the stored expiry is
     * applied afterwards. If the session is then still invalid, the authorize dialog runs; on
     * completion it saves the new token and expiry and requests the profile. Cancel and error
     * callbacks do nothing.
     */
    public void loginToFacebook() {

        mPrefs = getPreferences(MODE_PRIVATE);
        String access_token = mPrefs.getString("access_token", null);
        long expires = mPrefs.getLong("access_expires", 0);

        if (access_token != null) {
            facebook.setAccessToken(access_token);
            Log.d("FB Sessions", "" + facebook.isSessionValid());
            getProfileInformation();
        }

        // Zero means no expiry was saved, so the SDK's own value is left as is.
        if (expires != 0) {
            facebook.setAccessExpires(expires);
        }

        if (!facebook.isSessionValid()) {
            facebook.authorize(this, PERMISSIONS,
                    new Facebook.DialogListener() {

                        @Override
                        public void onCancel() {
                            // Function to handle cancel event
                        }

                        @Override
                        public void onComplete(Bundle values) {
                            // Function to handle complete event
                            // Edit Preferences and update facebook acess_token
                            SharedPreferences.Editor editor = mPrefs
                                    .edit();
                            editor.putString("access_token", facebook
                                    .getAccessToken());
                            editor.putLong("access_expires", facebook
                                    .getAccessExpires());
                            // commit writes synchronously, so the token is in preferences before
                            // the profile request starts.
                            editor.commit();
                            getProfileInformation();
                        }

                        @Override
                        public void onError(DialogError error) {
                            // Function to handle error

                        }

                        @Override
                        public void onFacebookError(FacebookError fberror) {
                            // Function to handle Facebook errors

                        }

                    });
        }
    }

    /**
     * Reads every user row but keeps only the last one's name and password in the fields; with an
     * empty table or a failed query the fields keep their previous values.
     */
    private void getdatabase_values() {
        try {
            logindatabaseDao = getHelper().getLoginDao();
            logindatabaseList = logindatabaseDao.queryForAll();
            for (int i = 0; i < logindatabaseList.size(); i++) {
                user_name_db = "" + logindatabaseList.get(i).Name;
                password_db = "" + logindatabaseList.get(i).Password;
                Log.e("get user name", "" + user_name_db);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily acquires the ORMLite helper through OpenHelperManager; repeated calls reuse the
     * static instance until onDestroy releases it.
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
        // Releasing only when a helper was obtained keeps OpenHelperManager's acquire and release
        // calls paired; nulling it makes the next getHelper acquire again.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Inserts one pickup/drop charge row, storing every value as text; a database error is printed
     * and the row is skipped.
     */
    private void PickUpAndDrop(String _OrderFreeCharged, String _AmountCharged, String _FromKM, String _ToKM) {
        PickupDropCharge RD = new PickupDropCharge();
        RD.OrderFreeCharged = "" + _OrderFreeCharged;
        RD.AmountCharged = "" + _AmountCharged;
        RD.FromKM = "" + _FromKM;
        RD.ToKM = "" + _ToKM;

        try {
            getHelper().getpickupdropcharge().create(RD);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts a user row, then picks the next screen from LoginFromValue. For 101 it opens
     * HomeActivity; for 102 it reloads all rows and routes by the row matching the GUID
     * preference; for any other value it stays on this screen.
     */
    private void Save_in_Database(Login _activity, String _User_name_id, String _Password_id, String _Get_email_id, String _get_phone_id, String _Get_address_id, String _Get_pincode_id, String GUID) {
        Registration_data_base RD = new Registration_data_base();
        RD.UniqueID = "" + GUID;
        RD.Name = "" + _User_name_id;
        RD.Password = "" + _Password_id;
        RD.Email = "" + _Get_email_id;
        RD.Phone = "" + _get_phone_id;
        RD.Pincode = "" + _Get_pincode_id;
        RD.Address = "" + _Get_address_id;
        RD.AlternatePhoneNo = "";

        // An insert failure is only printed; routing below still runs and may then match an older
        // row with the same GUID, or none.
        try {
            getHelper().getLoginDao().create(RD);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (LoginFromValue.equalsIgnoreCase("101")) {
            startActivity(new Intent(_activity, HomeActivity.class));
            finish();
        } else if (LoginFromValue.equalsIgnoreCase("102")) {
            try {
                logindatabaseDao = getHelper().getLoginDao();
                logindatabaseList = logindatabaseDao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Both callers set this preference just before calling, so it normally holds the GUID
            // of the row inserted above.
            String get_current_guid = "" + Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH");
            // Several rows can match; the newest one decides the next screen.
            for (int i = logindatabaseList.size() - 1; i >= 0; i--) {
                if (logindatabaseList.get(i).UniqueID.equalsIgnoreCase(get_current_guid)) {
                    String address = "" + logindatabaseList.get(i).Address;
                    String phone = "" + logindatabaseList.get(i).Phone;
                    String Pincode = "" + logindatabaseList.get(i).Pincode;
                    // Concatenating with "" turns a null column into "null", which passes this
                    // length check. Example: a Facebook row has Address "", so it goes to
                    // SaveOrder; a web login row with address, mobile and postcode all filled goes
                    // to Bill_preview.
                    if (address.length() > 0 && phone.length() > 0 && Pincode.length() > 0) {
                        startActivity(intent = new Intent(this, Bill_preview.class));
                        finish();
                    } else {
                        startActivity(intent = new Intent(this, SaveOrder.class));
                        finish();

                    }
                    // Stops at the first match so only one screen is started.
                    break;
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Parses the login service reply. The status and error keys are both required, so a reply
     * without error is treated like a server failure. Any exception, including a missing
     * UserDetail field, ends in the generic "Server not responding" popup, and a non-200 status
     * shows the server's error text.
     */
    public void GetLoginResponse(String login_text) {
        try {
            JSONObject json = new JSONObject(login_text);
            String status = json.getString("status");
            String error = json.getString("error");
            Log.e("status_data", "" + status);
            if (status.equalsIgnoreCase("200")) {
                JSONObject data_json = json.getJSONObject("data");
                JSONObject UserDetail_json = data_json.getJSONObject("UserDetail");
                String UniqueId = "" + UserDetail_json.getString("UniqueId");
                String Email = "" + UserDetail_json.getString("Email");
                String Mobile = "" + UserDetail_json.getString("Mobile");
                String FirstName = "" + UserDetail_json.getString("FirstName");
                // These values are discarded, but getString still throws when a key is absent, so
                // the reply must contain them.
                UserDetail_json.getString("LastName");
                UserDetail_json.getString("AddedOn");
                UserDetail_json.getString("UpdatedOn");

                JSONObject Address_json = UserDetail_json.getJSONObject("Address");
                String Address = "" + Address_json.getString("Address");
                String PostCode = "" + Address_json.getString("PostCode");
                String Distance = "" + Address_json.getString("Distance");

                Common.SetPreferences(context, "USER_DISTANCE", Distance);

                JSONArray Price_array = data_json.getJSONArray("PickUpCharges");
                Log.e("length", "" + Price_array.length());
                // pickUpDaoList is not refreshed inside this loop, so either every charge in the
                // array is inserted (the table was empty when last loaded) or none is. Example: an
                // empty table and three entries give three new rows. Numbers are rendered as text,
                // so From 5 becomes "5" and AmtCharged 2 becomes "2.0".
                for (int i = 0; i < Price_array.length(); i++) {
                    JSONObject jObj_price = Price_array.getJSONObject(i);

                    String From = "" + jObj_price.getInt("From");
                    String To = "" + jObj_price.getInt("To");
                    String AmtCharged = "" + jObj_price.getDouble("AmtCharged");
                    String OrderFreeAmt = "" + jObj_price.getDouble("OrderFreeAmt");
                    if (pickUpDaoList.size() < 1) {
                        PickUpAndDrop("" + OrderFreeAmt, "" + AmtCharged, "" + From, "" + To);
                    }

                }
                // Reloads the charges so a later login in this same activity does not insert them
                // again.
                getdata();


                Common.SetPreferences(activity, "USERNAME_BRIGHTWASH", "" + FirstName);
                Common.SetPreferences(activity, "EMAIL_BRIGHTWASH", "" + Email);
                Common.SetPreferences(activity, "PHONE_BRIGHTWASH", "" + Mobile);
                // Stored before Save_in_Database because its routing looks the new row up by this
                // GUID.
                Common.SetPreferences(activity, "LOGIN_GUID_BRIGHTWASH", "" + UniqueId);
                // The entered password is not stored; the password column receives the literal
                // "pass".
                Save_in_Database(activity, FirstName, "pass", Email, Mobile, Address, PostCode, UniqueId);

            } else {
                Common.DailogPopupOne("BRIGHT WASH", error, activity);
            }
        } catch (Throwable e) {
            Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
        }
    }

    /**
     * Runs the login web call off the main thread, with a progress dialog shown from start to
     * finish; the reply is parsed on the main thread.
     */
    private class LoginResponse extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //before service class call
            Common.showProgressDialog(activity, "");
        }

        @Override
        protected String doInBackground(String... param) {
            // Sends the current username and password field text to WebHelper.Login_service and
            // returns its raw reply, which may be null.
            return d_webhelper.Login_service("" + username_id.getText().toString(), "" + password_id.getText().toString());
        }

        @Override
        protected void onPostExecute(String respons) {
            super.onPostExecute(respons);
            Log.e("result data", "" + respons);
            // A null reply means no usable answer, so only a popup is shown; the progress dialog
            // is hidden in both cases.
            if (respons != null) {
                GetLoginResponse(respons);
            } else {
                Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            }
            Common.hideProgressDialog();

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgot_name_id) {
            ShowDialog_Formail(activity);
        }
    }

    /**
     * Builds a titleless dialog with a transparent background from the email layout. OK stores the
     * entered text in Get_email_id, starts the reset request and closes the dialog; the address is
     * not checked, so empty text is sent too. Cancel only closes it.
     */
    private void ShowDialog_Formail(Activity activity) {
        //CREATE A TWO BUTTONS AND ONE EDITTEXT AFTER A PRESSED BUTTONS
        final Dialog dialogTwoBtn = new Dialog(activity);
        dialogTwoBtn.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTwoBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTwoBtn.setContentView(R.layout.show_email_dialog);

        TextView dialog_title = (TextView) dialogTwoBtn.findViewById(R.id.dialog_title);
        final EditText et_email_id = (EditText) dialogTwoBtn.findViewById(R.id.dialog_message);
        dialog_title.setText("FORGOT PASSWORD");
        Button btn_ok = (Button) dialogTwoBtn.findViewById(R.id.dialog_ok_button);
        Button btn_cancel = (Button) dialogTwoBtn.findViewById(R.id.dialog_cancel_button);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        dialog_title.setTypeface(typeface);
        et_email_id.setTypeface(typeface);
        btn_ok.setTypeface(typeface);
        btn_cancel.setTypeface(typeface);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get_email_id = et_email_id.getText().toString();

                forgotmethod();
                dialogTwoBtn.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogTwoBtn.dismiss();
            }
        });

        dialogTwoBtn.show();


    }

    /**
     * Uses the same connectivity guard as the login button; the request reads Get_email_id, so
     * that field must be set first.
     */
    private void forgotmethod() {
        if (Common.isInternetOn(activity)) {
            new ResetResponse().execute("");
        } else {
            Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
        }
    }

    /**
     * On status 200, stores email, GUID and OTP code in preferences, opens SendOTP with the
     * LoginFrom value under LoginToOTP and closes this screen. A null or malformed reply throws
     * inside the try and shows the generic popup.
     */
    public void GetForgotResponse(String Forgot_data) {
        try {
            JSONObject jObj = new JSONObject(Forgot_data);
            String status = jObj.getString("status");
            String error = jObj.getString("error");
            if (status.equalsIgnoreCase("200")) {
                JSONObject json_data = jObj.getJSONObject("data");
                String UniqueId = "" + json_data.getString("UniqueId");
                String Email = "" + json_data.getString("Email");
                String OTP_Code = "" + json_data.getString("OTP_Code");

                Common.SetPreferences(activity, "EMAIL_BRIGHTWASH", "" + Email);
                Common.SetPreferences(activity, "LOGIN_GUID_BRIGHTWASH", "" + UniqueId);
                Common.SetPreferences(activity, "OTP_NO_BRIGHTWASH", "" + OTP_Code);
                Intent firgot_intet = new Intent(activity, SendOTP.class);
                firgot_intet.putExtra("LoginToOTP", LoginFromValue);
                startActivity(firgot_intet);
                finish();
            } else {
                Common.DailogPopupOne("BRIGHT WASH", error, activity);
            }
        } catch (Throwable e) {
            Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
        }
    }

    /**
     * Unlike LoginResponse, it passes a null reply straight to GetForgotResponse, which reports it
     * through its catch block.
     */
    private class ResetResponse extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //before service class call
            Common.showProgressDialog(activity, "");
        }

        @Override
        protected String doInBackground(String... param) {

            return d_webhelper.ForgotPassword_service("" + Get_email_id);
        }

        @Override
        protected void onPostExecute(String respons) {
            super.onPostExecute(respons);
            GetForgotResponse(respons);
            Common.hideProgressDialog();

        }
    }


    /**
     * Loads all pickup/drop charge rows into pickUpDaoList; on a query error the previous list is
     * kept.
     */
    private void getdata() {
        try {
            pickUpDao = getHelper().getpickupdropcharge();
            pickUpDaoList = pickUpDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
