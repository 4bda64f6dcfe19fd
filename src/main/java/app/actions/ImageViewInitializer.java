/*
 * Acts as a no-argument function for the image-viewer activity. Mode 0 inflates the image-viewer
 * layout without a parent, checks that five child views exist, and wraps the root, the card and
 * the frame in an ImageViewerBinding. A missing view raises a NullPointerException that names its
 * resource. Other modes return Unit.
 */
package app.actions;

import com.garrovex.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ImageViewerBinding;
import com.garrovex.Image_view;
import com.garrovex.ScreenMirroringActivity;
import com.google.android.material.card.MaterialCardView;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import views.ViewFinder;

public final class ImageViewInitializer implements Function0<Object> {
    public final int mode;
    public final Image_view activity;

    public ImageViewInitializer(Image_view activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (mode) {
            case 0:
                // Inflating with a null parent and attachToRoot false returns the layout's root
                // itself, which is later cast to ConstraintLayout, so the layout's top element
                // must be one.
                View rootView = activity.getLayoutInflater().inflate(R.layout.activity_image_viewer, null, false);

                // Each required id is looked up under the root in turn; the first one missing ends
                // the chain, so the ids after it are never checked.
                View cardView = ViewFinder.findChild(R.id.card_view, rootView);
                if (cardView != null) {

                    View frameView = ViewFinder.findChild(R.id.frame_layout, rootView);
                    if (frameView != null) {
                        FrameLayout frameLayout = (FrameLayout) frameView;

                        // The mirror view, the hotspot logo and the toolbar are only checked for
                        // presence; the binding keeps none of them.
                        View mirrorView = ViewFinder.findChild(R.id.mirror_view, rootView);
                        if (mirrorView != null) {

                            View hotspotLogo = ViewFinder.findChild(R.id.plcv_hotspot_logo_scan, rootView);
                            if (hotspotLogo != null) {

                                View toolbar = ViewFinder.findChild(R.id.toolbar, rootView);
                                if (toolbar != null) {
                                    MaterialCardView card = (MaterialCardView) cardView;
                                    result = new ImageViewerBinding((ConstraintLayout) rootView, card, frameLayout);
                                } else {
                                    // The message joins the fixed prefix with the full resource
                                    // name of the missing id, read from the root view's Resources.
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.plcv_hotspot_logo_scan)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.mirror_view)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.frame_layout)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.card_view)));
                }
                break;
            default:
                // Other modes clear clickLocked, then close the activity.
                ScreenMirroringActivity.clickLocked = false;
                activity.finish();
                result = Unit.INSTANCE;
                break;

        }
        return result;
    }
}
