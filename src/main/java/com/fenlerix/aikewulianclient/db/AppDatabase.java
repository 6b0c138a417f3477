/*
 * Room database base that declares the two DAO getters; AppDatabase_Impl supplies the tables and
 * the DAO instances.
 */
package com.fenlerix.aikewulianclient.db;

import androidx.room.RoomDatabase;

import app.data.db.ConfigDao;
import app.data.db.TempHumDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ConfigDao deviceDao();

    public abstract TempHumDao tempHumDataDao();
}
