/*
 * Shows a four-column grid of saved web shortcuts with a search field, navigation buttons and two
 * ad slots. In onCreate, when seeding applies it builds a default list, inserts each item whose
 * url WebStore lacks, and then reloadWebList rebuilds the grid from the store. When the store
 * returns nothing, reloadWebList falls back to the defaults seeded in this instance. searchInput,
 * webItems, webStore, clickLocked and gridAdapter live in the companion object, so later instances
 * replace what earlier ones set. onResume clears clickLocked and reloads the grid, and onDestroy
 * stops the keyboard watcher that onCreate wires to this activity.
 */
package com.garrovex

import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.KeyboardFocusHelper
import app.actions.KeyboardLayoutListener
import app.actions.SearchEditorActionListener
import app.actions.WebmainAction
import app.actions.WebmainClickListener
import app.compat.MultiCallback
import app.ads.AdPosition
import ads.AdLoader
import ads.AdType
import app.audio.player.GridAdapter
import app.binding.WebmainBinding
import androidx.core.view.ViewCompat
import app.storage.WebStore
import androidx.activity.enableEdgeToEdge
import app.websites.WebItem
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

class Webmain : BaseActivity() {
    /**
     * Built on the first read of value, which is the setContentView call in onCreate. Later reads
     * return that same instance, so the ad containers used below belong to the layout that was set
     * as content.
     */
    private val binding = lazy(
        WebmainAction(
            this, 1
        )
    )
    var recyclerView: RecyclerView? = null

    private var backButton: ImageView? = null
    private var forwardButton: ImageView? = null
    private var refreshButton: ImageView? = null
    var inputLayout: TextInputLayout? = null
    var urlInputLayout: TextInputLayout? = null
    private var rootLayout: ConstraintLayout? = null
    var selectedAction = ""
    lateinit var softKeyboard: KeyboardFocusHelper

