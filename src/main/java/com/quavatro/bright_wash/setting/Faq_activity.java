/*
 * Shows a list of FAQ entries, serving them from a local ORMLite table when it has rows and
 * otherwise fetching them from the web service. onCreate reads the cached rows through getdata().
 * If there are any, they become FAQ_get_set entries for the list adapter. If there are none, the
 * table is cleared and FaqService runs. On the UI thread, GetFaqResponse parses the reply, appends
 * each entry to faqList and saves it as a new row, so later launches show it without a network
 * call. The database helper is taken lazily by getHelper() and released in onDestroy.
 */
package com.quavatro.bright_wash.setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.DatabaseHelper;
import com.quavatro.bright_wash.EditUserProfile;
import com.quavatro.bright_wash.Order_history_brightWash;
import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Faq_data_base;
import com.quavatro.bright_wash.listadpter.FAQ_get_set;
import com.quavatro.bright_wash.listadpter.FAQlistAdapter;
import com.quavatro.bright_wash.services.WebHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Faq_activity extends AppCompatActivity {

    private Intent intent;

    public Faq_activity activity;
    String Login_GUID;
    private WebHelper d_webhelper = new WebHelper();

    private ListView listview_faq;
    private FAQlistAdapter adapter;


    /**
     * Rows read from the local FAQ table by getdata(); onCreate uses its size to choose between
     * showing the cache and calling the server.
     */
    private List<Faq_data_base> faqdatabaseList;
    private Dao<Faq_data_base, Integer> faqdatabaseDao;
    String question, answer;
    /**
     * Entries handed to FAQlistAdapter, filled either from the cached rows or from the server
     * reply; GetFaqResponse only appends to it.
     */
    private List<FAQ_get_set> faqList = new ArrayList<>();
    FAQ_get_set frr;


    //Database creation------------
    private DatabaseHelper databaseHelper = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_faq);

        activity = this;

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0C6AB3")));
        actionBar.setTitle("FAQ");

        Intialize_variable();
        getdata();


        // For example, with 3 cached rows the loop builds 3 entries and sets the adapter once, at
        // i == 2; with 0 rows the screen fetches from the server instead.
        if (faqdatabaseList.size() > 0) {
            for (int i = 0; i < faqdatabaseList.size(); i++) {

                frr = new FAQ_get_set();

                // Concatenating with an empty string turns a null column value into the text
                // "null" rather than passing null to the setter.
                frr.setQues("" + faqdatabaseList.get(i).Question);
                frr.setAns("" + faqdatabaseList.get(i).Answer);
                faqList.add(frr);

                // The adapter is created only after the last entry is added, so the list is
                // attached once with every cached row.
                if (i == faqdatabaseList.size() - 1) {
                    adapter = new FAQlistAdapter(this, faqList);
                    listview_faq.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            ClearFaqData();
            InternetOn();
        }
    }


    /**
     * Starts the FAQ download only when Common reports a connection; the empty-string argument is
     * not read by doInBackground.
     */
    private void InternetOn() {
        if (Common.isInternetOn(activity)) {
            FaqService faq = new FaqService();
            faq.execute("");

        } else {
            Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
        }
    }

    /**
     * Calling getHelper() here also sets databaseHelper, which ClearFaqData later uses directly;
     * an SQLException is only printed.
     */
    private void getdata() {

        try {

            faqdatabaseDao = getHelper().getFaqDao();

            faqdatabaseList = faqdatabaseDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    private void Intialize_variable() {
        listview_faq = findViewById(R.id.listview_faq);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; every item is handled below and the method always
        // returns true.
        super.onOptionsItemSelected(item);

        // Items leading to other settings screens finish this one, while account, history and
        // laundry bag leave it on the back stack so Back returns here.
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

        } else if (item.getItemId() == R.id.myHistory) {
            intent = new Intent(this, Order_history_brightWash.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.my_laundry_bag) {
            intent = new Intent(this, ProductSlectedItem.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.faq_manu) {
            // Selecting FAQ again starts a fresh instance, which rereads the cache, and closes
            // this one.
            intent = new Intent(this, Faq_activity.class);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.refreash) {
            // Refresh wipes the cached rows before refetching, so the saved entries do not double
            // up; the fetched entries go into a new list, so they replace the ones shown.
            ClearFaqData();
            faqList = new ArrayList<>();
            InternetOn();
        } else {
            // Any other item, including the home/up button, closes the screen.
            finish();
        }

        return true;
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }


    /**
     * onPreExecute shows the progress dialog, doInBackground calls the web helper off the main
     * thread, and onPostExecute parses the reply back on the UI thread and hides the dialog in
     * both branches.
     */
    private class FaqService extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Common.showProgressDialog(activity, "");
        }

        @Override
        protected String doInBackground(String... params) {

            return d_webhelper.Faq_service();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            if (result != null) {
                Log.e("result", "" + result);


                GetFaqResponse(result);


            } else {

                Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            }

            Common.hideProgressDialog();
        }
    }

    /**
     * Expects a JSON object with "status" and "error" and, for status "200", a "data" array of
     * objects with "Question" and "Answer". For
     * {"status":"200","error":"","data":[{"Question":"Q1","Answer":"A1"}]} one entry is appended,
     * the adapter is set and one row is saved. Any missing key or malformed JSON throws and ends
     * in the catch, which shows the server dialog.
     */
    private void GetFaqResponse(String result) {
        try {

            JSONObject json = new JSONObject(result);
            String status = json.getString("status");
            // getString throws when the key is absent, so the reply needs an "error" field even on
            // success.
            String Error = json.getString("error");

            // The status is compared as text, ignoring case, so both "200" and a numeric 200 in
            // the JSON match.
            if (status.equalsIgnoreCase("200")) {
                JSONArray faqarray = json.getJSONArray("data");

                for (int i = 0; i < faqarray.length(); i++) {

                    JSONObject faqresponseobj = faqarray.getJSONObject(i);

                    String question = faqresponseobj.getString("Question");
                    String answer = faqresponseobj.getString("Answer");


                    frr = new FAQ_get_set();

                    frr.setAns(answer);
                    frr.setQues(question);
                    faqList.add(frr);

                    // As in onCreate, the adapter is attached after the last entry; an empty
                    // "data" array adds nothing and leaves the current list in place.
                    if (i == faqarray.length() - 1) {
                        // Inside this method "this" is the activity itself, since GetFaqResponse
                        // belongs to Faq_activity.
                        adapter = new FAQlistAdapter(this, faqList);
                        listview_faq.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                    // Each entry is written as a new row right after it is listed, so the next
                    // launch finds it in the cache.
                    Save_in_Database(activity, question, answer);

                }

            } else {

                Common.DailogPopupOne("BRIGHT WASH", Error, activity);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
        }
    }

    /**
     * Builds one row from the pair and inserts it through the DAO; if the insert fails, the entry
     * still shows on screen but is not cached.
     */
    private void Save_in_Database(Faq_activity activity, String question, String answer) {

        Faq_data_base faqdatabase = new Faq_data_base();

        faqdatabase.Question = "" + question;
        faqdatabase.Answer = "" + answer;


        try {
            getHelper().getFaqDao().create(faqdatabase);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the helper field directly, so it relies on getHelper() having set databaseHelper
     * earlier. Both call sites run after getdata().
     */
    private void ClearFaqData(){

        try {
            // A delete builder with no where clause removes every row in the FAQ table.
            databaseHelper.getDao(Faq_data_base.class).deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }



    }

    //mobile data base-----------------------------------------------------------------------
    private DatabaseHelper getHelper() {
        // Each screen opens its own reference to the helper lazily. It is released in onDestroy
        // and reset to null.
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // Released only when this screen took a helper, which keeps OpenHelperManager's
            // reference count balanced.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


}
