/*
 * Runs background tasks on one shared pool of six threads, created on the first call to
 * getExecutor or execute and reused after that; tasks beyond six wait in the pool's queue.
 */
package com.xb.test8.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行帮助类
 *
 */
public final class BackgroundExecutor {

    // Static ThreadPool
    private static ExecutorService pool = null;

    public static Executor getExecutor() {
        if (pool == null) {
            synchronized (BackgroundExecutor.class) {
                if (pool == null) {
                    pool = Executors.newFixedThreadPool(6);
                }
            }
        }
        return pool;
    }

    public static void execute(Runnable r) {
        getExecutor().execute(r);
    }
}
