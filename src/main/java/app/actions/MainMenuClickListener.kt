/*
 * Handles taps on MainActivity's menu entries, with the action chosen by the id fixed at
 * construction. Ids 0–4 record a star rating and fill star images. Ids 5–9 open the browse, photo,
 * video, audio and document screens. Id 10 opens a popup menu, and any other id opens the language
 * screen. The launch branches share the static MainActivity.marketOpening flag as a one-shot
 * guard. It is set to true before the launch or permission request, and this class never sets it
 * back to false, so later taps do nothing until other code resets it.
 */
package app.actions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.PopupMenu
import com.garrovex.Audio_Activity
import com.garrovex.LanguageActivity
import com.garrovex.MainActivity
import com.garrovex.R
import com.garrovex.Tab_Activity_photos
import com.garrovex.Tab_Activity_videos
import com.garrovex.Webmain
import images.ImageLoader

// Main Menu Click Listener
class MainMenuClickListener(val activity: MainActivity, val id: Int) :
    View.OnClickListener {
    /**
     * view is only read by branch 10, where it anchors the popup menu.
     */
    override fun onClick(view: View?) {
        // apply makes the activity the receiver, so starRating, the star views, handler,
        // startActivity and the permission helpers all resolve on MainActivity.
        activity.apply {
            when (id) {
                // Star pick: starRating stores the rating as id + 1, and stars 1 up to that rating
                // are filled after setStarRatings(). For example, id 2 sets starRating to 3 and
                // fills star1–star3. RatingClickListener reads starRating as the chosen rating.
                0 -> {
                    // Each star branch calls setStarRatings() first and then loads the filled
                    // drawable into the first N stars, so the filled stars follow the order of
                    // these calls.
                    setStarRatings()
                    starRating = 1
                    ImageLoader.load(this, R.drawable.ic_rate_star, star1)
                }

                1 -> {
                    setStarRatings()
                    starRating = 2
                    ImageLoader.load(this, R.drawable.ic_rate_star, star1)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star2)
                }

                2 -> {
                    setStarRatings()
                    starRating = 3
                    ImageLoader.load(this, R.drawable.ic_rate_star, star1)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star2)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star3)
                }

                3 -> {
                    setStarRatings()
                    starRating = 4
                    ImageLoader.load(this, R.drawable.ic_rate_star, star1)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star2)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star3)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star4)
                }

                4 -> {
                    setStarRatings()
                    starRating = 5
                    ImageLoader.load(this, R.drawable.ic_rate_star, star1)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star2)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star3)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star4)
                    ImageLoader.load(this, R.drawable.ic_rate_star, star5)
                }

                5 -> {
                    // The selection is logged on every tap, even when marketOpening blocks the
                    // launch that follows.
                    logContentSelect("2", "browse")
                    // The flag is set before startActivity, so a quick second tap cannot start a
                    // second Webmain while the first is still opening.
                    if (!MainActivity.marketOpening) {
                        MainActivity.marketOpening = true
                        startActivity(Intent(this, Webmain::class.java))
                    }
                }

                6 -> {
                    logContentSelect("3", "photo")
                    if (!MainActivity.marketOpening) {
                        MainActivity.marketOpening = true
                        // Above S_V2 (Android 13 and later), READ_MEDIA_IMAGES and
                        // READ_MEDIA_VIDEO are checked instead of storage access. Both must be
                        // granted, even though only the photo screen opens here.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                                checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(Intent(this, Tab_Activity_photos::class.java))
                            } else {
                                // marketOpening stays true after the request, so later taps on
                                // this entry do nothing until other code clears the flag.
                                requestMediaPermissions()
                            }
                        } else {
                            if (hasStoragePermission()) {
                                startActivity(Intent(this, Tab_Activity_photos::class.java))
                            } else {
                                requestStoragePermissions()
                            }
                        }
                    }
                }

                7 -> {
                    logContentSelect("4", "video")
                    if (!MainActivity.marketOpening) {
                        MainActivity.marketOpening = true
                        // This uses the same permission logic as the photo branch, with both media
                        // permissions required. Only the activity started differs.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                                checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(Intent(this, Tab_Activity_videos::class.java))
                            } else {
                                requestMediaPermissions()
                            }
                        } else {
                            if (hasStoragePermission()) {
                                startActivity(Intent(this, Tab_Activity_videos::class.java))
                            } else {
                                requestStoragePermissions()
                            }
                        }
                    }
                }

                8 -> {
                    logContentSelect("5", "Audio")
                    if (!MainActivity.marketOpening) {
                        MainActivity.marketOpening = true
                        // Audio has no SDK-version split and always uses hasStoragePermission,
                        // even on versions where photo and video check media permissions.
                        if (hasStoragePermission()) {
                            startActivity(Intent(this, Audio_Activity::class.java))
                        } else {
                            requestStoragePermissions()
                        }
                    }
                }

                9 -> {
                    logContentSelect("6", "document")
                    if (!MainActivity.marketOpening) {
                        MainActivity.marketOpening = true
                        if (hasStoragePermission()) {
                            // The accepted types are Word, PowerPoint and Excel in both their
                            // legacy and Office Open XML forms, plus plain text, PDF and zip.
                            val mimeTypes = arrayOf(
                                "application/msword",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                "application/vnd.ms-powerpoint",
                                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                "application/vnd.ms-excel",
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                "text/plain",
                                "application/pdf",
                                "application/zip"
                            )


                            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "*/*"
                                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                            }
                            val chooserIntent = Intent.createChooser(intent, "ChooseFile")
                            // The picked file comes back through the activity's onActivityResult,
                            // tagged with request code 1001.
                            val REQUEST_CODE_PICK_EXCEL: Int = 1001
                            // The call goes through the activity (the apply receiver), so the
                            // result is delivered to MainActivity and not to this listener.
                            startActivityForResult(
                                chooserIntent,
                                REQUEST_CODE_PICK_EXCEL
                            )
                        } else {
                            requestStoragePermissions()
                        }
                    }
                }

                10 -> {
                    // This branch is guarded by Webmain.clickLocked, not marketOpening.
                    // DelayedActionRunner(4) is posted one second after the menu shows.
                    if (!Webmain.clickLocked) {
                        Webmain.clickLocked = true
                        // The popup is anchored on the tapped view, and its item clicks go to
                        // MainMenuListener, which is built with the activity.
                        val popupMenu = PopupMenu(this, view)
                        popupMenu.menuInflater.inflate(R.menu.menu_main_popup, popupMenu.menu)
                        popupMenu.setOnMenuItemClickListener(MainMenuListener(this))
                        popupMenu.show()
                        handler.postDelayed(DelayedActionRunner(4), 1000)
                    }
                }

                else -> {
                    // This branch takes every id outside 0–10, negative values included.
                    if (!MainActivity.marketOpening) {
                        MainActivity.marketOpening = true
                        // launchSource is a static field and is written before the Intent is sent,
                        // so it is already "main" when LanguageActivity starts.
                        LanguageActivity.launchSource = "main"
                        startActivity(Intent(this, LanguageActivity::class.java))
                    }
                }
            }
        }

    }
}
