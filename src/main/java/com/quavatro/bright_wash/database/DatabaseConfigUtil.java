/*
 * Standalone program, run outside the app, that scans the annotated entity classes and writes
 * their ORMLite table configuration to ormlite_config.txt.
 */
package com.quavatro.bright_wash.database;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {
	public static void main(String[] args) throws SQLException, IOException {
    	 writeConfigFile( "ormlite_config.txt");
    }
}
