/*
 * Handles taps on one of two language options. Mode 0 highlights the first option and its icon,
 * then calls updateLanguageList(true); any other mode does the same for the second option and
 * passes false.
 */
package app.actions;

import android.view.View;

import databinding.ActivityLanguageBinding;
import com.garrovex.LanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {
    /**
     * The binding supplies both option views and their icons; mode alone decides which pair is
     * used.
     */
    public final ActivityLanguageBinding binding;
    public final int mode;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity activity, ActivityLanguageBinding binding, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.highlightSelected(binding.firstOption, binding.firstOptionIcon);
                activity.updateLanguageList(true);
                break;
            }
            default: {
                activity.highlightSelected(binding.secondOption, binding.secondOptionIcon);
                activity.updateLanguageList(false);
                break;
            }
        }
    }
}
