// Stand-in for Huawei's HMF OnCompleteListener (not served by Maven Central).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
