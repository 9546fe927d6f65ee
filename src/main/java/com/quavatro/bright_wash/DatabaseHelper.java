/*
 * Opens the app's SQLite file through OrmLite and hands out one data access object per entity
 * class. Each DAO is made on first request and kept in a field for later calls. The constructor
 * passes the raw table-config resource, so OrmLite reads table definitions from that resource. On
 * a fresh install every class in TABLES gets a table. On a version change every listed table is
 * dropped, with its rows, and rebuilt by the same create path, so both lifecycle callbacks rely on
 * TABLES naming every entity class.
 */
package com.quavatro.bright_wash;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quavatro.bright_wash.database.Faq_data_base;
import com.quavatro.bright_wash.database.OrderDetails_data_base;
import com.quavatro.bright_wash.database.Orders_data_base;
import com.quavatro.bright_wash.database.PickupDropCharge;
import com.quavatro.bright_wash.database.Product_data_base;
import com.quavatro.bright_wash.database.Registration_data_base;

import java.sql.SQLException;

/**
 * The app's SQLite database. The table configs come from res/raw/ormlite_config.txt, which
 * database.DatabaseConfigUtil writes.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "bright_wash.db";
    /**
     * Raising this number makes the open helper call onUpgrade, which drops and recreates every
     * listed table and so loses all stored rows.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Tables are created in this order and dropped in the same order; an entity added here is
     * handled by both onCreate and onUpgrade with no other change.
     */
    private static final Class<?>[] TABLES = {Product_data_base.class, Registration_data_base.class,
            PickupDropCharge.class, Orders_data_base.class, OrderDetails_data_base.class, Faq_data_base.class};

    private Dao<Product_data_base, Integer> productDao;
    private Dao<Registration_data_base, Integer> loginDao;
    private Dao<PickupDropCharge, Integer> pickupDropChargeDao;
    private Dao<Orders_data_base, Integer> ordersDao;
    private Dao<OrderDetails_data_base, Integer> orderDetailsDao;
    private Dao<Faq_data_base, Integer> faqDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // The overridden callback cannot throw the checked SQLException, so it is rethrown
            // unchecked and opening the database fails instead of continuing with some tables
            // missing.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true flag tells dropTable to ignore errors, so a table absent from the old
                // schema does not stop the remaining drops.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Recreating right after dropping leaves the database holding exactly the tables in TABLES
        // at the new version.
        onCreate(database, connectionSource);
    }

    public Dao<Product_data_base, Integer> getProductDao() throws SQLException {
        // The same lazy cache is used by every getter below: the first call asks OrmLite's getDao
        // and stores the result, and later calls return that stored object.
        if (productDao == null) {
            productDao = getDao(Product_data_base.class);
        }
        return productDao;
    }

    public Dao<Registration_data_base, Integer> getLoginDao() throws SQLException {
        if (loginDao == null) {
            loginDao = getDao(Registration_data_base.class);
        }
        return loginDao;
    }

    public Dao<PickupDropCharge, Integer> getpickupdropcharge() throws SQLException {
        if (pickupDropChargeDao == null) {
            pickupDropChargeDao = getDao(PickupDropCharge.class);
        }
        return pickupDropChargeDao;
    }

    public Dao<Orders_data_base, Integer> getOrdersDao() throws SQLException {
        if (ordersDao == null) {
            ordersDao = getDao(Orders_data_base.class);
        }
        return ordersDao;
    }

    public Dao<OrderDetails_data_base, Integer> getOrderDetailsDao() throws SQLException {
        if (orderDetailsDao == null) {
            orderDetailsDao = getDao(OrderDetails_data_base.class);
        }
        return orderDetailsDao;
    }

    public Dao<Faq_data_base, Integer> getFaqDao() throws SQLException {
        if (faqDao == null) {
            faqDao = getDao(Faq_data_base.class);
        }
        return faqDao;
    }
}
