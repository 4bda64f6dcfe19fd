/*
 * Shows a connection guide screen. One way to reach it is ConnectResultActivity.handleAction with
 * the action guide. onCreate inflates activity_connection_guide and checks seventeen child views
 * in a fixed order. It stores the root and eight of those views in a GuideBinding along with the
 * value 2. It then sets the content, the insets listener and the back callback, routes the
 * binding's home icon through AnalyticsLogger, and loads one top banner whose model comes from
 * ScreenMirroringController.adPlacements. A missing view aborts creation with a
 * NullPointerException that names it, and binding stays null.
 */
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

import app.ads2.AdPlacements;

import com.admobads.data.RemoteModel;
import com.google.android.material.card.MaterialCardView;

import androidx.activity.EdgeToEdge;


import androidx.core.view.ViewCompat;

import app.compat.MultiCallback;

public final class ConnectionGuideActivity extends BaseActivity {
    /**
     * Null until every required view is found. After construction, homeIcon, card and frame are
     * the fields read from it.
     */
    public GuideBinding binding;

    /**
     * Built with the activity object and registered in onCreate. The 4 goes to ActionHandler as
     * given, unlike the 3 used by ConnectResultActivity.
     */
    public final ActionHandler backCallback = new ActionHandler(this, 4);

    /**
     * Same single guard chain as the result screen. Success returns from the innermost block, and
     * the first null lookup falls through to the throw, with id naming the missing view.
     */
    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated with no parent, so the returned view is the layout root. It is cast to
        // ConstraintLayout once option_btn_6 has been found.
        View view = this.getLayoutInflater().inflate(R.layout.activity_connection_guide, null, false);

