/*
 * Builds the screen shown after a connection. onCreate inflates activity_connect_result and checks
 * that every required child view exists. It keeps fourteen of those views in a ResultViews
 * binding. It then starts three banner ad loaders, one for each card and frame pair, whose models
 * come from the static ScreenMirroringController.adPlacements, and attaches click handlers to the
 * home button and the three action rows. handleAction later turns the public action string into
 * navigation: it opens the video tab activity, closes this screen, or opens
 * ConnectionGuideActivity. binding stays null until onCreate has found every view.
 */
package com.garrovex;

import app.actions.ActionHandler;
import app.actions.BaseActivity;
import app.actions.ClickActionListener;
import app.actions.ConnectResultAction;

import analytics.AnalyticsLogger;

import app.ads.AdPosition;

import ads.AdLoader;
import ads.AdType;

import app.ads2.AdPlacements;

import views.ViewFinder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.admobads.data.RemoteModel;
import com.google.android.material.card.MaterialCardView;

import androidx.activity.EdgeToEdge;

import bindings.ResultViews;


import androidx.core.view.ViewCompat;

import app.compat.MultiCallback;

public final class ConnectResultActivity extends BaseActivity {
    /**
     * Name of the pending action that handleAction reads. The empty default matches no case, so
     * calling handleAction before this is set does nothing. A null value would make the hashCode
     * call throw NullPointerException.
     */
    public String action = "";

    /**
     * Created with the activity object, before onCreate runs, and registered with the back-press
     * dispatcher in onCreate. The 3 is passed straight to ActionHandler as given.
     */
    public final ActionHandler backCallback = new ActionHandler(this, 3);

    /**
     * Null until onCreate has found every required view. After that it holds the fourteen views
     * passed to the ResultViews constructor.
     */
    public ResultViews binding;

