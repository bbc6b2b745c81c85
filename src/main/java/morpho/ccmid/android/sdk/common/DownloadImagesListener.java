package morpho.ccmid.android.sdk.common;

import android.graphics.Bitmap;

/**
 * Downloading time listener use to callback.
 */
public interface DownloadImagesListener
{
    /**
     * called at the beginning of the execution.
     */
    void onStart();

    /**
     * called at the finishing of the execution.
     */
    void onFinish();

    /**
     * called when downloading success with bitmap data as the result
     * 
     * @param bitmap Bitmap the downloaded data.
     */
    void onSuccess(final Bitmap bitmap);

    /**
     * called when occurs some problems during downloading.
     * 
     * @param exception Exception the exception that occurs
     */
    void onFailure(final Exception exception);
}
