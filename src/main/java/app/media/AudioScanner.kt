/*
 * Turns MediaStore audio rows into app models: queryAudio lists music tracks as TrackItem objects,
 * and queryAudioFolders groups tracks by parent directory into AudioFolder entries whose count
 * comes from walking that directory on disk. Both queries filter on IS_MUSIC, sort by lower-cased
 * title and use one projection. Each assigns, reads and closes the cursor held in the companion
 * object, so every call on every instance shares it. collectFiles fills mp3Paths, which
 * queryAudioFolders clears before each walk and reads straight after. getInstance keeps one
 * scanner for the process.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.FragmentActivity
import model.AudioFolder
import model.TrackItem
import java.io.File

class AudioScanner(activity: FragmentActivity) {

    /**
     * Only the application context is kept; the activity passed in is not stored.
     */
    private val context: Context = activity.getApplicationContext()

    /**
     * Queries the genres of one audio ID on the "external" volume, steps through every genre name
     * row, then closes its own cursor, which is separate from the shared one.
     */
    fun readGenre(id: Int) {
        val projection = arrayOf(MediaStore.Audio.Genres.NAME, MediaStore.Audio.Genres._ID)
        val uri = MediaStore.Audio.Genres.getContentUriForAudioId("external", id)
        val cursorGenre = context.getContentResolver().query(uri, projection, null, null, null)
        val columnIndex = cursorGenre!!.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME)
        while (cursorGenre.moveToNext()) {
            cursorGenre.getString(columnIndex)
        }
        cursorGenre.close()
    }

    /**
     * Builds one AudioFolder per distinct parent directory, in the order each directory first
     * appears in the title-sorted rows; e.g. "Alpha" in /m/a and "Beta" in /m/b give folder a,
     * then folder b. The URI must be non-null.
     */
    fun queryAudioFolders(externalContentUri: Uri?): ArrayList<AudioFolder> {
        val mediaFolders = ArrayList<AudioFolder>()
        val contentResolver = context.getContentResolver()

        cursor = contentResolver.query(externalContentUri!!,projection,MediaStore.Audio.Media.IS_MUSIC + " != 0",
            null, "LOWER (" + MediaStore.Audio.Media.TITLE + ") ASC")

        val folderPaths = ArrayList<String>()

        if (cursor != null && cursor!!.moveToFirst()) {
            do {
                val audioFolder = AudioFolder()
                val trackPath = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val file = File(trackPath)
                // e.g. "/sdcard/Music/Rock/x.mp3" gives folder name "Rock" and path
                // "/sdcard/Music/Rock".
                val parentDir = File(file.parent)

                val folderName = parentDir.name
                val folderPath = parentDir.absolutePath

                val size = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                val id = cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))

                val displayName = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                val name = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))

                val audioId = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
               val uri = Uri.withAppendedPath(AudioScanner.externalContentUri, audioId.toString() + "").toString()

                val album = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM))
                val duration = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                val albumId = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                val albumArtwork = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), albumId.toString() + "")
                // Each row runs a further genre query through readGenre, so the cost grows with
                // the number of tracks.
                val genre = readGenre(cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)))

                val artist = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))


                // One entry per folder: later tracks of a folder already listed are skipped.
                if (!folderPaths.contains(folderPath)) {
                    folderPaths.add(folderPath)
                    audioFolder.name = folderName
                    audioFolder.path = folderPath

                    try {
                        // mp3Paths still holds the previous walk's paths, so it must be emptied
                        // first or the count would include files of other folders.
                        mp3Paths.clear()
                        collectFiles(folderPath.toString())
                        Log.d("fileSize", mp3Paths.size.toString() + "")
                        // Counts files on disk below the folder, subfolders included, not
                        // MediaStore rows; if the walk throws, the error is swallowed and
                        // fileCount keeps whatever AudioFolder starts with.
                        audioFolder.fileCount = mp3Paths.size
                    }catch (e: Throwable){}


                    mediaFolders.add(audioFolder)

                }
            } while (cursor!!.moveToNext())
        }
        cursor!!.close()
        val mediaFolderSize = mediaFolders.size
        for (i in 0..<mediaFolderSize) {
            Log.d("audio folders", mediaFolders.get(i).name + " and path = " +  mediaFolders.get(i).path + " " + mediaFolders.get(i).fileCount)
        }

        return mediaFolders
    }
    /**
     * Scratch list that collectFiles fills and queryAudioFolders reads; it belongs to the
     * instance, so every walk shares it.
     */
    private val mp3Paths = ArrayList<String>()

    /**
     * One TrackItem per music row, in title order: its title, artist, file path, content URI and
     * album-art URI. A null cursor gives an empty list.
     */
    fun queryAudio(externalContentUri: Uri?): ArrayList<TrackItem> {
        val tracks = ArrayList<TrackItem>()
        // The URI must be non-null; rows with IS_MUSIC zero are left out and the rest come sorted
        // by lower-cased title.
        cursor = context.getContentResolver().query(externalContentUri!!, projection,
            MediaStore.Audio.Media.IS_MUSIC + " != 0", null, "LOWER (" + MediaStore.Audio.Media.TITLE + ") ASC")
        if (cursor != null && cursor!!.moveToFirst()) {
            do {
                val track = TrackItem()
                track.title = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                track.artist = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                track.path = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val id = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                // e.g. id 42 gives the caller's URI followed by "/42".
                track.uri = Uri.withAppendedPath(externalContentUri, id.toString()).toString()
                val albumId = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                track.coverUrl = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), albumId.toString()).toString()
                tracks.add(track)
            } while (cursor!!.moveToNext())
        }
        cursor?.close()
        return tracks
    }


    /**
     * Any column read with getColumnIndexOrThrow in the two track queries must be listed here, or
     * that read throws.
     */
    private val projection =
        arrayOf(
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.COMPOSER, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION
        )


    companion object {
        val externalContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        var instance: AudioScanner? = null
        // Each query overwrites this before using it and closes it before returning.
        private var cursor: Cursor? = null

        /** The shared scanner, created on first use. */
        fun getInstance(activity: FragmentActivity): AudioScanner? {
            // Later calls ignore their activity argument and get the scanner built from the first
            // one.
            if (instance == null) {
                instance = AudioScanner(activity)
            }
            return instance
        }


    }

    // Recursively adds every file below filePath whose path ends with one of the extensions.
    fun collectFiles(filePath: String) {

        // A path that is not a directory, or whose listing is null or empty, adds nothing.
        val file = File(filePath)
        if (file.isDirectory) {
            val contents = file.listFiles()

            if (contents != null && contents.size > 0) {
                for (child in contents) {

                    if (child.isDirectory) {
                        // Subdirectories are walked depth-first before the rest of the current
                        // listing.
                        collectFiles(child.getAbsolutePath())
                        continue
                    }
                    for (i in extensions.indices) {
                        val childPath = child.getAbsolutePath()
                        // ignoreCase is false, so the match is case-sensitive and "a.MP3" is not
                        // counted.
                        if (childPath.endsWith(extensions[i], false)) {
                            // Paths build up in mp3Paths across the recursive calls of one walk;
                            // a file is added once for each extension it matches.
                            mp3Paths.add(child.getAbsolutePath())
                        }
                    }
                }
            }
        }
    }


    private val extensions: Array<String> = arrayOf("mp3")
}
