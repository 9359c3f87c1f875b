/*
 * process runs the worker's doWork directly on the calling thread.
 */
package scheduling;

/**
 * A unit of work; process runs it.
 */
public abstract class Worker {

    protected abstract void doWork();

    public static void process(Worker worker) {
        worker.doWork();
    }
}
