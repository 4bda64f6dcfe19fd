package ui

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView

/** Views of the splash layout that the code keeps: the root and the status text. */
class SplashBinding(@JvmField val root: ConstraintLayout, @JvmField val statusText: TextView)
