package com.garrovex

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The device's media store for the media tests: an in-memory table per kind (images, video,
 * audio) under the "media" authority, filled by the tests with ContentResolver.insert. Audio rows
 * open their DATA file for playback.
 */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    /**
     * One column list shared by all three tables, so any column a query names exists in each.
     */
    private val columns = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data, _display_name, _size INTEGER, " +
        "bucket_display_name, bucket_id INTEGER, datetaken INTEGER, date_added INTEGER, duration INTEGER, " +
        "album, album_id INTEGER, artist, artist_id INTEGER, composer, title, is_music INTEGER"

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        for (t in listOf("images", "video", "audio")) db.execSQL("CREATE TABLE $t ($columns)")
        return true
    }

    /** content://media/external/<kind>/media[/id]; anything else (e.g. genres) has no table. */
    private fun table(uri: Uri): String? =
        uri.pathSegments.let { if (it.size == 3 && it[2] == "media") it[1] else null }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // A URI with no table, such as one with an id or an extra segment, yields an empty cursor
        // with the requested columns, or just _id.
        val t = table(uri) ?: return MatrixCursor(projection ?: arrayOf("_id"))
        return db.query(t, projection, selection, args, null, null, sort)
    }

    /**
     * Takes the table URI without an id and appends the new row's id, so the first insert into
     * .../audio/media returns .../audio/media/1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri)!!, null, values))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Reads kind and id straight from the path: for .../audio/media/5 the table is audio and
        // the id is 5; the row must exist, and mode is not consulted.
        val t = uri.pathSegments[1]
        db.rawQuery("SELECT _data FROM $t WHERE _id = ?", arrayOf(uri.lastPathSegment)).use {
            it.moveToFirst()
            return ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = 0
}
