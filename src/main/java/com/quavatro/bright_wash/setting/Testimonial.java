/*
 * Shows testimonials read from a string-array resource in a list. The adapter is attached to the
 * empty list first. Each array entry is then added as a Dryclean_listAdpter item carrying only a
 * title, and the adapter is told to redraw. The connectivity check after that only shows a warning
 * dialog and does not change the list. Menu handling matches the other settings screens.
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

import com.quavatro.bright_wash.EditUserProfile;
import com.quavatro.bright_wash.Order_history_brightWash;
import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.listadpter.CustomTestmonialAdpter;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;
import com.quavatro.bright_wash.services.WebHelper;

import java.util.ArrayList;
import java.util.List;

public class Testimonial extends AppCompatActivity {

    private Intent intent;
    Testimonial activity;
    private WebHelper d_webhelper = new WebHelper();

    private ListView listview_testimonial;
    /**
     * List given to CustomTestmonialAdpter when it is created; onCreate appends to it afterwards.
     */
    private List<Dryclean_listAdpter> testimonial_List = new ArrayList<>();
    private CustomTestmonialAdpter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_testimonial);

        activity= this;
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0C6AB3")));
        actionBar.setTitle("TESTIMONIAL");

        listview_testimonial = (ListView) findViewById(R.id.listview_testimonial);
        // The adapter is attached before any items exist; the loop below fills the list and
        // notifyDataSetChanged redraws it.
        adapter=new CustomTestmonialAdpter(this,testimonial_List);
        listview_testimonial.setAdapter(adapter);



        // Each string in the resource array becomes one row; for example, an array of 3 strings
        // gives 3 rows, in array order.
        String[] blogItems = getResources().getStringArray(R.array.testmonial_static_data);

        for (int i=0;i<blogItems.length;i++){
            Dryclean_listAdpter ccc=new Dryclean_listAdpter();
            ccc.setTitle(blogItems[i]);
            testimonial_List.add(ccc);
        }

        // Needed because the items were appended after the adapter was created with this list.
        adapter.notifyDataSetChanged();


        // Without a connection only a dialog appears; the resource-based list is already shown
        // either way.
        if (!Common.isInternetOn(activity)) {
            Common.DailogPopupOne("BRIGHT WASH", "Please check the Intenet connection!", activity);
        }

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
        // laundry bag keep it on the back stack so Back returns here.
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
        } else if (item.getItemId() == R.id.faq_manu) {
            intent = new Intent(this, Faq_activity.class);
            startActivity(intent);
            finish();
        }
        else if (item.getItemId() == R.id.myAccount) {
            intent = new Intent(this, EditUserProfile.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.myHistory) {
            intent = new Intent(this, Order_history_brightWash.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.my_laundry_bag) {
            intent = new Intent(this, ProductSlectedItem.class);
            startActivity(intent);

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
     * onPreExecute shows the progress dialog; onPostExecute passes a non-null result to
     * GetTestimonialResponse, shows the server dialog for null, and hides the progress dialog in
     * both cases.
     */
    private class TestimonialService extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Common.showProgressDialog(activity, "");
        }

        @Override
        protected String doInBackground(String... params) {

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            if (result != null) {
                Log.e("result", "" + result);


                GetTestimonialResponse(result);

            } else {

                Common.DailogPopupOne("BRIGHT WASH", "Server not responding...", activity);
            }

            Common.hideProgressDialog();
        }
    }

    private void GetTestimonialResponse(String result) {
    }

}
