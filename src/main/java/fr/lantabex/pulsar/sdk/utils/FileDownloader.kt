/*
 * Downloads a URL into a file under a fixed directory with OkHttp and returns the result as an
 * RxJava Single. An existing file is returned at once unless overwriting is asked for. Otherwise
 * the request runs when the Single is subscribed and the body is streamed to disk. A failed write
 * deletes the partial file before the error reaches the subscriber.
 */
package fr.lantabex.pulsar.sdk.utils

import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

class FileDownloader(private val client: OkHttpClient, private val directory: File) {

    /**
     * Returns the file at directory/fileName, fetching it over HTTP when it is absent or overrideFileIfPresent
     * is true.
     */
    fun downloadFile(
        url: String,
        fileName: String,
        overrideFileIfPresent: Boolean
    ): Single<File> {
        val file = File(directory, fileName)

        // This existence check runs when downloadFile is called, not when the Single is
        // subscribed.
        if (file.exists() && !overrideFileIfPresent) {
            return Single.just(file)
        }

        return Single.create { emitter ->
            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            // execute() blocks, so the subscriber's scheduler decides which thread does the
            // network work.
            val response = client.newCall(request).execute()
            try {
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Unexpected HTTP code ${response.code}")
                }
                response.body?.source()?.use { source ->
                    file.parentFile?.mkdirs()

                    try {
                        file.sink().buffer().use { sink ->
                            sink.writeAll(source)
                        }
                    } catch (writeError: Throwable) {
                        file.delete()
                        throw writeError
                    }

                    emitter.onSuccess(file)
                }
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
    }
}
