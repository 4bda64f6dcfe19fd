package data;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of HomeActivity's layout: the root, the settings icon and the logo layout.
 */
public final class HomeBinding {
    public final ConstraintLayout root;
    public final ImageView settingsIcon;
    public final ConstraintLayout logoLayout;

    public HomeBinding(ConstraintLayout root, ImageView settingsIcon, ConstraintLayout logoLayout) {
        this.root = root;
        this.settingsIcon = settingsIcon;
        this.logoLayout = logoLayout;
    }
}
