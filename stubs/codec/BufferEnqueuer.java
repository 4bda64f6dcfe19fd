// Stand-in for codec.BufferEnqueuer, an internal of ExoPlayer (Media3) (async MediaCodec buffer enqueuer) that is not served here:
// only the members that the SDK glue in app/actions/FocusAndBufferHandler.java calls.
package codec;

public class BufferEnqueuer {
    public static final Object QUEUE_LOCK = new Object();
    public static final java.util.ArrayDeque<BufferParams> PARAMS_POOL = new java.util.ArrayDeque<>();
    public android.media.MediaCodec mediaCodec;
    public java.util.concurrent.atomic.AtomicReference<RuntimeException> pendingException;
    public android.os.ConditionVariable conditionVariable;
}
