package app.actions;

import android.view.View;

import databinding.ActivityLanguageBinding;
import com.garrovex.LanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {
    public final ActivityLanguageBinding item;
    public final int mode;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity activity, ActivityLanguageBinding item, int type) {
        this.mode = type;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 highlights the first option and passes true to updateLanguageList. Any other mode
        // highlights the second option and passes false.
        switch (mode) {
            case 0: {
                String source = LanguageActivity.launchSource;
                activity.highlightSelected(item.firstOption, item.firstOptionIcon);
                activity.updateLanguageList(true);
                break;
            }
            default: {
                String source = LanguageActivity.launchSource;
                activity.highlightSelected(item.secondOption, item.secondOptionIcon);
                activity.updateLanguageList(false);
                break;
            }
        }
    }
}
