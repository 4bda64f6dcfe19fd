/*
 * Reads video rows from the caller's MediaStore URI, newest DATE_TAKEN first, and either groups
 * them into one VideoFolder per BUCKET_ID or lists only the videos above a size threshold. Each
 * VideoItem gets its path from the DATA column. Both methods assign the cursor held in the
 * companion object, walk it from the first row and close it in finally, so every call on every
 * instance shares that cursor. An exception ends the walk and is printed, and whatever was
 * gathered is returned.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import models.VideoFolder
import models.VideoItem

class VideoQuery(context: Context) {
    private val context = context.getApplicationContext()
    /**
     * Any column read with getColumnIndexOrThrow must be listed here, or that read throws.
     */
    private val projection = arrayOf(
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID, MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.ARTIST)

    /**
     * Folders come out in order of their newest video, each holding its videos newest first; the
     * URI must be non-null.
     */
    fun queryVideoFolders(externalContentUri: Uri?): ArrayList<VideoFolder> {
        val mediaFolders: ArrayList<VideoFolder> = ArrayList<VideoFolder>()
        // Parallel to mediaFolders: a bucket ID goes into both together, so contains() tells
        // whether its folder already exists.
        val bucketIds = ArrayList<Int?>()

        cursor = context.getContentResolver()
            .query(externalContentUri!!,projection,null, null, "LOWER (" + MediaStore.Video.Media.DATE_TAKEN + ") DESC")


        try {
            // With no rows the first read throws and the catch returns an empty list; a null
            // cursor ends in the catch too.
            cursor!!.moveToFirst()


            do {
                // Built for every row but kept only when its bucket is new.
                val mediaFolder = VideoFolder()

                val mediaItem = VideoItem()

                val displayName =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))

                mediaItem.path = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

                val duration =
                    cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                val size =
                    cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                val id = cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media._ID))

                val videoUri = Uri.withAppendedPath(externalContentUri, id.toString() + "").toString()

                val album =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM))

                val artist =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST))

                val bucketName =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))

                val data =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                val folderID =
                    cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID))


                val index = data!!.lastIndexOf(bucketName + "/")
                // The result is not kept; a -1 index (bucketName not in the path) gives the empty prefix.
                data.substring(0, maxOf(index, 0))

                // e.g. bucket IDs 5, 9, 5 in row order give folder 5 with two videos, then folder
                // 9 with one.
                if (!bucketIds.contains(folderID)) {
                    bucketIds.add(folderID)
                    mediaFolder.bucketId = folderID

                    mediaFolder.name = bucketName
                    // This requires VideoFolder to start with a non-null videos list.
                    mediaFolder.videos!!.add(mediaItem)

                    mediaFolders.add(mediaFolder)
                } else {
                    val folderTotal = mediaFolders.size
                    // Bucket IDs are unique in mediaFolders, so at most one folder receives the
                    // item.
                    for (k in 0..<folderTotal) {
                        if (mediaFolders.get(k).bucketId == folderID) {
                            mediaFolders.get(k).videos!!.add(mediaItem)
                        }
                    }
                }
            } while (cursor!!.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }



        return mediaFolders
    }


    /**
     * Returns, newest first, only the videos whose SIZE passes the test below; smaller rows are
     * still walked but skipped.
     */
    fun queryLargeVideos(externalContentUri: Uri?): ArrayList<VideoItem> {
        val items: ArrayList<VideoItem> = ArrayList<VideoItem>()

        cursor = context.getContentResolver()
            .query(externalContentUri!!, projection,null, null, "LOWER (" + MediaStore.Video.Media.DATE_TAKEN + ") DESC")



        try {
            cursor!!.moveToFirst()
            do {
                val mediaItem = VideoItem()
                val size = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                // SIZE is in bytes and the test is strict: a video of exactly 1000000 bytes is
                // left out, while one of 1000001 is kept.
                if (size > 1000000) {
                    val name =
                        cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))


                    mediaItem.path = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

                    val duration =
                        cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    val id =
                        cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media._ID))

                    val videoUri =
                        Uri.withAppendedPath(externalContentUri, id.toString() + "").toString()

                    val album =
                        cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM))

                    val artist =
                        cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST))


                    items.add(mediaItem)
                }
            } while (cursor!!.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }


        return items
    }




    companion object {
        val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        var instance: VideoQuery? = null
        /**
         * Shared by both methods of every instance; each call overwrites it and closes it.
         */
        private var cursor: Cursor? = null
    }
}
