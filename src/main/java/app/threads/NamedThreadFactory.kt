/*
 * Creates threads that all share one name and daemon flag: kind 0 passes the name, flag and
 * runnable to Util.b, and any other kind builds a plain Thread with them.
 */
package app.threads

import com.applovin.shadow.okhttp3.internal.Util
import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    private val kind: Int,
    private val threadName: String,
    private val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        when {
            kind == 0 -> Util.b(threadName, daemon, runnable)
            else -> Thread(runnable, threadName).apply { isDaemon = daemon }
        }
}
