/*
 * Fills an order-history list with one summary row per History_item_getset entry, caching each
 * row's views in a ViewHolder stored as the row's tag so recycled rows skip inflation and lookups.
 * On every bind getView writes the order number, pickup date, rupee-prefixed net amount, quantity,
 * item description and status from the entry at that position. The reorder button opens
 * Order_desc_for_item and passes the row's order number under the "orderno" extra. The list is
 * held by reference, so getCount and getView always read its current contents.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quavatro.bright_wash.GeterSeter.History_item_getset;
import com.quavatro.bright_wash.Order_desc_for_item;
import com.quavatro.bright_wash.R;

import java.util.List;

public class History_custom_Adpter extends BaseAdapter{

    /**
     * The activity supplies the layout inflater, the font asset, the rupee string and the context
     * for starting the detail screen.
     */
    private Activity activity;
    private List<History_item_getset> history_list;
    private LayoutInflater inflater;
    /**
     * Reloaded from resources on each bind and put in front of the net amount.
     */
    String rupee;
    public History_custom_Adpter(Activity activity,List<History_item_getset> history_list) {
        super();
        this.activity = activity;
        this.history_list = history_list;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public int getCount() {
        return history_list.size();
    }


    public Object getItem(int position) {
        return history_list.get(position);
    }


    public long getItemId(int position) {
        // Ids are the positions themselves, so an id only identifies a row within the current list
        // order.
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflation, view lookups and font setup happen only for a new row; a recycled row gets
        // its holder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.order_history_list_header, null);
            holder.order_number = (TextView) convertView.findViewById(R.id.order_number);
            holder.order_date = (TextView) convertView.findViewById(R.id.order_date);
            holder.total_amount = (TextView) convertView.findViewById(R.id.total_amount);
            holder.order_number_label = (TextView)convertView.findViewById(R.id.order_number_label);
            holder.order_quantity_label = (TextView)convertView.findViewById(R.id.order_quantity_label);
            holder.order_quantity = (TextView) convertView.findViewById(R.id.order_quantity);
            holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.Status = (TextView) convertView.findViewById(R.id.Status);
            holder.reorder_button = (Button) convertView.findViewById(R.id.reorder_button);

            // The font is loaded from assets once per newly inflated row and applied to labels,
            // values and the button; the Status view keeps the layout's font.
            Typeface tp=Typeface.createFromAsset(activity.getAssets(),"Montserrat-Regular.ttf");
            holder.order_number.setTypeface(tp);
            holder.order_date.setTypeface(tp);
            holder.total_amount.setTypeface(tp);
            holder.order_number_label.setTypeface(tp);
            holder.order_quantity_label.setTypeface(tp);
            holder.order_quantity.setTypeface(tp);
            holder.order_item_name.setTypeface(tp);
            holder.reorder_button.setTypeface(tp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        rupee = activity.getResources().getString(R.string.rupee);
        // Prefixing with "" turns each getter result into text, so a null value shows as the word
        // "null" rather than failing.
        holder.order_number.setText(""+history_list.get(position).getOrderNo());
        holder.order_date.setText(""+history_list.get(position).getPickUpDate());
        holder.total_amount.setText(rupee+history_list.get(position).getnetAmt());
        holder.order_quantity.setText(""+history_list.get(position).getQuantity());
        holder.order_item_name.setText(""+history_list.get(position).getItemDescription());
        holder.Status.setText(""+history_list.get(position).getorder_status());
        // A new listener is set on every bind, so a recycled button opens the order of the row it
        // now shows, using the captured position.
        holder.reorder_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderno=history_list.get(position).getOrderNo();
                Intent intent = new Intent(activity, Order_desc_for_item.class);
                // The receiving screen has to read the order number under this same "orderno" key.
                intent.putExtra("orderno", "" + orderno);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views so findViewById runs once per inflated view instead of on every bind.
     */
    public static class ViewHolder {
        public TextView order_number;
        public TextView order_date;
        public TextView total_amount;
        public TextView order_number_label;
        public TextView order_quantity_label;
        public TextView order_quantity;
        public TextView order_item_name;
        public TextView Status;
        public Button reorder_button;
    }


}
