/*
 * Shows each item's title as one testimonial text row in the regular Montserrat font. The inflater
 * is created on the first getView, and a recycled row is reused instead of inflating a new one.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;

import java.util.List;

public class CustomTestmonialAdpter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Dryclean_listAdpter> testlist;

    public CustomTestmonialAdpter(Activity activity, List<Dryclean_listAdpter> movieItems) {
        this.activity = activity;
        this.testlist = movieItems;
    }

    @Override
    public int getCount() {
        return testlist.size();
    }

    @Override
    public Object getItem(int location) {
        return testlist.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once from the activity's system service and kept in the field.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.testimonial_list_custom, null);

        TextView list_header_title = (TextView) convertView.findViewById(R.id.desc_testMoinal);


        // The typeface is loaded from the assets on every call, so each row bound loads it again.
        Typeface book = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
        Dryclean_listAdpter m = testlist.get(position);
        list_header_title.setText(m.getTitle());
        list_header_title.setTypeface(book);
        return convertView;
    }
}
