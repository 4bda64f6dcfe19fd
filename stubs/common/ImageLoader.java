// Stand-in for common.ImageLoader, an internal of androidx.interpolator (its lerp helper, held in this class) that is not served here:
// only the members that the SDK glue in app/interpolation/KeyframeInterpolator.java calls.
package common;

public class ImageLoader {
    public static float interpolate(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }
}
