/*
 * Adapts the laundry-bag list: each row shows a product's title, unit price, quantity and line
 * total, with buttons that raise or lower the quantity or remove the item. The add, subtract and
 * confirm-delete buttons each write straight to the product table through an ORMLite UpdateBuilder
 * matched on ProductCode, update the row model, and ask the adapter held by ProductSlectedItem to
 * redraw. Each getView call then reloads every product row from the database and recomputes the
 * bag's total amount and item count from active rows, pushing them into static views on
 * ProductSlectedItem and Common. Product images are picked by the position of the matching row in
 * the product table.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.quavatro.bright_wash.DatabaseHelper;
import com.quavatro.bright_wash.GridView_List;
import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelcteProductInList extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Rows shown, in display order; this is the caller's own list instance, so the delete
     * handler's remove also changes it for the caller.
     */
    private ArrayList<Dryclean_listAdpter> movieItems;

    /**
     * DAO for the product table; each getView replaces it with the helper's DAO before the totals
     * are summed.
     */
    private Dao<Product_data_base,Integer> Product_data_baseDetails;
    /**
     * Snapshot of all product rows, active or not; reloaded by each getView, and its positions are
     * what index imgid.
     */
    private List<Product_data_base> Product_data_baseDetailsList;

    Context context;
    String rupee;
    /**
     * Static, so one helper is opened lazily by the first instance that needs it and is then
     * shared by every instance.
     */
    private static DatabaseHelper databaseHelper = null;
    /**
     * Rebuilt on each getView; the click handlers read this field when they fire, so they use the
     * builder from the most recent bind and then add their own where clause.
     */
    UpdateBuilder<Product_data_base, Integer> product_flag_update;

    /**
     * Reset to zero on each getView and only used to fill the bag total views.
     */
    private int Total_amount_value=0,Total_quantity = 0;
    private int cat;



    // indexed by the product's position in the product table
    private Integer[] imgid = {
            R.drawable.shirt,//0
            R.drawable.trouser,
            R.drawable.tshirt,
            R.drawable.shorts,
            R.drawable.suit_2pc,
            R.drawable.suit_2pc,
            R.drawable.waistcoat_single,
            R.drawable.blazer,//7
            R.drawable.jacket_fullsleeves,
            R.drawable.jacket_halfsleeves,
            R.drawable.cap,
            R.drawable.tie,
            R.drawable.sweter_half,
            R.drawable.sweter_full,
            R.drawable.muffler,
            R.drawable.kurta_long,//15
            R.drawable.pyjama_cotton,
            R.drawable.pyjama_silk,
            R.drawable.overcoat,
            R.drawable.kurta,
            R.drawable.sherwani,
            R.drawable.sherwani_heavy,
            R.drawable.pullover,
            R.drawable.leather_jacket,//23
            R.drawable.kurti,
            R.drawable.plazo,
            R.drawable.western_dress,
            R.drawable.designer_dress,
            R.drawable.skirt_short,
            R.drawable.skirt_long,
            R.drawable.lehenga,
            R.drawable.bridal_lehnga,//31
            R.drawable.saree,//32
            R.drawable.silk_saree,//33
            R.drawable.partywear_saree,//34
            R.drawable.silk_dupatta,//35
            R.drawable.dupatta,//36
            R.drawable.heavy_dupatta,//37
            R.drawable.salwar_suit,//38
            R.drawable.anarkali_suit,//39
            R.drawable.partywear_blouse,//40
            R.drawable.salwar,//41
            R.drawable.kids_lenhega,//42
            R.drawable.skirt,//43
            R.drawable.kids_shirt,//44
            R.drawable.t_shirt,//45
            R.drawable.sweater,//46
            R.drawable.shawl,
            R.drawable.school_bag,//48
            R.drawable.blanket_singlebed,//49
            R.drawable.blanket_doublebed,//50
            R.drawable.comforter,//51
            R.drawable.blanket,//52
            R.drawable.blanket_double_layer,//53
            R.drawable.package2,//54
            R.drawable.package1,//55

            R.drawable.package1,//56
            R.drawable.package1//57
    };

    public SelcteProductInList(Activity activity, ArrayList<Dryclean_listAdpter> movieItems,Dao<Product_data_base, Integer> Product_data_baseDetails,List<Product_data_base> Product_data_baseDetailsList)
    {
        this.activity = activity;
        this.context = activity;
        this.movieItems = movieItems;
        this.Product_data_baseDetailsList = Product_data_baseDetailsList;
        this.Product_data_baseDetails = Product_data_baseDetails;

    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int i) {
        return movieItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Created lazily on the first bind from the activity's inflater service and kept for later
        // rows.
        if (inflater == null)
        {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        final ViewHolder holder;

        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.selectlist_product_custom, null);

            holder.title = (TextView) view.findViewById(R.id.title);
            holder.unit_price = (TextView)view.findViewById(R.id.unit_price);
            holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

            holder.unit_price_unit = (TextView) view.findViewById(R.id.unit_price_unit);
            holder.unit_price_label =(TextView) view.findViewById(R.id.unit_price_label);
            holder.relative_2 = (RelativeLayout)view.findViewById(R.id.relative_2);

            holder.subtract_table_id = (TextView) view.findViewById(R.id.subtract_table_id);
            holder.table_no_show = (TextView) view.findViewById(R.id.table_no_show);
            holder.add_table_id = (TextView) view.findViewById(R.id.add_table_id);
            holder.cross_button_id = (ImageView)view.findViewById(R.id.cross_button_id);
            holder.add_to_list = (TextView)view.findViewById(R.id.add_to_list);

            view.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        holder.relative_2.setTag(holder);

        // Typefaces are loaded from assets on every bind; the file names must match the asset
        // files exactly.
        Typeface font_bold = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Bold.ttf");
        Typeface font_light = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");

        final Dryclean_listAdpter product_pos = movieItems.get(i);

        holder.title.setTypeface(font_bold);
        holder.unit_price.setTypeface(font_light);

        holder.unit_price_unit.setTypeface(font_light);
        holder.unit_price_label.setTypeface(font_light);
        holder.add_to_list.setTypeface(font_light);

        // Prefixing with "" turns the model values into strings before they are shown.
        holder.title.setText(""+movieItems.get(i).getTitle());
        holder.unit_price.setText(""+movieItems.get(i).getprice());
        holder.table_no_show.setText(""+movieItems.get(i).getQuantity());
        rupee = activity.getResources().getString(R.string.rupee);

        // Quantity and price are read back from the views and parsed, so both must be plain whole
        // numbers; a price of "49.5" would throw NumberFormatException.
        String quantuty =  ""+holder.table_no_show.getText().toString();
        int final_quantity = Integer.parseInt(quantuty);

        String price =  ""+holder.unit_price.getText().toString();
        int final_price = Integer.parseInt(price);

        if(holder.table_no_show.getText().toString().trim().equalsIgnoreCase("1"))
        {
            holder.add_to_list.setText(rupee+holder.unit_price.getText().toString().trim());
        }
        // This line decides the row total shown: quantity 3 at price 40 shows the rupee sign
        // followed by 120.
        holder.add_to_list.setText(rupee+final_quantity*final_price);

        // Rows in category "5" hide the unit-price views and the relative_2 block.
        if(movieItems.get(i).getcategory_no().equalsIgnoreCase("5"))
        {
            holder.unit_price.setVisibility(View.GONE);
            holder.unit_price_unit.setVisibility(View.GONE);
            holder.unit_price_label.setVisibility(View.GONE);
            holder.relative_2.setVisibility(View.GONE);
        }
        else
        {
            // Visibility is restored explicitly because a recycled row may have been hidden for a
            // category "5" item.
            holder.unit_price.setVisibility(View.VISIBLE);
            holder.unit_price_unit.setVisibility(View.VISIBLE);
            holder.unit_price_label.setVisibility(View.VISIBLE);
            holder.relative_2.setVisibility(View.VISIBLE);
        }




        // The thumbnail is picked by scanning the whole product table, inactive rows included, so
        // the image index is the matching row's position in that table; an active row at position
        // 7 whose code matches case-insensitively gets the blazer image.
        for(int i_p=0;i_p<Product_data_baseDetailsList.size();i_p++)
        {
            if(Product_data_baseDetailsList.get(i_p).IsActive.equals(true))
            {
                if(movieItems.get(i).getCode().equalsIgnoreCase(Product_data_baseDetailsList.get(i_p).ProductCode))
                {
                    holder.thumbnail.setImageResource(imgid[i_p]);
                }
            }
        }



        product_flag_update = Product_data_baseDetails.updateBuilder();
        holder.add_table_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current quantity comes from the on-screen text, is raised by one, and is
                // then written to ProductQuantity for every row whose ProductCode equals this
                // item's code.
                int  added_value= Integer.parseInt(""+holder.table_no_show.getText().toString().trim());
                holder.table_no_show.setText(""+(added_value+1));
                try {

                    product_flag_update.updateColumnValue("ProductQuantity", Integer.parseInt(""+holder.table_no_show.getText().toString()));
                    product_flag_update.where().eq("ProductCode", movieItems.get(i).getCode());
                    product_flag_update.update();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Keeping the model in step means a later rebind of this row shows the new
                // quantity instead of the old one.
                product_pos.setQuantity(Integer.parseInt(""+holder.table_no_show.getText().toString().trim()));

                Common.showProgressDialog(activity,"");


                String price =  ""+holder.unit_price.getText().toString().trim();
                int final_price = Integer.parseInt(price);

                // Uses added_value+1 rather than rereading the view; at price 40, going from 2 to
                // 3 shows 120.
                holder.add_to_list.setText(rupee+(added_value+1)*final_price);

                Common.SetPreferences(activity,"PICK_DROP_FLAG","False");
                // Redrawing makes getView run again, which reloads the table and refreshes the bag
                // totals.
                ProductSlectedItem.adapter.notifyDataSetChanged();

                // The progress dialog is closed after a fixed 800 ms delay, not when any
                // particular task finishes.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Common.hideProgressDialog();
                    }
                }, 800);

            }
        });


        holder.subtract_table_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Quantity never drops below 1: at 3 it becomes 2, but at 1 the text stays 1 and
                // the database is still written with 1.
                int  subtract_value= Integer.parseInt(""+holder.table_no_show.getText().toString().trim());

                if(subtract_value>1)
                {
                    subtract_value--;
                    holder.table_no_show.setText(""+subtract_value);
                }
                try {
                    product_flag_update.updateColumnValue("ProductQuantity",Integer.parseInt(""+holder.table_no_show.getText().toString()));
                    product_flag_update.where().eq("ProductCode", movieItems.get(i).getCode());
                    product_flag_update.update();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                product_pos.setQuantity(Integer.parseInt(""+holder.table_no_show.getText().toString()));

                Common.showProgressDialog(activity,"");

                String price =  ""+holder.unit_price.getText().toString();
                int final_price = Integer.parseInt(price);
                // subtract_value already equals the value shown, so quantity 2 at price 40 shows
                // 80.
                holder.add_to_list.setText(rupee+subtract_value*final_price);

                Common.SetPreferences(activity,"PICK_DROP_FLAG","False");
                ProductSlectedItem.adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Common.hideProgressDialog();
                    }
                }, 800);


            }
        });

        // Deleting first asks for confirmation in a title-less dialog with a transparent window
        // background.
        holder.cross_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialogTwoBtn = new Dialog(activity);
                dialogTwoBtn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogTwoBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                dialogTwoBtn.setContentView(R.layout.dialog_box_double_clickcertapp);

                TextView dialog_title = (TextView) dialogTwoBtn.findViewById(R.id.dialog_title);
                TextView dialog_message = (TextView) dialogTwoBtn.findViewById(R.id.dialog_message);
                Button dialog_ok_button = (Button) dialogTwoBtn.findViewById(R.id.dialog_ok_button);
                Button dialog_cancel_button = (Button) dialogTwoBtn
                        .findViewById(R.id.dialog_cancel_button);

                dialog_title.setText(Html.fromHtml("DELETE"));
                dialog_message.setText("Do you want to delete this item from your laundry bag?");

                Typeface myFont = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
                dialog_title.setTypeface(myFont);
                dialog_message.setTypeface(myFont);
                dialog_ok_button.setTypeface(myFont);
                dialog_cancel_button.setTypeface(myFont);

                dialog_ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Deleting only marks the product inactive and resets its quantity to
                            // 1; inactive rows are skipped by both the thumbnail and the total
                            // loops.
                            product_flag_update.updateColumnValue("IsActive",false);
                            product_flag_update.updateColumnValue("ProductQuantity", 1);
                            product_flag_update.where().eq("ProductCode", movieItems.get(i).getCode());
                            product_flag_update.update();

                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // The same position i is used to index GridView_List.listSetting, which
                        // holds the last grid's category and may be shorter than the bag.
                        if(GridView_List.listSetting.size()>i)
                        {
                            GridView_List.listSetting.get(i).setFlag(0);
                        }
                        Common.showProgressDialog(activity,"");
                        ProductSlectedItem.adapter.notifyDataSetChanged();

                        // Checked before removal, so a size of 1 means the bag is about to become
                        // empty; the empty-bag view is shown and the checkout, total and
                        // basket-count views are hidden.
                        if(movieItems.size()==1)
                        {
                            ProductSlectedItem.lundary_emty_bag.setVisibility(View.VISIBLE);
                            ProductSlectedItem.submit_checkout_button.setVisibility(View.GONE);
                            ProductSlectedItem.total_amout_relative.setVisibility(View.GONE);
                            Common.basket_item_id_relative.setVisibility(View.GONE);
                        }

                        // Removes by the position captured when this row was bound.
                        movieItems.remove(i);


                        // This delayed redraw runs after the removal, so it is the one that drops
                        // the row from the list.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Common.hideProgressDialog();

                                Common.SetPreferences(activity,"PICK_DROP_FLAG","False");


                                ProductSlectedItem.adapter.notifyDataSetChanged();
                            }
                        }, 1000);
                        dialogTwoBtn.dismiss();

                    }
                });

                // Cancel closes the dialog without touching the database or the list.
                dialog_cancel_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialogTwoBtn.dismiss();
                    }
                });

                dialogTwoBtn.show();

            }
        });


        // Reloads the DAO and every product row so the totals below include any update just
        // written by a click handler.
        try {
            Product_data_baseDetails = getHelper().getProductDao();
            Product_data_baseDetailsList = Product_data_baseDetails.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Total_amount_value=0;
        Total_quantity = 0;
        int value_pro_quantity=0,value_pro_rate=0;

        // Sums rate times quantity, and the quantities, over active rows only; rows at rate 40
        // with quantity 2 and rate 100 with quantity 1 give 180 and 3.
        for(int o =0;o<Product_data_baseDetailsList.size();o++)
        {
            if(Product_data_baseDetailsList.get(o).IsActive.equals(true))
            {
                value_pro_rate = Integer.parseInt(""+Product_data_baseDetailsList.get(o).ProductRate);
                value_pro_quantity = Product_data_baseDetailsList.get(o).ProductQuantity;
                Total_amount_value = Total_amount_value+ (value_pro_rate*value_pro_quantity);
                Total_quantity = Total_quantity + value_pro_quantity;

                Log.e("Total_quantity", "" + Total_quantity);
            }
            // Totals are pushed to the bag views only on the last row, so with an empty product
            // table none of these views is touched.
            if(o==Product_data_baseDetailsList.size()-1)
            {
                ProductSlectedItem.total_amout_rate.setText(rupee + Total_amount_value);
                ProductSlectedItem.total_quantity.setText("("+Total_quantity+")");

                Common.basket_item_id_relative.setVisibility(View.VISIBLE);
                Common.basket_item_id.setText("" + Total_quantity);

            }
        }


        return view;
    }
    /**
     * Returns the shared helper, creating it from this adapter's context on first use.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context,
                    DatabaseHelper.class);
        }
        return databaseHelper;
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    class ViewHolder
    {

        TextView title;
        TextView unit_price;
        ImageView thumbnail;
        TextView text_desc;

        TextView unit_price_unit;
        TextView unit_price_label;
        TextView subtract_table_id;
        TextView table_no_show;
        TextView add_table_id,add_to_list;
        ImageView cross_button_id;

        RelativeLayout relative_2;
        EditText certificate_location_reference;

    }
}