    /**
     * The body is one chain of nested null checks. The success path builds the binding, wires the
     * screen and returns from the innermost block. Any null lookup drops out of every block to the
     * throw at the end.
     */
    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, which setContentView attaches later.
        View view = this.getLayoutInflater().inflate(R.layout.activity_connect_result, null, false);
        // id always names the view about to be looked up, because it is set before each findChild.
        // When a lookup returns null, the throw at the end reports exactly that view. For example,
        // if ad_frame_middle is missing, the chain stops with id equal to R.id.ad_frame_middle.
        int id = R.id.ad_card_top;
        MaterialCardView topCard = (MaterialCardView) ViewFinder.findChild(R.id.ad_card_top, view);
        if (topCard != null) {
            // Lookups run in a fixed order and the chain stops at the first null. When several
            // views are missing, only the earliest in this order is named: with both
            // ad_card_middle and border_top absent, the message names ad_card_middle.
            id = R.id.ad_card_middle;
            MaterialCardView middleCard = (MaterialCardView) ViewFinder.findChild(R.id.ad_card_middle, view);
            if (middleCard != null) {
                id = R.id.ad_card_bottom;
                MaterialCardView bottomCard = (MaterialCardView) ViewFinder.findChild(R.id.ad_card_bottom, view);
                if (bottomCard != null) {
                    id = R.id.ad_frame_top;
                    FrameLayout topFrame = (FrameLayout) ViewFinder.findChild(R.id.ad_frame_top, view);
                    if (topFrame != null) {
                        id = R.id.ad_frame_middle;
                        FrameLayout middleFrame = (FrameLayout) ViewFinder.findChild(R.id.ad_frame_middle, view);
                        if (middleFrame != null) {
                            id = R.id.ad_frame_bottom;
                            FrameLayout bottomFrame = (FrameLayout) ViewFinder.findChild(R.id.ad_frame_bottom, view);
                            if (bottomFrame != null) {
                                // The home button is kept in the binding and gets its click
                                // listener further down.
                                id = R.id.result_home_button;
                                ImageView homeButton = (ImageView) ViewFinder.findChild(R.id.result_home_button, view);
                                if (homeButton != null) {
                                    id = R.id.option_btn_5;
                                    // btn1 to btn5, topIcon, resultCount, titleText and
                                    // playIcon are only required to exist. None of them goes
                                    // into the binding.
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
                                                        id = R.id.result_action_first;
                                                        ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChild(R.id.result_action_first, view);
                                                        if (firstLayout != null) {
                                                            id = R.id.result_first_icon;
                                                            ImageView topIcon = (ImageView) ViewFinder.findChild(R.id.result_first_icon, view);
                                                            if (topIcon != null) {
                                                                // The root is cast here, midway through the chain,
                                                                // after result_first_icon has been found. A root
                                                                // that is not a ConstraintLayout fails with
                                                                // ClassCastException instead of the missing-view
                                                                // message.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                id = R.id.result_action_second;
                                                                ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChild(R.id.result_action_second, view);
                                                                if (secondLayout != null) {
                                                                    // result_picture is also checked only for presence
                                                                    // and is not passed to the binding.
                                                                    id = R.id.result_picture;
                                                                    ImageView resultPicture = (ImageView) ViewFinder.findChild(R.id.result_picture, view);
                                                                    if (resultPicture != null) {
                                                                        id = R.id.result_action_third;
                                                                        ConstraintLayout thirdLayout = (ConstraintLayout) ViewFinder.findChild(R.id.result_action_third, view);
                                                                        if (thirdLayout != null) {
                                                                            id = R.id.result_count_text;
                                                                            TextView resultCount = (TextView) ViewFinder.findChild(R.id.result_count_text, view);
                                                                            if (resultCount != null) {
                                                                                id = R.id.connect_title_text;
                                                                                TextView titleText = (TextView) ViewFinder.findChild(R.id.connect_title_text, view);
                                                                                if (titleText != null) {
                                                                                    id = R.id.result_play_icon;
                                                                                    ImageView playIcon = (ImageView) ViewFinder.findChild(R.id.result_play_icon, view);
                                                                                    if (playIcon != null) {
                                                                                        // The three border views are the last lookups, and
                                                                                        // unlike the text and icon views before them they
                                                                                        // are kept in the binding.
                                                                                        id = R.id.border_top;
                                                                                        View topBorder = ViewFinder.findChild(R.id.border_top, view);
                                                                                        if (topBorder != null) {
                                                                                            id = R.id.border_middle;
                                                                                            View middleBorder = ViewFinder.findChild(R.id.border_middle, view);
                                                                                            if (middleBorder != null) {
                                                                                                id = R.id.border_bottom;
                                                                                                View bottomBorder = ViewFinder.findChild(R.id.border_bottom, view);
                                                                                                if (bottomBorder != null) {
                                                                                                    // Argument order decides which view lands in which
                                                                                                    // binding field: the root, then the three cards, the
                                                                                                    // three frames, the home button, the three action
                                                                                                    // rows and the three borders.
                                                                                                    this.binding = new ResultViews(rootLayout, topCard, middleCard, bottomCard, topFrame, middleFrame, bottomFrame, homeButton, firstLayout, secondLayout, thirdLayout, topBorder, middleBorder, bottomBorder);
                                                                                                    // setContentView must come before
                                                                                                    // findViewById(R.id.main) on the next line, because
                                                                                                    // the activity searches only the view tree set as
                                                                                                    // its content. Called earlier, that lookup would
                                                                                                    // find nothing.
                                                                                                    this.setContentView(rootLayout);
                                                                                                    // The insets listener goes on the view with id main
                                                                                                    // inside the new content tree. The 10 is passed to
                                                                                                    // MultiCallback unchanged.
                                                                                                    ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.main), new MultiCallback(10));
                                                                                                    // Passing this activity as lifecycle owner means the
                                                                                                    // callback is active only while the activity is at
                                                                                                    // least started, and the dispatcher removes it when
                                                                                                    // the activity is destroyed.
                                                                                                    this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                                                                                                    // binding was assigned at the top of this block, so
                                                                                                    // within onCreate this check and the ones after it
                                                                                                    // always pass. They only copy the field into a
                                                                                                    // local.
                                                                                                    ResultViews resultViews = this.binding;
                                                                                                    if (resultViews != null) {
                                                                                                        // Each AdLoader gets this activity plus the card and
                                                                                                        // frame of one slot (top, middle or bottom) taken
                                                                                                        // from the binding. The three slots are set up and
                                                                                                        // loaded one after another.
                                                                                                        AdLoader topLoader = new AdLoader(this, resultViews.topCard, resultViews.topFrame);
                                                                                                        // Only the top loader is given a position. The
                                                                                                        // middle and bottom loaders keep whatever position
                                                                                                        // AdLoader starts with.
                                                                                                        topLoader.position = AdPosition.TOP;
                                                                                                        // All three loaders get the same fixed background
                                                                                                        // color, parsed from the hex string each time.
                                                                                                        topLoader.backgroundColor = Color.parseColor("#C8C8C8");
                                                                                                        // With no placements, load is called with a null
                                                                                                        // model.
                                                                                                        AdPlacements topPlacements = ScreenMirroringController.adPlacements;
                                                                                                        RemoteModel topBanner = null;
                                                                                                        if (topPlacements != null) {
                                                                                                            topBanner = topPlacements.getMirroringTop();
                                                                                                        }
                                                                                                        // One BANNER value is reused for all three load
                                                                                                        // calls.
                                                                                                        AdType bannerType = AdType.BANNER;
                                                                                                        // Position and color are set before load, so they
                                                                                                        // are already in place when load runs.
                                                                                                        topLoader.load(topBanner, bannerType);
                                                                                                        AdLoader middleLoader = new AdLoader(this, resultViews.middleCard, resultViews.middleFrame);
                                                                                                        middleLoader.backgroundColor = Color.parseColor("#C8C8C8");
                                                                                                        // Each slot reads the static adPlacements field
                                                                                                        // again instead of reusing topPlacements, so each
                                                                                                        // lookup sees whatever the field holds at that
                                                                                                        // moment.
                                                                                                        AdPlacements middlePlacements = ScreenMirroringController.adPlacements;
                                                                                                        RemoteModel middleBanner = null;
                                                                                                        if (middlePlacements != null) {
                                                                                                            middleBanner = middlePlacements.getMirroringMid();
                                                                                                        }
                                                                                                        middleLoader.load(middleBanner, bannerType);
                                                                                                        AdLoader bottomLoader = new AdLoader(this, resultViews.bottomCard, resultViews.bottomFrame);
                                                                                                        bottomLoader.backgroundColor = Color.parseColor("#C8C8C8");
                                                                                                        // Only the bottom loader sets padding, 15 on each
                                                                                                        // axis. The top and middle loaders keep AdLoader's
                                                                                                        // defaults.
                                                                                                        bottomLoader.paddingHorizontal = 15;
                                                                                                        bottomLoader.paddingVertical = 15;
                                                                                                        AdPlacements bottomPlacements = ScreenMirroringController.adPlacements;
                                                                                                        RemoteModel bottomBanner = null;
                                                                                                        if (bottomPlacements != null) {
                                                                                                            bottomBanner = bottomPlacements.getMirroringBottom();
                                                                                                        }
                                                                                                        bottomLoader.load(bottomBanner, bannerType);
                                                                                                    }

                                                                                                    new Dialog(this);
                                                                                                    resultViews = this.binding;
                                                                                                    if (resultViews != null) {
                                                                                                        // The home button gets a ClickActionListener with
                                                                                                        // index 2, set directly on the view rather than
                                                                                                        // through AnalyticsLogger as the action rows are.
                                                                                                        resultViews.homeButton.setOnClickListener(new ClickActionListener(this, 2));
                                                                                                    }

                                                                                                    resultViews = this.binding;
                                                                                                    if (resultViews != null) {
                                                                                                        // The three action rows are registered through
                                                                                                        // AnalyticsLogger.onClick. Each gets a
                                                                                                        // ConnectResultAction whose index follows the row: 0
                                                                                                        // for the first, 1 for the second, 2 for the third.
                                                                                                        AnalyticsLogger.onClick(resultViews.firstActionLayout, new ConnectResultAction(this, 0));
                                                                                                    }

                                                                                                    resultViews = this.binding;
                                                                                                    if (resultViews != null) {
                                                                                                        AnalyticsLogger.onClick(resultViews.secondActionLayout, new ConnectResultAction(this, 1));
                                                                                                    }

                                                                                                    resultViews = this.binding;
                                                                                                    if (resultViews != null) {
                                                                                                        AnalyticsLogger.onClick(resultViews.thirdActionLayout, new ConnectResultAction(this, 2));
                                                                                                    }

                                                                                                    // Success exit. Without this return, control would
                                                                                                    // fall through to the throw below.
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
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. getResourceName turns id into its full
        // package:type/entry name, so a layout lacking result_count_text yields a message ending
        // in that name.
        String resourceName = view.getResources().getResourceName(id);
        // onCreate never completes in this case, so binding stays null and no listener or ad
        // loader has been set up.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dispatches on the current action value without changing it. Only the exact, case-sensitive
     * strings playvideo, back and guide do anything.
     */
    public final void handleAction() {
        // The hash code picks a case, and the equals check inside each case confirms the exact
        // text. A different string that happens to share a hash code therefore has no effect.
        switch(this.action.hashCode()) {
            case -1856607801:
                if (this.action.equals("playvideo")) {
                    // Starts Tab_Activity_videos on top of this screen. This activity is not
                    // finished here.
                    this.startActivity(new Intent(this, Tab_Activity_videos.class));
                }
                break;
            case 3015911:
                if (this.action.equals("back")) {
                    // back closes only this activity.
                    this.finish();
                }
                break;
            case 98712316:
                if (this.action.equals("guide")) {
                    // guide opens ConnectionGuideActivity. This is the last case, so it needs no
                    // break.
                    this.startActivity(new Intent(this, ConnectionGuideActivity.class));
                }
        }

    }
}
