package app.actions;

import com.garrovex.Tutoral_on_boading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Page adapter state: pageImages and the tutorial screen are assigned by callers.
 */
public final class TutorialPagerAdapter extends PagerAdapter {
    public int[] pageImages;
    public Tutoral_on_boading tutorial;

    /**
     * One page per drawable in pageImages.
     */
    @Override
    public int getCount() {
        return pageImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each page is an image of its drawable, filling the pager.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(tutorial);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setImageResource(pageImages[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
