/*
 * Landing screen that applies custom fonts, runs a short counting animation and routes taps to the
 * next screens. A MyCountDownTimer counts count_flag up on counter_id and shows "100" when it
 * finishes. Sign-in and register are hidden when the stored "LOGIN_GUID_BRIGHTWASH" preference is
 * anything other than "0". The two service buttons open Packages_list_data with category 5 or
 * Washing. onDestroy and onBackPressed cancel the timer.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.packages.Packages_list_data;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener {
	private HomeActivity activity;

	private TextView counter_id,cleaning_id,percentage_id;
	private TextView register_id,signin_id;
	Button machine64_id;
	private Button dryclean_button,washing_button;
	private Intent intent;
	private CountDownTimer countDownTimer;
	/**
	 * Total timer length in milliseconds; with the 10 ms interval this gives about 100 ticks.
	 */
	private final long startTime = 1000;
	private final long interval = 10;
	int count_flag=1;
	Context context;
	private DatabaseHelper databaseHelper = null;
	Registration_data_base Login_data_base_list = new Registration_data_base();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		activity = this;
		dryclean_button=(Button) findViewById(R.id.dryclean_button);
		washing_button=(Button) findViewById(R.id.washing_button);
		register_id=(TextView) findViewById(R.id.register_id);
		signin_id=(TextView) findViewById(R.id.signin_id);
		counter_id=(TextView) findViewById(R.id.counter_id);
		cleaning_id=(TextView) findViewById(R.id.cleaning_id);
		percentage_id=(TextView) findViewById(R.id.percentage_id);
		machine64_id=(Button) findViewById(R.id.machine64_id);
		Typeface typedMontserratBold = Typeface.createFromAsset(getAssets(),"Montserrat-Bold.ttf");
		Typeface helveticaneuelightwebfont = Typeface.createFromAsset(getAssets(),"helveticaneue-light-webfont_0.ttf");
		Typeface typedBebasNeueRegular = Typeface.createFromAsset(getAssets(),"BebasNeue Regular.ttf");
		dryclean_button.setTypeface(typedMontserratBold);
		washing_button.setTypeface(typedMontserratBold);
		register_id.setTypeface(typedMontserratBold);
		signin_id.setTypeface(typedMontserratBold);
		counter_id.setTypeface(typedBebasNeueRegular);
		cleaning_id.setTypeface(helveticaneuelightwebfont);
		percentage_id.setTypeface(helveticaneuelightwebfont);
		// Each tick advances the counter by one, so the display climbs toward 100 over about one
		// second, and onFinish sets "100" even if ticks were skipped.
		countDownTimer =  new MyCountDownTimer(startTime, interval);
		countDownTimer.start();

		signin_id.setOnClickListener(this);
		register_id.setOnClickListener(this);
		washing_button.setOnClickListener(this);
		dryclean_button.setOnClickListener(this);

		// The links stay visible only when the stored value equals "0", ignoring case; any other
		// value hides both.
		if(!Common.getPreferences(activity, "LOGIN_GUID_BRIGHTWASH").equalsIgnoreCase("0")){
			signin_id.setVisibility(View.GONE);
			register_id.setVisibility(View.GONE);
		}
	}
	/**
	 * Inner, non-static class, so it updates the activity's counter_id and count_flag directly.
	 */
	public class MyCountDownTimer extends CountDownTimer { 
		public MyCountDownTimer(long startTime, long interval) { 
			super(startTime, interval); 
		} 
		@Override 
		public void onFinish() { 
			counter_id.setText("100");
		} 
		@Override 
		public void onTick(long millisUntilFinished) {
			// The current value is shown before it is changed. For example, at 99 it shows "99"
			// and becomes 100; on the next tick it shows "100" and resets to 0.
			counter_id.setText(""+count_flag);
			if(count_flag == 100){
				counter_id.setText("100");
				count_flag = 0;
			}else{
				count_flag++;
			}
		} 
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops later ticks from writing to views of a destroyed activity.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		// Releases the helper only if getHelper had acquired one.
		if (databaseHelper!= null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		// RESULT_CANCELED is returned to whatever started this activity.
		activity.setResult(RESULT_CANCELED);
		activity.finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.signin_id:
			intent = new Intent(HomeActivity.this,Login.class);
			intent.putExtra("LoginFrom","101");
			startActivity(intent);
			break;
		case R.id.register_id:
			intent = new Intent(HomeActivity.this,Register.class);
			intent.putExtra("RegisterFrom","101");
			startActivity(intent);
			break;
		case R.id.washing_button:
			intent = new Intent(HomeActivity.this,Packages_list_data.class);
			// Category 5 is passed on to the packages screen.
			intent.putExtra("category",5);
			startActivity(intent);
			break;
		case R.id.dryclean_button:
			intent = new Intent(HomeActivity.this,Washing.class);
			startActivity(intent);
			break;
		
		default:
			break;
		}
	}
	/**
	 * Acquires the helper once and returns the same instance until onDestroy clears the field.
	 */
	private DatabaseHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
		}
		return databaseHelper;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed, so the view's normal handling still
		// runs.
		return false;
	}
}
