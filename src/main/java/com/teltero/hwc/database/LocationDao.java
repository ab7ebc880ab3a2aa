package com.teltero.hwc.database;

import com.teltero.hwc.model.LocationDbObject;
import com.teltero.hwc.model.LocationHistoryDbObject;

import java.util.List;

/**
 * Location history storage; int results use -1 for errors.
 */
interface LocationDao {
    List<LocationHistoryDbObject> findAll();

    LocationHistoryDbObject findById(int id);

    List<LocationHistoryDbObject> findByStatus(LocationHistoryDbObject.Status status);

    /**
     * count caps the rows returned; null lets the implementation choose.
     */
    List<LocationHistoryDbObject> findByStatus(LocationHistoryDbObject.Status status, Long count);


    List<LocationHistoryDbObject> findGtTime(long ts);

    List<LocationHistoryDbObject> findLtTime(long ts);


    LocationHistoryDbObject getLastLocHistory();

    /**
     * @return Id of the last stored location history entry,
     * -1 on error
     */
    int getLastLocHistoryId();

    /**
     * @return rowId, 0 if loc is null
     */
    int insert(LocationDbObject loc);

    /**
     * @return rowId, -1 on error
     */
    int insert(LocationHistoryDbObject locHistory);

    int update(LocationHistoryDbObject locHistory);

    /**
     * @return number of updated rows, -1 on error
     */
    int updateStatus(int id, LocationHistoryDbObject.Status status);


}
