/*
 * Runs one of several unrelated jobs, chosen by caseIndex, on whichever thread executes this
 * Runnable, using the four constructor values as untyped arguments. Case 0 decorates an event for
 * a registered transport backend, queues a ScheduleTask on the scheduler's executor and reports
 * the result to a callback. Case 1 puts an in-house ad view over the activity's decor view, fills
 * in its texts and attaches its click and close listeners. For ad types other than "4" it posts a
 * new DispatchRunnable with caseIndex 2, which loads the model's app_icon into the gify image
 * behind a skeleton. Case 3 writes a user id and key sets to per-session files, case 20 passes a
 * task result to a handler, and any other index cancels a work request on every scheduler and then
 * reschedules it.
 */
package ads.inhouse

import C1.WorkRequestId
import I1.InHouseAdCloseListener
import I1.IconLoadListener
import I1.InHouseAdClickListener
import I1.FadeInTask
import U5.Closeables
import W5.MetaFileStore
import W5.UserMetadata
import inhouse.AdState
import aglibs.loading.skeleton.layout.SkeletonConstraintLayout
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase
import app.actions.ClickActionListener
import app.actions.MultiTypeHelper
import app.actions.PremiumActionTask
import app.actions.PremiumEventHandler
import com.admob.inhouseads.data.InHouseModel
import com.bumptech.glide.Glide
import d.ShowSkeletonTask
import androidx.core.view.ViewCompat
import p4.FailureHandler
import p4.ResultCallback
import p4.ResultHandler
import p4.TaskResult
import r.UserMetadataHolder
import u1.SchedulerConfig
import v1.Scheduler
import v1.WorkerUtils
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.jvm.internal.Ref
import com.garrovex.R
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import java.util.concurrent.Executor

