package com.fenlerix.aikewulianclient;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Shared by the tests that put rows in the app's database. */
final class DbTestSupport {

    private DbTestSupport() {
    }

    /** Room refuses the main thread (the test thread): database work runs on another thread. */
    static <T> T db(Callable<T> work) throws Exception {
        // Holds the result and any exception until the worker thread has finished.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        t.start();
        // Waits for the work, so the caller sees its result at once.
        t.join();
        if (error.get() != null) {
            // Rethrows on the test thread so that the failure reaches JUnit.
            throw error.get();
        }
        return result.get();
    }
}
