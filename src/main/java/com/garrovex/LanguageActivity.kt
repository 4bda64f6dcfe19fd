/*
 * Lets the user pick an app language from a fixed list, marks the previously saved choice, and
 * stores the new choice when the continue action fires. initialize reads the saved position, code
 * and name from TinyDB and flags the matching entry in languageList, which is then handed to a
 * LanguageAdapter that reports picks back through the LanguageSelector interface. Click and back
 * handling go to listener objects built with this activity and a number. saveAndContinue writes
 * the three values back, then either opens IntroActivity when launchSource is "splash" or passes
 * control to AdManager.
 */
package com.garrovex

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.player.LanguageAdapter
import app.audio.player.LanguageSelector
import app.ads.AdManager
import analytics.AnalyticsLogger
import banner.BannerCache
import com.model.LanguageData
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.LanguageAction
import app.actions.LanguageClickListener
import databinding.ActivityLanguageBinding
import storage.TinyDB

class LanguageActivity : BaseActivity(), LanguageSelector {

    companion object {
        /**
         * Set before this screen starts; saveAndContinue compares it with "splash" and clears it
         * on that path, so a later visit takes the AdManager branch.
         */
        @JvmField
        var launchSource: String = ""
    }

    private var prefs: TinyDB? = null
    var languagePosition = 0
    var languageCode: String = "en"
    private val binding by lazy {
        ActivityLanguageBinding.inflate(
            layoutInflater,
        )
    }

    var selectedLanguageName: String = ""
    var selectedLanguageCode: String = "en"
    var languageChanged = false
    var languageAdapter: LanguageAdapter? = null
    var shownLanguages: List<LanguageData> = mutableListOf()

    /**
     * The saved choice is matched by languageName, not by code, because several entries share a
     * code: both English entries use "en" and all three Spanish entries use "es". Index 2,
     * "English (US)", is the default position set in initialize.
     */
    val languageList: ArrayList<LanguageData> =
        arrayListOf(
            LanguageData("Arabic (عربي)", R.drawable.arabic, "ar", false),
            LanguageData("Dutch (Nederlands)", R.drawable.netherland, "nl", false),
            LanguageData("English (US)", R.drawable.us, "en", false),
            LanguageData("English (UK)", R.drawable.english_uk, "en", false),
            LanguageData("German (Deutsch)", R.drawable.germany, "de", false),
            LanguageData("French (Français)", R.drawable.french, "fr", false),
            LanguageData("Hebrew (עִברִית)", R.drawable.israel, "iw", false),
            LanguageData("Italian (Italiano)", R.drawable.italian, "it", false),
            LanguageData("Japanese (日本語)", R.drawable.japan, "ja", false),
            LanguageData("Korean (한국인)", R.drawable.korea, "ko", false),
            LanguageData("Portuguese (Português)", R.drawable.portugal, "pt", false),
            LanguageData("Spanish (Español)", R.drawable.spanish, "es", false),
            LanguageData("Spanish (Latin America)", R.drawable.spanish, "es", false),
            LanguageData("Spanish (US)", R.drawable.spanish, "es", false))

