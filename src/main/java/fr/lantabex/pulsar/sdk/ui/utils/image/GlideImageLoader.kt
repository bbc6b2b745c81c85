/*
 * Loads images through Glide, with HTTP traffic going through the given OkHttp client. Requests
 * built from a URL, a route or a GIF resource come back as immutable builders: placeholder and
 * error drawables are set by chaining, and into starts the load. fetchBitmap turns a blocking
 * Glide fetch into a Single of a detached bitmap copy. loadInto crops a URI to a circle and
 * forwards Glide's outcome to two callbacks.
 */
package fr.lantabex.pulsar.sdk.ui.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Single
import java.io.InputStream
import okhttp3.OkHttpClient

class GlideImageLoader(
    context: Context,
    httpClient: OkHttpClient,
    private val configuration: PulsarConfiguration
) : ImageLoader {

    /**
     * Replaces the URL loader on Glide's process-wide registry, so every GlideUrl load in the app,
     * not only this class's, goes through httpClient.
     */
    init {
        Glide.get(context)
            .registry
            .replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(httpClient)
            )
    }

    private val requestManager: RequestManager = Glide.with(context)

    override fun fromUrl(url: String): ImageLoader.ImageRequest {
        return DrawableImageRequest(url = url)
    }

    override fun fromRoute(key: RouteKey, vararg params: Any?): ImageLoader.ImageRequest {
        // Null params become the text "null" before the route is resolved, and the list is spread
        // back into the vararg.
        return fromUrl(url = configuration.resolveUrl(key, *params.map { it ?: "null" }.toTypedArray()))
    }

    override fun fromResource(resId: Int): ImageLoader.ImageRequest {
        // The resource is always loaded as a GIF.
        return GifImageRequest(resId = resId)
    }

    override fun fetchBitmap(url: String): Single<Bitmap> {
        return Single.create<Bitmap> { emitter ->
            val target = requestManager
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()

            // get() blocks the subscribing thread until the load finishes; an exception it throws
            // reaches the subscriber through onError.
            val bitmap = target.get()

            // The copy is taken before clear releases the target, since Glide may then reuse the
            // loaded bitmap; a null config falls back to ARGB_8888.
            val bitmapCopy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, bitmap.isMutable)

            requestManager.clear(target)

            emitter.onSuccess(bitmapCopy)
        }
    }

    override fun fetchBitmapByRoute(key: RouteKey, vararg params: Any?): Single<Bitmap> {
        return fetchBitmap(url = configuration.resolveUrl(key, *params.map { it ?: "null" }.toTypedArray()))
    }

    override fun loadInto(
        imageView: ImageView,
        uri: Uri,
        onLoadFailedCallback: () -> Boolean,
        onResourceReadyCallback: () -> Boolean
    ) {
        // Each callback's Boolean goes back to Glide: true tells Glide the event was handled, so
        // Glide does not set the drawable or the error on the view itself.
        requestManager
            .load(uri)
            .transform(CircleCrop())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ) = onLoadFailedCallback()

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ) = onResourceReadyCallback()
            })
            .into(imageView)
    }

    /**
     * Each with* call returns a new request and carries the other fields over, so a shared request
     * is never changed.
     */
    private inner class DrawableImageRequest(
        private val url: String,
        private val placeHolder: Drawable? = null,
        private val errorDrawable: Drawable? = null
    ) : ImageLoader.ImageRequest {
        override fun withPlaceholder(placeHolder: Drawable?): ImageLoader.ImageRequest {
            return DrawableImageRequest(url, placeHolder, errorDrawable)
        }

        override fun withError(errorDrawable: Drawable?): ImageLoader.ImageRequest {
            return DrawableImageRequest(url, placeHolder, errorDrawable)
        }

        override fun into(imageView: ImageView) {
            requestManager
                .load(url)
                .placeholder(placeHolder)
                .error(errorDrawable)
                .into(imageView)
        }
    }

    /**
     * Same builder pattern as DrawableImageRequest, keyed by a resource id and decoded as a GIF.
     */
    private inner class GifImageRequest(
        private val resId: Int,
        private val placeHolder: Drawable? = null,
        private val errorDrawable: Drawable? = null
    ) : ImageLoader.ImageRequest {
        override fun withPlaceholder(placeHolder: Drawable?): ImageLoader.ImageRequest {
            return GifImageRequest(resId, placeHolder, errorDrawable)
        }

        override fun withError(errorDrawable: Drawable?): ImageLoader.ImageRequest {
            return GifImageRequest(resId, placeHolder, errorDrawable)
        }

        override fun into(imageView: ImageView) {
            requestManager
                .asGif()
                .load(resId)
                .placeholder(placeHolder)
                .error(errorDrawable)
                .into(imageView)
        }
    }
}
