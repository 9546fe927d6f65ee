/*
 * Shows a static about screen in the app's blue action bar and Montserrat font. Its options menu
 * routes to the other settings pages and to the account, history and laundry bag screens.
 */
package com.quavatro.bright_wash.setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavatro.bright_wash.EditUserProfile;
import com.quavatro.bright_wash.Order_history_brightWash;
import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;

public class AboutUs extends AppCompatActivity {
    private TextView header_aboutUs, aboutus_des;
    private Intent intent;
    private Typeface typeFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the open and close animations apply as this screen
        // enters.
        overridePendingTransition(R.anim.activity_open_translate,
                R.anim.activity_close_scale);
        setContentView(R.layout.activity_about_us);
        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that provides one or the next line throws.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0C6AB3")));
        actionBar.setTitle("ABOUT US");
        // Loaded before Intialize_variable, which applies it to both text views. The font file
        // must exist in assets or createFromAsset throws.
        typeFace = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        Intialize_variable();
    }

    private void Intialize_variable() {
        header_aboutUs = (TextView) findViewById(R.id.header_aboutUs);
        aboutus_des = (TextView) findViewById(R.id.aboutus_des);
        header_aboutUs.setTypeface(typeFace);
        aboutus_des.setTypeface(typeFace);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Settings pages (about, testimonials, contact, FAQ) finish this screen so they replace it.
     * Account, history and laundry bag open on top, so Back returns here. Any other id, including
     * the Up button, just finishes. Choosing About Us here starts a fresh copy and closes this
     * one.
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

        } else if (item.getItemId() == R.id.faq_manu) {
            intent = new Intent(this, Faq_activity.class);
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
        } else {
            finish();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed already finishes this activity; the explicit finish keeps
        // that result.
        super.onBackPressed();
        finish();
    }

}
