/*
 * Handles clicks on the home screen by action code: action 0 opens the screen-mirroring activity,
 * and any other action shows the home popup menu. The popup path uses the static
 * Webmain.clickLocked flag to ignore repeat taps and schedules a DelayedActionRunner one second
 * later.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.PopupMenu;

import com.garrovex.HomeActivity;
import com.garrovex.R;
import com.garrovex.ScreenMirroringActivity;
import com.garrovex.Webmain;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                activity.startActivity(new Intent(activity, ScreenMirroringActivity.class));
                break;
            }
            default: {
                // While Webmain.clickLocked stays true, further clicks show no popup.
                if (!Webmain.clickLocked) {
                    Webmain.clickLocked = true;
                    PopupMenu popup = new PopupMenu(activity, view);
                    popup.getMenuInflater().inflate(R.menu.webmenu_newhomescreen, popup.getMenu());
                    // Menu item choices go to a MenuItemHandler built with this activity and mode
                    // 0.
                    popup.setOnMenuItemClickListener(new MenuItemHandler(activity, 0));
                    popup.show();
                    // Handler() binds to the looper of the thread handling the click, so the
                    // DelayedActionRunner runs there after 1000 ms; this method itself never
                    // clears clickLocked.
                    new Handler().postDelayed(new DelayedActionRunner(0), 1000L);
                }
                break;
            }
        }
    }
}
