/*
 * Room DAO returning the HuangLi row whose gregoriandate column equals the given string.
 */
package com.ads.sdk;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

@Dao
public interface AlmanacDao {

    @Query("SELECT * FROM HuangLi WHERE gregoriandate == :dateTime")
    AlmanacEntry findByDate(String dateTime);
}
