/*
 * Builds the bill preview for a reorder: one row per Dryclean_listAdpter entry with serial number,
 * name, quantity, unit price and line total. Every bind also recomputes the subtotal and total
 * quantity over the whole list and writes them, with the delivery charge and grand total, into
 * static text fields on ReoderItem. Total_amount_value and Delivery_charges are public statics, so
 * their values are shared across instances. Products are queried again on each bind through an
 * ORMLite DAO from a helper created once and kept in a static field. Prices are parsed with
 * Integer.parseInt, so each entry's price has to be a whole-number string.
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
import com.quavatro.bright_wash.DatabaseHelper;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.ReoderItem;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ReorderDataAdpter extends BaseAdapter {
    private Dao<Product_data_base, Integer> Product_data_baseDetails;
    private List<Product_data_base> Product_data_baseDetailsList;
    /**
     * Static, so the first helper obtained through OpenHelperManager is shared by every instance
     * afterwards.
     */
    private static DatabaseHelper databaseHelper = null;
    private LayoutInflater inflater;
    private ArrayList<Dryclean_listAdpter> ListItems;
    private Activity activity;
    String rupee;
    Context context;
    /**
     * Reset and rebuilt on each bind; it holds the sum of price times quantity over all entries,
     * without delivery.
     */
    public static int Total_amount_value = 0;
    private int Total_quantity = 0;
        /**
         * Added to the subtotal to form the grand total; as a static int it is 0 until assigned.
         */
        public static  int Delivery_charges;

    public ReorderDataAdpter(Activity activity, ArrayList<Dryclean_listAdpter> ListItems, Dao<Product_data_base, Integer> Product_data_baseDetails, List<Product_data_base> Product_data_baseDetailsList) {
        this.ListItems = ListItems;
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
    public Object getItem(int i) {
        return ListItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Only inflation depends on recycling; the lookups and fonts below run on every bind, even
        // for a reused row whose holder comes from the tag.
        if(view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.bill_preview_list_item, null);
            // well set up the ViewHolder
        }  else {
            // view already defined, retrieve view holder
            holder = (ViewHolder) view.getTag();
        }
        holder.product_serial_no = (TextView) view.findViewById(R.id.product_serial_no);
        holder.product_name = (TextView) view.findViewById(R.id.product_name);
        holder.product_quantity = (TextView) view.findViewById(R.id.product_quantity);
        holder.product_unit_price = (TextView) view.findViewById(R.id.product_unit_price);
        holder.product_total = (TextView) view.findViewById(R.id.product_total);

        // A typeface is created from assets on each bind; the serial number view keeps the
        // layout's font.
        Typeface tp = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
        holder.product_name.setTypeface(tp);
        holder.product_quantity.setTypeface(tp);
        holder.product_unit_price.setTypeface(tp);
        holder.product_total.setTypeface(tp);

        view.setTag(holder);

        rupee = activity.getResources().getString(R.string.rupee);
        holder.product_name.setText(ListItems.get(i).getTitle().toString());
        holder.product_quantity.setText(""+ListItems.get(i).getQuantity());
        holder.product_unit_price.setText(ListItems.get(i).getprice());
        // The unit price and quantity are read back from the text views and parsed. For example,
        // price "40" and quantity 3 give a line total shown as the rupee symbol followed by 120.
        int  product_unit_price=Integer.parseInt(holder.product_unit_price.getText().toString());
        int product_quantity=Integer.parseInt(holder.product_quantity.getText().toString());
        holder.product_total.setText(rupee+product_unit_price*product_quantity);
        // Holds each entry's count while the totals loop runs.
        int quantity=0;
        try {
            // The product DAO and list are refreshed from the database on every bind; if a
            // SQLException occurs it is printed and the earlier values stay.
            Product_data_baseDetails = getHelper().getProductDao();
            Product_data_baseDetailsList = Product_data_baseDetails.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Totals are zeroed first so repeated binds do not pile up; each row's bind sums the
        // entire list, not just that row.
        Total_amount_value = 0;
        Total_quantity = 0;
        for (int j = 0; j < ListItems.size(); j++) {
            int temp_total_amount = Integer.parseInt(""+ListItems.get(j).getprice());
             quantity = ListItems.get(j).getQuantity();
             Total_amount_value = Total_amount_value + (temp_total_amount * quantity);
            Total_quantity = Total_quantity + quantity;
            // The ReoderItem fields are written only at the last index, once the sums are
            // complete. Example: entries 50×2 and 30×1 with a delivery charge of 20 give subtotal
            // 130, quantity 3 and total 150; the discount is always shown as 0.
            if (j == (ListItems.size() - 1)) {
                ReoderItem.et_sub_total.setText(""+rupee + Total_amount_value);
                ReoderItem.et_delivery_charges.setText(""+rupee + Delivery_charges);
                int total_amount_rate = (Total_amount_value + Delivery_charges);
                ReoderItem.et_total.setText(""+rupee + total_amount_rate);
                ReoderItem.tv_total_amout_rate.setText(""+rupee + total_amount_rate);
                ReoderItem.et_discount.setText(""+rupee + "0");
                ReoderItem.tv_total_quantity.setText("(" + Total_quantity + ")");
            }
        }
        // Serial numbers are 1-based and end in a dot: position 0 shows "1.".
        holder.product_serial_no.setText(""+(i+1)+".");
        return view;
    }
    /**
     * Caches one row's views between binds, though getView fills its fields again each time.
     */
    private class ViewHolder {
        private TextView product_serial_no;
        private TextView product_name;
        private TextView product_quantity;
        private TextView product_unit_price;
        private TextView product_total;
    }

    // lazily obtains the shared database helper
    private DatabaseHelper getHelper() {
        // The first call creates the helper with this adapter's activity context; later calls,
        // from any instance, get that same helper back.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context,
                    DatabaseHelper.class);
        }
        return databaseHelper;
    }
}
