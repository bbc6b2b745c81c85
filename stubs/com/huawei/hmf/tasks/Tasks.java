// Stand-in for Huawei's HMF Tasks factory (not served by Maven Central): makes the failed tasks that HMS calls answer
// with on a device without HMS Core.
package com.huawei.hmf.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> fromException(Exception exception) {
        return new Task<>(null, exception);
    }
}
