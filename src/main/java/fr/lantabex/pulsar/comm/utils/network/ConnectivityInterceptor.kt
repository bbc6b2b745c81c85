/*
 * OkHttp interceptor that stops each request before it is sent by throwing NoConnectivityException
 * when NetworkUtils reports no connection. Otherwise it passes the request on unchanged.
 */
package fr.lantabex.pulsar.comm.utils.network

import fr.lantabex.pulsar.comm.errors.NoConnectivityException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class ConnectivityInterceptor(
    private val networkUtils: NetworkUtils
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkUtils.isConnected()) {
            throw NoConnectivityException()
        }

        return chain.proceed(chain.request())
    }
}
