package com.garrovex;

import app.actions.ActionHandler;
import app.actions.BaseActivity;
import app.actions.ConnectionGuideAction;

import analytics.AnalyticsLogger;

import guide.GuideBinding;

import ads.AdType;

import app.ads.AdPosition;

import ads.AdLoader;

import views.ViewFinder;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.RemoteConfig;

import com.admobads.data.RemoteModel;
import com.google.android.material.card.MaterialCardView;

import androidx.activity.EdgeToEdge;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import app.compat.MultiCallback;

/**
 * Guide screen with one banner slot at the top and a home icon.
 */
public final class ConnectionGuideActivity extends BaseActivity {
    public GuideBinding binding;

    public final ActionHandler backCallback = new ActionHandler(this, 4);

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated without a parent; setContentView attaches it later.
        View view = this.getLayoutInflater().inflate(2131558434, null, false);

        // id always holds the id of the view being looked up. If that lookup returns null, the
        // exception at the end names this view.
        int id = 2131361889;
        MaterialCardView btmCard = (MaterialCardView) ViewFinder.findChild(2131361889, view);
        if (btmCard != null) {
            id = 2131361894;
            FrameLayout bottomFrame = (FrameLayout) ViewFinder.findChild(2131361894, view);
            if (bottomFrame != null) {
                id = 2131361983;
                ImageView homeBtn = (ImageView) ViewFinder.findChild(2131361983, view);
                if (homeBtn != null) {
                    id = 2131362089;
                    // btn30, btn60, btn1 to btn6 and connectTitle are only required to exist. None
                    // of them goes into the binding.
                    ConstraintLayout btn30 = (ConstraintLayout) ViewFinder.findChild(2131362089, view);
                    if (btn30 != null) {
                        id = 2131362090;
                        ConstraintLayout btn60 = (ConstraintLayout) ViewFinder.findChild(2131362090, view);
                        if (btn60 != null) {
                            id = 2131362095;
                            ConstraintLayout btn5 = (ConstraintLayout) ViewFinder.findChild(2131362095, view);
                            if (btn5 != null) {
                                id = 2131362097;
                                ConstraintLayout btn1 = (ConstraintLayout) ViewFinder.findChild(2131362097, view);
                                if (btn1 != null) {
                                    id = 2131362098;
                                    ConstraintLayout btn2 = (ConstraintLayout) ViewFinder.findChild(2131362098, view);
                                    if (btn2 != null) {
                                        id = 2131362099;
                                        ConstraintLayout btn3 = (ConstraintLayout) ViewFinder.findChild(2131362099, view);
                                        if (btn3 != null) {
                                            id = 2131362100;
                                            ConstraintLayout btn4 = (ConstraintLayout) ViewFinder.findChild(2131362100, view);
                                            if (btn4 != null) {
                                                id = 2131362101;
                                                ConstraintLayout btn6 = (ConstraintLayout) ViewFinder.findChild(2131362101, view);
                                                if (btn6 != null) {
                                                    // The layout root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    ConstraintLayout new_op = (ConstraintLayout) view;
                                                    id = 2131362833;
                                                    TextView connectTitle = (TextView) ViewFinder.findChild(2131362833, view);
                                                    if (connectTitle != null) {
                                                        id = 2131362933;
                                                        View connectrsulttopbord = ViewFinder.findChild(2131362933, view);
                                                        if (connectrsulttopbord != null) {
                                                            id = 2131362934;
                                                            View connectrsultmiddlebord = ViewFinder.findChild(2131362934, view);
                                                            if (connectrsultmiddlebord != null) {
                                                                id = 2131362935;
                                                                View connectrsultbottombord = ViewFinder.findChild(2131362935, view);
                                                                if (connectrsultbottombord != null) {
                                                                    id = 2131362936;
                                                                    View bord4 = ViewFinder.findChild(2131362936, view);
                                                                    if (bord4 != null) {
                                                                        id = 2131362937;
                                                                        View bord5 = ViewFinder.findChild(2131362937, view);
                                                                        if (bord5 != null) {
                                                                            this.binding = new GuideBinding(new_op, btmCard, bottomFrame, homeBtn, connectrsulttopbord, connectrsultmiddlebord, connectrsultbottombord, bord4, bord5, 2);
                                                                            // setContentView must come before the findViewById
                                                                            // below, which searches the activity's view tree.
                                                                            this.setContentView(new_op);
                                                                            View mainView = this.findViewById(2131362449);
                                                                            MultiCallback callback = new MultiCallback(11);
                                                                            ViewCompat.setOnApplyWindowInsetsListener(mainView, callback);
                                                                            // Tying the callback to this activity removes it
                                                                            // when the activity is destroyed.
                                                                            this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                                                                            new Dialog(this);
                                                                            GuideBinding binding2 = this.binding;
                                                                            // The binding was assigned above, so this branch
                                                                            // always runs here.
                                                                            if (binding2 != null) {
                                                                                AnalyticsLogger.attachClick((ImageView) binding2.homeIcon, new ConnectionGuideAction(this, 0));
                                                                            }

                                                                            binding2 = this.binding;
                                                                            if (binding2 != null) {
                                                                                // The binding stores card and frame under general
                                                                                // types, so they are cast back to the concrete views
                                                                                // AdLoader takes.
                                                                                AdLoader adLoader = new AdLoader(this, (MaterialCardView) binding2.card, (FrameLayout) binding2.frame);
                                                                                adLoader.position = AdPosition.TOP;
                                                                                adLoader.color = Color.parseColor("#C8C8C8");
                                                                                // With no ad manager, load is called with a null
                                                                                // model.
                                                                                RemoteConfig adManager = ScreenMirroringController.adPlacements;
                                                                                RemoteModel banner1 = null;
                                                                                if (adManager != null) {
                                                                                    banner1 = adManager.getGuideTop();
                                                                                }

                                                                                AdType bannerType = AdType.BANNER;
                                                                                adLoader.load(banner1, bannerType);
                                                                            }

                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one lookup returned null. The message names the resource of the last
        // id tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
