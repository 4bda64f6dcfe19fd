package app.websites;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A site in the browser's bookmark grid: its name, address and icon, stored in Webdb.
 */
@Entity(tableName = "webs")
public class WebItem {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String url;
    public int icon;
    public boolean selected;
    public boolean editing;

    public WebItem(String name, String url, int icon, boolean selected, boolean editing) {
        this.name = name;
        this.url = url;
        this.icon = icon;
        this.selected = selected;
        this.editing = editing;
    }
}
