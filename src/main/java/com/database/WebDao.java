/*
 * Room generates the implementation over the webs table. It inserts a site, reads all sites, tests
 * whether a URL is saved, and deletes a site by id.
 */
package com.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.websites.WebItem;

/**
 * Reads and writes the saved sites.
 */
@Dao
public interface WebDao {
    @Insert
    void insert(WebItem item);

    @Query("SELECT * FROM webs")
    List<WebItem> getAll();

    @Query("SELECT EXISTS(SELECT 1 FROM webs WHERE url = :url)")
    boolean isWebPresent(String url);

    /**
     * Returns the number of rows removed, which is 0 when no site has that id.
     */
    @Query("DELETE FROM webs WHERE id = :id")
    int delete(int id);
}
