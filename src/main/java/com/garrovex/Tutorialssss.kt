/*
 * Shows a tutorial layout and, every time it is created, writes is_supporteddevice = true into the
 * AppSharedScreen preferences. It also pads the root for the system bars, registers the back
 * handler and gives the back image a ClickActionListener with 8.
 */
package com.garrovex

import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class Tutorialssss : BaseActivity() {
    var backImage: ImageView? = null
    val backCallback = ActionHandler(this, 19)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_tutorialssss)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        backImage = findViewById(R.id.backImage)

        // MODE_PRIVATE limits the file to this app. The same key is overwritten with true on every
        // onCreate.
        val sharedPreferences = getSharedPreferences("AppSharedScreen", MODE_PRIVATE)

        val editor = sharedPreferences.edit()
        editor.putBoolean("is_supporteddevice", true)

        // apply queues the write to disk asynchronously, so onCreate continues without waiting for
        // it to finish.
        editor.apply()
        Log.e("what", "true")

        backImage!!.setOnClickListener(ClickActionListener(this, 8))
    }
}
