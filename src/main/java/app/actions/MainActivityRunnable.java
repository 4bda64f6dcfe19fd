package app.actions;

import com.garrovex.MainActivity;

/**
 * Both modes lead to the same openMarketPage call on the activity: mode 0 follows a four-star
 * rating, mode 1 a five-star one.
 */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainActivityRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void openMarketAfterFourStars() {
        activity.openMarketPage();
    }

    private void openMarketAfterFiveStars() {
        activity.openMarketPage();
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                openMarketAfterFourStars();
                break;
            default:
                openMarketAfterFiveStars();
                break;
        }
    }
}