    lateinit var menuButton: ImageView
    private var homeButton: ImageView? = null
    lateinit var handler: Handler
    /**
     * Filled only when seeding runs in this instance. On a launch that skips seeding it stays
     * empty, so an empty store then gives an empty grid.
     */
    private val defaultWebs = ArrayList<WebItem?>()
    /**
     * Runs only for configuration changes the activity handles itself. It reports the hardware
     * keyboard state, and an undefined state shows no toast.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Check if keyboard state changes
        val keyboardState = newConfig.hardKeyboardHidden

        if (keyboardState == Configuration.HARDKEYBOARDHIDDEN_NO) {
            // Keyboard is visible
            Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show()
        } else if (keyboardState == Configuration.HARDKEYBOARDHIDDEN_YES) {
            // Keyboard is hidden
            Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show()
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView((binding.value as WebmainBinding).root)
        // backCallback is initialised when the activity is constructed, so it already exists here.
        // Registering it with this lifecycle owner ties its removal to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backCallback)

        val mainView = findViewById<View>(R.id.main2)
        ViewCompat.setOnApplyWindowInsetsListener(
            mainView,
            MultiCallback(6)
        )

        // lateinit, so any read before this line throws.
        handler = Handler(Looper.getMainLooper())
        // Assigns the shared companion field, replacing the field set by any earlier instance.
        searchInput = (findViewById(R.id.editTextText))
        rootLayout = (findViewById(R.id.main2))

        backButton = (findViewById(R.id.previous))
        forwardButton = (findViewById(R.id.next))
        refreshButton = (findViewById(R.id.refresh))
        menuButton = (findViewById(R.id.menu))
        homeButton = (findViewById(R.id.home))

        recyclerView = (findViewById(R.id.weblist))
        recyclerView!!.setLayoutManager(GridLayoutManager(this@Webmain, 4))

        // Creates a new shared list on every create. reloadWebList later clears and refills this
        // same list.
        webItems = ArrayList<WebItem?>()
        webItems!!.clear()

        softKeyboard = KeyboardFocusHelper(rootLayout)
        // Gives the watcher a back-reference to this activity. onDestroy stops the watcher, which
        // must happen before this reference goes out of use.
        softKeyboard.watcher.webmain = this
        val bottomAdLoader =
            AdLoader(this, (binding.value as WebmainBinding).bottomAdContainer, (binding.value as WebmainBinding).bottomAdLayout)
        bottomAdLoader.backgroundColor = Color.parseColor("#C8C8C8")
        // A grey banner goes at the bottom, and a grey native ad goes at the top with 10 padding
        // on each side.
        bottomAdLoader.load(
            ScreenMirroringController.adPlacements?.getBrowserBottom(),
            AdType.BANNER
        )
        val topAdLoader = AdLoader(
            this,
            (binding.value as WebmainBinding).topAdContainer,
            (binding.value as WebmainBinding).topAdLayout
        )
        topAdLoader.position = AdPosition.TOP
        topAdLoader.backgroundColor = (Color.parseColor("#C8C8C8"))
        topAdLoader.paddingHorizontal = 10
        topAdLoader.paddingVertical = 10
        topAdLoader.load(
            ScreenMirroringController.adPlacements?.getBrowserTop(),
            AdType.NATIVE
        )
        val contentView = findViewById<View>(R.id.main2)
        val activityRootView = contentView.getRootView()
        val listener = KeyboardLayoutListener(0, activityRootView)

        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)


        // The "arraylist" flag in this store records that the defaults have already been seeded.
        val seedPrefs = getSharedPreferences("test", MODE_PRIVATE)
        val seedEditor = seedPrefs.edit()



        // Seeds when the flag is still unset. On any API level above UPSIDE_DOWN_CAKE it seeds on
        // every create, whatever the flag says.
        if (!seedPrefs.getBoolean("arraylist", false) || Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            webItems!!.add(
                WebItem(
                    "Livestream",
                    "https://livestream.com/",
                    R.drawable.icon13,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "YTB Game",
                    "https://www.pinterest.com/ytbgame/",
                    R.drawable.icon29,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "FOX",
                    "https://www.foxnews.com/",
                    R.drawable.icon4,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "Buzzvideo",
                    "https://www.buzzvideos.com/",
                    R.drawable.icon21,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "ESPN",
                    "https://www.espn.com/",
                    R.drawable.icon26,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "VIMEO",
                    "https://vimeo.com/",
                    R.drawable.icon1,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "Twich",
                    "https://www.twitch.tv/",
                    R.drawable.icon2,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "IMDB",
                    "https://www.imdb.com/",
                    R.drawable.icon30,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "Google",
                    "https://www.google.com/",
                    R.drawable.icon27,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "Youtube",
                    "https://www.youtube.com/",
                    R.drawable.icon8,
                    false,
                    false
                )
            )
            webItems!!.add(
                WebItem(
                    "Yahoo",
                    "https://www.yahoo.com/?guccounter=1&guce_referrer=aHR0cHM6Ly93d3cuZ29vZ2xlLmNvbS8&guce_referrer_sig=AQAAAA7W7oCYtmGa2OFdkDwmyZDm6yGO8ktml8e7gvSv_LEP69xIkZ93gEZqIxcbOZuoGGyCzvwCmr7YVoAeDmZh8jkvDzKdbQCqeQwfuf12qc5JeGTOljp0eZI9k3DieZ3VhtckbXCROoPrv1KOOAA03rK365GkXWzRm6-vHt7N18wC",
                    R.drawable.icon9,
                    false,
                    false
                )
            )
            // Copies the 11 seeded items, so this instance's fallback matches what was just built.
            defaultWebs.addAll(webItems!!)
            // apply writes the flag asynchronously, and the in-memory prefs see it at once.
            seedEditor.putBoolean("arraylist", true).apply()
        }
        webStore = WebStore(this)
        // Empty when seeding was skipped, so nothing is inserted. The url check stops duplicates:
        // a repeated seeding run inserts none of the 11 items, because each url is already
        // present.
        for (item in webItems!!) {
            val database = webStore!!.database!!
            if (database.webDao()!!.isWebPresent(item!!.url)) continue
            webStore!!.insert(item)
        }

        // Runs after the inserts so the grid is built from what webStore now holds.
        reloadWebList()
        searchInput
            .setOnEditorActionListener(SearchEditorActionListener(this, 0))
        // Every button gets the same listener class, and each one has its own index, from 0 to 4.
        backButton!!.setOnClickListener(WebmainClickListener(this, 0))
        forwardButton!!.setOnClickListener(WebmainClickListener(this, 1))
        refreshButton!!.setOnClickListener(WebmainClickListener(this, 2))
        menuButton.setOnClickListener(WebmainClickListener(this, 3))
        homeButton!!.setOnClickListener(WebmainClickListener(this, 4))
    }


    protected override fun onDestroy() {
        super.onDestroy()
        // Stop the keyboard watcher and wake it up
        val watcher = softKeyboard.watcher
        // notify needs the watcher's monitor, which this block holds. The flag is cleared before
        // the notify, so a watcher woken from wait sees it false.
        synchronized(watcher) {
            watcher.running.set(false)
            (watcher as java.lang.Object).notify()
        }
    }


    override fun onResume() {
        super.onResume()
        // Unlocks clicks each time the screen returns, so a lock taken before leaving does not
        // stay set.
        clickLocked = false
        reloadWebList()
    }


    /**
     * Rebuilds the grid from webStore with a new adapter each time. If nothing is stored, it shows
     * the defaults seeded in this instance.
     */
    fun reloadWebList() {
        webItems!!.clear()
        // Makes a new store on every call and replaces the shared companion reference.
        webStore = WebStore(this)
        webItems!!.addAll(webStore!!.getAll())
        // Example: with an empty store and 11 seeded defaults, both log lines print 11.
        if (webItems!!.size == 0) {
            webItems!!.addAll(defaultWebs)
            Log.d("arrayofweb", webItems!!.size.toString())
            Log.d("arrayofweb", defaultWebs.size.toString())
        }
        // Makes a new adapter on every reload instead of notifying the old one, so gridAdapter
        // always points at the adapter that is showing.
        gridAdapter = GridAdapter(this, webItems!!)
        recyclerView!!.setAdapter(gridAdapter)
    }

    val backCallback = ActionHandler(this, 25)

    /**
     * Shared by every instance of this activity. searchInput and gridAdapter throw if
     * read before onCreate assigns them.
     */
    companion object {
        lateinit var searchInput: EditText

        // Null until onCreate assigns it. reloadWebList dereferences it with !!, so calling that
        // method earlier throws.
        var webItems: ArrayList<WebItem?>? = null
        @JvmField
        var clickLocked = false
        var webStore: WebStore? = null

        lateinit var gridAdapter: GridAdapter
    }
}
