// Stand-in for WorkManager (androidx.work): what a worker initializer creates.
package androidx.work;

public class WorkManager {
}
