/*
 * Lazily creates one process-wide ThreadPollProxy under a class lock. Every caller gets that same
 * instance and its pool.
 */
package com.velvefen.manager.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One thread pool shared by the whole app.
 */
public class ThreadManager {
    private static ThreadPollProxy mThreadPollProxy;

    public static synchronized ThreadPollProxy getThreadPollProxy() {
        if (mThreadPollProxy == null) {
            mThreadPollProxy = new ThreadPollProxy();
        }
        return mThreadPollProxy;
    }

    public static class ThreadPollProxy {
        /**
         * A cached pool makes threads as needed, reuses idle ones and has no upper bound.
         */
        private final ExecutorService mExecutor = Executors.newCachedThreadPool();

        public void execute(Runnable runnable) {
            mExecutor.execute(runnable);
        }
    }
}
