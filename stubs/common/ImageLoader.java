// Stand-in for common.ImageLoader, an internal of androidx.interpolator (the lerp helper R8 merged into this holder) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/interpolation/KeyframeInterpolator.java calls.
package common;

public class ImageLoader {
    public static float interpolate(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }
}
