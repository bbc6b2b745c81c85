/*
 * Meets the device-integrity interface on Huawei builds without attestation: requestIntegrityToken
 * returns a Single that fails with IllegalStateException once subscribed, so callers must handle
 * that error path.
 */
package fr.lantabex.pulsar.hms.domain.repository.trusteddevice

import android.content.Context
import fr.lantabex.pulsar.sdk.platform.DeviceIntegrityChecker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * HMS implementation of device integrity checker.
 * Always returns an error.
 */
class HmsSafetyNetWrapper(
    private val context: Context,
) : DeviceIntegrityChecker {

    override fun requestIntegrityToken(nonce: String, scheduler: Scheduler): Single<String> =
        Single.error(IllegalStateException("Not implemented on Huawei"))
}
