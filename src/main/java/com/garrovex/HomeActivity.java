package com.garrovex;

import app.actions.BackPressedCallback;
import app.actions.BaseActivity;
import app.actions.HomeClickListener;

import data.HomeBinding;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.EdgeToEdge;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import app.compat.MultiCallback;

/**
 * Home screen with a settings icon and a logo layout, each with its own click listener.
 */
public final class HomeActivity extends BaseActivity {
    public static int NO_VALUE;
    public HomeBinding binding;

    public final BackPressedCallback backCallback = new BackPressedCallback(true, 0);

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View view = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);

        // id always holds the id of the view being looked up. If that lookup returns null, the
        // exception at the end names this view.
        int id = R.id.home_connect_button;
        ConstraintLayout connectBtn = (ConstraintLayout) ViewFinder.findChild(R.id.home_connect_button, view);
        if (connectBtn != null) {
            id = R.id.home_connect_mirror;
            // connectnmp, subscriptionBtn and connectrsultcount are only required to exist and are
            // not kept.
            ConstraintLayout connectnmp = (ConstraintLayout) ViewFinder.findChild(R.id.home_connect_mirror, view);
            if (connectnmp != null) {
                id = R.id.home_settings_icon;
                ImageView settingsIcon = (ImageView) ViewFinder.findChild(R.id.home_settings_icon, view);
                if (settingsIcon != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout new_op = (ConstraintLayout) view;
                    id = R.id.home_subscription_button;
                    ConstraintLayout subscriptionBtn = (ConstraintLayout) ViewFinder.findChild(R.id.home_subscription_button, view);
                    if (subscriptionBtn != null) {
                        id = R.id.home_logo_layout;
                        ConstraintLayout logoLayout = (ConstraintLayout) ViewFinder.findChild(R.id.home_logo_layout, view);
                        if (logoLayout != null) {
                            id = R.id.home_result_count;
                            TextView connectrsultcount = (TextView) ViewFinder.findChild(R.id.home_result_count, view);
                            if (connectrsultcount != null) {
                                // The HomeBinding keeps the settings icon in settingsIcon and the logo layout
                                // in logoLayout. The listeners below cast them back to their types.
                                this.binding = new HomeBinding(new_op, settingsIcon, logoLayout);
                                this.setContentView(new_op);
                                View mainView = this.findViewById(R.id.main);
                                MultiCallback callback = new MultiCallback(14);
                                ViewCompat.setOnApplyWindowInsetsListener(mainView, callback);
                                // Tying the callback to this activity removes it when the activity
                                // is destroyed.
                                this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                                // Logo layout click gets listener 0.
                                HomeBinding binding2 = this.binding;
                                if (binding2 != null) {
                                    ((ConstraintLayout) binding2.logoLayout).setOnClickListener(new HomeClickListener(this, 0));
                                }

                                // Settings icon click gets listener 1.
                                binding2 = this.binding;
                                if (binding2 != null) {
                                    ((ImageView) binding2.settingsIcon).setOnClickListener(new HomeClickListener(this, 1));
                                }

                                return;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The settings menu sets MainActivity.marketOpening before it leaves for another app; coming
    // back clears it, as on the other home screens.
    @Override
    public final void onResume() {
        super.onResume();
        MainActivity.marketOpening = false;
    }
}
