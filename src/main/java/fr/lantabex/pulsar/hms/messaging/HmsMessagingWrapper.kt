/*
 * Fetches a Huawei push token and reports it, paired with the label "Huawei", through the given
 * RxJava SingleEmitter. The app id comes from the AppGallery Connect config, and getToken runs on
 * the calling thread.
 */
package fr.lantabex.pulsar.hms.messaging

import android.content.Context
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import fr.lantabex.pulsar.sdk.platform.Messaging
import io.reactivex.rxjava3.core.SingleEmitter
import timber.log.Timber

class HmsMessagingWrapper(private val context: Context) : Messaging {
    override fun registerWithServer(
        serverUrl: String,
        emitter: SingleEmitter<in Pair<String, String>>
    ) {
        val appId: String? =
            AGConnectServicesConfig.fromContext(context).getString("client/app_id")

        Timber.d("HmsMessaging: AppId = $appId")
        val hmsInstanceId = HmsInstanceId.getInstance(context)

        try {
            val hmsToken: String = hmsInstanceId.getToken(appId, "HCM")

            Timber.d("HmsMessaging: token received")
            emitter.onSuccess(Pair(hmsToken, "Huawei"))
        } catch (ex: ApiException) {
            Timber.d("HmsMessaging: Error status = ${ex.statusCode} message = ${ex.message}")
            emitter.onError(ex)
        }
    }

    companion object
}
