package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;

public abstract class AbstractLogicRequest<ResultType> {

    // Lock shared by requests that must not run concurrently
    protected static final Object SYNC_LOCK = new Object();

    /**
     * Each subclass shown here calls this after validating its input and before building any
     * module; override it to add setup.
     */
    protected void prepare(Context context) {
        // Does nothing by default
    }

    public abstract ResultType process(NetworkParameter params) throws CcmidException;
}
