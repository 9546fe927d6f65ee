/*
 * Adapter over a list of names and a second list of Integer values passed alongside it. The row
 * count and getItem both use only the names list. getView inflates a gallery row or reuses a
 * recycled one, sets the regular font on the title, and caches the image and title views in a
 * ViewHolder kept in the row's tag.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatro.bright_wash.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {


    private Activity activity;
    private ArrayList<String> listCountry;
    private ArrayList<Integer> listFlag;

    public GalleryAdapter(Activity activity,
                          ArrayList<String> listCountry, ArrayList<Integer> listFlag) {
        this.listCountry = listCountry;
        this.listFlag = listFlag;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from listCountry alone, so listFlag is not consulted for the number of
        // rows.
        return listCountry.size();
    }

    @Override
    public String getItem(int position) {
        return listCountry.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    /**
     * Holds a row's views; only imgViewFlag and txtViewTitle are filled in getView.
     */
    public static class ViewHolder {
        public TextView txtViewTitle, txtViewPrice;
        public ImageView imgViewFlag;
        public Button btnAdd;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        // The views are looked up and the font is set only when a row is first inflated; recycled
        // rows return their cached holder from the tag.
        if (rowView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.gallery_list_item, null);

            viewHolder.imgViewFlag = (ImageView) rowView.findViewById(R.id.gallery_image);
            viewHolder.txtViewTitle = (TextView) rowView.findViewById(R.id.gallery_item_name);
            Typeface book = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
            viewHolder.txtViewTitle.setTypeface(book);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        return rowView;
    }

}
