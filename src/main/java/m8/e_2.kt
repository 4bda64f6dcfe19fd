package m8

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreKt
import kotlinx.coroutines.sync.SemaphoreSegment

// Function reference to createSegment, used to build the next semaphore segment.
object e_2 :
    (Long, SemaphoreSegment?) -> SemaphoreSegment,
    FunctionReferenceImpl(
        2,
        SemaphoreKt::class.java,
        "createSegment",
        "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
        1
    ) {
    /**
     * p1 becomes the new segment's id and p2 its predecessor, which is nullable for the first
     * segment.
     */
    override fun invoke(p1: Long, p2: SemaphoreSegment?) = SemaphoreSegment(p1, p2, 0)
}
