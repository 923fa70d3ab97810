/*
 * Runs background work on a single shared pool whose size is fixed at eight threads; callers hand
 * it Runnables and can withdraw ones that have not begun.
 */
package manager.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The process-wide worker pool. A configuration run holds a timer and a worker at once while
 * other work still queues, so the pool keeps several threads.
 */
public class TaskExecutor {

    private static final int THREADS = 8;
    private static volatile TaskExecutor instance;

    /**
     * With core and maximum sizes equal and an unbounded queue, a ninth concurrent task waits in
     * the queue rather than getting a thread.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, THREADS,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private TaskExecutor() {
        // Lets even core threads end after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Removes a task that has not started yet.
     */
    public boolean remove(Runnable task) {
        return executor.remove(task);
    }
}
