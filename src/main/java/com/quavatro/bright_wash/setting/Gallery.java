/*
 * Shows a grid of eight fixed items built in onCreate and passed to GalleryAdapter, with the same
 * action-bar style and settings menu navigation as the other settings screens. Nothing is loaded
 * from the network or database; both lists are filled in code before the adapter is created.
 */
package com.quavatro.bright_wash.setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavatro.bright_wash.EditUserProfile;
import com.quavatro.bright_wash.Order_history_brightWash;
import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.listadpter.GalleryAdapter;

import java.util.ArrayList;

public class Gallery extends AppCompatActivity {

    /**
     * Labels passed to GalleryAdapter; it holds eight entries, matching listFlag in count and
     * order.
     */
    private ArrayList<String> listSetting = new ArrayList<String>();
    /**
     * Numbers 1 to 8 passed to GalleryAdapter alongside listSetting, one per grid item.
     */
    private ArrayList<Integer> listFlag = new ArrayList<Integer>();
    private GalleryAdapter mAdapter; 
    private Intent intent;
    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.gallery);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0C6AB3")));
        actionBar.setTitle("GALLERY");


        // All eight labels are the same text; only the numbers in listFlag differ from item to
        // item.
        listSetting.add("ABC");
        listSetting.add("ABC");
        listSetting.add("ABC");
        listSetting.add("ABC");
        listSetting.add("ABC");
        listSetting.add("ABC");
        listSetting.add("ABC");
        listSetting.add("ABC");

        listFlag.add(1);
        listFlag.add(2);
        listFlag.add(3);
        listFlag.add(4);
        listFlag.add(5);
        listFlag.add(6);
        listFlag.add(7);
        listFlag.add(8);

        // Both lists are complete at this point, so the adapter starts with all eight items and
        // needs no later refresh.
        mAdapter = new GalleryAdapter(this, listSetting, listFlag);
        gridView = (GridView) findViewById(R.id.gallery_gridView);

        gridView.setAdapter(mAdapter);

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
        // laundry bag keep it on the back stack.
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


}
