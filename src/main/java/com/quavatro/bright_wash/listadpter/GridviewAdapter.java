/*
 * Shows the products of one category in a grid, with a picture, description and price per cell,
 * and an overlay shown when the item's product flag is "true". The picture comes from one of four
 * drawable tables chosen by cat and indexed by position. Pressing Add marks matching database rows
 * active by product code, updates the item's in-memory flags, clears a pick-and-drop preference
 * and refreshes the shared GridView_List adapter. Every getView call also re-reads all product
 * rows, counts the active ones, and writes that count to the GridView_List counter and the Common
 * basket badge. The database helper is static and shared by all instances.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.quavatro.bright_wash.DatabaseHelper;
import com.quavatro.bright_wash.GeterSeter.AddToCardGetSet;
import com.quavatro.bright_wash.GridView_List;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GridviewAdapter extends BaseAdapter {
    /**
     * Caches a cell's views and is stored as the cell's tag.
     */
    public static class ViewHolder {
        public TextView txtViewTitle, txtViewPrice, price_rate_label, star_rating;
        public ImageView imgViewFlag;
        public Button btnAdd;
        public RelativeLayout product_back_id;
    }


    Context context;
    private Activity activity;
    private ArrayList<AddToCardGetSet> AddToCardGetSet_list;
    private List<Product_data_base> Product_data_baseDetailsList;
    private Dao<Product_data_base, Integer> Product_data_baseDetails;
    /**
     * Selects the image table: 1 gents, 2 ladies, 3 kids, 4 other. Any other value sets no image,
     * title or price, so a recycled cell keeps its old content.
     */
    private int cat;
    private static DatabaseHelper databaseHelper = null;//for data base
    /**
     * These tables hold 24, 18, 7 and 5 entries. Position indexes them directly, so a category's
     * list may not be longer than its table or an ArrayIndexOutOfBoundsException follows.
     */
    private Integer[] imgGents = {R.drawable.shirt,
            R.drawable.trouser, R.drawable.tshirt,
            R.drawable.shorts, R.drawable.suit_2pc,
            R.drawable.suit_2pc, R.drawable.waistcoat_single,
            R.drawable.blazer, R.drawable.jacket_fullsleeves,
            R.drawable.jacket_halfsleeves, R.drawable.cap,
            R.drawable.tie, R.drawable.sweter_half,
            R.drawable.sweter_full, R.drawable.muffler,
            R.drawable.kurta_long, R.drawable.pyjama_cotton,
            R.drawable.pyjama_silk, R.drawable.overcoat, R.drawable.kurta, R.drawable.sherwani, R.drawable.sherwani_heavy, R.drawable.pullover, R.drawable.leather_jacket};

    private Integer[] imgLadies = {R.drawable.kurti,
            R.drawable.plazo, R.drawable.western_dress,
            R.drawable.designer_dress, R.drawable.skirt_short,
            R.drawable.skirt_long, R.drawable.lehenga,
            R.drawable.bridal_lehnga, R.drawable.saree,
            R.drawable.silk_saree, R.drawable.partywear_saree,
            R.drawable.silk_dupatta, R.drawable.dupatta,
            R.drawable.heavy_dupatta, R.drawable.salwar_suit,
            R.drawable.anarkali_suit, R.drawable.partywear_blouse,
            R.drawable.salwar};

    private Integer[] imgKids = {
            R.drawable.kids_lenhega,
            R.drawable.skirt, R.drawable.kids_shirt,
            R.drawable.t_shirt, R.drawable.sweater,
            R.drawable.shawl, R.drawable.school_bag,};

    private Integer[] imgOther = {R.drawable.blanket_singlebed,
            R.drawable.blanket_doublebed, R.drawable.comforter,
            R.drawable.blanket, R.drawable.blanket_double_layer};

    private ImageView add_to_list;
    private ArrayList<Integer> listFlag;
    /**
     * Reassigned with a new builder on each Add click.
     */
    UpdateBuilder<Product_data_base, Integer> product_flag_update;

    public GridviewAdapter(Activity activity, ArrayList<AddToCardGetSet> DetailsList, int cat, Dao<Product_data_base, Integer> Product_data_baseDetails, List<Product_data_base> Product_data_baseDetailsList) {

        this.AddToCardGetSet_list = DetailsList;
        this.activity = activity;
        this.context = activity;
        this.cat = cat;
        this.Product_data_baseDetailsList = Product_data_baseDetailsList;
        this.Product_data_baseDetails = Product_data_baseDetails;
    }

    @Override
    public int getCount() {
        return AddToCardGetSet_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        // Child views are looked up only when a cell is first inflated; recycled cells take them
        // from the holder in the tag.
        if (rowView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.gridview_list_item, null);

            viewHolder.imgViewFlag = (ImageView) rowView.findViewById(R.id.thumbnail);
            viewHolder.txtViewTitle = (TextView) rowView.findViewById(R.id.title);
            viewHolder.txtViewPrice = (TextView) rowView.findViewById(R.id.price_rate);
            viewHolder.price_rate_label = (TextView) rowView.findViewById(R.id.price_rate_label);
            viewHolder.btnAdd = (Button) rowView.findViewById(R.id.add_to_list);
            viewHolder.star_rating = (TextView) rowView.findViewById(R.id.star_rating);
            viewHolder.product_back_id = (RelativeLayout) rowView.findViewById(R.id.product_back_id);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Each child view's tag points back to the whole cell, so getTag on any of them returns
        // the cell view.
        viewHolder.txtViewTitle.setTag(rowView);
        viewHolder.txtViewPrice.setTag(rowView);
        viewHolder.imgViewFlag.setTag(rowView);
        viewHolder.price_rate_label.setTag(rowView);
        viewHolder.btnAdd.setTag(rowView);
        viewHolder.star_rating.setTag(rowView);
        viewHolder.product_back_id.setTag(rowView);

        // All three typefaces are loaded from the assets on every call, once for each cell bound.
        Typeface bold = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Bold.ttf");
        Typeface book = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
        Typeface light = Typeface.createFromAsset(activity.getAssets(), "BEBASNEUE BOLD.TTF");


        viewHolder.txtViewTitle.setTypeface(book);

        viewHolder.btnAdd.setTypeface(bold);
        viewHolder.txtViewPrice.setTypeface(light);
        viewHolder.price_rate_label.setTypeface(light);

        viewHolder.star_rating.setTypeface(bold);


        // The ARGB colour has alpha DB (219 of 255), giving a mostly opaque white overlay.
        viewHolder.product_back_id.setBackgroundColor(Color.parseColor("#DBffffff"));


        // The listener is set again on every bind and captures this call's position, so a recycled
        // cell acts on the item it now shows.
        viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                product_flag_update = Product_data_baseDetails.updateBuilder();

                try {
                    // This amounts to setting IsActive to true on every row whose ProductCode
                    // equals this item's product id. If no row matches, nothing changes but the
                    // in-memory flags below are still set.
                    product_flag_update.updateColumnValue("IsActive", true);
                    product_flag_update.where().eq("ProductCode", AddToCardGetSet_list.get(position).getProduct_id());
                    product_flag_update.update();
                    // A flag of 0 means the item has not been added yet; once the row is stored as
                    // active, the flag becomes 1 and the product flag "true".
                    if (AddToCardGetSet_list.get(position).getFlag() == 0) {
                        AddToCardGetSet_list.get(position).setFlag(1);
                        AddToCardGetSet_list.get(position).setproduct_flag("true");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // The preference is set to "False" on every click, whether or not the update
                // succeeded.
                Common.SetPreferences(activity, "PICK_DROP_FLAG", "False");

                // The refresh goes through the static GridView_List.mAdapter rather than this
                // instance. That re-runs getView, which redraws the overlay and recounts active
                // products.
                GridView_List.mAdapter.notifyDataSetChanged();
            }
        });


        // The comparison ignores case, so "TRUE" also shows the overlay; any other text hides it
        // with GONE, so it takes no space.
        if (AddToCardGetSet_list.get(position).getproduct_flag().equalsIgnoreCase("true")) {
            viewHolder.product_back_id.setVisibility(View.VISIBLE);
        } else {
            viewHolder.product_back_id.setVisibility(View.GONE);
        }


        if (cat == 1) {
            viewHolder.imgViewFlag.setImageResource(imgGents[position]);
            viewHolder.txtViewTitle.setText(AddToCardGetSet_list.get(position).getDesc());
            viewHolder.txtViewPrice.setText(AddToCardGetSet_list.get(position).getProduct_price() + "");


        } else if (cat == 2) {
            viewHolder.imgViewFlag.setImageResource(imgLadies[position]);
            viewHolder.txtViewTitle.setText(AddToCardGetSet_list.get(position).getDesc());
            viewHolder.txtViewPrice.setText(AddToCardGetSet_list.get(position).getProduct_price() + "");

        } else if (cat == 3) {
            viewHolder.imgViewFlag.setImageResource(imgKids[position]);
            viewHolder.txtViewTitle.setText(AddToCardGetSet_list.get(position).getDesc());
            viewHolder.txtViewPrice.setText(AddToCardGetSet_list.get(position).getProduct_price() + "");

        } else if (cat == 4) {
            viewHolder.imgViewFlag.setImageResource(imgOther[position]);
            viewHolder.txtViewTitle.setText(AddToCardGetSet_list.get(position).getDesc());
            viewHolder.txtViewPrice.setText(AddToCardGetSet_list.get(position).getProduct_price() + "");

        }

        // All product rows are re-queried on each bind. If the query throws, the previously held
        // list is counted instead.
        try {
            Product_data_baseDetails = getHelper().getProductDao();
            Product_data_baseDetailsList = Product_data_baseDetails.queryForAll();

        } catch (SQLException e1) {
            e1.printStackTrace();
        }

        int count = 0;
        for (int i = 0; i < Product_data_baseDetailsList.size(); i++) {

            // IsActive is turned into text before comparing, so a null value becomes "null" and is
            // not counted.
            if (("" + Product_data_baseDetailsList.get(i).IsActive).equalsIgnoreCase("true")) {
                count = count + 1;

            }

            // The counter and badge are written once, at the last row. For example, 3 active rows
            // out of 10 show " (3)" and a visible badge of "3". An empty list leaves both
            // unchanged and the badge visibility as it was.
            if (i == Product_data_baseDetailsList.size() - 1) {
                GridView_List.totaliemselect.setText(" (" + (count) + ")");

                Common.basket_item_id_relative.setVisibility(View.VISIBLE);
                Common.basket_item_id.setText("" + (count));
            }

        }

        return rowView;


    }

    /**
     * Lazily creates one helper shared by all grid adapters, from the context of the first one.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }
}
