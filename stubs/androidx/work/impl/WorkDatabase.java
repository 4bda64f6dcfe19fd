// Stand-in for androidx.work.impl.WorkDatabase, an internal of WorkManager that is not served here:
// only the members that the SDK glue in ads/inhouse/DispatchRunnable.kt calls.
package androidx.work.impl;

public class WorkDatabase {
}
