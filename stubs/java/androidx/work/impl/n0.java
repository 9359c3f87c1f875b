// Stand-in for WorkManager (androidx.work, shrunk name n0): what a worker initializer creates.
package androidx.work.impl;

public class n0 {
}
