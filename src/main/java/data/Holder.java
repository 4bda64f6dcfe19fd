package data;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of HomeActivity's layout: the root, the settings icon and the logo layout.
 */
public final class Holder {
    public final ConstraintLayout first;
    public final ImageView second;
    public final ConstraintLayout third;

    public Holder(ConstraintLayout first, ImageView second, ConstraintLayout third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
