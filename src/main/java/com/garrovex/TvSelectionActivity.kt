/*
 * Lists TV brand names from the Tv_brands string array in a one-column grid. The adapter receives
 * the names and a reference to this activity. navigateSelection branches on selectedAction:
 * "tvselection" opens ConnectionModeActivity and closes this screen, "back" only closes it, and
 * any other value does nothing. selectedAction starts empty and is not set in this class.
 */
package com.garrovex

import app.audio.player.TvSelectionAdapter
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.TvSelectionClickListener
import app.binding.TvSelectionBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager

class TvSelectionActivity : BaseActivity() {

    @JvmField var selectedAction: String = ""
    @JvmField val backCallback = ActionHandler(this, 20)

    var brandNames: Array<String> = arrayOf()
    /**
     * Assigned only inside binding?.let. If binding were null, the later uses would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var tvSelectionAdapter: TvSelectionAdapter
    var binding: TvSelectionBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
      binding=TvSelectionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)


        binding?.let { it.startIcon.setOnClickListener(TvSelectionClickListener(this, 0)) }
        binding?.let { it.endIcon.setOnClickListener(TvSelectionClickListener(this, 1)) }


        brandNames = resources.getStringArray(R.array.Tv_brands)

        binding?.let {
            // A span count of 1 lays the grid out as a single column.
            it.itemList.layoutManager = GridLayoutManager(this, 1)
            val tvAdapter = TvSelectionAdapter()
            // The adapter starts with an empty array and receives the real names after it is
            // attached.
            tvAdapter.tvNames = arrayOf()
            tvSelectionAdapter = tvAdapter

            it.itemList.adapter = tvAdapter
        }
        tvSelectionAdapter.tvNames = brandNames
        tvSelectionAdapter.tvSelectionActivity = this

        // A full refresh is needed because tvNames was replaced after the adapter was attached to
        // the list.
        tvSelectionAdapter.notifyDataSetChanged()

    }

    fun  navigateSelection(){

        if (selectedAction == "tvselection") {
            // Calling finish after starting the next screen removes this one from the back stack.
            startActivity(Intent(this@TvSelectionActivity, ConnectionModeActivity::class.java))
            finish()
            return
        }
        if (selectedAction == "back") {
            finish()
            return
        }
    }
}
