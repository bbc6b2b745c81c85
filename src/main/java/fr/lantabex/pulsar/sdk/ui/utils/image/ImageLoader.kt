/*
 * Declares the image loading contract. The factory methods build a chainable ImageRequest that
 * loads into a view. The fetch methods return a Bitmap as a Single for callers that need the
 * pixels themselves.
 */
package fr.lantabex.pulsar.sdk.ui.utils.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import fr.lantabex.pulsar.comm.RouteKey
import io.reactivex.rxjava3.core.Single

interface ImageLoader {

    fun fromUrl(url: String): ImageRequest

    /**
     * In the shown implementation, the key and params are resolved to a URL, which is then loaded
     * like fromUrl.
     */
    fun fromRoute(key: RouteKey, vararg params: Any?): ImageRequest

    fun fromResource(resId: Int): ImageRequest

    fun fetchBitmap(url: String): Single<Bitmap>

    fun fetchBitmapByRoute(key: RouteKey, vararg params: Any?): Single<Bitmap>

    fun loadInto(
        imageView: ImageView,
        uri: Uri,
        onLoadFailedCallback: () -> Boolean,
        onResourceReadyCallback: () -> Boolean
    )

    interface ImageRequest {
        /**
         * Set placeholder drawable
         */
        fun withPlaceholder(placeHolder: Drawable?): ImageRequest

        /**
         * Set error drawable
         */
        fun withError(errorDrawable: Drawable?): ImageRequest

        /**
         * Load image into.
         */
        fun into(imageView: ImageView)
    }
}
