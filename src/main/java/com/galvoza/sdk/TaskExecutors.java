/*
 * Two shared fixed-size pools, four threads for IO and two for network work, each handed out by
 * its getter.
 */
package com.galvoza.sdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

    private static final ThreadPoolExecutor IO = newPool(4);
    private static final ThreadPoolExecutor NETWORK = newPool(2);

    public static ThreadPoolExecutor io() { return IO; }

    public static ThreadPoolExecutor network() { return NETWORK; }

    private static ThreadPoolExecutor newPool(int threads) {
        // Core size equals max size and the queue is unbounded, so extra tasks wait in the queue
        // instead of being rejected. Core timeout lets idle threads end after 30 seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
