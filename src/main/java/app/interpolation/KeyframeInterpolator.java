/*
 * Maps animation progress onto a curve given by evenly spaced keyframe values, interpolating
 * within the segment that contains the input.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import common.ImageLoader;

public abstract class KeyframeInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public KeyframeInterpolator(float[] keyframes) {
        values = keyframes;
        // Segment width; at least two keyframes are needed, and five, for example, give a step of
        // 0.25.
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float t) {
        if (t >= 1) return 1;
        if (t <= 0) return 0;

        int lastIndex = values.length - 1;

        // Keyframe segment that contains t, clamped so that left + 1 stays in range
        int left = Math.min((int) (lastIndex * t), values.length - 2);
        float start = values[left];

        // Example: with five keyframes and t = 0.6, left is 2 and progress is (0.6 - 0.5) / 0.25 =
        // 0.4.
        float progress = (t - left * step) / step;
        return ImageLoader.interpolate(values[left + 1], start, progress, start);
    }
}
