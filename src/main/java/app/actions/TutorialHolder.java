package app.actions;

import com.garrovex.Tutoral_on_boading;

import pager.PageAdapter;

/**
 * Page adapter state: positions and the tutorial screen are assigned by callers.
 */
public final class TutorialHolder extends PageAdapter {
    public int[] positions;
    public Tutoral_on_boading tutorial;
}
