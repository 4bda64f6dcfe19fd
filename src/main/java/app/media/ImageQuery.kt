/*
 * Reads image rows from MediaStore, newest DATE_TAKEN first, either as a flat list of ImageItem
 * objects with path and content URI, or grouped into one ImageFolder per BUCKET_ID. Both methods
 * assign the cursor in the companion object, walk it from the first row and close it in finally,
 * so every call on every instance shares that cursor. Any exception stops the walk and is printed,
 * and the items gathered so far are returned.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import models.ImageFolder
import model.ImageItem

class ImageQuery(context: Context) {
    /**
     * Holds the application context rather than the one passed in.
     */
    private val context = context.getApplicationContext()

    fun queryImages(externalContentUri: Uri?): ArrayList<ImageItem> {


        val mediaItems = ArrayList<ImageItem>()

        val contentResolver = context.contentResolver
        // The URI must be non-null; with no selection, every image row is read.
        cursor = contentResolver.query(
            externalContentUri!!, projection,null,null, "LOWER (" + MediaStore.Images.Media.DATE_TAKEN + ") DESC")

        try {
            // With no rows the first getString throws and the catch returns an empty list; a null
            // cursor ends in the catch the same way.
            cursor!!.moveToFirst()
            do {
                val mediaItem = ImageItem()

                val name =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))

                mediaItem.path = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))

                val size =
                    cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                val id = cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media._ID))

                // e.g. id 15 gives the caller's URI followed by "/15".
                val picUri = Uri.withAppendedPath(externalContentUri, id.toString() + "").toString()
                mediaItem.uri = picUri

                mediaItems.add(mediaItem)
            } while (cursor!!.moveToNext())

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return mediaItems
    }

    /**
     * Reads from the companion contentUri; folders come out in order of their newest image, each
     * holding its images newest first.
     */
    fun queryImageFolders(): ArrayList<ImageFolder> {
        val mediaFolders = ArrayList<ImageFolder>()
        // Kept parallel to mediaFolders: each new bucket ID goes into both at once, so contains()
        // here tells whether its folder exists.
        val bucketIds = ArrayList<Int>()


        cursor = context.getContentResolver()
            .query(contentUri, projection,null,null, "LOWER (" + MediaStore.Images.Media.DATE_TAKEN + ") DESC")


        try {
            cursor!!.moveToFirst()
            do {
                val mediaFolder = ImageFolder()
                // A fresh folder and list are built for every row but kept only when the bucket is
                // new.
                mediaFolder.images = ArrayList<ImageItem>()

                val mediaItem = ImageItem()

                val name =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))

                mediaItem.path = cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))

                val size =
                    cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                val id = cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media._ID))

                val picUri = Uri.withAppendedPath(contentUri, id.toString() + "").toString()
                mediaItem.uri = picUri

                val bucketName =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))

                val data =
                    cursor!!.getString(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                val folderID =
                    cursor!!.getInt(cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))

                // e.g. data "/sdcard/DCIM/Camera/a.jpg" with bucketName "Camera" gives "/sdcard/DCIM/".
                // If bucketName is not in the path, index is -1 and the prefix is empty.
                val index = data!!.lastIndexOf(bucketName + "/")
                val parentPath = data.substring(0, maxOf(index, 0))

                // e.g. buckets 3, 8, 3 in row order give folder 3 with two images, then folder 8
                // with one.
                if (!bucketIds.contains(folderID)) {
                    bucketIds.add(folderID)
                    mediaFolder.bucketId = folderID
                    mediaFolder.name = bucketName
                    mediaFolder.images.add(mediaItem)
                    mediaFolders.add(mediaFolder)
                } else {
                    val folderTotal = mediaFolders.size
                    // Bucket IDs are unique in mediaFolders, so at most one folder matches.
                    for (k in 0..<folderTotal) {
                        if (mediaFolders.get(k).bucketId == folderID) {
                            mediaFolders.get(k).images.add(mediaItem)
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
     * BUCKET_DISPLAY_NAME and BUCKET_ID are read only by queryImageFolders.
     */
    private val projection = arrayOf<String?>(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN
    )


    companion object {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Shared by both query methods of every instance.
        private var cursor: Cursor? = null

        var instance: ImageQuery? = null
    }
}
