package app.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragments.AllAudioFragment
import app.fragments.AudioAlbumsFragment
import app.fragments.HistoryFragment
import app.fragments.PhotosFragment
import app.fragments.RecentItemsFragment
import app.fragments.VideosFragment

/**
 * Pages of the tabbed screens, chosen by kind: 0 audio (all tracks, folders), 1 the intro slides
 * set in slides, 2 photos (all photos, folders), 3 videos (all videos, folders).
 */
class PagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val kind: Int) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var slides: List<Fragment> = ArrayList()

    override fun getItemCount(): Int = if (kind == 1) slides.size else 2

    override fun createFragment(position: Int): Fragment = when (kind) {
        0 -> if (position == 0) AllAudioFragment() else AudioAlbumsFragment()
        1 -> slides[position]
        2 -> if (position == 0) PhotosFragment() else HistoryFragment()
        else -> if (position == 0) VideosFragment() else RecentItemsFragment()
    }
}
