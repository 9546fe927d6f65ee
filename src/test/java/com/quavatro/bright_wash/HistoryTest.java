/*
 * Robolectric tests drive the history, reorder, history refresh, settings screens, options-menu
 * navigation and ORMLite config generation through helpers inherited from AppTestCase. signIn
 * prepares the shared state most history tests need: a user registered on the web service, the
 * matching local login row, two pick-and-drop tiers and the login and distance preferences.
 * placeOrder marks product rows as bagged and proceeds on Bill_preview, so each call places one
 * real order. number then reads that order's number from WelComeScreen. The database, the
 * preferences and the registration service are shared across calls, so a test must call signIn
 * before placeOrder.
 */
package com.quavatro.bright_wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Orders_data_base;
import com.quavatro.bright_wash.database.PickupDropCharge;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.database.Registration_data_base;
import com.quavatro.bright_wash.services.WebHelper;
import com.quavatro.bright_wash.setting.AboutUs;
import com.quavatro.bright_wash.setting.Contactus;
import com.quavatro.bright_wash.setting.Faq_activity;
import com.quavatro.bright_wash.setting.Gallery;
import com.quavatro.bright_wash.setting.Testimonial;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode lets the screenshot calls render real pixels for the views.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest extends AppTestCase {

    /** A user registered on the service and stored the way Register/Login store one, 7 km away. */
    private static void signIn() throws Exception {
        // A random GUID and a nanoTime-based e-mail give every call a fresh account, so repeated
        // runs never meet an existing registration on the service.
        String guid = UUID.randomUUID().toString(), email = "h" + System.nanoTime() + "@example.com";
        // Registering on the service first means later service calls made with this GUID find the
        // user; the refresh test depends on this when it swaps in an unknown GUID.
        new WebHelper().Registration_service(guid, "secret", email, "9876543210", "Asha", "Rao");
        database().getLoginDao().create(new Registration_data_base(guid, "Asha", "secret", "9876543210", email,
                "12 Park Road", "302015", "", "7", "", ""));
        // Each row is FromKM, ToKM, AmountCharged, OrderFreeCharged in that order. At 7 km the
        // second tier applies: 180 is below 500, so the charge is 40 and the reorder total becomes
        // 220.
        String[][] tiers = {{"0", "5", "20", "300"}, {"5", "10", "40", "500"}};
        for (String[] t : tiers) {
            PickupDropCharge c = new PickupDropCharge();
            c.FromKM = t[0];
            c.ToKM = t[1];
            c.AmountCharged = t[2];
            c.OrderFreeCharged = t[3];
            database().getpickupdropcharge().create(c);
        }
        // The GUID preference identifies the signed-in user to the screens and the service calls.
        // USER_DISTANCE is the distance the bill uses to choose a tier.
        Common.SetPreferences(app(), "LOGIN_GUID_BRIGHTWASH", guid);
        Common.SetPreferences(app(), "USER_DISTANCE", "7");
    }

    /** Puts the named products in the bag (name, quantity, ...) and proceeds on the bill; the new number. */
    private static String placeOrder(Object... bag) throws Exception {
        // An empty product table means the catalogue has not been loaded yet, and launching the
        // splash screen loads it. Later calls skip this because the rows persist.
        if (database().getProductDao().countOf() == 0) {
            launch(SplashActivity.class);
        }
        idleFor(1000);
        // Earlier starts, such as the splash screen's move to the home screen, are cleared so that
        // follow sees only the bill's next screen.
        shadowOf(app()).clearNextStartedActivities();
        // The bag holds pairs of name and quantity, so i steps by two. An odd length throws at
        // bag[i + 1], and a quantity that is not a boxed Integer fails the cast.
        for (int i = 0; i < bag.length; i += 2) {
            // A name that matches no product makes get(0) throw. A name that matches several
            // products updates only the first.
            Product_data_base p = database().getProductDao().queryForEq("ProductName", bag[i]).get(0);
            // A product counts as bagged when IsActive is true, and ProductQuantity sets how many.
            p.IsActive = true;
            p.ProductQuantity = (Integer) bag[i + 1];
            database().getProductDao().update(p);
        }
        Bill_preview bill = launch(Bill_preview.class);
        click(bill, R.id.proceed_button);
        return number(follow(bill, WelComeScreen.class));
    }

    /**
     * The header must begin with "ORDER NO.: BW". The eleven characters of "ORDER NO.: " are cut,
     * so "ORDER NO.: BW17" gives "BW17".
     */
    private static String number(WelComeScreen welcome) {
        String shown = text(welcome, R.id.orderid);
        assertTrue(shown, shown.startsWith("ORDER NO.: BW"));
        return shown.substring(11);
    }

    /**
     * getChildAt indexes only rows that have been laid out, so it returns null for a position
     * beyond them rather than building the row.
     */
    private static View row(Activity activity, int listId, int position) {
        return ((ListView) activity.findViewById(listId)).getChildAt(position);
    }

    @Test
    public void historyListsTheStoredOrdersWithTheirNumbers() throws Exception {
        signIn();
        launch(Order_history_brightWash.class);
        // Before any order exists, the history shows this popup; the message is compared exactly
        // as the app spells it.
        assertEquals("Oder History Is empty!", popupMessage());

        String first = placeOrder("Shirt", 2, "Trouser", 1);
        String second = placeOrder("Saree", 1);
        Washing washing = launch(Washing.class);
        // The history is reached through the Washing screen's menu entry, which also checks that
        // this route opens it.
        shadowOf(washing).clickMenuItem(R.id.myHistory);
        Order_history_brightWash history = follow(washing, Order_history_brightWash.class);
        screenshot(history, "history");

        ListView list = history.findViewById(R.id.list_summary_history);
        assertEquals(2, list.getAdapter().getCount());
        View row = row(history, R.id.list_summary_history, 0);
        assertEquals(first, text(row, R.id.order_number));
        // The date is compared in ISO form, as in 2024-05-01, so the order must be placed on the
        // day the test runs.
        assertEquals(java.time.LocalDate.now().toString(), text(row, R.id.order_date));
        // Shirt at 60 each times 2 gives 120, plus one Trouser at 60, for 180. The quantity is 2 +
        // 1 = 3, and the items read name(quantity) joined by "*".
        assertEquals("₹180", text(row, R.id.total_amount));
        assertEquals("3", text(row, R.id.order_quantity));
        assertEquals("Shirt(2)*Trouser(1)", text(row, R.id.order_item_name));
        assertEquals("Pending", text(row, R.id.Status));
        assertEquals(second, text(row(history, R.id.list_summary_history, 1), R.id.order_number));
    }

    @Test
    public void orderDetailsConfirmAndReorderPlaceThatOrderAgain() throws Exception {
        signIn();
        String first = placeOrder("Shirt", 2, "Trouser", 1);
        placeOrder("Saree", 1);
        Order_history_brightWash history = launch(Order_history_brightWash.class);
        // Row 0's reorder button opens the detail screen for the first order.
        row(history, R.id.list_summary_history, 0).findViewById(R.id.reorder_button).performClick();
        Order_desc_for_item details = follow(history, Order_desc_for_item.class);
        screenshot(details, "order_details");

        assertEquals(2, ((ListView) details.findViewById(R.id.list_summary_Item)).getAdapter().getCount());
        View line = row(details, R.id.list_summary_Item, 0);
        assertEquals("Shirt", text(line, R.id.order_item_name));
        assertEquals("2", text(line, R.id.order_quantity));
        // Each detail line shows its own amount: 2 shirts at 60 make ₹60 per unit here, while the
        // total of all lines stays ₹180.
        assertEquals("₹60", text(line, R.id.order_amount));
        assertNotNull(((ImageView) line.findViewById(R.id.thumbnail)).getDrawable());
        assertEquals("₹180", text(details, R.id.total_amount_id));
        assertEquals(java.time.LocalDate.now().toString(), text(details, R.id.order_date));

        click(details, R.id.re_order_button_item);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Confirm this Order ?", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
        // Cancelling must close the dialog and start nothing, which the null next-activity check
        // confirms.
        confirm.findViewById(R.id.dialog_cancel_button).performClick();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(details).getNextStartedActivity());
        click(details, R.id.re_order_button_item);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        ReoderItem bill = follow(details, ReoderItem.class);

        // The reorder bill carries the same two lines and the same total and count as the original
        // order.
        assertEquals(2, ((ListView) bill.findViewById(R.id.list_summary)).getAdapter().getCount());
        assertEquals("₹180", text(bill, R.id.et_total));
        assertEquals("(3)", text(bill, R.id.tv_total_quantity));
        click(bill, R.id.yes_no_toggle_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        // Idling lets the charge calculation finish after the dialog's OK. At 7 km the 5-to-10
        // tier adds 40, and 180 + 40 = 220.
        idleFor(100);
        assertEquals("₹40", text(bill, R.id.et_delivery_charges));
        assertEquals("₹220", text(bill, R.id.et_total));
        screenshot(bill, "reorder_bill");

        click(bill, R.id.proceed_button);
        String number = number(follow(bill, WelComeScreen.class));
        // The reorder is a new order with its own number, yet it keeps the original description
        // and two detail rows.
        assertFalse(number.equals(first));
        assertEquals("Shirt(2)*Trouser(1)", database().getOrdersDao().queryForEq("OrderNo", number).get(0).ItemDescription);
        assertEquals(2, database().getOrderDetailsDao().queryForEq("OrderNo", number).size());
    }

    @Test
    public void theReorderSendsItsPickAndDropCharge() throws Exception {
        signIn();
        String first = placeOrder("Shirt", 2, "Trouser", 1);
        // Launching ReoderItem directly with the "orderno" extra skips the history and detail
        // screens.
        ReoderItem bill = launch(ReoderItem.class, new Intent(app(), ReoderItem.class).putExtra("orderno", first));
        click(bill, R.id.yes_no_toggle_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        idleFor(100);
        assertEquals("₹220", text(bill, R.id.et_total));

        click(bill, R.id.proceed_button);
        String number = number(follow(bill, WelComeScreen.class));
        // The stored GrandTotal is a string and includes the 40 pick-and-drop charge.
        assertEquals("220", database().getOrdersDao().queryForEq("OrderNo", number).get(0).GrandTotal);
    }

    @Test
    public void refreshRebuildsTheHistoryFromTheServiceOrShowsItsRefusal() throws Exception {
        signIn();
        String number = placeOrder("Shirt", 2, "Trouser", 1);
        // This order exists only locally, so a refresh from the service must drop it.
        Orders_data_base gone = new Orders_data_base();
        gone.OrderNo = "BW-GONE";
        gone.NetAmount = "50";
        database().getOrdersDao().create(gone);
        Order_history_brightWash history = launch(Order_history_brightWash.class);
        ListView list = history.findViewById(R.id.list_summary_history);
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(history).clickMenuItem(R.id.refreash);
        idleFor(100);
        // After the refresh, only the order the service knows remains, both in the list and in the
        // table. Its two detail rows are rebuilt as well.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(number, text(row(history, R.id.list_summary_history, 0), R.id.order_number));
        assertEquals("Shirt(2)*Trouser(1)", text(row(history, R.id.list_summary_history, 0), R.id.order_item_name));
        assertEquals(1, database().getOrdersDao().countOf());
        assertEquals(2, database().getOrderDetailsDao().queryForEq("OrderNo", number).size());

        // An unknown GUID makes the service refuse the refresh. The popup shows its message, and
        // the local rows stay as they were.
        Common.SetPreferences(app(), "LOGIN_GUID_BRIGHTWASH", "no-such-user");
        shadowOf(history).clickMenuItem(R.id.refreash);
        idle();
        assertEquals("User not found.", popupMessage());
        assertEquals(1, database().getOrdersDao().countOf());
        assertEquals(2, database().getOrderDetailsDao().countOf());
    }

    @Test
    public void refreshWithNoOrdersOnTheServiceEmptiesTheListAndClosesTheProgress() throws Exception {
        signIn();
        // The user from signIn has placed no order on the service, so this local row is the only
        // history before the refresh.
        Orders_data_base old = new Orders_data_base();
        old.OrderNo = "BW-OLD";
        old.NetAmount = "50";
        database().getOrdersDao().create(old);
        Order_history_brightWash history = launch(Order_history_brightWash.class);
        ListView list = history.findViewById(R.id.list_summary_history);
        // getChildCount counts the laid-out rows, so it checks what is drawn and not only the
        // adapter.
        assertEquals(1, list.getChildCount());

        shadowOf(history).clickMenuItem(R.id.refreash);
        idleFor(100);
        // The progress dialog must close even when the service returns no orders.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getChildCount());
        assertEquals(0, database().getOrdersDao().countOf());
    }

    @Test
    public void aboutUsShowsItsHeadingAndText() throws Exception {
        AboutUs about = launch(AboutUs.class);
        screenshot(about, "about_us");
        assertEquals("ABOUT US", about.getSupportActionBar().getTitle());
        assertEquals("ABOUT BRIGHT WASH", text(about, R.id.header_aboutUs));
        assertTrue(text(about, R.id.aboutus_des).startsWith("Bright Wash is a laundry and dry-cleaning service."));
    }

    @Test
    public void testimonialsListOneRowPerEntry() throws Exception {
        // The expected rows come from the same string array the screen shows, so the test follows
        // any change to that array.
        String[] entries = app().getResources().getStringArray(R.array.testmonial_static_data);
        Testimonial testimonials = launch(Testimonial.class);
        screenshot(testimonials, "testimonials");
        assertEquals(entries.length, ((ListView) testimonials.findViewById(R.id.listview_testimonial)).getAdapter().getCount());
        assertEquals(entries[0], text(row(testimonials, R.id.listview_testimonial, 0), R.id.desc_testMoinal));
    }

    @Test
    public void faqFetchesOnceThenListsTheStoredRowsAndRefreshFetchesAgain() throws Exception {
        Faq_activity faq = launch(Faq_activity.class);
        screenshot(faq, "faq");
        ListView list = faq.findViewById(R.id.listview_faq);
        // The first launch fetches the seven FAQ rows from the service and stores them.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("How does pickup and delivery work?", text(list.getChildAt(0), R.id.question));
        assertEquals(7, database().getFaqDao().countOf());

        shadowOf(faq).clickMenuItem(R.id.refreash);
        idleFor(100);
        // A refresh replaces the stored rows instead of appending, so both counts stay at 7 and do
        // not become 14.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals(7, database().getFaqDao().countOf());

        String address = System.getProperty("bright_wash.soap_address");
        // Pointing the service address property at a closed local port makes the next fetch fail,
        // so the screen must fall back to the stored rows. The finally block puts the address back
        // for later tests even if the launch throws.
        System.setProperty("bright_wash.soap_address", "http://127.0.0.1:9/unreachable.asmx");
        try {
            faq = launch(Faq_activity.class);
        } finally {
            System.setProperty("bright_wash.soap_address", address);
        }
        assertEquals(7, ((ListView) faq.findViewById(R.id.listview_faq)).getAdapter().getCount());
        assertEquals(7, database().getFaqDao().countOf());
    }

    @Test
    public void faqOpenedFromItsOwnMenuRefreshesAfterTheOldScreenIsDestroyed() throws Exception {
        // setup takes the first FAQ screen through create, start and resume before it opens a
        // second FAQ screen from its own menu.
        ActivityController<Faq_activity> old = Robolectric.buildActivity(Faq_activity.class).setup();
        idle();
        shadowOf(old.get()).clickMenuItem(R.id.faq_manu);
        Faq_activity faq = follow(old.get(), Faq_activity.class);
        // Destroying the first screen before refreshing the second checks that the refresh works
        // on the screen that asked for it.
        old.pause().stop().destroy();
        shadowOf(faq).clickMenuItem(R.id.refreash);
        idleFor(100);
        assertEquals(7, ((ListView) faq.findViewById(R.id.listview_faq)).getAdapter().getCount());
        assertEquals(7, database().getFaqDao().countOf());
    }

    /** Opens the enquiry form, fills name, e-mail, mobile and message, submits. */
    private static Dialog enquire(Contactus contact, String... fields) {
        // The submit button opens the enquiry form as a dialog.
        click(contact, R.id.submit_contact_button_id);
        Dialog form = ShadowDialog.getLatestDialog();
        // fields must hold at least four values, in the order of these ids. The dialog is returned
        // so the caller can check whether it closed.
        int[] ids = {R.id.customer_name, R.id.customer_email, R.id.customer_mob_no, R.id.customer_message};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(fields[i]);
        }
        form.findViewById(R.id.contact_button_id).performClick();
        // Idling lets the submission and its toast finish before the caller checks them.
        idle();
        return form;
    }

    @Test
    public void contactUsShowsTheMapAndSubmitsAnEnquiry() throws Exception {
        Contactus contact = launch(Contactus.class);
        screenshot(contact, "contact_us");
        GoogleMap map = ((MapFragment) contact.getFragmentManager().findFragmentById(R.id.map)).getMap();
        // Two markers are expected. Coordinates are compared within 1e-9, and the zoom is compared
        // exactly.
        assertEquals(2, map.getMarkers().size());
        assertEquals("101 Example Street, Sample City", map.getMarkers().get(0).getTitle());
        assertEquals(26.849683, map.getMarkers().get(1).getPosition().latitude, 1e-9);
        assertEquals(75.7841891, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(12, map.getCameraPosition().zoom, 0);

        // A valid enquiry closes the form and shows the success toast.
        assertFalse(enquire(contact, "Asha Rao", "asha@example.com", "9876543210", "Do you clean carpets?").isShowing());
        assertEquals("Your query submitted successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enquiryWithAnEmptyFieldABadPhoneOrABadEmailIsRefusedWithoutACall() {
        Contactus contact = launch(Contactus.class);
        // A message of one space counts as empty, and the form stays open.
        assertTrue(enquire(contact, "Asha Rao", "asha@example.com", "9876543210", " ").isShowing());
        assertEquals("Please fill all details", ShadowToast.getTextOfLatestToast());
        // Five digits are refused as a phone number. The next case shows that "+919876543210"
        // passes, because the error then moves to the e-mail, which lacks a dotted domain.
        enquire(contact, "Asha Rao", "asha@example.com", "98765", "Hello");
        assertEquals("Invalid Phone Numbers", ShadowToast.getTextOfLatestToast());
        enquire(contact, "Asha Rao", "asha@example", "+919876543210", "Hello");
        assertEquals("Invalid Email Id!", ShadowToast.getTextOfLatestToast());
        // Exactly three toasts means none of the three refused forms produced a success toast.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void galleryIsRegisteredAndOpensWithEightPlaceholderCells() throws Exception {
        // getActivityInfo throws if Gallery is not declared in the manifest, so this assertion
        // checks that it is registered.
        assertNotNull(app().getPackageManager().getActivityInfo(new ComponentName(app(), Gallery.class), 0));
        Gallery gallery = launch(Gallery.class);
        screenshot(gallery, "gallery");
        GridView grid = gallery.findViewById(R.id.gallery_gridView);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("Bright Wash", text(grid.getChildAt(0), R.id.gallery_item_name));
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.gallery_image)).getDrawable());
    }

    @Test
    public void eachOptionsMenuItemOpensTheScreenItNames() throws Exception {
        signIn();
        // Each menu id maps to the screen it must open. An id missing from the map makes named.get
        // return null and fail the test.
        Map<Integer, Class<?>> named = new HashMap<>();
        named.put(R.id.my_laundry_bag, ProductSlectedItem.class);
        named.put(R.id.myAccount, EditUserProfile.class);
        named.put(R.id.myHistory, Order_history_brightWash.class);
        named.put(R.id.aboutus_manu, AboutUs.class);
        named.put(R.id.faq_manu, Faq_activity.class);
        named.put(R.id.contact_manu, Contactus.class);
        named.put(R.id.testimonial_manu, Testimonial.class);
        // Every screen listed must offer the same seven navigating items, in addition to any
        // refresh item.
        Class<?>[] screens = {Order_history_brightWash.class, ReoderItem.class, AboutUs.class, Testimonial.class,
                Faq_activity.class, Contactus.class, Gallery.class, Washing.class, GridView_List.class,
                ProductSlectedItem.class, SaveOrder.class, Bill_preview.class, EditUserProfile.class, Login.class,
                Register.class};
        for (Class<?> screen : screens) {
            Activity activity = launch(screen.asSubclass(Activity.class));
            // A PopupMenu supplies a real Menu for each screen to fill from its own
            // onCreateOptionsMenu.
            Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
            activity.onCreateOptionsMenu(menu);
            int opened = 0;
            for (int i = 0; i < menu.size(); i++) {
                // Refresh reloads the current screen instead of opening another one, so it is
                // skipped and not counted.
                if (menu.getItem(i).getItemId() == R.id.refreash) {
                    continue;
                }
                // Clearing the started activities before each item ensures the intent checked next
                // comes from that item alone. An item that starts nothing leaves next null, and
                // the test fails.
                shadowOf(app()).clearNextStartedActivities();
                activity.onOptionsItemSelected(menu.getItem(i));
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertEquals(screen.getSimpleName() + ": " + menu.getItem(i).getTitle(),
                        named.get(menu.getItem(i).getItemId()).getName(), next.getComponent().getClassName());
                opened++;
            }
            assertEquals(screen.getSimpleName(), 7, opened);
        }
    }

    @Test
    public void databaseConfigUtilDescribesEveryClassWithDatabaseFields() throws Exception {
        // The utility runs in a separate JVM whose working directory is this temp folder. The
        // folder holds an empty res/raw for the generated file and a "java" link to the real
        // sources.
        Path work = Files.createTempDirectory("ormlite");
        Files.createDirectories(work.resolve("res/raw"));
        Files.createSymbolicLink(work.resolve("java"), Paths.get("src/main/java").toAbsolutePath());
        Process run = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "com.quavatro.bright_wash.database.DatabaseConfigUtil")
                .directory(work.toFile()).redirectErrorStream(true).redirectOutput(work.resolve("out.log").toFile())
                .start();
        // A non-zero exit fails the test. The utility's output is captured in out.log inside the
        // temp folder.
        assertEquals(0, run.waitFor());

        Set<String> annotated = new TreeSet<>();
        Path sources = Paths.get("src/main/java");
        // Every source file that mentions @DatabaseField is listed. Its path becomes a dotted name
        // without ".java", so com/quavatro/x/Y.java becomes com.quavatro.x.Y.
        try (Stream<Path> files = Files.walk(sources)) {
            // The cast to Iterable lets the stream feed a for-each loop.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                if (new String(Files.readAllBytes(file), "UTF-8").contains("@DatabaseField")) {
                    String name = sources.relativize(file).toString().replace(File.separatorChar, '.');
                    annotated.add(name.substring(0, name.length() - 5));
                }
            }
        }
        // Both the freshly generated config and the config in res/raw must name exactly these
        // eleven classes.
        assertEquals(11, annotated.size());
        assertEquals(annotated, dataClasses(work.resolve("res/raw/ormlite_config.txt")));
        assertEquals(annotated, dataClasses(Paths.get("src/main/res/raw/ormlite_config.txt")));
    }

    private static Set<String> dataClasses(Path config) throws Exception {
        Set<String> classes = new TreeSet<>();
        // In multiline mode, each line that starts with dataClass= yields the rest of that line,
        // trimmed. The TreeSet makes the comparison ignore order and duplicates.
        Matcher m = Pattern.compile("(?m)^dataClass=(.+)$").matcher(new String(Files.readAllBytes(config), "UTF-8"));
        while (m.find()) {
            classes.add(m.group(1).trim());
        }
        return classes;
    }
}
