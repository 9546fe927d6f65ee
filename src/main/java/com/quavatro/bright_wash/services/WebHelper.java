/*
 * Wraps a SOAP 1.1 web service for the app. Each public *_service method packs its arguments into
 * name/value rows and passes them to SoapCall, which sends them as a request named after the
 * remote method and returns the reply text. Every wrapper puts the AuthKey row first, then its own
 * fields in a fixed order. SoapCall blocks on the network, so callers run it on a background
 * thread, as Contactus does from an AsyncTask. Network and reply failures come back as an empty
 * string rather than an exception, and any other reply is returned unparsed for the caller to
 * read.
 */
package com.quavatro.bright_wash.services;

import android.util.Log;

import java.lang.reflect.Array;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebHelper {
    public int nlength;
    /**
     * Serves both as the namespace of each request element and as the prefix of the SOAPAction
     * header, so ValidateUser is sent with an action of this namespace followed by ValidateUser.
     */
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    /**
     * The system property bright_wash.soap_address points the app at another service, such as
     * the replacement in stubs/service for local runs and tests.
     */
    public final String SOAP_ADDRESS = System.getProperty("bright_wash.soap_address",
            "https://api.service-host.example/bwservice.asmx");
    /**
     * Cleared at the start of each call, so a failed call returns "".
     */
    private String all_reponse_code = "";

    public WebHelper() {
    }


    /**
     * Each row of passData is a pair: index 0 is the parameter name and index 1 its value. Rows
     * are added to the request in array order, each typed as a string. A null passData, or a row
     * shorter than two elements, throws before the try block and so reaches the caller.
     */
    public String SoapCall(String method_name, String[][] passData) {
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + method_name;
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, method_name);
        PropertyInfo unamePI = new PropertyInfo();

        for (int i = 0; i < passData.length; i++) {

            PropertyInfo pi = new PropertyInfo();
            pi.setName(passData[i][0]);
            pi.setValue(passData[i][1]);
            pi.setType(String.class);
            request.addProperty(pi);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Sets ksoap2's .NET compatibility mode, which shapes the request the way ASP.NET web
        // services expect to read it.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The timeout is in milliseconds, so the call gives up after 20 seconds; the resulting
        // exception leaves the empty result in place.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS, 20000);
        // Only the method is logged: the request carries passwords.
        Log.e("request", "" + method_name);
        all_reponse_code = "";
        try {

            androidHttpTransport.call(SOAP_ACTION, envelope);

            // The reply must be a single primitive value. A structured reply fails this cast,
            // which is caught, so the method returns "" in that case too.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            all_reponse_code = response.toString();

            Log.e("all_reponse_code", "" + all_reponse_code);
        } catch (Exception exception) {
            exception.getMessage();
        }
        // Never null when the class is used as shown. Errors surface only as an empty string, not
        // as an exception.
        return all_reponse_code;
    }


    public String Registration_service(String social_id, String Password, String EmailID,
                                       String MobileNo, String f_name, String l_name) {
        // Array sizes in the wrappers must match the rows filled, or an unfilled row reaches
        // SoapCall with a null name and value. Here there are seven rows: AuthKey, UniqueId,
        // Email, Password, Mobile, FirstName, LastName.
        String[][] data = new String[7][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "UniqueId";
        data[1][1] = social_id;
        data[2][0] = "Email";
        data[2][1] = EmailID;
        data[3][0] = "Password";
        data[3][1] = Password;
        data[4][0] = "Mobile";
        data[4][1] = MobileNo;
        data[5][0] = "FirstName";
        data[5][1] = f_name;
        data[6][0] = "LastName";
        data[6][1] = l_name;
        // CreateUser is the remote method name; its reply is logged and returned as is.
        String result = SoapCall("CreateUser", data);
        Log.e("result", "" + result);

        return result;
    }

    public String UpdateUserProfile_service(String unique_id, String first_name, String last_name,
                                            String address, String city, String state, String postcode,
                                            String distance, String shop_no, String mobile,
                                            String alternate_no) {
        // Twelve rows, AuthKey and eleven profile fields, are sent as UpdateUserProfile.
        String[][] data = new String[12][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "UniqueId";
        data[1][1] = unique_id;
        data[2][0] = "FirstName";
        data[2][1] = first_name;
        data[3][0] = "LastName";
        data[3][1] = last_name;
        data[4][0] = "Address";
        data[4][1] = address;
        data[5][0] = "City";
        data[5][1] = city;
        data[6][0] = "State";
        data[6][1] = state;
        data[7][0] = "PostCode";
        data[7][1] = postcode;
        data[8][0] = "Distance";
        data[8][1] = distance;
        data[9][0] = "ShopNo";
        data[9][1] = shop_no;
        data[10][0] = "Mobile";
        data[10][1] = mobile;
        data[11][0] = "AlternateNo";
        data[11][1] = alternate_no;


        String result = SoapCall("UpdateUserProfile", data);
        Log.e("result", "" + result);

        return result;
    }

    /**
     * Sends the email and password to ValidateUser. SoapCall logs only the method name and the
     * reply, so the password does not reach the log.
     */
    public String Login_service(String EmailID, String password) {
        String[][] data = new String[3][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "Email";
        data[1][1] = EmailID;
        data[2][0] = "Password";
        data[2][1] = password;

        String result = SoapCall("ValidateUser", data);
        return result;
    }


    public String ForgotPassword_service(String EmailID) {
        String[][] data = new String[2][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "Email";
        data[1][1] = EmailID;
        String result = SoapCall("ForgotPassword", data);
        return result;
    }


    /**
     * Identifies the user by UniqueId, not by email, when sending the new password to
     * ResetPassword.
     */
    public String ResetPassword_service(String user_id, String NewPassword) {
        String[][] data = new String[3][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "UniqueId";
        data[1][1] = user_id;
        data[2][0] = "NewPassword";
        data[2][1] = NewPassword;

        String result = SoapCall("ResetPassword", data);
        return result;
    }


    public String OrderSummery_service(String uni_no, String product_id, String address,
                                       String mobile_no, String alternate_no, String expec_delivery,
                                       String pick_up_date, String pick_charge, String pick_time,
                                       String delivery_date, String del_time, String del_charge,
                                       String comments, String ordered_item) {
        // Fourteen rows go to SaveOrder: the key, UniqueId, then the address, contact, pickup,
        // delivery, comment and item fields in this order.
        String[][] data = new String[14][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "UniqueId";
        data[1][1] = uni_no;
        data[2][0] = "Address";
        data[2][1] = address;
        data[3][0] = "Mobile";
        data[3][1] = mobile_no;
        data[4][0] = "AlternateNo";
        data[4][1] = alternate_no;
        data[5][0] = "ExpectedDelivery";
        data[5][1] = expec_delivery;
        data[6][0] = "PickUpDate";
        data[6][1] = pick_up_date;
        data[7][0] = "PickUpCharges";
        data[7][1] = pick_charge;
        data[8][0] = "PickUpTime";
        data[8][1] = pick_time;
        data[9][0] = "DeliveryDate";
        data[9][1] = delivery_date;
        data[10][0] = "DeliveryTime";
        data[10][1] = del_time;
        data[11][0] = "DeliveryCharges";
        data[11][1] = del_charge;
        data[12][0] = "Comments";
        data[12][1] = comments;
        data[13][0] = "OrderItems";
        data[13][1] = ordered_item;

        String result = SoapCall("SaveOrder", data);
        return result;
    }


    /**
     * Returns the raw GetUserOrders reply for the given UniqueId, for the caller to parse.
     */
    public String Oder_Hisory_service(String uni_no) {
        String[][] data = new String[2][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "UniqueId";
        data[1][1] = uni_no;
        String results_string = SoapCall("GetUserOrders", data);
        return results_string;
    }


    public String Testimonial_service(String d_app_id, String Description, String user_name,
                                      String user_image) {
        // Five rows, with the app id sent under the name APPID, go to the remote method
        // GetTestimonials.
        String[][] data = new String[5][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "APPID";
        data[1][1] = d_app_id;
        data[2][0] = "Description";
        data[2][1] = Description;
        data[3][0] = "CustomerName";
        data[3][1] = user_name;
        data[4][0] = "CustomerImage";
        data[4][1] = user_image;
        String results_string = SoapCall("GetTestimonials", data);
        Log.e("result", "" + results_string);
        return results_string;
    }


    public String Faq_service() {
        // The only wrapper with a single row: GetFAQs needs nothing but the key.
        String[][] data = new String[1][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        String results_string = SoapCall("GetFAQs", data);
        Log.e("result", "" + results_string);
        return results_string;
    }

    public String Contact_us_service(String Name, String Email, String Mobile,
                                     String Subject, String Message) {
        // Used by Contactus. The five fields arrive in the order Name, Email, Mobile, Subject,
        // Message and are sent as SubmitEnquiry with the key first.
        String[][] data = new String[6][2];
        data[0][0] = "AuthKey";
        data[0][1] = "YOUR_AUTH_KEY";
        data[1][0] = "Name";
        data[1][1] = Name;
        data[2][0] = "Email";
        data[2][1] = Email;
        data[3][0] = "Mobile";
        data[3][1] = Mobile;
        data[4][0] = "Subject";
        data[4][1] = Subject;
        data[5][0] = "Message";
        data[5][1] = Message;

        String results_string = SoapCall("SubmitEnquiry", data);
        Log.e("result", "" + results_string);
        return results_string;
    }

}
