/*
 * Shows the pickup and drop charge table: each row gives a from and to distance in km, the amount
 * charged and the OrderFreeCharged value, both amounts prefixed with the rupee sign. A row view is
 * reused when the list supplies one, and each bind looks up the text views again and reapplies the
 * fonts.
 */
package com.quavatro.bright_wash.listadpter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.database.PickupDropCharge;

import java.util.List;

public class pickdropAdpter extends ArrayAdapter<String> {

    private List records;
    private LayoutInflater inflater;
    Context context;
    String rupee;


    /**
     * The records list must contain PickupDropCharge objects, because getView casts each element
     * to that type.
     */
    public pickdropAdpter(Context context, int layoutResourceId, List records, Dao<PickupDropCharge, Integer> Productof_detailsDetails) {
        super(context, layoutResourceId, records);
        this.context = context;
        this.records = records;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Inflates against the parent without attaching it, so the list view adds the row itself.
        if (v == null) {
            v = inflater.inflate(R.layout.listadpter_pickdrop, parent, false);
        }
        // object item based on the position
        PickupDropCharge objectItem = (PickupDropCharge) records.get(position);

        rupee = context.getResources().getString(R.string.rupee);

        // get each TextView and set its text
        TextView from_no = (TextView) v.findViewById(R.id.from_no);
        from_no.setText(objectItem.FromKM);

        TextView to_no = (TextView) v.findViewById(R.id.to_no);
        to_no.setText(objectItem.ToKM);

        TextView AmountCharged_no = (TextView) v.findViewById(R.id.AmountCharged_no);
        // The charged amount follows the rupee sign directly, while the next field puts a space
        // between them.
        AmountCharged_no.setText(rupee+objectItem.AmountCharged);

        TextView OrderFreeCharged_no = (TextView) v.findViewById(R.id.OrderFreeCharged_no);
        OrderFreeCharged_no.setText(rupee+" "+objectItem.OrderFreeCharged);



        // Both typefaces are loaded from assets on each bind, and their names must match the asset
        // files exactly, including case.
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");
        Typeface myFont_Bold_New = Typeface.createFromAsset(context.getAssets(), "BEBASNEUE BOLD.TTF");

        ((TextView) v.findViewById(R.id.from_no)).setTypeface(myFont);
        ((TextView) v.findViewById(R.id.to_no)).setTypeface(myFont);
        ((TextView) v.findViewById(R.id.AmountCharged_no)).setTypeface(myFont);
        ((TextView) v.findViewById(R.id.OrderFreeCharged_no)).setTypeface(myFont);

        ((TextView) v.findViewById(R.id.km_label)).setTypeface(myFont);
        ((TextView) v.findViewById(R.id.AmountCharged)).setTypeface(myFont);
        ((TextView) v.findViewById(R.id.OrderFreeCharged)).setTypeface(myFont);
        ((TextView) v.findViewById(R.id.from_dec)).setTypeface(myFont);

        ((TextView) v.findViewById(R.id.free_text)).setTypeface(myFont_Bold_New);



        return v;

    }
}
