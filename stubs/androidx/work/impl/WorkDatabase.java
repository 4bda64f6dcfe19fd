// Stand-in for androidx.work.impl.WorkDatabase, an internal of WorkManager that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package androidx.work.impl;

public class WorkDatabase {
}
