// Stand-in for Huawei's HMF OnFailureListener (not served by Maven Central).
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception exception);
}
