/*
 * Opens a per-user ORMLite SQLite database whose file name starts with the given phone, for
 * example "555-webnak_db_orm.db". The first open creates both tables. Any version change drops
 * both tables and recreates them, so all stored rows are lost.
 */
package com.teltero.hwc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.teltero.hwc.model.LocationDbObject;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

class WebnakDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "webnak_db_orm.db";
    private static final int DATABASE_VERSION = 1;

    public WebnakDbHelper(Context context, String phone) {
        super(context, phone + "-" + DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase arg0, ConnectionSource arg1) {
        try {
            TableUtils.createTable(arg1, LocationHistoryDbObject.class);
            TableUtils.createTable(arg1, LocationDbObject.class);

        } catch (SQLException e) {
            // Overridden methods cannot throw SQLException, so it is wrapped in an unchecked
            // exception.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, ConnectionSource arg1, int oldVersion, int newVersion) {
        try {
            // ignoreErrors is true, so the drop goes on even if a table does not exist.
            TableUtils.dropTable(arg1, LocationHistoryDbObject.class, true);
            TableUtils.dropTable(arg1, LocationDbObject.class, true);
            onCreate(arg0, arg1);

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }
}
