/*
 * Exercises sign-up, login, password reset and profile editing end to end, through real screens
 * run by AppTestCase against the local web service it starts. Accounts are made either straight on
 * the service or through the Register screen. Screens are driven with type and click, and started
 * activities are opened with follow. Each test then checks toasts, popups, the local login table,
 * stored preferences and the pickup-drop charge table. Checkout tests start from a logged-out bag,
 * which opens Login. After a successful login or reset the flow goes to SaveOrder, or to
 * Bill_preview when the service already holds a distance for the account.
 */
package com.quavatro.bright_wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.widget.EditText;

import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.services.WebHelper;

import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {
    private String email;

    @Before
    public void pickAnEmail() {
        // The service keeps its accounts for the whole run while the local database is new for
        // each test, so a fresh address per test keeps accounts from earlier tests from clashing.
        email = "user" + System.nanoTime() + "@example.com";
    }

    @Test
    public void registerFromHome() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.register_id);
        Register register = follow(home, Register.class);
        fillRegister(register, "Asha", email, "9876543210", "secret1", "secret1");
        click(register, R.id.register_button_id);

        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
        follow(register, HomeActivity.class);
        // Only one row exists after the first sign-up, so get(0) is this account.
        Registration_data_base row = database().getLoginDao().queryForAll().get(0);
        assertEquals("Asha " + email + " 9876543210", row.Name + " " + row.Email + " " + row.Phone);
        // The stored login key must equal the row's UniqueID, tying the preference to the local
        // row.
        assertEquals(row.UniqueID, Common.getPreferences(app(), "LOGIN_GUID_BRIGHTWASH"));
        assertEquals("Asha " + email + " 9876543210", Common.getPreferences(app(), "USERNAME_BRIGHTWASH") + " "
                + Common.getPreferences(app(), "EMAIL_BRIGHTWASH") + " " + Common.getPreferences(app(), "PHONE_BRIGHTWASH"));
        // Signing up also loads the pickup-drop charges, five rows.
        assertEquals(5, database().getpickupdropcharge().countOf());

        // A second sign-up adds a second login row but leaves the charges at five, so they are not
        // loaded twice.
        register("Ravi", "other" + email);
        assertEquals(2, database().getLoginDao().countOf());
        assertEquals(5, database().getpickupdropcharge().countOf());
    }

    @Test
    public void registerChecksTheFieldsAndRefusesATakenEmail() throws Exception {
        Register register = launch(Register.class, new Intent(app(), Register.class).putExtra("RegisterFrom", "101"));
        // Each case is name, e-mail, phone, password, confirm and the expected toast: an empty
        // name, mismatched passwords, a five-digit phone, and an e-mail with no dot after the @.
        String[][] cases = {
                {"", email, "9876543210", "secret1", "secret1", "Please fill all details"},
                {"Asha", email, "9876543210", "secret1", "secret2", "Confirm password and Password are different, Please check!"},
                {"Asha", email, "98765", "secret1", "secret1", "Invalid Phone Numbers"},
                {"Asha", "asha@example", "9876543210", "secret1", "secret1", "Invalid Email Id!"}};
        for (String[] c : cases) {
            fillRegister(register, c[0], c[1], c[2], c[3], c[4]);
            click(register, R.id.register_button_id);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts started another screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        // Registers the address on the service directly under another id, so the screen's attempt
        // meets an e-mail that is already taken.
        new WebHelper().Registration_service("other-" + email, "pw", email, "9876543210", "Someone", "");
        fillRegister(register, "Asha", email, "9876543210", "secret1", "secret1");
        click(register, R.id.register_button_id);
        assertEquals("This email is already registered.", popupMessage());
        // The refusal adds no local row.
        assertEquals(0, database().getLoginDao().countOf());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void registerFromTheBagGoesOnToTheOrderForm() throws Exception {
        Login login = checkoutWhileLoggedOut();
        click(login, R.id.signup_id);
        Register register = follow(login, Register.class);
        fillRegister(register, "Asha", email, "9876543210", "secret1", "secret1");
        click(register, R.id.register_button_id);
        // Sign-up reached from a checkout's Login goes on to SaveOrder instead of HomeActivity.
        follow(register, SaveOrder.class);
    }

    @Test
    public void loginFromHome() throws Exception {
        // The account exists only on the service; logging in copies it into the local login table.
        new WebHelper().Registration_service("guid-" + email, "secret1", email, "9876543210", "Asha", "");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.signin_id);
        Login login = follow(home, Login.class);
        type(login, R.id.username_id, email);
        type(login, R.id.password_id, "secret1");
        click(login, R.id.login_button_id);

        follow(login, HomeActivity.class);
        // No log line may carry the typed password.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("secret1")));
        Registration_data_base row = database().getLoginDao().queryForAll().get(0);
        assertEquals("guid-" + email + " Asha " + email, row.UniqueID + " " + row.Name + " " + row.Email);
        assertEquals("guid-" + email, Common.getPreferences(app(), "LOGIN_GUID_BRIGHTWASH"));
        // With no distance on the service profile, USER_DISTANCE reads "0", the same as an unset
        // key.
        assertEquals("0", Common.getPreferences(app(), "USER_DISTANCE"));
        assertEquals(5, database().getpickupdropcharge().countOf());
    }

    @Test
    public void loginRefusalsAndCheckoutRouting() throws Exception {
        WebHelper service = new WebHelper();
        service.Registration_service("guid-" + email, "secret1", email, "9876543210", "Asha", "");
        Login login = checkoutWhileLoggedOut();
        // Each case is username, password and the toast expected when one or both fields are
        // empty.
        String[][] cases = {{email, "", "Please enter Password"}, {"", "secret1", "Please enter Username"},
                {"", "", "Please enter Username and Password"}};
        for (String[] c : cases) {
            type(login, R.id.username_id, c[0]);
            type(login, R.id.password_id, c[1]);
            click(login, R.id.login_button_id);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.username_id, email);
        type(login, R.id.password_id, "wrong");
        click(login, R.id.login_button_id);
        // A wrong password gives a popup and opens no screen.
        assertEquals("Invalid email or password.", popupMessage());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.password_id, "secret1");
        click(login, R.id.login_button_id);
        // With no distance stored for the account, a successful checkout login goes to SaveOrder.
        follow(login, SaveOrder.class);

        // Once the service profile has a distance of "2.5", the next checkout login goes to
        // Bill_preview and stores that distance locally.
        service.UpdateUserProfile_service("guid-" + email, "Asha", "", "12 Park Street", "", "", "302001", "2.5", "", "9876543210", "");
        // checkoutWhileLoggedOut writes "0" to the login key again, so the bag once more opens
        // Login.
        login = checkoutWhileLoggedOut();
        type(login, R.id.username_id, email);
        type(login, R.id.password_id, "secret1");
        click(login, R.id.login_button_id);
        follow(login, Bill_preview.class);
        // Bill_preview was the only screen started; nothing else is queued after it.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("2.5", Common.getPreferences(app(), "USER_DISTANCE"));
        assertEquals(5, database().getpickupdropcharge().countOf());
    }

    @Test
    public void aFailedCallAnswersNothingRatherThanTheCallBefore() {
        WebHelper service = new WebHelper();
        // The unregistered address gets its message, and the Testimonial call that follows must
        // return "" rather than the text of that earlier reply.
        assertTrue(service.ForgotPassword_service(email).contains("This email is not registered."));
        assertEquals("", service.Testimonial_service("1", "Clean", "Asha", ""));
    }

    @Test
    public void facebookButtonOpensTheSdkLogin() {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.signin_id);
        Login login = follow(home, Login.class);
        click(login, R.id.facebook_button_id);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Only the started activity's class is checked; the Facebook SDK's login screen is not
        // run.
        assertEquals("com.facebook.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void forgotPassword() throws Exception {
        new WebHelper().Registration_service("guid-" + email, "secret1", email, "9876543210", "Asha", "");
        SendOTP noCode = launch(SendOTP.class);
        // Typing "0" before any code was sent must be refused, even though an unset OTP preference
        // also reads "0".
        type(noCode, R.id.enter_otp_id, "0");
        click(noCode, R.id.enter_veroify_no);
        assertEquals("OTP No is not valid", popupMessage());
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.signin_id);
        Login login = follow(home, Login.class);
        askForCode(login, email);
        SendOTP otp = follow(login, SendOTP.class);
        type(otp, R.id.enter_otp_id, "000000");
        click(otp, R.id.enter_veroify_no);
        assertEquals("OTP No is not valid", popupMessage());
        // Types the code the app stored, as the user would receive it.
        type(otp, R.id.enter_otp_id, Common.getPreferences(app(), "OTP_NO_BRIGHTWASH"));
        click(otp, R.id.enter_veroify_no);

        ForgotPassword reset = follow(otp, ForgotPassword.class);
        type(reset, R.id.et_new_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass2");
        click(reset, R.id.submit_password_button);
        // Mismatched passwords give this popup; its text ends with a space.
        assertEquals("Not Valid Confirm Password! ", popupMessage());
        type(reset, R.id.et_confirm_password, "newpass1");
        click(reset, R.id.submit_password_button);
        follow(reset, HomeActivity.class);
        // The reset keeps the local row under the same account id.
        assertEquals("guid-" + email, database().getLoginDao().queryForAll().get(0).UniqueID);

        // Opened with LoginFrom "101", Login returns to HomeActivity on success, as the follow
        // below checks.
        login = launch(Login.class, new Intent(app(), Login.class).putExtra("LoginFrom", "101"));
        type(login, R.id.username_id, email);
        type(login, R.id.password_id, "secret1");
        click(login, R.id.login_button_id);
        // After the reset the old password is refused and the new one accepted.
        assertEquals("Invalid email or password.", popupMessage());
        type(login, R.id.password_id, "newpass1");
        click(login, R.id.login_button_id);
        follow(login, HomeActivity.class);
    }

    @Test
    public void forgotPasswordFromCheckoutGoesOnToTheBill() throws Exception {
        WebHelper service = new WebHelper();
        service.Registration_service("guid-" + email, "secret1", email, "9876543210", "Asha", "");
        service.UpdateUserProfile_service("guid-" + email, "Asha", "", "12 Park Street", "", "", "302001", "2.5", "", "9876543210", "");
        Login login = checkoutWhileLoggedOut();
        askForCode(login, "nobody" + email);
        // An unregistered address gets a popup and no screen is started.
        assertEquals("This email is not registered.", popupMessage());
        assertNull(shadowOf(login).getNextStartedActivity());

        askForCode(login, email);
        SendOTP otp = follow(login, SendOTP.class);
        type(otp, R.id.enter_otp_id, Common.getPreferences(app(), "OTP_NO_BRIGHTWASH"));
        click(otp, R.id.enter_veroify_no);
        ForgotPassword reset = follow(otp, ForgotPassword.class);
        Registration_data_base earlierLogin = new Registration_data_base();
        earlierLogin.UniqueID = "guid-" + email;
        // A local login row with the account's id is created before the reset is submitted; the
        // test then expects the reset from checkout to go on to Bill_preview.
        database().getLoginDao().create(earlierLogin);
        type(reset, R.id.et_new_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass1");
        click(reset, R.id.submit_password_button);
        follow(reset, Bill_preview.class);
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void editProfileFromTheMenu() throws Exception {
        Address place = new Address(Locale.getDefault());
        place.setLatitude(26.9);
        place.setLongitude(75.8);
        // The geocoder returns this one place for any address, and the saved distance must then
        // fall between 2 and 4.
        Places.found = Collections.singletonList(place);
        register("Asha", email);
        Washing washing = launch(Washing.class);
        // The account menu item on Washing opens EditUserProfile filled from the stored row.
        shadowOf(washing).clickMenuItem(R.id.myAccount);
        EditUserProfile profile = follow(washing, EditUserProfile.class);
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("9876543210", ((EditText) profile.findViewById(R.id.customer_mob_no)).getText().toString());
        type(profile, R.id.customer_address, "12 Park Street");
        type(profile, R.id.customer_pincode, "302001");
        click(profile, R.id.save_order_button);
        // Saving geocodes on another thread; awaitGeocoder waits for that reply before the row is
        // read.
        awaitGeocoder();

        Registration_data_base row = database().getLoginDao().queryForAll().get(0);
        assertEquals("12 Park Street 302001", row.Address + " " + row.Pincode);
        // The distance itself is the assertion message, so a failure shows the value that was
        // stored.
        assertTrue(row.DistanceUser, Float.parseFloat(row.DistanceUser) > 2 && Float.parseFloat(row.DistanceUser) < 4);
    }

    @Test
    public void editProfileRefusalsAndTheWayBackToTheBill() throws Exception {
        register("Asha", email);
        Bill_preview bill = launch(Bill_preview.class);
        click(bill, R.id.edit_profile_btn);
        EditUserProfile profile = follow(bill, EditUserProfile.class);
        type(profile, R.id.customer_address, "");
        click(profile, R.id.save_order_button);
        awaitGeocoder();
        // An empty address is refused with this toast.
        assertEquals("Please fill all details", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.customer_address, "12 Park Street");
        type(profile, R.id.customer_pincode, "30200");
        click(profile, R.id.save_order_button);
        awaitGeocoder();
        // A five-digit pincode is refused with this toast, and no screen is started.
        assertEquals("Pincode lenght 6 digit Req.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // With PICK_DROP_FLAG at "True", a save reached from the bill returns to Bill_preview and
        // leaves the flag at "False".
        Common.SetPreferences(app(), "PICK_DROP_FLAG", "True");
        type(profile, R.id.customer_pincode, "302001");
        click(profile, R.id.save_order_button);
        awaitGeocoder();
        follow(profile, Bill_preview.class);
        assertEquals("False", Common.getPreferences(app(), "PICK_DROP_FLAG"));
        Registration_data_base row = database().getLoginDao().queryForAll().get(0);
        // Places.found is empty by default, so the geocoder finds nothing and the stored distance
        // is "0".
        assertEquals("302001 0", row.Pincode + " " + row.DistanceUser);
    }

    /**
     * Fills all five register fields; the caller does the click.
     */
    private static void fillRegister(Activity register, String name, String mail, String phone, String pass, String confirm) {
        type(register, R.id.username_id, name);
        type(register, R.id.email_id, mail);
        type(register, R.id.phone_id, phone);
        type(register, R.id.password_id, pass);
        type(register, R.id.confirm_password_id, confirm);
    }

    /** Signs up through the register screen, as from Home. */
    private void register(String name, String mail) {
        // The "101" extra makes Register behave as when opened from Home.
        Register register = launch(Register.class, new Intent(app(), Register.class).putExtra("RegisterFrom", "101"));
        fillRegister(register, name, mail, "9876543210", "secret1", "secret1");
        click(register, R.id.register_button_id);
        // Only checks that HomeActivity was started; the screen is not opened, so the test stays
        // where it was.
        assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /** Puts a shirt in the bag and checks out with no login stored: the bag opens Login (102). */
    private Login checkoutWhileLoggedOut() throws Exception {
        // "0" is the logged-out value, so the bag's checkout opens Login.
        Common.SetPreferences(app(), "LOGIN_GUID_BRIGHTWASH", "0");
        // The product is added only when the table is empty, so a second call in the same test
        // adds no duplicate.
        if (database().getProductDao().countOf() == 0) {
            Product_data_base shirt = new Product_data_base();
            shirt.ProductCode = "P1";
            shirt.ProductName = "SHIRT";
            shirt.ProductRate = "20";
            // IsActive true and a quantity of 1 put the shirt in the bag.
            shirt.IsActive = true;
            shirt.ProductQuantity = 1;
            database().getProductDao().create(shirt);
        }
        ProductSlectedItem bag = launch(ProductSlectedItem.class);
        click(bag, R.id.submit_checkout_button);
        return follow(bag, Login.class);
    }

    /** Login's "forgot" link: the e-mail dialog, sent with its OK button. */
    private static void askForCode(Login login, String mail) {
        click(login, R.id.forgot_name_id);
        // The latest dialog is the one the forgot link has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_message)).setText(mail);
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        // idle lets the service reply be handled before the caller checks the result.
        idle();
    }
}
