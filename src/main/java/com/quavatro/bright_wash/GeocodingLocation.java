/*
 * Looks up an address text with the platform Geocoder on a new thread and measures the
 * straight-line distance from the first match to two fixed points. It saves the nearer distance in
 * kilometres, with its point number 1 or 2, to preferences. It then posts one Message to the
 * caller's handler, with what set to 1 and a text under "address", whether or not a match was
 * found. The method returns as soon as the thread starts.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quavatro.bright_wash.common.Common;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodingLocation {

    private static final String TAG = "GeocodingLocation";

    /**
     * Each call starts its own thread. The preference writes and the message are how results reach
     * the caller.
     */
    public static void getAddressFromLocation(final String locationAddress,final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                try {
                    // Asks for at most one match, and the call blocks during the lookup, so it
                    // runs off the main thread. An empty or null list skips the distance step and
                    // leaves the stored preferences unchanged.
                    List<Address> addressList = geocoder.getFromLocationName(locationAddress, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        sb.append(address.getLatitude()).append("\n");
                        sb.append(address.getLongitude()).append("\n");


                        Location locationA = new Location("point A");

                        locationA.setLatitude(address.getLatitude());
                        locationA.setLongitude(address.getLongitude());

                        Location locationB = new Location("point B");

                        locationB.setLatitude(26.878786);
                        locationB.setLongitude(75.784189);

                        Location locationC = new Location("point C");

                        locationC.setLatitude(26.849683);
                        locationC.setLongitude(75.769186);

                        // distanceTo returns metres as a float.
                        float distance1 = locationA.distanceTo(locationB);

                        float distance2 = locationA.distanceTo(locationC);

                        Log.e("distance2 " , ""+distance2);
                        Log.e("distance1  " , ""+distance1);

                        // store the distance in km to the nearer shop and that shop's number
                        if (distance1 > distance2) {
                            // Point C is nearer here. Example: distance1 of 3500 m and distance2
                            // of 2000 m give km 2.0, stored as "2.0" with SHOPNO "2".
                            float km = distance2 / 1000;
                            Common.SetPreferences(context, "USER_DISTANCE", "" + km);

                            Common.SetPreferences(context, "SHOPNO", "" + 2);

                            Log.e("Shop 2 " , ""+km);

                        }else if (distance2 > distance1) {
                            float km = distance1 / 1000;
                            Common.SetPreferences(context, "USER_DISTANCE", "" + km);

                            Common.SetPreferences(context, "SHOPNO", "" + 1);

                            Log.e("Shop 1 " , ""+km);

                        }else {

                            // Reached when neither distance is smaller, which counts as point 1.
                            float km = distance1 / 1000;
                            Common.SetPreferences(context, "USER_DISTANCE", "" + km);

                            Common.SetPreferences(context, "SHOPNO", "" + 1);

                            Log.e("Shop 1 " , ""+km);
                        }
                        // Set only after the preferences are written, so a non-null result marks a
                        // finished distance step.
                        result = sb.toString();

                    }
                } catch (IOException e) {
                    // A failed lookup is only logged; result stays null and the finally block
                    // still reports to the handler.
                    Log.e(TAG, "Unable to connect to Geocoder", e);
                } finally {
                    // Runs on success and on failure alike, so the handler hears back once per
                    // request. Only the text under "address" differs between the cases.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        result = "Address: " + locationAddress +"\n\nLatitude and Longitude :\n" + result;
                        bundle.putString("address", result);
                        message.setData(bundle);
                    } else {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        result = "Address: " + locationAddress
                                + "\n Unable to get Latitude and Longitude for this address location.";
                        bundle.putString("address", result);
                        message.setData(bundle);
                    }
                    // Delivers the message on the handler's thread. For a handler made on the main
                    // thread, handleMessage runs there.
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
