/*
 * Click listener that forwards each click to the connection-progress activity's back callback
 * through handleOnBackPressed. The kind is stored, but both switch branches do the same thing, so
 * every kind acts as a back press.
 */
package app.actions;

import android.view.View;

import com.garrovex.ConnectionProgressActivity;

public final class ConnectionProgressClickListener implements View.OnClickListener {
    public final int kind;
    public final ConnectionProgressActivity activity;

    public ConnectionProgressClickListener(ConnectionProgressActivity connectionProgressActivity, int kind) {
        this.kind = kind;
        this.activity = connectionProgressActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.backCallback.handleOnBackPressed();
                return;
            default:
                this.activity.backCallback.handleOnBackPressed();
                return;
        }
    }
}
