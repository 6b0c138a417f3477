/*
 * Shared thread pool with five core threads and an unbounded work queue. Its threads are named
 * with a counter starting at 0.
 */
package app.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + counter.getAndIncrement());
        }
    };

    /**
     * Because the queue never fills, tasks wait in it rather than starting threads beyond the five
     * core ones.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 10000, TimeUnit.SECONDS, workQueue, threadFactory);


}
