// Stand-in for A4.c_2, an internal of ExoPlayer (Media3) (a text cue) that is not served here:
// only the members that the SDK glue in app/compat/MultiCallback.kt calls.
package A4;

public class c_2 implements N3.g_2 {
    public c_2(CharSequence text, android.text.Layout.Alignment alignment, android.text.Layout.Alignment multiRowAlignment,
               android.graphics.Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor,
               int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor,
               int verticalType, float shearDegrees) {
    }
}
