/*
 * Shows the products of one category as a list. A tap marks the chosen product active in the
 * database, stores "False" for the pick-and-drop preference and opens the bag screen. onCreate
 * queries products by CategoryId and gives each an offer price from a string array by position.
 * onItemClick finds the tapped product's code in packageList, whose order matches the adapter
 * rows. The database helper sits in a static field, taken from OpenHelperManager on first use and
 * released in onDestroy.
 */
package com.quavatro.bright_wash.packages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.quavatro.bright_wash.DatabaseHelper;
import com.quavatro.bright_wash.ProductSlectedItem;
import com.quavatro.bright_wash.R;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.listadpter.CustomListAdapter;
import com.quavatro.bright_wash.listadptermodel.Dryclean_listAdpter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the packages (the products of the "category" extra, 5 from the home screen); a tap puts
 * the package in the laundry bag and opens it.
 */
public class Packages_list_data extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView packages_list;
    private ArrayList<Dryclean_listAdpter> packageList = new ArrayList<>();
    /**
     * Assigned in onCreate and reused by onItemClick to build the IsActive update.
     */
    private Dao<Product_data_base, Integer> ProductDao;
    /**
     * Static, so every instance of this screen shares one helper; AppTestCase clears such static
     * helper fields after each test.
     */
    private static DatabaseHelper databaseHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_packages_list_data);
        context = this;
        Common.CustomActionBarTitle(this, "PACKAGE CONTENT");
        packages_list = (ListView) findViewById(R.id.packages_list);
        // The default of 5 applies when the starting intent carries no "category" extra.
        int category = getIntent().getIntExtra("category", 5);
        String[] offer_price = getResources().getStringArray(R.array.offer_price_rate);
        try {
            ProductDao = getHelper().getProductDao();
            for (Product_data_base product : ProductDao.queryForEq("CategoryId", category)) {
                Dryclean_listAdpter item = new Dryclean_listAdpter();
                item.setTitle(product.ProductName);
                item.setCode(product.ProductCode);
                item.setprice(product.ProductRate);
                // The offer price goes by row position, not by product: the third product returned
                // gets offer_price[2]. The array must have at least as many entries as the
                // category has products.
                item.setoffer_price(offer_price[packageList.size()]);
                // packageList.size() is read before the add below, so the first product gets 0,
                // the second 1, and so on.
                item.setimage_no(packageList.size());
                packageList.add(item);
            }
        } catch (SQLException e) {
            // If the query fails the list keeps whatever rows were added so far, and the adapter
            // below is still set.
            e.printStackTrace();
        }
        packages_list.setAdapter(new CustomListAdapter(this, packageList));
        packages_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            UpdateBuilder<Product_data_base, Integer> product_flag_update = ProductDao.updateBuilder();
            // Setting IsActive to true is what places a product in the bag; AccountTest builds a
            // bag item the same way, with IsActive true.
            product_flag_update.updateColumnValue("IsActive", true);
            // Matches by ProductCode, so every product row with that code is updated.
            product_flag_update.where().eq("ProductCode", packageList.get(position).getCode());
            product_flag_update.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Stored as the string "False" and read back as a string through getPreferences.
        Common.SetPreferences(context, "PICK_DROP_FLAG", "False");
        startActivity(new Intent(context, ProductSlectedItem.class));
    }

    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            // OpenHelperManager counts getHelper calls; the releaseHelper in onDestroy balances
            // this single call.
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