    /**
     * initialize must run before setupAdapter so the selected flag is already set on the list the
     * adapter first receives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        window.setStatusBarColor(getColor(R.color.white))
        AnalyticsLogger
            .logEvent(this, this, "Language_OnCreate")
        setupBackPressedHandler()
        initialize()
        getAds()
        setupAdapter()
        setupListeners()
    }

    private fun setupBackPressedHandler() {
        // Besides registering the back callback, this pads the root by the system bar insets,
        // since edge-to-edge drawing would otherwise put content under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun initialize() {
        prefs = TinyDB(this)
        languagePosition = prefs?.sharedPreferences?.getInt("languageposition", 0) ?: 0

        // A missing key yields the default "", so the "en" fallback is reached only when prefs or
        // its sharedPreferences is null; the empty case is handled by the block below.
        languageCode = prefs?.sharedPreferences?.getString("languagecode", "") ?: "en"

        selectedLanguageCode = prefs?.sharedPreferences?.getString("languagecode", "") ?: "en"
        selectedLanguageName = prefs?.sharedPreferences?.getString(
            "selectedLanguageName",
            "",
        )
            ?: "English (US)"

        // An empty stored name means no choice has been saved, so all four fields are reset to
        // English (US) at position 2, its index in languageList.
        if (selectedLanguageName == "") {
            languagePosition = 2
            languageCode = "en"
            selectedLanguageCode = "en"
            selectedLanguageName = "English (US)"
        }
        // Entries whose name equals the stored name are flagged and none are cleared, so this
        // relies on every entry starting unselected as declared above.
        for (language in languageList) {
            Log.d("languageselection", language.languageName + " +++ " + selectedLanguageName)
            if (language.languageName == selectedLanguageName) {
                language.setSelected(true)
            }
        }
    }

    /**
     * The adapter is stored in languageAdapter before updateLanguageList(true) runs, so that call
     * fills it with the list in declared order.
     */
    private fun setupAdapter() {
        binding.recyclerView.adapter = LanguageAdapter().also {
            languageAdapter = it
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        updateLanguageList(true)
    }

    private fun getAds() {
        // With no placements loaded the banner is skipped; otherwise it is shown only if the
        // language-bottom entry exists and its hide flag is false.
        val adPlacements = ScreenMirroringController.adPlacements ?: return
        val bannerData = adPlacements.getLanguageBottom()
        if (bannerData != null && !bannerData.hide) {
            BannerCache.show(binding.adContainer, "LANGUAGE_BANNER")
        }
    }

    private fun setupListeners() {
        binding.firstOption.setOnClickListener(
            LanguageClickListener(this, binding, 0),
        )
        binding.secondOption.setOnClickListener(
            LanguageClickListener(this, binding, 1),
        )
        binding.continueButton.setOnClickListener(
            ClickActionListener(this, 5),
        )
    }

    private val backPressedCallback =
        ActionHandler(this, 10)

    /**
     * Both rows and their texts are first reset to the unselected colours, then only the passed
     * row turns blue and its text white, so exactly one row looks selected after each call.
     */
    fun highlightSelected(
        selected: ConstraintLayout,
        selectedText: TextView,
    ) {
        binding.firstOption.setBackgroundColor(getColor(R.color.switch_off))
        binding.secondOption.setBackgroundColor(getColor(R.color.switch_off))

        selected.setBackgroundColor(Color.parseColor("#3680df"))

        binding.firstOptionText.setTextColor(getColor(R.color.appTheme))
        binding.secondOptionText.setTextColor(getColor(R.color.appTheme))

        selectedText.setTextColor(Color.WHITE)
    }

    /**
     * true passes languageList itself in declared order; false passes reversed(), a new list in
     * reverse order. Either way the adapter gets its context, the items and this activity as
     * selector, then redraws every row.
     */
    fun updateLanguageList(ascending: Boolean) {
        val sortedList =
            if (ascending) {
                languageList
            } else {
                languageList.reversed()
            }

        shownLanguages = sortedList

        // The adapter is null until setupAdapter runs, so an earlier call only updates
        // shownLanguages.
        languageAdapter?.apply {
            context = this@LanguageActivity
            items = sortedList
            selector = this@LanguageActivity
            notifyDataSetChanged()
        }
    }

    /**
     * The position is written through a direct preferences editor, the code and name through
     * TinyDB.putString; the name is what initialize matches on the next visit.
     */
    override fun saveAndContinue() {
        prefs?.sharedPreferences?.edit()?.putInt("languageposition", languagePosition)?.apply()
        prefs?.putString("languagecode", selectedLanguageCode)
        prefs?.putString("selectedLanguageName", selectedLanguageName)

        // Clearing launchSource first stops a later save from repeating the splash path; finish
        // removes this screen from the back stack after IntroActivity starts.
        if (launchSource == "splash") {
            launchSource = ""
            IntroActivity.source = "splash"
            startActivity(
                Intent(
                    this,
                    IntroActivity::class.java,
                ),
            )
            finish()
        } else {
            AdManager.showAd(
                AdManager.getInstance(),
                this,
                LanguageAction(this, 1),
            )
        }
    }
}
