/*
 * Wraps one cached thread pool behind static methods. init must run before execute, which
 * otherwise throws NullPointerException on the null pool; destroy shuts the pool down and clears
 * it until the next init.
 */
package com.jalnorio.webkit.baselib.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 模块的后台线程池
 */
public class ThreadManager {

    private static ExecutorService pool;

    public static void init() {
        pool = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void destroy() {
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }
}
