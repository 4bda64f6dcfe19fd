package com.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.websites.WebItem;

/**
 * The browser's database of saved sites. The screens query it on the main thread.
 */
@Database(entities = {WebItem.class}, version = 1, exportSchema = false)
public abstract class Webdb extends RoomDatabase {
    private static Webdb instance;
    private static Context owner;

    public abstract WebDao webDao();

    /** One database per application; a new application (a new process) opens it again. */
    public static synchronized Webdb getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || owner != app) {
            instance = Room.databaseBuilder(app, Webdb.class, "webdb").allowMainThreadQueries().build();
            owner = app;
        }
        return instance;
    }
}
