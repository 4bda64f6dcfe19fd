package app.storage;

import android.content.Context;

import java.util.List;

import app.websites.WebItem;
import com.database.Webdb;

/**
 * The saved sites of the browser screen, kept in Webdb.
 */
public class WebStore {
    public final Webdb database;

    public WebStore(Context context) {
        this.database = Webdb.getInstance(context);
    }

    public void insert(WebItem item) {
        database.webDao().insert(item);
    }

    public List<WebItem> getAll() {
        return database.webDao().getAll();
    }
}
