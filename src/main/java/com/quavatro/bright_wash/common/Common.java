/*
 * Static helpers shared by the screens. Preferences are read and written as strings in one private
 * file, and "0" stands for an unset key. The progress dialog lives in one static field, so showing
 * a new one first closes the old. The custom action bar stores its basket views in static fields,
 * so other code can update the badge of whichever screen last called CustomActionBarTitle. A
 * basket tap reads cart_click_flag when the tap happens, not when the bar was built.
 */
package com.quavatro.bright_wash.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;

/**
 * Shared helpers: preferences, connection check, popups, progress dialog and the action bar title
 * with the basket badge.
 */
public class Common {
    private static final String PREFERENCES_NAME = "BRIGHT_WASH";
    /**
     * "1" while the garment grid is in front; a tap on the basket then opens the laundry bag.
     */
    public static String cart_click_flag = "0";
    public static RelativeLayout basket_item_id_relative;
    public static TextView basket_item_id;
    private static ProgressDialog progressDialog;

    /**
     * An unset key reads "0".
     */
    public static String getPreferences(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Because the default is "0", a stored "0" and a key never written read the same; the
        // tests log a user out by writing "0" to the login key.
        return preferences.getString(key, "0");
    }

    public static void SetPreferences(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but a getPreferences call right after in the
        // same process already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void DailogPopupOne(String title, String message, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showProgressDialog(Context context, String message) {
        // Closing any earlier dialog first matters because the single field can track only one;
        // otherwise the old one would stay on screen with no way to dismiss it.
        hideProgressDialog();
        // Indeterminate and not cancelable: the user cannot close it, so every caller must later
        // call hideProgressDialog.
        progressDialog = ProgressDialog.show(context, "", message, true, false);
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second hide call does nothing.
        progressDialog = null;
    }

    public static String Upto2DecimalPoint(float value) {
        // Formats with the default locale, so the decimal separator may be a comma; in an English
        // locale 12.5f gives "12.50" and 3f gives "3.00".
        return String.format("%.2f", value);
    }

    public static void CustomActionBarTitle(final AppCompatActivity activity, String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        View view = LayoutInflater.from(activity).inflate(R.layout.actionbar_title, null);
        ((TextView) view.findViewById(R.id.actionbar_title)).setText(title);
        // Overwritten on every call, so these fields point at the views of the screen that most
        // recently set up its bar.
        basket_item_id_relative = (RelativeLayout) view.findViewById(R.id.basket_item_id_relative);
        basket_item_id = (TextView) view.findViewById(R.id.basket_item_id);
        basket_item_id_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the flag at "0" or any value other than "1", the tap is ignored.
                if (cart_click_flag.equals("1")) {
                    activity.startActivity(new Intent(activity, ProductSlectedItem.class));
                }
            }
        });
        // The activity must have a support action bar, since actionBar is used without a null
        // check; hiding the built-in title keeps it from showing beside the custom view.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);
    }
}
