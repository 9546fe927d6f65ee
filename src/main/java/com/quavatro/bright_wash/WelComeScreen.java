/*
 * Confirmation screen shown after an order: it displays the order number passed in the
 * "MessageData" extra and sends the user back to HomeActivity from both its button and the back
 * key. Both exits start HomeActivity with the clear-top and clear-task flags, then finish this
 * screen.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WelComeScreen extends AppCompatActivity implements View.OnClickListener {
    private WelComeScreen activity;
    private Context context;
    private TextView orderid,display_message;
    private Button submit_back_button_id;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wel_come_screen);
        context=this;activity=this;
        initialize();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        orderid.setTypeface(typeface);
        submit_back_button_id.setTypeface(typeface);
        display_message.setTypeface(typeface);
        String Message=getIntent().getStringExtra("MessageData");
        // A missing extra is concatenated as the text "null".
        orderid.setText("ORDER NO.: "+Message);
        submit_back_button_id.setOnClickListener(this);
     }
    private void initialize() {
         orderid=(TextView)findViewById(R.id.orderid);
        submit_back_button_id=(Button)findViewById(R.id.submit_back_button_id);
        display_message=(TextView)findViewById(R.id.display_message);

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the HomeActivity start that follows
        // still runs.
        super.onBackPressed();
        Intent intent=new Intent(activity,HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.submit_back_button_id){
           Intent intent=new Intent(activity,HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            activity.finish();
        }
    }
}
