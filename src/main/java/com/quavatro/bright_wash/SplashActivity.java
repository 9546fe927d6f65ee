/*
 * Shows a splash screen for one second and, on a first run, seeds the local product table from
 * string-array resources before opening HomeActivity. Seeding is gated by the "GetProductDatabase"
 * preference: only the value "0" triggers it, and the first successful insert changes it so later
 * launches skip the block. The ORMLite helper is kept in a static field, taken lazily and released
 * in onDestroy.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.quavatro.bright_wash.common.Common;
import com.quavatro.bright_wash.database.Product_data_base;

import java.sql.SQLException;

public class SplashActivity extends AppCompatActivity {
    private Context context;

    /**
     * Delay in milliseconds before HomeActivity starts.
     */
    private static int SPLASH_TIME_OUT = 1000;
    private static DatabaseHelper databaseHelper;
    String[] Product_name, Price,Category,Product_code,Product_WEIGHT,Product_SOFTNER_rate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        context=this;
        getSupportActionBar().hide();

        if(Common.getPreferences(context,"GetProductDatabase").equalsIgnoreCase("0")) {
            Product_name=context.getResources().getStringArray(R.array.product_name_array);
            Price=context.getResources().getStringArray(R.array.product_price_array);
            Category=context.getResources().getStringArray(R.array.category_array);
            Product_code=context.getResources().getStringArray(R.array.product_code_array);
            Product_WEIGHT=context.getResources().getStringArray(R.array.product_weight);
            Product_SOFTNER_rate=context.getResources().getStringArray(R.array.product_softner_rate);
            // The six arrays are read in parallel by index, so each must have at least as many
            // entries as product_name; Category entries must parse as integers or the launch
            // throws.
            for(int counter=0;counter<Product_name.length;counter++ ){
             Product_data_base productDataBase = new Product_data_base();
             productDataBase.ProductName=Product_name[counter];
             productDataBase.ProductRate=Price[counter];
             productDataBase.CategoryId=Integer.parseInt(Category[counter]);
             // Every seeded product starts inactive with quantity 1.
             productDataBase.IsActive=false;
             productDataBase.ProductCode=Product_code[counter];
             productDataBase.ProductQuantity=1;
             productDataBase.ProductWeight=Product_WEIGHT[counter];
             productDataBase.ProductSoftnerRate=Product_SOFTNER_rate[counter];
                try {
                    getHelper().getProductDao().create(productDataBase);
                    // Set inside the loop after each insert, so if a later insert fails the flag
                    // has already changed and the remaining products are not retried on the next
                    // launch.
                    Common.SetPreferences(context,"GetProductDatabase","9876655");
                 } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
         }
         // The delay runs on the main looper; finish removes the splash screen from the back
         // stack.
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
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
