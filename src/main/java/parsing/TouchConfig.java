/*
 * Immutable result of JsonParser.parse: a timestamp, a view anchor, touch options, separate X and
 * Y scale factors and an int mode, each set once by the constructor.
 */
package parsing;

import anchor.ViewAnchor;

public final class TouchConfig {
    public final long timestamp;
    public final ViewAnchor anchor;
    public final TouchOptions touchOptions;
    public final double scaleX;
    public final double scaleY;
    public final int mode;

    public TouchConfig(
            long timestamp,
            ViewAnchor anchor,
            TouchOptions touchOptions,
            double scaleX,
            double scaleY,
            int mode
    ) {
        this.timestamp = timestamp;
        this.anchor = anchor;
        this.touchOptions = touchOptions;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.mode = mode;
    }
}
