// Stand-in for codec.BufferParams, an internal of ExoPlayer (Media3) (async MediaCodec buffer enqueuer) that is not served here:
// only the members that the SDK glue in app/actions/FocusAndBufferHandler.java calls.
package codec;

public class BufferParams {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public android.media.MediaCodec.CryptoInfo cryptoInfo;
}
