/*
 * Runs one of many unrelated small jobs through a single Runnable. run() switches on taskId and
 * casts the single payload to the type that branch expects, so a payload that does not match its
 * id fails with a ClassCastException only when run, not when built. The secondary constructors fix
 * the id for their payload: one builds id 6 from its owner and discards its other arguments, and
 * the other stores a message under id 8. Three longer branches live in private helpers, and the
 * rest act inline on the payload.
 */
package app.runnables

import app.actions.ServiceConnectionHandler
import app.ads.AdManager

import N3.D0_2
import N3.M
import N3.x0_2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Trace
import android.view.View

import androidx.lifecycle.K_2

import com.garrovex.Permission
import com.garrovex.WebCastActivity
import com.admobads.loading.skeleton.view.SkeletonButtonView
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import com.google.common.util.concurrent.L
import com.services.AppService

import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import r.b1_2

/**
 * Holds a single payload whose runtime type depends on taskId. Ids 15 and above 19 do nothing.
 */
class ActionRunnable(val payload: Any?, val taskId:Int) : Runnable {

    /**
     * Only owner is kept; index, firstValue and secondValue are discarded, so branch 6 reads
     * everything it needs from the owner itself.
     */
    constructor(owner: M4.d_2, index: Int, firstValue: Long, secondValue: Long) : this(owner, 6)

    /**
     * The handler is dropped and only the message is stored, which branch 8 hands to
     * deliverMessage.
     */
    constructor(handler: M, message: x0_2) : this(message, 8)


