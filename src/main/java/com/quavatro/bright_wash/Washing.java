/*
 * Category picker: four tappable panels each open GridView_List with an integer "category" extra,
 * and the action-bar menu links to the app's info, account, history and laundry-bag screens.
 * onCreate binds the views, applies the Montserrat font to the labels and registers this activity
 * as the one click listener for all four panels. onClick tells the panels apart by view id. Each
 * listed menu item starts its screen and keeps this one on the stack, while any unlisted id closes
 * it.
 */
package com.quavatro.bright_wash;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Testimonial;

public class Washing extends AppCompatActivity implements View.OnClickListener{
    private Washing activity;
    private TextView gents_id,ladies_id,kids_id,other_id;
    private RelativeLayout packeges_id_rlt,ladies_id_rlt,gents_id_rlt,kids_id_rlt,other_id_rlt;
    private Intent intent;
    private Animation animator;
    private int category=0;
    View cView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_washing);
        activity=this;
        Common.CustomActionBarTitle(this,"CATEGORY");
        Intialize_variable();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        animator = AnimationUtils.loadAnimation(activity,R.anim.rotat_image);
        animator.setRepeatCount(4);

        gents_id.setTypeface(typeface);
        ladies_id.setTypeface(typeface);
        kids_id.setTypeface(typeface);
        other_id.setTypeface(typeface);

        // Only the panels get listeners; the TextViews inside them just carry the font.
        gents_id_rlt.setOnClickListener(this);
        ladies_id_rlt.setOnClickListener(this);
        kids_id_rlt.setOnClickListener(this);
        other_id_rlt.setOnClickListener(this);
    }
    /**
     * Each view must exist in activity_washing, or the setTypeface and setOnClickListener calls in
     * onCreate fail on a null reference.
     */
    private void Intialize_variable() {
        gents_id_rlt=(RelativeLayout)findViewById(R.id.gents_id_rlt);
        ladies_id_rlt=(RelativeLayout)findViewById(R.id.ladies_id_rlt);
        kids_id_rlt=(RelativeLayout)findViewById(R.id.kids_id_rlt);
        other_id_rlt=(RelativeLayout)findViewById(R.id.other_id_rlt);

        gents_id=(TextView)findViewById(R.id.gents_id);
        ladies_id=(TextView)findViewById(R.id.ladies_id);
        kids_id=(TextView)findViewById(R.id.kids_id);
        other_id=(TextView)findViewById(R.id.other_id);
     }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refreash_button, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.aboutus_manu) {
            intent = new Intent(this, AboutUs.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.testimonial_manu) {
            intent = new Intent(this, Testimonial.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.contact_manu) {
            intent = new Intent(this, Contactus.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.faq_manu) {
            intent = new Intent(this, Faq_activity.class);
            startActivity(intent);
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
    protected void RefreshdataAnimation(){

    }
    protected void RefreshdataAnimationStop(){
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onClick(View v) {

        // category codes: 1 gents, 2 ladies, 3 kids, 4 other
        switch (v.getId()){
            case R.id.gents_id_rlt:{
                intent=new Intent(this,GridView_List.class);
                intent.putExtra("category",1);
                startActivity(intent);
                break;
            }
            case R.id.ladies_id_rlt:{
                intent=new Intent(this,GridView_List.class);
                intent.putExtra("category",2);
                startActivity(intent);
                break;
            }
            case R.id.kids_id_rlt:{
                intent=new Intent(this,GridView_List.class);
                intent.putExtra("category",3);
                startActivity(intent);
                break;
            }
            case R.id.other_id_rlt:{
                intent=new Intent(this,GridView_List.class);
                intent.putExtra("category",4);
                startActivity(intent);
                break;
            }
        }

    }
}