        // id is set before each lookup, so the final message names the first view that comes back
        // null. Without guide_option_60, for example, the exception names that id even if later
        // views are missing too.
        int id = R.id.ad_card_top;
        MaterialCardView topCard = (MaterialCardView) ViewFinder.findChild(R.id.ad_card_top, view);
        if (topCard != null) {
            id = R.id.ad_frame_top;
            FrameLayout topFrame = (FrameLayout) ViewFinder.findChild(R.id.ad_frame_top, view);
            if (topFrame != null) {
                // Several ids are shared with activity_connect_result, such as result_home_button,
                // option_btn_1 to 5, connect_title_text and border_top to border_bottom. Each
                // lookup is given this inflated view as its root.
                id = R.id.result_home_button;
                ImageView homeButton = (ImageView) ViewFinder.findChild(R.id.result_home_button, view);
                if (homeButton != null) {
                    id = R.id.guide_option_30;
                    // option30, option60, btn1 to btn6 and connectTitle are only required to exist. None
                    // of them goes into the binding.
                    ConstraintLayout option30 = (ConstraintLayout) ViewFinder.findChild(R.id.guide_option_30, view);
                    if (option30 != null) {
                        id = R.id.guide_option_60;
                        ConstraintLayout option60 = (ConstraintLayout) ViewFinder.findChild(R.id.guide_option_60, view);
                        if (option60 != null) {
                            id = R.id.option_btn_5;
                            ConstraintLayout btn5 = (ConstraintLayout) ViewFinder.findChild(R.id.option_btn_5, view);
                            if (btn5 != null) {
                                id = R.id.option_btn_1;
                                ConstraintLayout btn1 = (ConstraintLayout) ViewFinder.findChild(R.id.option_btn_1, view);
                                if (btn1 != null) {
                                    id = R.id.option_btn_2;
                                    ConstraintLayout btn2 = (ConstraintLayout) ViewFinder.findChild(R.id.option_btn_2, view);
                                    if (btn2 != null) {
                                        id = R.id.option_btn_3;
                                        ConstraintLayout btn3 = (ConstraintLayout) ViewFinder.findChild(R.id.option_btn_3, view);
                                        if (btn3 != null) {
                                            id = R.id.option_btn_4;
                                            ConstraintLayout btn4 = (ConstraintLayout) ViewFinder.findChild(R.id.option_btn_4, view);
                                            if (btn4 != null) {
                                                // option_btn_6 is checked only on this screen. The
                                                // result screen checks buttons 1 to 5.
                                                id = R.id.option_btn_6;
                                                ConstraintLayout btn6 = (ConstraintLayout) ViewFinder.findChild(R.id.option_btn_6, view);
                                                if (btn6 != null) {
                                                    // A root of any other type throws ClassCastException
                                                    // here rather than the missing-view message.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                    id = R.id.connect_title_text;
                                                    TextView connectTitle = (TextView) ViewFinder.findChild(R.id.connect_title_text, view);
                                                    if (connectTitle != null) {
                                                        id = R.id.border_top;
                                                        View topBorder = ViewFinder.findChild(R.id.border_top, view);
                                                        if (topBorder != null) {
                                                            id = R.id.border_middle;
                                                            View middleBorder = ViewFinder.findChild(R.id.border_middle, view);
                                                            if (middleBorder != null) {
                                                                id = R.id.border_bottom;
                                                                View bottomBorder = ViewFinder.findChild(R.id.border_bottom, view);
                                                                if (bottomBorder != null) {
                                                                    // border_4 and border_5 join the three named
                                                                    // borders, giving five border views for the binding.
                                                                    id = R.id.border_4;
                                                                    View fourthBorder = ViewFinder.findChild(R.id.border_4, view);
                                                                    if (fourthBorder != null) {
                                                                        id = R.id.border_5;
                                                                        View fifthBorder = ViewFinder.findChild(R.id.border_5, view);
                                                                        if (fifthBorder != null) {
                                                                            // The binding gets the root, the ad card and frame,
                                                                            // the home button and five borders, followed by a
                                                                            // trailing 2 that is handed to GuideBinding as
                                                                            // given.
                                                                            this.binding = new GuideBinding(rootLayout, topCard, topFrame, homeButton, topBorder, middleBorder, bottomBorder, fourthBorder, fifthBorder, 2);
                                                                            // The content is set before findViewById(R.id.main),
                                                                            // because that lookup searches only the activity's
                                                                            // current content view.
                                                                            this.setContentView(rootLayout);
                                                                            ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.main), new MultiCallback(11));
                                                                            // Registered with this activity as lifecycle owner,
                                                                            // so the callback is removed when the activity is
                                                                            // destroyed.
                                                                            this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                                                                            new Dialog(this);
                                                                            // binding was assigned at the top of this block, so
                                                                            // both null checks pass during onCreate.
                                                                            GuideBinding guideBinding = this.binding;
                                                                            if (guideBinding != null) {
                                                                                // Unlike the result screen's home button, the
                                                                                // binding's homeIcon is registered through
                                                                                // AnalyticsLogger.onClick, with
                                                                                // ConnectionGuideAction index 0. It is wired before
                                                                                // the ad loads.
                                                                                AnalyticsLogger.onClick(guideBinding.homeIcon, new ConnectionGuideAction(this, 0));
                                                                            }

                                                                            guideBinding = this.binding;
                                                                            if (guideBinding != null) {
                                                                                // The casts require whatever GuideBinding holds in
                                                                                // card and frame to be a MaterialCardView and a
                                                                                // FrameLayout. Otherwise ClassCastException is
                                                                                // thrown here.
                                                                                AdLoader adLoader = new AdLoader(this, (MaterialCardView) guideBinding.card, (FrameLayout) guideBinding.frame);
                                                                                // This screen has one ad slot, a top banner with the
                                                                                // same position and background color as the result
                                                                                // screen's top loader.
                                                                                adLoader.position = AdPosition.TOP;
                                                                                adLoader.backgroundColor = Color.parseColor("#C8C8C8");
                                                                                // With no placements, load is called with a null
                                                                                // model.
                                                                                AdPlacements placements = ScreenMirroringController.adPlacements;
                                                                                RemoteModel topBanner = null;
                                                                                if (placements != null) {
                                                                                    topBanner = placements.getGuideTop();
                                                                                }

                                                                                // The model is read through getGuideTop rather than
                                                                                // through the getMirroring getters the result screen
                                                                                // uses.
                                                                                adLoader.load(topBanner, AdType.BANNER);
                                                                            }

                                                                            // Success exit. Without this return, control would
                                                                            // reach the throw.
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

        // Reached only after a null lookup. getResourceName gives the package:type/entry name of
        // id for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