    /**
     * Delivers the stored message by calling c on its a field with its d and e values, then calls
     * b(true) in a finally so that step runs even when delivery throws.
     */
    private fun deliverMessage() {
        val message = payload as x0_2
        try {
            // The empty block only acquires and releases the message's monitor, so delivery waits
            // until no other thread holds that lock.
            synchronized(message) {}
            try {
                message.a.c(message.d, message.e)
            } finally {
                message.b(true)
            }
        } catch (error: N3.l_2) {
            N4.a_2.q("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error)
            throw RuntimeException(error)
        }
    }


    /**
     * Clears d, then, if the marked reference is flagged, copies its map and clears the flag under
     * the snapshot's lock, and hands the copy on only after that lock is released.
     */
    private fun dispatchSnapshot() {
        val snapshot = payload as L2.p_2
            (snapshot.d as AtomicReference<Any?>).set(null)

            // Stays null when the mark is unset, which skips the dispatch at the end.
            var entriesSnapshot: Map<String, String?>? = null
            synchronized(snapshot) {
                val marked = snapshot.c as AtomicMarkableReference<Any?>
                if (marked.isMarked) {
                    val dynamic = marked.reference as W5.d_2
                    synchronized(dynamic) {
                        val liveMap: Map<String, String?> = dynamic.a as Map<String, String?>
                        // Copying under the map owner's lock means later changes to the live map
                        // never reach the dispatched copy.
                        entriesSnapshot = Collections.unmodifiableMap(HashMap(liveMap)) // immutable copy
                    }
                    // Clears only the mark and keeps the same reference, so a second run without a
                    // new mark dispatches nothing.
                    marked.set(marked.reference as W5.d_2, false)
                }
            }

            // The copy is passed to h together with the writer's c value and snapshot.b.
            entriesSnapshot?.let { dispatch ->
                val writer = snapshot.e as b1_2
                (writer.a as W5.g_2).h(writer.c as String?, dispatch, snapshot.b)
            }
    }


    /**
     * Fetches a font through c(), builds a typeface and metadata repo from it, and reports the
     * repo or any failure to h under the d lock; a() runs after either outcome.
     */
    private fun loadMetadata(){
        val service = payload as A0.z_2
        synchronized(service.d) {
            // With no h set, the method returns before fetching anything; every read of h uses
            // this same lock.
            if (service.h == null) return
        }

        try {
            val result = service.c()
            val code = result.f

            // Any nonzero code fails the load: code 1, for example, throws "fetchFonts result is
            // not OK. (1)", which the catch below passes to h.r.
            if (code != 0) {
                if (code == 2) {
                    // For code 2 the lock is only taken and released before the same exception is
                    // thrown.
                    synchronized(service.d) {}
                }
                throw RuntimeException("fetchFonts result is not OK. ($code)")
            }

            // Build the typeface from the fetched font and read its emoji metadata
            val repo = try {
                // The outer section spans the whole repo build and each inner section is closed in
                // its own finally, so begin and end calls stay paired even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection(com.bumptech.glide.h_2.I("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    d0.d_2.a.i(service.a_5, arrayOf(result), 0)
                } finally {
                    Trace.endSection()
                }

                val buffer = N8.b_2.o(service.a_5, result.a)
                // A missing buffer or a null typeface both fail the load through the catch below.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    // This call is the last expression of both tries, so its result becomes repo.
                    u6.n(typeface, N8.b_2.q(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            synchronized(service.d) {
                // The ?. call drops the repo if h became null after the check at the top.
                service.h?.s(repo)
            }
            service.a()
        } catch (t: Throwable) {
            synchronized(service.d) {
                service.h?.r(t)
            }
            service.a()
        }
    }

override fun run() {
        when (taskId) {

            0 -> {
                loadMetadata()
            }
            1 ->{
                (payload as Permission).scroll.fullScroll(View.FOCUS_DOWN)
            }
            2 -> {
             val webCastActivity=payload as WebCastActivity
                // Binding happens only while AppService.isRunning is true; otherwise nothing
                // changes, and serviceConnection keeps its old value.
                if(AppService.isRunning){

                        val connection = ServiceConnectionHandler(webCastActivity, 0)
                        // The connection is stored on the activity before binding;
                        // BIND_AUTO_CREATE makes the system create the service if it does not yet
                        // exist.
                        webCastActivity.serviceConnection= connection
                        val serviceIntent = Intent(webCastActivity,AppService::class.java)
                        webCastActivity.bindService(serviceIntent,connection, Context.BIND_AUTO_CREATE)



                }
            }
            3 ->{
                val holder = payload as u6.n
                val scheduler = holder.e as K3.c_2
                (scheduler as J3.i_2).o(A3.b_2(holder, 8))
            }
            4 ->{
                (payload as AdManager).runPendingTask()
            }
            5 ->{
                (payload as DefaultTimeBar).d(false)
            }
            6 ->{
                // Reports event 1006 with the last element of queue.b, or with null when that list
                // is empty.
                val collector = (payload as M4.d_2).b
                val queue = collector.d
                collector.O(
                        collector.L(if (!(queue.b as ImmutableList<Any>).isEmpty()) Iterables.getLast(queue.b as ImmutableList<Any>) as p4.z_2 else null),
                        1006,
                        O3.b_2(29))
            }
            7 ->{
                val streamSourceItem=payload as N1.f_2
                // Property e is checked and method e() runs only when it is true.
                if(streamSourceItem.e)
                    streamSourceItem.e()
            }
            8 ->{
                deliverMessage()
            }
            9->{
            (payload as D0_2).b()
            }
            10->{
                val collector =payload as O3.e_2
                // Reports event 1028, then hands f.c to each holder in f.d.
                collector.O(collector.J(), 1028, O3.b_2(28))


                for (listenerHolder in collector.f.d as CopyOnWriteArraySet<N4.m_2>) {
                    listenerHolder.a(collector.f.c)
                }
                // CopyOnWriteArraySet iterates over a snapshot, so clearing after the loop cannot
                // disturb it; g is then set to true.
                collector.f.d.clear()
                collector.f.g = true

            }
            11->{
                val surfaceView=payload as P4.k_2
                val surface = surfaceView.h
                // Listeners receive S(null) only when h is non-null, and before it is released.
                if (surface != null) {
                    for (analyticsListener in surfaceView.a as CopyOnWriteArrayList<N3.D>) {
                        analyticsListener.a.S(null)
                    }
                }

                // g and h are each released only if non-null and both are nulled afterwards, so a
                // repeated run releases nothing twice.
                val texture = surfaceView.g
                if(texture!=null){
                    texture.release()
                }
                if(surface!=null){
                    surface.release()
                }

                surfaceView.g=null
                surfaceView.h=null
            }
            12->{
                val button = payload as SkeletonButtonView
                val shimmer = button.d
                val animator = shimmer.b
                // Nothing is done when the animator is not running.
                if (animator.isRunning) {
                    animator.cancel()
                    animator.end()
                    shimmer.a.invalidate()
                }
            }
            13->{
                // The nullable cast lets a null payload through instead of failing.
                e2.i_2.b((payload as ByteArrayInputStream?))
            }
            14->{
                (payload as S1.D).c()
            }
            16->{
                dispatchSnapshot()
            }
            17->{
                (payload as CarouselLayoutManager).requestLayout()
            }
            18->{
                val activity=payload as Activity

                // A finishing activity is left alone; from API 28 on, a plain recreate is used.
                if (!activity.isFinishing) {
                    val mainHandler = Z.c_2.g
                    val relaunchMethod = Z.c_2.f
                    val sdk = Build.VERSION.SDK_INT

                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        // Any failure of the reflective path ends in a plain recreate
                        var shouldFallback = true
                        // The reflective path is tried only when relaunchMethod exists on API 26
                        // or 27 (any level for other versions) and either e or d is non-null; for
                        // example, API 26 with no relaunchMethod goes straight to recreate.
                        if ((sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 || relaunchMethod != null) && (Z.c_2.e != null || Z.c_2.d != null)) {
                            try {
                                val token = Z.c_2.c.get(activity)
                                // The second field is read only once a token is found; both must
                                // be non-null to go on, otherwise shouldFallback stays true.
                                val activityThread = if (token != null) Z.c_2.b.get(activity) else null

                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = Z.b_2(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)

                                    // One task is posted before the relaunch and a second in the
                                    // finally, so the second is queued whether or not the relaunch
                                    // throws.
                                    mainHandler.post(L(7, callbacks, token))

                                    try {
                                        if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
                                            // On API 26 and 27 the relaunch goes through the
                                            // reflected method, with the activity thread as
                                            // receiver and the token as first argument.
                                            relaunchMethod.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                        // Set only when no exception was thrown; any Throwable
                                        // sets it back to true in the catch.
                                        shouldFallback = false
                                    } finally {
                                        mainHandler.post(L(8, application, callbacks))
                                    }
                                }
                            } catch (t: Throwable) {
                                shouldFallback = true
                            }
                        }

                        if (shouldFallback) {
                            activity.recreate()
                        }
                    }
                }
            }
            19->{
                val owner = payload as K_2
                val registry = owner.f
                // c is set before ON_PAUSE when b is 0; ON_STOP follows only when a is 0 and c is
                // true. For example, b=0 and a=2 send only ON_PAUSE.
                if (owner.b == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
        }
    }
}
