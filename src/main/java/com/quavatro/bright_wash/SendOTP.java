/*
 * Checks a one-time code typed by the user against the code stored in the "OTP_NO_BRIGHTWASH"
 * preference, and on a match opens ForgotPassword carrying the "LoginToOTP" value passed in. A
 * stored "0" counts as no pending code and never matches. The preference is reset to "0" after a
 * successful check, so the same code cannot pass twice.
 */
package com.quavatro.bright_wash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavatro.bright_wash.common.Common;

public class SendOTP extends AppCompatActivity implements View.OnClickListener {
    SendOTP activity;
    EditText enter_otp_id;
    String LoginToOTPvalue;
    Button enter_veroify_no;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sendotp_no_activity);
        activity=this;

        // The "" prefix turns a missing extra into the text "null", which is then forwarded
        // unchanged.
        LoginToOTPvalue=""+getIntent().getStringExtra("LoginToOTP");
        Log.e("LoginToOTPvalue",""+LoginToOTPvalue);

        enter_otp_id=(EditText)findViewById(R.id.enter_otp_id);
        enter_veroify_no=(Button)findViewById(R.id.enter_veroify_no);
        enter_veroify_no.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.enter_veroify_no){
            String OTP=Common.getPreferences(activity,"OTP_NO_BRIGHTWASH");
            // The connectivity check runs first, so with no network even a correct code shows the
            // connection popup.
            if(Common.isInternetOn(activity)){

                if(!OTP.equals("0") && enter_otp_id.getText().toString().equalsIgnoreCase(""+OTP)){
                    Toast.makeText(activity, "Your mail is varified successfully .", Toast.LENGTH_SHORT).show();
                    Intent intent =new Intent(activity,ForgotPassword.class);
                    intent.putExtra("OTPtoPassword",LoginToOTPvalue);
                    startActivity(intent);
                    activity.finish();
                    Common.SetPreferences(activity,"OTP_NO_BRIGHTWASH","0");
                }else{
                    Common.DailogPopupOne("BRIGHT WASH","OTP No is not valid",activity);
                }

            }else{
                Common.DailogPopupOne("BRIGHT WASH","Please check the Intenet connection!",activity);
            }
        }

    }
}
