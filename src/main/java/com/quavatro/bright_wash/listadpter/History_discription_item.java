/*
 * Lists the items of one past order, showing each item's name, rupee-prefixed unit rate and
 * quantity next to a product thumbnail. The thumbnail is chosen by matching the item's code
 * against ProductCode in the product rows passed to the constructor, and the index of the match
 * selects a drawable from imgid. The DAO is stored with that list, but getView reads only the
 * list. Rows reuse a ViewHolder kept in the view's tag, so inflation and lookups run once per new
 * view.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.GeterSeter.History_item_getset;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.database.Product_data_base;

import java.util.List;

public class History_discription_item extends BaseAdapter{
    /**
     * Stored for the adapter's lifetime; no method here queries through it.
     */
    private Dao<Product_data_base, Integer> Product_data_baseDetails;
    /**
     * Product rows searched by ProductCode; their index doubles as the index into imgid, so this
     * list's order has to match imgid's.
     */
    private List<Product_data_base> Product_data_baseDetailsList;
    private Activity activity;
    private List<History_item_getset> history_list;
    private LayoutInflater inflater;
    String rupee;
    // thumbnails in the same order as the products in the product table
    private  Integer[] imgid = {
            R.drawable.tie,
            R.drawable.blazer,
            R.drawable.overcoat,
            R.drawable.waistcoat_single,
            R.drawable.short_kurta,
            R.drawable.sherwani,
            R.drawable.shirt,
            R.drawable.kurta,
            R.drawable.pullover,
            R.drawable.jeans,
            R.drawable.pajama,
            R.drawable.shorts,
            R.drawable.trouser,
            R.drawable.saree,
            R.drawable.silk_saree,
            R.drawable.saree_charak,
            R.drawable.designer_saree,
            R.drawable.partywear_saree,
            R.drawable.partywear_blouse,
            R.drawable.silk_blouse,
            R.drawable.dupatta,
            R.drawable.silk_dupatta,
            R.drawable.heavy_dupatta,
            R.drawable.bridal_lehnga,
            R.drawable.lehenga,
            R.drawable.kurti,
            R.drawable.salwar_suit,
            R.drawable.anarkali_suit,
            R.drawable.petticoat,
            R.drawable.designer_dress,
            R.drawable.western_dress,
            R.drawable.curtain,
            R.drawable.kids_lenhega,
            R.drawable.skirt,
            R.drawable.kids_shirt,
            R.drawable.t_shirt,
            R.drawable.sweater,
            R.drawable.shawl,
            R.drawable.school_bag,
            R.drawable.bedsheet,
            R.drawable.blanket,
            R.drawable.cushion,
            R.drawable.cushion_cover_heavy,
            R.drawable.bath_rob,
            R.drawable.safari_suit,
            R.drawable.suit_2pc,
            R.drawable.soft_toy,
            R.drawable.package1,
            R.drawable.package1,
            R.drawable.package1,
            R.drawable.package1,
            R.drawable.package2,
            R.drawable.package2,
            R.drawable.package2,
            R.drawable.package2,
            R.drawable.package3,
            R.drawable.package3,
            R.drawable.package3,
    };

       /**
        * Both lists are kept by reference, so changes to them appear on the next bind without
        * building a new adapter.
        */
       public History_discription_item(Activity activity,List<History_item_getset> history_list, Dao<Product_data_base, Integer> Product_data_baseDetails, List<Product_data_base> Product_data_baseDetailsList) {
        super();
        this.activity = activity;
        this.history_list = history_list;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           this.Product_data_baseDetailsList=Product_data_baseDetailsList;
           this.Product_data_baseDetails=Product_data_baseDetails;
    }

    public int getCount() {
        return history_list.size();
    }

    public Object getItem(int position) {
        return history_list.get(position);
    }


    public long getItemId(int position) {
        // Ids are positions, so they only hold for the current order of history_list.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // get the reference of ViewHolder
        final ViewHolder holder;
        // Only a new view is inflated and looked up; a recycled one returns its holder from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.order_history_list_item, null);

            holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.order_amount = (TextView) convertView.findViewById(R.id.order_amount);
            holder.order_quantity = (TextView) convertView.findViewById(R.id.order_quantity);

            holder.thumbnail=(ImageView) convertView.findViewById(R.id.thumbnail);
            // store the holder with the view.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The rupee symbol is fetched from resources on each bind and put in front of the unit
        // rate.
        rupee = activity.getResources().getString(R.string.rupee);
        // The thumbnail index is the position of the matching product in the product list, so
        // imgid must list drawables in the same order as that list. If several products match, the
        // last one wins; if none match, the row shows no image.
        holder.thumbnail.setImageDrawable(null);
        // Example: if an item's code matches products at indexes 3 and 7, the loop sets imgid[3]
        // and then imgid[7], so the row shows imgid[7]; the scan runs the full list every bind.
        for(int j=0;j<Product_data_baseDetailsList.size();j++)
        {
            // equalsIgnoreCase is called on the order item's code, so the match ignores case:
            // "ab01" matches a ProductCode of "AB01".
            if(history_list.get(position).getItemCode().equalsIgnoreCase(Product_data_baseDetailsList.get(j).ProductCode))
            {
                holder.thumbnail.setImageResource(imgid[j]);
            }
        }
        // Rows show the item name, while the order summary list shows the item description.
        holder.order_item_name.setText(""+history_list.get(position).getItemName());
        // This is the per-unit rate from the order item, not the line total.
        holder.order_amount.setText(rupee+history_list.get(position).getUnitRate());
        holder.order_quantity.setText(""+history_list.get(position).getQuantity());

        return convertView;
    }

    public static class ViewHolder {

        /**
         * Holds one row's views so findViewById runs only when the row is first inflated.
         */
        public TextView order_item_name;
        public TextView order_amount;
        public TextView order_quantity;
        public TextView Status;
        public ImageView thumbnail;
    }

}