// Runs one of several unrelated tasks, chosen by caseIndex, with up to four arguments.
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int
): Runnable {
    /**
     * Each branch casts first to fourth to the types its case expects, so a caller passing a
     * mismatched argument gets a ClassCastException here. Any caseIndex other than 0 to 3 and 20
     * falls through to the final branch.
     */
    override fun run() {
        // Correct behaviour depends on the caller matching caseIndex with arguments in the order
        // each branch casts them. For example, case 2 expects a skeleton or null, an ImageView, an
        // ObjectRef holding an InHouseModel, and an Activity, which is the order case 1 posts.
        when(caseIndex) {
            0 -> {
                val scheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val callback = third as TransportScheduleCallback
                val payload = fourth as EventInternal
                val backendName = transportContext.backendName
                val logger = EventScheduler.logger
                try {
                    val transportBackend =
                        scheduler.backends.get(backendName) as TransportBackend?
                    if (transportBackend == null) {
                        val error =
                            "Transport backend '" + backendName + "' is not registered"
                        logger.warning(error)
                        callback.onSchedule(IllegalArgumentException(error))
                    } else {
                        // The event is decorated on this thread; only the send is handed to the
                        // scheduler's executor.
                        val decoratedEvent = transportBackend.decorate(payload)
                        (scheduler.executor as Executor).execute(
                            ScheduleTask(
                                scheduler,
                                transportContext,
                                decoratedEvent,
                                0
                            )
                        )
                        // Success is reported once the task is queued, before it runs;
                        // ScheduleTask is not given the callback, so nothing that happens inside
                        // that task reaches it.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }

            1 -> {
                val eventLogger = first as PremiumEventHandler
                val modelRef = second as Ref.ObjectRef<*>
                val activity = third as Activity
                val next = fourth as PremiumActionTask
                // Two events are logged before any view work. With a null model, the second
                // event's string concatenation produces "null_SIBF".
                eventLogger.invoke("SIBF_onCreate")
                val inhouseData = modelRef.element as InHouseModel?
                eventLogger.invoke(inhouseData?.destination_app + "_SIBF")
                try {
                    // A dialog still held in AdState is dismissed and cleared first; if dismiss
                    // fails, the error is printed and the ad is still built.
                    AdState.dialog?.dismiss()
                    AdState.dialog = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Create the root ad view
                val adView: View? = inhouseData?.ad_type?.let {
                    AdState.createAdView(
                        activity,
                        it
                    )
                }
                // adViewRef is replaced even when adView is null, so after this branch AdState no
                // longer points at a previous ad's view.
                AdState.adViewRef = WeakReference(adView)

                // Configure cross button
                inhouseData?.cross_position?.let { pos ->
                    AdState.setCrossButton(adView, pos, inhouseData.cross_timer)
                }

                // Add to activity
                adView?.alpha = 0f
                // The ad is added to the window's top-level decor view, so it covers the whole
                // activity content.
                val decorView=activity.window.decorView as ViewGroup
                val container = WeakReference(decorView).also { AdState.containerRef = it }.get()
                // With no ad view there is nothing to show, so the ad is skipped.
                if (adView == null) {
                    AdState.isShowing = false
                    // With nothing to show, the follow-up action runs immediately instead of
                    // waiting for a close click.
                    next.invoke()
                    return
                }
                // Past the early return, adView is non-null. It can only have been built from
                // inhouseData.ad_type, so inhouseData and ad_type are also non-null here.
                container?.addView(adView)
                adView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, MultiTypeHelper(12)) }
                adView?.requestApplyInsets()
                // Alpha was set to 0 before the view was added, so the view is invisible when it
                // is first attached; FadeInTask runs on a later pass of the view's message queue.
                adView?.let { it.post(FadeInTask(0, it)) }
                if (inhouseData != null) {
                    val title = adView?.findViewById<TextView?>(R.id.title)
                    val desc = adView?.findViewById<TextView?>(R.id.desc)
                    val firstBenefit = adView?.findViewById<TextView?>(R.id.benifit_1)
                    val secondBenefit = adView?.findViewById<TextView?>(R.id.benifit_2)

                    // Texts are truncated: a 45-character title shows its first 30 characters, a
                    // 20-character title is unchanged, and a null field passes null to setText,
                    // which leaves the view empty.
                    title?.setText(inhouseData.title?.take(30))
                    desc?.setText(inhouseData.headline?.take(60))
                    firstBenefit?.setText(inhouseData.benifit_1?.take(30))
                    secondBenefit?.setText(inhouseData.benifit_2?.take(30))
                }
                val iconView = adView?.findViewById<ImageView?>(R.id.icon)
                val closeView = adView?.findViewById<ImageView?>(R.id.crossContainer)

                val clickCard = adView?.findViewById<ConstraintLayout?>(R.id.clickableContainer)

                // With ad_type "4", download_button is looked up as a TextView and no icon load is
                // scheduled. Any other ad_type treats download_button as a ConstraintLayout and
                // posts the case 2 icon load.
                if(inhouseData?.ad_type!="4") {
                    val downloadButton =
                        adView?.findViewById<ConstraintLayout?>(R.id.download_button)
                    downloadButton?.setOnClickListener(
                        InHouseAdClickListener(
                            eventLogger,
                            activity,
                            modelRef,
                            1
                        )
                    )
                    val mediaContainer =
                        adView?.findViewById<SkeletonConstraintLayout?>(R.id.mediaSkeleton)
                    val gifView = adView?.findViewById<ImageView?>(R.id.gify)

                    // Case 2 accepts a null skeleton, but a null gifView means post is never
                    // called and no icon is loaded.
                    gifView?.post(DispatchRunnable(mediaContainer, gifView, modelRef, activity, 2))
                }
                else{
                    val installText = adView?.findViewById<TextView?>(R.id.download_button)
                    val subtitle = adView?.findViewById<TextView?>(R.id.generatedSubtitle)

                    installText?.setOnClickListener(
                        InHouseAdClickListener(
                            eventLogger,
                            activity,
                            modelRef,
                            2
                        )
                    )
                    // Clicking the subtitle is forwarded through the install text.
                    subtitle?.setOnClickListener(
                        ClickActionListener(
                            installText,
                            15
                        )
                    )
                }

                // The icon and the cross container get close listeners with the same logger, next
                // action and view; only the last argument differs (0 or 1).
                iconView?.setOnClickListener(InHouseAdCloseListener(eventLogger, next, adView, 0))

                clickCard?.setOnClickListener(
                    InHouseAdClickListener(
                        eventLogger,
                        activity,
                        modelRef,
                        0
                    )
                )
                closeView?.setOnClickListener(InHouseAdCloseListener(eventLogger, next, adView, 1))
            }

            2 -> {
                val skeleton = first as SkeletonConstraintLayout?
                val imageView = second as ImageView
                val modelRef = third as Ref.ObjectRef<*>
                val activity = fourth as Activity
                // The skeleton is shown and the image hidden before loading starts.
                skeleton?.post(ShowSkeletonTask(skeleton, 0))

                skeleton?.setVisibility(View.VISIBLE)
                imageView.setVisibility(View.INVISIBLE)
                // Precondition: modelRef.element must hold a non-null InHouseModel, otherwise the
                // cast throws. An empty app_icon skips loading.
                if ((modelRef.element as InHouseModel).app_icon != "") {
                    skeleton?.let {
                        // Glide.with(imageView) ties the request to that view's lifecycle. If
                        // skeleton is null, no request is made and imageView stays INVISIBLE.
                        Glide.with(imageView)
                            .load((modelRef.element as InHouseModel).app_icon)
                            .listener(IconLoadListener(activity, it, imageView))
                            .into(imageView)
                    }
                } else {
                    skeleton?.g()
                    // Without an icon URL, the skeleton is removed from layout and the bundled
                    // icon_home drawable is shown instead.
                    skeleton?.setVisibility(View.GONE)
                    imageView.setVisibility(View.VISIBLE)
                    imageView.setImageResource(R.drawable.icon_home)
                }
            }

            3 -> {
                val metadata = first as UserMetadataHolder
                val sessionId = second as String
                val customKeys = third as Map<*, *>
                val staleKeys = fourth as List<*>
                val customKeysWriter = metadata.fileStore as MetaFileStore
                // getReference returns the current user id and ignores the mark. A null id skips
                // the user-data file, but the key writes below still run.
                val userId = (metadata.userIdRef as AtomicMarkableReference<*>).getReference() as String?
                if (userId != null) {
                    val userDataFile = customKeysWriter.fileStore.getFile(sessionId, "user-data")
                    // writer is declared outside the try so finally can close it; if opening the
                    // file throws, writer is still null when it reaches closeQuietly.
                    var writer: BufferedWriter? = null
                    try {
                        val userData = UserMetadata()
                        userData.put("userId", userId)
                        val userDataString = userData.toString()
                        writer = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(userDataFile),
                                MetaFileStore.charset
                            )
                        )
                        writer.write(userDataString)
                        // Flushing inside the try means a failed write is caught and logged below.
                        writer!!.flush()
                    } catch (ex: Exception) {
                        // Failures are logged and not rethrown, so the custom and stale key writes
                        // still happen.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", ex)
                    } finally {
                        Closeables.closeQuietly(writer, "Failed to close user metadata file.")
                    }
                }
                // Each key set is written only when non-empty; with both sets empty and no user
                // id, this branch writes nothing.
                if (!customKeys.isEmpty()) {
                    customKeysWriter.writeKeys(sessionId, customKeys, false)
                }
                if (!staleKeys.isEmpty()) {
                    customKeysWriter.writeKeysList(sessionId, staleKeys)
                }
            }

          20 ->{
              val taskResult = first as TaskResult
              val handler = second as ResultHandler
              // Only the result's value is passed on, together with the callback and failure
              // handler; this branch adds no error handling of its own.
              handler.handle(taskResult.value, third as ResultCallback, fourth as FailureHandler)
          }

            else -> {
               // Default branch for every other caseIndex: the list holds the
               // schedulers.
               val schedulers = first as List<Scheduler>
            val workId = second as WorkRequestId
            val schedulerConfig = third as SchedulerConfig
            val workDatabase = fourth as WorkDatabase

            // The work id is cancelled on every scheduler before schedule receives the same list;
            // an empty list cancels nothing, but schedule is still called.
            for (scheduler in schedulers) {
                scheduler.cancel(workId.id)
            }

            WorkerUtils.schedule(schedulerConfig, workDatabase, schedulers)
            }
        }
    }
}
