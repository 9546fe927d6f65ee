/*
 * Shows Dryclean_listAdpter items as list rows with a title, a price, an offer price and an icon.
 * The icon is taken from a fixed drawable table by the item's image number. The inflater is
 * created on the first getView and reused after that. Recycled rows are reused as they are, but
 * their child views are looked up again on each call.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Dryclean_listAdpter> movieItems;
    /**
     * Nine icons are listed, so getimage_no must return 0 to 8; for example, 2 selects icon3, and
     * 9 throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] imgid = {R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5, R.drawable.icon6, R.drawable.icon7, R.drawable.icon8, R.drawable.icon9,};

    public CustomListAdapter(Activity activity, List<Dryclean_listAdpter> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int location) {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater comes from the activity's system service on the first call and is kept for
        // later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row, null);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView list_header_title = (TextView) convertView.findViewById(R.id.price_rate);
        TextView price_rate_label = (TextView) convertView.findViewById(R.id.price_id);
        TextView list_header_title_offer = (TextView) convertView.findViewById(R.id.price_offer_rate);
        TextView price_rate_label_offer = (TextView) convertView.findViewById(R.id.price_offer_id);
        ImageView thumbNail = (ImageView) convertView.findViewById(R.id.thumbnail);
        // Both typefaces are loaded from the assets on every call, once for each row bound.
        Typeface bold = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Bold.ttf");
        Typeface bebasregular = Typeface.createFromAsset(activity.getAssets(), "BebasNeue Regular.ttf");

        // getting item data for the row
        Dryclean_listAdpter m = movieItems.get(position);
        title.setText(m.getTitle());
        title.setTypeface(bold);
        price_rate_label.setTypeface(bold);
        price_rate_label_offer.setTypeface(bold);
        list_header_title.setTypeface(bebasregular);
        list_header_title_offer.setTypeface(bebasregular);


        thumbNail.setImageResource(imgid[m.getimage_no()]);
        // Appending an empty string turns the price into text, so setText receives a CharSequence
        // whatever type getprice returns.
        list_header_title.setText(m.getprice() + "");
        list_header_title_offer.setText(m.getoffer_price() + "");

        return convertView;
    }
}
