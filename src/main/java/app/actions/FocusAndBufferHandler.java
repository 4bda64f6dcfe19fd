/*
 * Serves two unrelated jobs in one Handler subclass, fixed by which constructor ran. The
 * one-argument form binds to the calling thread's looper and, on message 0, removes focus from the
 * view a KeyboardFocusHelper last recorded. The looper form drives a BufferEnqueuer. Messages 0
 * and 1 carry BufferParams to queue a plain or secure input buffer into its MediaCodec. Message 2
 * opens its condition variable. Failures are stored in its pendingException, and params taken from
 * messages go back to the shared pool.
 */
package app.actions;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import codec.BufferEnqueuer;
import codec.BufferParams;

// Kind 0 clears the focused view of a KeyboardFocusHelper; kind 1 feeds queued input buffers to a codec.
public final class FocusAndBufferHandler extends Handler {
    public final int kind;
    /**
     * Holds a KeyboardFocusHelper for kind 0 or a BufferEnqueuer for kind 1; handleMessage casts
     * it according to the kind.
     */
    public final Object owner;

    public FocusAndBufferHandler(KeyboardFocusHelper keyboardFocusHelper) {
        this.kind = 0;
        this.owner = keyboardFocusHelper;
    }

    public FocusAndBufferHandler(BufferEnqueuer bufferEnqueuer, Looper looper) {
        super(looper);
        this.kind = 1;
        this.owner = bufferEnqueuer;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                // Other message codes are ignored. focusedView is cleared after clearFocus, so a
                // repeated message does nothing.
                if (message.what == 0) {
                    KeyboardFocusHelper keyboardFocusHelper = (KeyboardFocusHelper) this.owner;
                    View view = keyboardFocusHelper.focusedView;
                    if (view != null) {
                        view.clearFocus();
                        keyboardFocusHelper.focusedView = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                BufferEnqueuer enqueuer = (BufferEnqueuer) this.owner;
                // getClass is called only for its null check: a null owner throws
                // NullPointerException here, before any message is handled.
                enqueuer.getClass();
                BufferParams recycled = null;
                switch (message.what) {
                    case 0:
                        BufferParams params = (BufferParams) message.obj;
                        int index = params.index;
                        int size = params.size;
                        long presentationTimeUs = params.presentationTimeUs;
                        int flags = params.flags;
                        try {
                            // The offset is 0; size, timestamp and flags come straight from the
                            // params.
                            enqueuer.mediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            AtomicReference pending = enqueuer.pendingException;
                            // The loop exits once this exception is stored or another is already
                            // present. Only the first failure is kept; later ones are dropped.
                            while (!pending.compareAndSet(null, e) && pending.get() == null) {
                            }
                        }
                        recycled = params;
                        break;
                    case 1:
                        BufferParams secureParams = (BufferParams) message.obj;
                        int secureIndex = secureParams.index;
                        MediaCodec.CryptoInfo cryptoInfo = secureParams.cryptoInfo;
                        long securePresentationTimeUs = secureParams.presentationTimeUs;
                        int secureFlags = secureParams.flags;
                        try {
                            // Secure queuing holds the shared QUEUE_LOCK during the codec call;
                            // the plain path above does not.
                            synchronized (BufferEnqueuer.QUEUE_LOCK) {
                                enqueuer.mediaCodec.queueSecureInputBuffer(secureIndex, 0, cryptoInfo, securePresentationTimeUs, secureFlags);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference pending = enqueuer.pendingException;
                            while (!pending.compareAndSet(null, e) && pending.get() == null) {
                            }
                        }
                        recycled = secureParams;
                        break;
                    case 2:
                        // Message 2 carries no params, so nothing is recycled. Opening the
                        // condition variable releases any thread blocked on it.
                        enqueuer.conditionVariable.open();
                        break;
                    default:
                        AtomicReference pending = enqueuer.pendingException;
                        // An unknown code is recorded as an IllegalStateException whose message is
                        // the code; for example, what = 7 gives "7".
                        RuntimeException unknownMessage = new IllegalStateException(String.valueOf(message.what));
                        while (!pending.compareAndSet(null, unknownMessage) && pending.get() == null) {
                        }
                        break;
                }
                if (recycled != null) {
                    // Only messages 0 and 1 recycle, after the codec call, whether or not it
                    // threw. The pool is shared, so additions are synchronized on it.
                    ArrayDeque pool = BufferEnqueuer.PARAMS_POOL;
                    synchronized (pool) {
                        pool.add(recycled);
                    }
                    return;
                }
                return;
        }
    }
}
