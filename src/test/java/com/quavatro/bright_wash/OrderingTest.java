/*
 * Robolectric tests follow an order from the garment grid through the bag, checkout routing, the
 * order form, the bill with its pick-and-drop tiers, and placement on the web service. Bag state
 * lives in the product rows of the local database (IsActive and ProductQuantity), so every screen
 * reads the same selection. The helpers chain together: addGarments opens a category grid and taps
 * ADD, openBag moves to the bag, register signs up through the real Register screen, and
 * completeProfile writes an address and distance directly. tap idles after each click so that
 * dialogs and database updates settle before the assertions run.
 */
package com.quavatro.bright_wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.packages.Packages_list_data;
import com.quavatro.bright_wash.services.WebHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderingTest extends AppTestCase {
    /**
     * The rupee sign that starts every amount shown in the bag and on the bill.
     */
    private static final String RS = "\u20B9";

    @Test
    public void garmentsAreAddedFromTheCategoryGridAndShowInTheBag() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        idleFor(1000);
        HomeActivity home = follow(splash, HomeActivity.class);
        click(home, R.id.dryclean_button);
        Washing washing = follow(home, Washing.class);
        click(washing, R.id.gents_id_rlt);
        GridView_List grid = follow(washing, GridView_List.class);

        assertEquals("GENTS", text(grid.getSupportActionBar().getCustomView(), R.id.actionbar_title));
        GridView cells = grid.findViewById(R.id.gridView1);
        assertEquals(24, cells.getCount());
        View shirt = cells.getChildAt(0);
        assertEquals("Shirt", text(shirt, R.id.title));
        assertEquals("60", text(shirt, R.id.price_rate));
        assertNotNull(((ImageView) shirt.findViewById(R.id.thumbnail)).getDrawable());
        // Cell 0 is tapped twice and cell 1 once, yet only two products end up active. A second
        // ADD on a selected garment therefore does not add another product.
        for (int cell : new int[] {0, 0, 1}) {
            tap(cells.getChildAt(cell), R.id.add_to_list);
        }
        // The back layer marks a selected cell, and the untouched third cell keeps it hidden.
        assertEquals(View.VISIBLE, cells.getChildAt(0).findViewById(R.id.product_back_id).getVisibility());
        assertEquals(View.GONE, cells.getChildAt(2).findViewById(R.id.product_back_id).getVisibility());
        // The count shows distinct products: three taps give " (2)". The shared basket badge in
        // Common shows the same figure.
        assertEquals(" (2)", text(grid, R.id.totaliemselect));
        assertEquals("2", Common.basket_item_id.getText().toString());
        assertEquals(2, database().getProductDao().queryForEq("IsActive", true).size());
        screenshot(grid, "ordering-grid");

        // The bag lists the selected products in the grid's order, Shirt first and then Trouser.
        ListView rows = openBag(grid).findViewById(R.id.listview_selected_tem);
        assertEquals("Shirt", text(rows.getChildAt(0), R.id.title));
        assertEquals("Trouser", text(rows.getChildAt(1), R.id.title));
    }

    @Test
    public void theGridIsNotResumedAgainWhenItPausesOrStops() {
        fillProducts();
        List<String> resumed = new ArrayList<>();
        // Each resume records the activity's simple name. Exactly one entry after setup, pause and
        // stop proves that the pause and stop did not resume the grid again.
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumed.add(a.getClass().getSimpleName()); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        Robolectric.buildActivity(GridView_List.class).setup().pause().stop();
        assertEquals(Arrays.asList("GridView_List"), resumed);
    }

    @Test
    public void oneTapOnAddRefreshesTheGridOnce() {
        fillProducts();
        GridView cells = addGarments(1).findViewById(R.id.gridView1);
        // The counter is held in an array because the anonymous observer can only change state
        // through an effectively final reference.
        int[] changes = {0};
        cells.getAdapter().registerDataSetObserver(new DataSetObserver() {
            public void onChanged() { changes[0]++; }
        });
        tap(cells.getChildAt(1), R.id.add_to_list);
        // the tap's own notice; binding the cells again adds none
        assertEquals(1, changes[0]);
        // The total is read from the root view because the count sits outside the grid.
        assertEquals(" (1)", text(cells.getRootView(), R.id.totaliemselect));
    }

    @Test
    public void aPackageGoesIntoTheBagWithoutQuantityControls() {
        fillProducts();
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.washing_button);
        Packages_list_data packages = follow(home, Packages_list_data.class);

        ListView list = packages.findViewById(R.id.packages_list);
        // Four packages are listed. The second package shows a regular price of 1499 and an offer
        // price of 1299.
        assertEquals(4, list.getCount());
        View second = list.getChildAt(1);
        assertEquals("Package 2", text(second, R.id.title));
        assertEquals("1499", text(second, R.id.price_rate));
        assertEquals("1299", text(second, R.id.price_offer_rate));
        assertNotNull(((ImageView) second.findViewById(R.id.thumbnail)).getDrawable());
        // Clicking the package's row adds it straight to the bag.
        shadowOf(list).performItemClick(1);
        idle();

        ProductSlectedItem bag = follow(packages, ProductSlectedItem.class);
        View row = ((ListView) bag.findViewById(R.id.listview_selected_tem)).getChildAt(0);
        assertEquals("Package 2", text(row, R.id.title));
        // A package row hides its quantity controls, and both the row and the bag total show 1499.
        assertEquals(View.GONE, row.findViewById(R.id.relative_2).getVisibility());
        assertEquals(RS + "1499", text(row, R.id.add_to_list));
        assertEquals(RS + "1499", text(bag, R.id.total_amout_rate));
    }

    @Test
    public void theBagChangesQuantitiesAndTakesProductsOut() throws Exception {
        fillProducts();
        // Six garments from category 1 go into the bag before a second grid is opened.
        addGarments(1, 0, 1, 2, 3, 4, 5);
        // The grid seen last (other, five garments) is shorter than the bag.
        ProductSlectedItem bag = openBag(addGarments(4));
        ListView rows = bag.findViewById(R.id.listview_selected_tem);
        // The bag lists six rows even though the last grid holds only five cells, because it reads
        // the selection from the database and not from that grid.
        assertEquals(6, rows.getCount());
        assertEquals(RS + "780", text(bag, R.id.total_amout_rate));
        assertEquals("(6)", text(bag, R.id.total_quantity));
        screenshot(bag, "ordering-bag");

        // Adding one more shirt at 60 turns 780 into 840 and 6 items into 7, and writes quantity 2
        // to BW001.
        tap(rows.getChildAt(0), R.id.add_table_id);
        View shirt = rows.getChildAt(0);
        assertEquals("2", text(shirt, R.id.table_no_show));
        assertEquals(RS + "120", text(shirt, R.id.add_to_list));
        assertEquals(RS + "840", text(bag, R.id.total_amout_rate));
        assertEquals("(7)", text(bag, R.id.total_quantity));
        assertEquals(2, product("BW001").ProductQuantity);
        // Two decrements from 2 stop at 1, so a quantity never drops below one.
        for (int i = 0; i < 2; i++) {
            tap(rows.getChildAt(0), R.id.subtract_table_id);
        }
        assertEquals("1", text(rows.getChildAt(0), R.id.table_no_show));
        assertEquals(1, product("BW001").ProductQuantity);

        // getView builds row 5 even when it is not laid out, and its cross button acts on the
        // sixth product, BW006. Cancelling keeps BW006 in the bag, while OK removes it.
        tap(rows.getAdapter().getView(5, null, rows), R.id.cross_button_id);
        tap(dialog(), R.id.dialog_cancel_button);
        assertTrue(product("BW006").IsActive);
        tap(rows.getAdapter().getView(5, null, rows), R.id.cross_button_id);
        tap(dialog(), R.id.dialog_ok_button);
        assertFalse(product("BW006").IsActive);
        assertEquals(5, rows.getCount());

        // The shirt is raised to 2 and then removed. Its quantity resets to 1, so a product added
        // again starts from one.
        tap(rows.getChildAt(0), R.id.add_table_id);
        tap(rows.getChildAt(0), R.id.cross_button_id);
        tap(dialog(), R.id.dialog_ok_button);
        assertFalse(product("BW001").IsActive);
        assertEquals(1, product("BW001").ProductQuantity);
        // Removing row 0 once for every row empties the bag. The empty-bag view then shows, and
        // checkout is hidden.
        for (int left = rows.getCount(); left > 0; left--) {
            tap(rows.getChildAt(0), R.id.cross_button_id);
            tap(dialog(), R.id.dialog_ok_button);
        }
        assertEquals(View.VISIBLE, bag.findViewById(R.id.lundary_emty_bag).getVisibility());
        assertEquals(View.GONE, bag.findViewById(R.id.submit_checkout_button).getVisibility());
    }

    @Test
    public void checkoutGoesToLoginTheOrderFormOrTheBill() throws Exception {
        fillProducts();
        ProductSlectedItem bag = openBag(addGarments(1, 0));

        click(bag, R.id.submit_checkout_button);
        // peekNextStartedActivity leaves the intent in place, so nextScreen can still consume it
        // afterwards. A guest is sent to Login with "102" as the origin.
        Intent next = shadowOf(bag).peekNextStartedActivity();
        assertEquals("102", next.getStringExtra("LoginFrom"));
        assertEquals(Login.class.getName(), nextScreen(bag));

        // Once registered but without an address, the user goes to the order form. With an address
        // and a distance, the user goes to the bill.
        register();
        click(bag, R.id.submit_checkout_button);
        assertEquals(SaveOrder.class.getName(), nextScreen(bag));

        completeProfile("4");
        click(bag, R.id.submit_checkout_button);
        assertEquals(Bill_preview.class.getName(), nextScreen(bag));
    }

    @Test
    public void theOrderFormStoresTheAddressAndTheDistanceThenOpensTheBill() throws Exception {
        fillProducts();
        register();
        ProductSlectedItem bag = openBag(addGarments(1, 0));
        click(bag, R.id.submit_checkout_button);
        SaveOrder form = follow(bag, SaveOrder.class);
        // The form is prefilled with the name and mobile number from registration.
        assertEquals("Asha", text(form, R.id.customer_name));
        assertEquals("9876543210", text(form, R.id.customer_mob_no));

        type(form, R.id.customer_address, "Sanganer");
        type(form, R.id.customer_pincode, "302029");
        // The stub geocoder returns this single point, and the stored distance for it is 6.3 km,
        // within 0.01.
        Places.found = Arrays.asList(place(26.80, 75.80));
        click(form, R.id.save_order_button);
        awaitGeocoder();

        assertEquals("Profile updated successfully.", ShadowToast.getTextOfLatestToast());
        Registration_data_base row = database().getLoginDao().queryForAll().get(0);
        assertEquals("Sanganer", row.Address);
        assertEquals("302029", row.Pincode);
        assertEquals(6.3, Float.parseFloat(row.DistanceUser), 0.01);
        follow(form, Bill_preview.class);
    }

    @Test
    public void theOrderFormRefusesGapsAndShortPincodesButGoesOnWithoutAPlace() throws Exception {
        fillProducts();
        register();
        SaveOrder form = launch(SaveOrder.class);

        click(form, R.id.save_order_button);
        // Each save is followed by awaitGeocoder so the toast and database checks see the finished
        // save.
        awaitGeocoder();
        assertEquals("Please fill all details", ShadowToast.getTextOfLatestToast());
        type(form, R.id.customer_address, "12 MI Road");
        type(form, R.id.customer_pincode, "30200");
        click(form, R.id.save_order_button);
        awaitGeocoder();
        // A five-digit pincode is refused. No screen starts, and the address stays empty.
        assertEquals("Pincode lenght 6 digit Req.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("", database().getLoginDao().queryForAll().get(0).Address);

        type(form, R.id.customer_pincode, "302001");
        click(form, R.id.save_order_button);
        awaitGeocoder();
        assertEquals("12 MI Road", database().getLoginDao().queryForAll().get(0).Address);
        // With a six-digit pincode the address is saved. Because no place is found, the distance
        // is stored as "0", and the bill still opens.
        assertEquals("0", Common.getPreferences(form, "USER_DISTANCE"));
        follow(form, Bill_preview.class);
    }

    @Test
    public void theBillPlacesTheOrderAndWelcomeShowsItsNumber() throws Exception {
        fillProducts();
        register();
        completeProfile("4");
        ProductSlectedItem bag = openBag(addGarments(1, 0, 1));
        // The plus button on the first row raises Shirt to 2. With Trouser at 1, the subtotal is
        // 120 + 60 = 180 over 3 items.
        tap(((ListView) bag.findViewById(R.id.listview_selected_tem)).getChildAt(0), R.id.add_table_id);
        click(bag, R.id.submit_checkout_button);
        Bill_preview bill = follow(bag, Bill_preview.class);

        assertEquals("Asha", text(bill, R.id.et_name));
        assertEquals("12 MI Road", text(bill, R.id.et_address));
        // The city line joins the city and the pincode with a hyphen.
        assertEquals("JAIPUR-302001", text(bill, R.id.et_city));
        assertEquals("9876543210", text(bill, R.id.et_mob));
        View line = ((ListView) bill.findViewById(R.id.list_summary)).getChildAt(0);
        assertEquals("Shirt", text(line, R.id.product_name));
        assertEquals("2", text(line, R.id.product_quantity));
        assertEquals(RS + "120", text(line, R.id.product_total));
        assertEquals(RS + "180", text(bill, R.id.et_sub_total));
        // Pick and drop is off by default, so the charge is 0 and the total equals the subtotal.
        assertEquals(RS + "0", text(bill, R.id.et_delivery_charges));
        assertEquals(RS + "180", text(bill, R.id.et_total));
        assertEquals("(3)", text(bill, R.id.tv_total_quantity));
        screenshot(bill, "ordering-bill");

        click(bill, R.id.proceed_button);
        // Proceeding stores one order with two detail rows and clears the bag, leaving no product
        // active.
        assertEquals(1, database().getOrdersDao().countOf());
        assertEquals("Shirt(2)*Trouser(1)", database().getOrdersDao().queryForAll().get(0).ItemDescription);
        assertEquals(2, database().getOrderDetailsDao().countOf());
        assertEquals(0, database().getProductDao().queryForEq("IsActive", true).size());
        // The intent that opened the welcome screen is kept so the screen can be relaunched later
        // to test the back key.
        Intent placed = shadowOf(bill).peekNextStartedActivity();
        WelComeScreen welcome = follow(bill, WelComeScreen.class);
        String guid = Common.getPreferences(bill, "LOGIN_GUID_BRIGHTWASH");
        // The number shown must match the first order the service's history returns for this user.
        JSONObject order = new JSONObject(new WebHelper().Oder_Hisory_service(guid)).getJSONArray("data").getJSONObject(0);
        assertEquals("ORDER NO.: " + order.getString("OrderNo"), text(welcome, R.id.orderid));

        // Both the button and the back key lead to the home screen.
        click(welcome, R.id.submit_back_button_id);
        follow(welcome, HomeActivity.class);
        welcome = launch(WelComeScreen.class, placed);
        welcome.onBackPressed();
        follow(welcome, HomeActivity.class);
    }

    @Test
    public void pickAndDropChargesByDistanceTierUnlessTheBagIsFree() throws Exception {
        fillProducts();
        register();
        // The user's distance is 10 km, and cells 0 and 5 of category 1 make a subtotal of 320.
        completeProfile("10");
        ProductSlectedItem bag = openBag(addGarments(1, 5));
        click(bag, R.id.submit_checkout_button);
        Bill_preview bill = follow(bag, Bill_preview.class);
        assertEquals(RS + "320", text(bill, R.id.et_sub_total));

        click(bill, R.id.exclamation_view);
        // The info icon lists the five tiers. The first tier runs to 5 km and charges 20.
        ListView tiers = dialog().findViewById(R.id.list_data_pickup);
        assertEquals(5, tiers.getCount());
        View first = tiers.getAdapter().getView(0, null, tiers);
        assertEquals("5", text(first, R.id.to_no));
        assertEquals(RS + "20", text(first, R.id.AmountCharged_no));
        ShadowDialog.getLatestDialog().dismiss();

        // 10 km falls in 5 to 10 (charge 40, free from 500), not in 10 to 15
        assertEquals("10.00Km.", text(pickAndDrop(bill), R.id.destance_user_id));
        tap(dialog(), R.id.dialog_ok_button);
        assertEquals(RS + "40", text(bill, R.id.et_delivery_charges));
        assertEquals(RS + "360", text(bill, R.id.et_total));
        // At 360 the free-delivery banner stays hidden, and the flag preference records the choice
        // as "True". Turning the toggle off sets the charge back to 0 and the flag to "False".
        assertEquals(View.GONE, bill.findViewById(R.id.et_free_delivery).getVisibility());
        assertEquals("True", Common.getPreferences(bill, "PICK_DROP_FLAG"));
        click(bill, R.id.yes_no_toggle_btn);
        assertEquals(RS + "0", text(bill, R.id.et_delivery_charges));
        assertEquals("False", Common.getPreferences(bill, "PICK_DROP_FLAG"));

        // 320 reaches the free amount (300) of 0 to 5
        Common.SetPreferences(bill, "USER_DISTANCE", "4");
        // Changing the distance preference before the next toggle makes the bill choose the tier
        // again.
        tap(pickAndDrop(bill), R.id.dialog_ok_button);
        assertEquals(RS + "0", text(bill, R.id.et_delivery_charges));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.et_free_delivery).getVisibility());
        click(bill, R.id.yes_no_toggle_btn);

        // At 30 km the service is refused with a toast, the toggle stays off, and the flag stays
        // "False".
        Common.SetPreferences(bill, "USER_DISTANCE", "30");
        tap(pickAndDrop(bill), R.id.dialog_ok_button);
        assertEquals("Pick and Drop facility is unavailable beyond 25 Kms!", ShadowToast.getTextOfLatestToast());
        assertFalse(((ToggleButton) bill.findViewById(R.id.yes_no_toggle_btn)).isChecked());
        assertEquals("False", Common.getPreferences(bill, "PICK_DROP_FLAG"));

        // Answering no also leaves the toggle unchecked.
        tap(pickAndDrop(bill), R.id.dialog_no_button);
        assertFalse(((ToggleButton) bill.findViewById(R.id.yes_no_toggle_btn)).isChecked());
    }

    @Test
    public void theChosenPickAndDropChargeGoesWithTheOrder() throws Exception {
        fillProducts();
        register();
        completeProfile("10");
        ProductSlectedItem bag = openBag(addGarments(1, 5));
        click(bag, R.id.submit_checkout_button);
        Bill_preview bill = follow(bag, Bill_preview.class);
        tap(pickAndDrop(bill), R.id.dialog_ok_button);
        assertEquals(RS + "360", text(bill, R.id.et_total));

        click(bill, R.id.proceed_button);
        String guid = Common.getPreferences(bill, "LOGIN_GUID_BRIGHTWASH");
        JSONObject order = new JSONObject(new WebHelper().Oder_Hisory_service(guid)).getJSONArray("data").getJSONObject(0);
        // The service and the local order row both record the grand total of 320 + 40 = 360.
        assertEquals(360, order.getInt("GrandTotal"));
        assertEquals("360", database().getOrdersDao().queryForAll().get(0).GrandTotal);
    }

    @Test
    public void theServiceRefusingTheUserStopsTheFormAndTheOrder() throws Exception {
        fillProducts();
        // This local login row has a GUID the service does not know, so every service call for it
        // is refused.
        Registration_data_base row = new Registration_data_base("not-on-the-service-" + System.nanoTime(), "Ravi",
                "pass", "9876500000", "ravi@example.com", "5 Civil Lines", "302006", "", "", "", "");
        database().getLoginDao().create(row);
        Common.SetPreferences(app(), "LOGIN_GUID_BRIGHTWASH", row.UniqueID);

        SaveOrder form = launch(SaveOrder.class);
        click(form, R.id.save_order_button);
        awaitGeocoder();
        // Saving the form shows the service's refusal and opens nothing.
        assertEquals("User not found.", popupMessage());
        assertNull(shadowOf(form).getNextStartedActivity());

        ProductSlectedItem bag = openBag(addGarments(2, 0));
        click(bag, R.id.submit_checkout_button);
        Bill_preview bill = follow(bag, Bill_preview.class);
        // Placing the order is also refused. No order row is written, the garment stays in the
        // bag, and no screen starts.
        click(bill, R.id.proceed_button);
        assertEquals("User not found.", popupMessage());
        assertEquals(0, database().getOrdersDao().countOf());
        assertEquals(1, database().getProductDao().queryForEq("IsActive", true).size());
        assertNull(shadowOf(bill).getNextStartedActivity());
    }

    /** Opens a category's garment grid as Washing does and taps ADD on the given cells. */
    private static GridView_List addGarments(int category, int... cells) {
        // The category extra chooses which garment grid opens, as in the Washing screen.
        GridView_List grid = launch(GridView_List.class,
                new Intent(app(), GridView_List.class).putExtra("category", category));
        GridView grid_cells = grid.findViewById(R.id.gridView1);
        for (int cell : cells) {
            // getView builds a fresh cell for any position, so taps also reach products beyond the
            // laid-out cells.
            tap(grid_cells.getAdapter().getView(cell, null, grid_cells), R.id.add_to_list);
        }
        return grid;
    }

    private static ProductSlectedItem openBag(GridView_List grid) {
        click(grid, R.id.next_button);
        return follow(grid, ProductSlectedItem.class);
    }

    /** Registers on the Register screen: the service's user, the row, preferences and tiers. */
    private static void register() {
        // "101" is the origin extra for this registration. The nanoTime e-mail keeps each
        // registration unique on the service.
        Register register = launch(Register.class,
                new Intent(app(), Register.class).putExtra("RegisterFrom", "101"));
        type(register, R.id.username_id, "Asha");
        type(register, R.id.email_id, "asha" + System.nanoTime() + "@example.com");
        type(register, R.id.phone_id, "9876543210");
        type(register, R.id.password_id, "secret1");
        type(register, R.id.confirm_password_id, "secret1");
        click(register, R.id.register_button_id);
        // A successful registration shows this toast and moves to the home screen.
        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), nextScreen(register));
    }

    /** Stores the address and distance as the order form does. */
    private static void completeProfile(String distance) throws Exception {
        // The first login row is updated directly, without the form or the geocoder. The distance
        // is also put in the preference the bill reads.
        Registration_data_base row = database().getLoginDao().queryForAll().get(0);
        row.Address = "12 MI Road";
        row.Pincode = "302001";
        row.DistanceUser = distance;
        database().getLoginDao().update(row);
        Common.SetPreferences(app(), "USER_DISTANCE", distance);
    }

    private static void tap(View within, int id) {
        within.findViewById(id).performClick();
        // One second of idling lets posted work, such as dialogs, list refreshes and database
        // writes, finish before the next check.
        idleFor(1000);
    }

    private static View dialog() {
        // Searching from the latest dialog's decor view finds any view in that dialog's window.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Turns the pick-and-drop toggle on: the dialog that asks. */
    private static View pickAndDrop(Bill_preview bill) {
        click(bill, R.id.yes_no_toggle_btn);
        // The view returned is the confirmation dialog that the toggle raises.
        return dialog();
    }

    private static Address place(double latitude, double longitude) {
        // Only latitude and longitude are set, which are the fields needed to compute a distance.
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    private static Product_data_base product(String code) throws Exception {
        // get(0) throws if no product has this code.
        return database().getProductDao().queryForEq("ProductCode", code).get(0);
    }

    private static String nextScreen(Activity from) {
        // getNextStartedActivity consumes the intent, so a later call sees the next one. If
        // nothing started, the call throws a NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
