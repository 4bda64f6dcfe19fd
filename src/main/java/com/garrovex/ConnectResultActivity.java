package com.garrovex;

import app.actions.ActionHandler;
import app.actions.BaseActivity;
import app.actions.ClickActionListener;
import app.actions.ConnectResultAction;

import analytics.AnalyticsLogger;

import app.ads.AdPosition;

import ads.AdLoader;
import ads.AdType;

import app.ads2.RemoteConfig;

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

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import app.compat.MultiCallback;

/**
 * Result screen with three banner slots, a home button and three action layouts, each with its own
 * click action.
 */
public final class ConnectResultActivity extends BaseActivity {
    public static final int NO_VALUE = 0;

    /**
     * Empty by default. handleAction ignores any value it does not know, including this one.
     */
    public String action = "";

    public final ActionHandler backCallback = new ActionHandler(this, 3);

    public ResultViews binding;

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated without a parent; setContentView attaches it later.
        View view = this.getLayoutInflater().inflate(2131558433, null, false);
        // id always holds the id of the view being looked up. If that lookup returns null, the
        // exception at the end names this view.
        int id = 2131361889;
        MaterialCardView topcard = (MaterialCardView) ViewFinder.findChild(2131361889, view);
        if (topcard != null) {
            id = 2131361890;
            MaterialCardView midcard = (MaterialCardView) ViewFinder.findChild(2131361890, view);
            if (midcard != null) {
                id = 2131361891;
                MaterialCardView btmcard = (MaterialCardView) ViewFinder.findChild(2131361891, view);
                if (btmcard != null) {
                    id = 2131361894;
                    FrameLayout topbanavailable = (FrameLayout) ViewFinder.findChild(2131361894, view);
                    if (topbanavailable != null) {
                        id = 2131361895;
                        FrameLayout midbanavailable = (FrameLayout) ViewFinder.findChild(2131361895, view);
                        if (midbanavailable != null) {
                            id = 2131361896;
                            FrameLayout bottombannavailable = (FrameLayout) ViewFinder.findChild(2131361896, view);
                            if (bottombannavailable != null) {
                                id = 2131361983;
                                ImageView homebtn = (ImageView) ViewFinder.findChild(2131361983, view);
                                if (homebtn != null) {
                                    id = 2131362095;
                                    // btn1 to btn5, topIcon, topresultcount, titleText and
                                    // topplayicon are only required to exist. None of them goes
                                    // into the binding.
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
                                                        id = 2131362300;
                                                        ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChild(2131362300, view);
                                                        if (firstLayout != null) {
                                                            id = 2131362301;
                                                            ImageView topIcon = (ImageView) ViewFinder.findChild(2131362301, view);
                                                            if (topIcon != null) {
                                                                // The layout root must be a ConstraintLayout, or
                                                                // this cast throws ClassCastException.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                id = 2131362626;
                                                                ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChild(2131362626, view);
                                                                if (secondLayout != null) {
                                                                    id = 2131362696;
                                                                    ImageView connectresultpic = (ImageView) ViewFinder.findChild(2131362696, view);
                                                                    if (connectresultpic != null) {
                                                                        id = 2131362697;
                                                                        ConstraintLayout thirdLayout = (ConstraintLayout) ViewFinder.findChild(2131362697, view);
                                                                        if (thirdLayout != null) {
                                                                            id = 2131362828;
                                                                            TextView topresultcount = (TextView) ViewFinder.findChild(2131362828, view);
                                                                            if (topresultcount != null) {
                                                                                id = 2131362833;
                                                                                TextView titleText = (TextView) ViewFinder.findChild(2131362833, view);
                                                                                if (titleText != null) {
                                                                                    id = 2131362931;
                                                                                    ImageView topplayicon = (ImageView) ViewFinder.findChild(2131362931, view);
                                                                                    if (topplayicon != null) {
                                                                                        id = 2131362933;
                                                                                        View connectrsulttopbord = ViewFinder.findChild(2131362933, view);
                                                                                        if (connectrsulttopbord != null) {
                                                                                            id = 2131362934;
                                                                                            View connectrsultmiddlebord = ViewFinder.findChild(2131362934, view);
                                                                                            if (connectrsultmiddlebord != null) {
                                                                                                id = 2131362935;
                                                                                                View connectrsultbottombord = ViewFinder.findChild(2131362935, view);
                                                                                                if (connectrsultbottombord != null) {
                                                                                                    // The binding is set before setContentView, and
                                                                                                    // every later step reads it from this field.
                                                                                                    this.binding = new ResultViews(rootLayout, topcard, midcard, btmcard, topbanavailable, midbanavailable, bottombannavailable, homebtn, firstLayout, secondLayout, thirdLayout, connectrsulttopbord, connectrsultmiddlebord, connectrsultbottombord);
                                                                                                    this.setContentView(rootLayout);
                                                                                                    // This lookup only works after setContentView,
                                                                                                    // because the activity's view tree is empty before
                                                                                                    // it.
                                                                                                    View mainView = this.findViewById(2131362449);
                                                                                                    MultiCallback callback = new MultiCallback(10);
                                                                                                    ViewCompat.setOnApplyWindowInsetsListener(mainView, callback);
                                                                                                    // Tying the callback to this activity removes it
                                                                                                    // when the activity is destroyed.
                                                                                                    this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
                                                                                                    ResultViews resultbinding = this.binding;
                                                                                                    // The binding was assigned above, so this branch
                                                                                                    // always runs here.
                                                                                                    if (resultbinding != null) {
                                                                                                        AdLoader nativeController = new AdLoader(this, resultbinding.topCard, resultbinding.topFrame);
                                                                                                        // Only the top loader is given a position. The other
                                                                                                        // two keep whatever AdLoader sets by default.
                                                                                                        nativeController.position = AdPosition.TOP;
                                                                                                        nativeController.color = Color.parseColor("#C8C8C8");
                                                                                                        // With no ad manager, load is called with a null
                                                                                                        // model.
                                                                                                        RemoteConfig adManager = ScreenMirroringController.adPlacements;
                                                                                                        RemoteModel banner12 = null;
                                                                                                        if (adManager != null) {
                                                                                                            banner12 = adManager.getMirroringTop();
                                                                                                        }
                                                                                                        AdType bannerType = AdType.BANNER;
                                                                                                        nativeController.load(banner12, bannerType);
                                                                                                        AdLoader nativeController1 = new AdLoader(this, resultbinding.middleCard, resultbinding.middleFrame);
                                                                                                        nativeController1.color = Color.parseColor("#C8C8C8");
                                                                                                        RemoteConfig adManager1 = ScreenMirroringController.adPlacements;
                                                                                                        RemoteModel banner2 = null;
                                                                                                        if (adManager1 != null) {
                                                                                                            banner2 = adManager1.getMirroringMid();
                                                                                                        }
                                                                                                        nativeController1.load(banner2, bannerType);
                                                                                                        AdLoader nativeController2 = new AdLoader(this, resultbinding.bottomCard, resultbinding.bottomFrame);
                                                                                                        nativeController2.color = Color.parseColor("#C8C8C8");
                                                                                                        // Only the bottom slot gets the 15 by 15 padding.
                                                                                                        nativeController2.paddingHorizontal = 15;
                                                                                                        nativeController2.paddingVertical = 15;
                                                                                                        RemoteConfig adManager2 = ScreenMirroringController.adPlacements;
                                                                                                        RemoteModel banner3 = null;
                                                                                                        if (adManager2 != null) {
                                                                                                            banner3 = adManager2.getMirroringBottom();
                                                                                                        }
                                                                                                        nativeController2.load(banner3, bannerType);
                                                                                                    }

                                                                                                    new Dialog(this);
                                                                                                    resultbinding = this.binding;
                                                                                                    if (resultbinding != null) {
                                                                                                        // The home button uses the plain click listener. The
                                                                                                        // three action layouts below are wired through
                                                                                                        // AnalyticsLogger.
                                                                                                        resultbinding.homeButton.setOnClickListener(new ClickActionListener(this, 2));
                                                                                                    }

                                                                                                    resultbinding = this.binding;
                                                                                                    if (resultbinding != null) {
                                                                                                        // Action layouts are numbered 0, 1 and 2 in first,
                                                                                                        // second, third order, so each gets its own
                                                                                                        // ConnectResultAction.
                                                                                                        AnalyticsLogger.attachClick(resultbinding.firstActionLayout, new ConnectResultAction(this, 0));
                                                                                                    }

                                                                                                    resultbinding = this.binding;
                                                                                                    if (resultbinding != null) {
                                                                                                        AnalyticsLogger.attachClick(resultbinding.secondActionLayout, new ConnectResultAction(this, 1));
                                                                                                    }

                                                                                                    resultbinding = this.binding;
                                                                                                    if (resultbinding != null) {
                                                                                                        AnalyticsLogger.attachClick(resultbinding.thirdActionLayout, new ConnectResultAction(this, 2));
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

    /**
     * Switches on the hash, then checks equals so that another string with the same hash is
     * ignored. For example, "back".hashCode() is 3015911.
     */
    public final void handleAction() {
        switch(this.action.hashCode()) {
            case -1856607801:
                if (this.action.equals("playvideo")) {
                    // Opens the videos screen on top of this one, which stays in the back stack.
                    this.startActivity(new Intent(this, Tab_Activity_videos.class));
                }
                break;
            case 3015911:
                if (this.action.equals("back")) {
                    this.finish();
                }
                break;
            case 98712316:
                // "guide".hashCode() is 98712316. As the last case it needs no break.
                if (this.action.equals("guide")) {
                    this.startActivity(new Intent(this, ConnectionGuideActivity.class));
                }
        }

    }
}
