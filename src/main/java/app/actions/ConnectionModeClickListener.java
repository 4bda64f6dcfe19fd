/*
 * Click handler for the connection-mode screen; the kind fixed at construction chooses the
 * behavior. Kind 0 forwards to the activity's back callback. Kinds 1 and 2 swap the selected and
 * unselected drawables between the two mode icons in the binding. Any other kind sets the activity
 * action to progress and shows an ad, passing a ConnectionModeAction that navigates onward.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;

import app.ads.AdManager;
import com.garrovex.ConnectionModeActivity;
import com.garrovex.R;

import layouts.ModeBinding;

public final class ConnectionModeClickListener implements View.OnClickListener {
    public final int kind;
    public final ConnectionModeActivity activity;

    public ConnectionModeClickListener(ConnectionModeActivity connectionModeActivity, int kind) {
        this.kind = kind;
        this.activity = connectionModeActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ConnectionModeActivity connectionModeActivity = this.activity;
        switch (kind) {
            case 0:
                connectionModeActivity.backCallback.handleOnBackPressed();
                break;
            case 1:
                // The binding and each icon are null-checked separately. A click before the
                // binding is set, or with an icon missing, leaves that view unchanged and does not
                // throw.
                ModeBinding binding1 = connectionModeActivity.binding;
                if (binding1 != null) {
                    ImageView imageView1 = binding1.firstIcon;
                    if (imageView1 != null) {
                        // Kind 1 marks the first icon selected and the second unselected; kind 2
                        // below is the mirror image.
                        imageView1.setImageDrawable(connectionModeActivity.getDrawable(R.drawable.ic_mode_selected));
                    }
                }
                ModeBinding binding2 = connectionModeActivity.binding;
                if (binding2 != null) {
                    ImageView imageView2 = binding2.secondIcon;
                    if (imageView2 != null) {
                        imageView2.setImageDrawable(connectionModeActivity.getDrawable(R.drawable.ic_mode_unselected));
                    }
                }
                break;
            case 2:
                ModeBinding binding3 = connectionModeActivity.binding;
                if (binding3 != null) {
                    ImageView imageView3 = binding3.firstIcon;
                    if (imageView3 != null) {
                        imageView3.setImageDrawable(connectionModeActivity.getDrawable(R.drawable.ic_mode_unselected));
                    }
                }
                ModeBinding binding4 = connectionModeActivity.binding;
                if (binding4 != null) {
                    ImageView imageView4 = binding4.secondIcon;
                    if (imageView4 != null) {
                        imageView4.setImageDrawable(connectionModeActivity.getDrawable(R.drawable.ic_mode_selected));
                    }
                }
                break;
            default:
                try {
                    // The action is set to progress before the ad is requested, so it is in place
                    // when the ConnectionModeAction callback calls handleNavigation.
                    connectionModeActivity.action = "progress";
                    AdManager.showAd(AdManager.settings.current(), connectionModeActivity, new ConnectionModeAction(connectionModeActivity, 0));
                    break;
                } catch (Exception e) {
                    // If setting up or showing the ad throws, handleNavigation is called directly,
                    // so the user still moves on.
                    connectionModeActivity.handleNavigation();
                    break;
                }
        }
    }
}
