package app.actions;

import com.garrovex.MainActivity;

/**
 * Both modes lead to the same openMarketPage call on the activity.
 */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainActivityRunnable(MainActivity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    private void exampleFun() {
        boolean flag = MainActivity.marketOpening;
        activity.openMarketPage();
    }

    private void exampleFunction() {
        boolean flag = MainActivity.marketOpening;
        activity.openMarketPage();
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                exampleFun();
                break;
            default:
                exampleFunction();
                break;
        }
    }
}
