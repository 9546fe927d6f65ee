/*
 * Binds bill-preview rows, each showing a serial number, name, quantity, unit price and a line
 * total, from a list of Dryclean_listAdpter items. Each getView call also re-reads every product
 * row through the ORMLite DAO and sums rate times quantity, and quantity, over the active rows. It
 * then writes the subtotal, delivery charge, grand total, discount and item count into static
 * views on Bill_preview. The DAO and list passed to the constructor are replaced by fresh ones on
 * each call. Delivery_charges is never assigned here, so it adds 0 unless it is set from outside.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.Bill_preview;
import com.quavatro.bright_wash.DatabaseHelper;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BillPreviewAdapter extends BaseAdapter {
    Context context;
    String rupee;
    private ArrayList<Dryclean_listAdpter> ListItems;
    private Activity activity;
    private int Total_quantity = 0;
    private List<Product_data_base> Product_data_baseDetailsList;
    private Dao<Product_data_base, Integer> Product_data_baseDetails;
    private LayoutInflater inflater;
    private static DatabaseHelper databaseHelper = null;//for data base
    /**
     * Both values are static, so every adapter instance shares them and other classes can read
     * them; getView rebuilds Total_amount_value from the database each time.
     */
    public static int Total_amount_value, Delivery_charges;

    public BillPreviewAdapter(Activity activity, ArrayList<Dryclean_listAdpter> movieItems, Dao<Product_data_base, Integer> Product_data_baseDetails, List<Product_data_base> Product_data_baseDetailsList) {
        this.ListItems = movieItems;
        this.activity = activity;
        this.context = activity;
        this.Product_data_baseDetailsList = Product_data_baseDetailsList;
        this.Product_data_baseDetails = Product_data_baseDetails;

    }

    @Override
    public int getCount() {
        return ListItems.size();
    }

    @Override
    public Object getItem(int location) {
        return ListItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View root = convertView;
        ViewHolder viewHolder;
        // A new row gets a fresh holder, and a recycled row takes its holder back from the tag.
        // The view lookups below run in both cases.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            root = inflater.inflate(R.layout.bill_preview_list_item, null);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.product_serial_no = (TextView) root.findViewById(R.id.product_serial_no);
        viewHolder.product_name = (TextView) root.findViewById(R.id.product_name);
        viewHolder.product_quantity = (TextView) root.findViewById(R.id.product_quantity);
        viewHolder.product_unit_price = (TextView) root.findViewById(R.id.product_unit_price);
        viewHolder.product_total = (TextView) root.findViewById(R.id.product_total);

        Typeface book = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
        viewHolder.product_name.setTypeface(book);
        viewHolder.product_quantity.setTypeface(book);
        viewHolder.product_unit_price.setTypeface(book);
        viewHolder.product_total.setTypeface(book);

        // The holder is stored on the row so that a later call with this row as convertView can
        // take it back from the tag.
        root.setTag(viewHolder);
        rupee = activity.getResources().getString(R.string.rupee);
        viewHolder.product_name.setText(ListItems.get(position).getTitle().toString());
        viewHolder.product_quantity.setText("" + ListItems.get(position).getQuantity());
        viewHolder.product_unit_price.setText(ListItems.get(position).getprice());
        // The unit price and quantity are parsed back from the text just set, so getprice must
        // yield plain integer text or parseInt throws NumberFormatException. For example, price 40
        // and quantity 3 show the rupee sign followed by 120.
        int product_unit_price = Integer.parseInt(viewHolder.product_unit_price.getText().toString());
        int product_quantity = Integer.parseInt(viewHolder.product_quantity.getText().toString());
        viewHolder.product_total.setText(rupee + product_unit_price * product_quantity);


        // If the query throws, the trace is printed and the loop below uses whatever list the
        // field already held.
        try {
            Product_data_baseDetails = getHelper().getProductDao();
            Product_data_baseDetailsList = Product_data_baseDetails.queryForAll();
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        // Both totals are reset before summing, so repeated getView calls for many rows do not add
        // onto each other.
        Total_amount_value = 0;
        Total_quantity = 0;
        for (int i = 0; i < Product_data_baseDetailsList.size(); i++) {

            if ((Product_data_baseDetailsList.get(i).IsActive.equals(true))) {

                // ProductRate is turned into text and then parsed, so its text form must be an
                // integer.
                int product_rate = Integer.parseInt("" + Product_data_baseDetailsList.get(i).ProductRate);
                int product_quantity1 = Product_data_baseDetailsList.get(i).ProductQuantity;
                // For example, active rows with rate 30 and quantity 2 and with rate 50 and
                // quantity 1 give a total of 110 and a quantity of 3.
                Total_amount_value = Total_amount_value + (product_rate * product_quantity1);
                Total_quantity = Total_quantity + product_quantity1;

            }

            // The summary views are written once, at the last product. With an empty product list
            // the loop never runs and those views keep their old text.
            if (i == Product_data_baseDetailsList.size() - 1) {
                Bill_preview.et_sub_total.setText(rupee + Total_amount_value);
                Bill_preview.et_delivery_charges.setText(rupee + Delivery_charges);
                // The grand total is the subtotal plus Delivery_charges, and the discount is shown
                // as a fixed 0.
                Bill_preview.et_total.setText(rupee + (Total_amount_value + Delivery_charges));
                Bill_preview.tv_total_amout_rate.setText(rupee + (Total_amount_value + Delivery_charges));
                Bill_preview.et_discount.setText(rupee + "0");
                Bill_preview.tv_total_quantity.setText("(" + Total_quantity + ")");
            }
        }

        // Serial numbers count from 1, so position 0 shows "1.".
        viewHolder.product_serial_no.setText((position + 1) + ".");


        return root;
    }

    /**
     * Lazily creates one helper shared by all instances, from the context of the first adapter.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Caches the five text views of one row and lives in that row's tag.
     */
    private class ViewHolder {
        private TextView product_name;
        private TextView product_quantity;
        private TextView product_unit_price;
        private TextView product_total;
        private TextView product_serial_no;

    }


}
