/*
 * Stores and queries location history rows and their linked location rows in a per-user SQLite
 * database through ORMLite runtime DAOs. One lazily created instance owns the helper and both
 * DAOs. The no-argument getInstance names the database after the value stored under "user:name" in
 * PaperBook, while the other overload uses the given phone. Most lookups report failure as an
 * empty list, null or ERROR_DB (-1) instead of throwing.
 */
package com.teltero.hwc.database;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.LocationDbObject;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.tools.PaperBook;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager implements LocationDao {

    private static final int ERROR_DB = -1;
    /**
     * Whichever getInstance overload runs first fixes the database file; later phone arguments are
     * ignored until hardReset clears this field.
     */
    private static DatabaseManager Instance;
    private WebnakDbHelper mHelper;
    /**
     * One empty list, created once and handed out by every failed list query.
     */
    private ArrayList<LocationHistoryDbObject> emptyReturnValue;
    private RuntimeExceptionDao<LocationDbObject, Integer> locDao;
    private RuntimeExceptionDao<LocationHistoryDbObject, Integer> locHistoryDao;


    private DatabaseManager() {
        try {
            PaperBook book = PaperBook.getInstance();
            String phone = book.read("user:name");
            // The file name becomes this user name, a hyphen and the base name set in
            // WebnakDbHelper.
            mHelper = new WebnakDbHelper(WebnakApplication.getInstance(), phone);
            // Runtime DAOs rethrow SQLException as unchecked exceptions, which is why the catches
            // below use Exception.
            locDao = mHelper.getRuntimeExceptionDao(LocationDbObject.class);
            locHistoryDao = mHelper.getRuntimeExceptionDao(LocationHistoryDbObject.class);
        } catch (Exception e) {

        }

    }

    private DatabaseManager(String phone) {
        try {
            mHelper = new WebnakDbHelper(WebnakApplication.getInstance(), phone);
            locDao = mHelper.getRuntimeExceptionDao(LocationDbObject.class);
            locHistoryDao = mHelper.getRuntimeExceptionDao(LocationHistoryDbObject.class);
        } catch (Exception e) {

        }

    }

    private ArrayList<LocationHistoryDbObject> getEmptyReturnValue() {
        if (emptyReturnValue == null)
            emptyReturnValue = new ArrayList<>(0);
        return emptyReturnValue;
    }

    public static DatabaseManager getInstance() {
        if (Instance == null)
            Instance = new DatabaseManager();
        return Instance;
    }

    public static DatabaseManager getInstance(String phone) {
        if (Instance == null)
            Instance = new DatabaseManager(phone);
        return Instance;
    }

    /**
     * The next getInstance builds a new helper; the old helper is closed here.
     */
    public static void hardReset() {
        if (Instance != null && Instance.mHelper != null)
            Instance.mHelper.close();
        Instance = null;
    }

    @Override
    public List<LocationHistoryDbObject> findAll() {
        List<LocationHistoryDbObject> ret;
        try {
            ret = locHistoryDao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            ret = getEmptyReturnValue();
        }

        return ret;
    }

    @Override
    public LocationHistoryDbObject findById(int id) {
        LocationHistoryDbObject ret = null;
        try {
            ret = locHistoryDao.queryForId(id);
        } catch (Exception e) {

        }
        return ret;
    }

    @Override
    public List<LocationHistoryDbObject> findByStatus(LocationHistoryDbObject.Status status) {
        List<LocationHistoryDbObject> ret;
        try {
            QueryBuilder<LocationHistoryDbObject, Integer> builder = locHistoryDao.queryBuilder();
            // Matches rows on the "status" column.
            builder.where().eq("status", status);
            ret = builder.query();
        } catch (SQLException e) {
            ret = getEmptyReturnValue();
        }
        return ret;

    }

    @Override
    public List<LocationHistoryDbObject> findByStatus(LocationHistoryDbObject.Status status, Long count) {
        List<LocationHistoryDbObject> ret;
        try {
            QueryBuilder<LocationHistoryDbObject, Integer> builder = locHistoryDao.queryBuilder();
            // A null count falls back to a limit of 49 rows.
            if (count == null)
                count = 49L;
            builder.limit(count);
            builder.where().eq("status", status);
            ret = builder.query();
        } catch (SQLException e) {
            ret = getEmptyReturnValue();
        }
        return ret;
    }

    @Override
    public List<LocationHistoryDbObject> findGtTime(long ts) {
        return null;
    }

    @Override
    public List<LocationHistoryDbObject> findLtTime(long ts) {
        return null;
    }

    @Override
    public LocationHistoryDbObject getLastLocHistory() {
        // Takes two queries: first the highest id, then that row; -1 means the table is empty or
        // the query failed.
        int lastId = getLastLocHistoryId();
        if (lastId != ERROR_DB) {
            return findById(lastId);
        } else {
            return null;
        }

    }

    @Override
    public int getLastLocHistoryId() {
        int ret = ERROR_DB;
        try {
            QueryBuilder<LocationHistoryDbObject, Integer> queryBuilder = locHistoryDao.queryBuilder();
            // On an empty table MAX returns null, so parseInt throws NumberFormatException and the
            // method returns -1.
            queryBuilder.selectRaw("MAX(`id`)");
            String[] s = locHistoryDao.queryRaw(queryBuilder.prepareStatementString()).getFirstResult();
            ret = Integer.parseInt(s[0]);
        } catch (SQLException | NumberFormatException e) {

        }
        return ret;
    }

    @Override
    public int insert(LocationDbObject loc) {
        int ret = 0;
        if (loc != null) {
            locDao.create(loc);
            // The returned id is read back from loc after create has written it.
            ret = loc.getId();
        }
        return ret;
    }

    @Override
    public int insert(LocationHistoryDbObject locHistory) {
        int ret = ERROR_DB;
        try {
            LocationDbObject loc = locHistory.getLocationDbObject();
            // The linked location is written first, so it exists by the time the history row that
            // refers to it is stored.
            if (loc != null)
                locDao.create(loc);
            locHistoryDao.create(locHistory);
            ret = locHistory.getId();
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

    @Override
    public int update(LocationHistoryDbObject locHistory) {
        int ret = ERROR_DB;
        try {
            // The result counts only the history rows updated; the location update's count is not
            // used.
            ret = locHistoryDao.update(locHistory);
            LocationDbObject loc = locHistory.getLocationDbObject();
            if (loc != null)
                locDao.update(loc);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_DB;
        }
    }

    @Override
    public int updateStatus(int id, LocationHistoryDbObject.Status status) {
        try {
            // A missing id gives -1, not 0 updated rows.
            LocationHistoryDbObject loc = locHistoryDao.queryForId(id);
            if (loc != null) {
                UpdateBuilder<LocationHistoryDbObject, Integer> builder = locHistoryDao.updateBuilder();
                builder.updateColumnValue("status", status);
                builder.where().idEq(id);
                return builder.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ERROR_DB;
    }


}
