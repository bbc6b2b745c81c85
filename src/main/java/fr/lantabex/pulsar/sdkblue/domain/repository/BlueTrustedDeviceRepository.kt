/*
 * Builds device-connection payloads and posts them to the trusted-device API, and fetches a nonce
 * from that API. Each send builds a new payload from build properties, the provider's terminal id
 * and the injected clock. It then adds either the token or a root flag before posting. No mutable
 * state is held between calls, so the three public methods can be called in any order.
 */
package fr.lantabex.pulsar.sdkblue.domain.repository

import android.os.Build
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.domain.repository.trusteddevice.TrustedDeviceRepository
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.TrustedDeviceApi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice.Device
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice.DeviceConnectionWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice.DeviceLocation
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice.OperatingSystem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.time.Clock
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class BlueTrustedDeviceRepository(
    private val apiFacade: TrustedDeviceApi,
    private val terminalIdProvider: TerminalIdProvider,
    private val clock: Clock
) : TrustedDeviceRepository {

    /**
     * The location is always the fixed pair "0.0"/"0.0". The display name joins manufacturer,
     * brand and model with slashes. The timestamp is ISO local date-time with no offset, read from
     * the injected clock, so the clock's zone sets the local time.
     */
    private fun buildConnectionWapi(): DeviceConnectionWapi {
        val systemName = "Android"
        val systemVersion = Build.VERSION.SDK_INT.toString()
        val latitude = "0.0"
        val longitude = "0.0"

        val displayName = Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL
        val now = LocalDateTime.now(clock)

        return DeviceConnectionWapi(
            operatingSystem = OperatingSystem(systemName, systemVersion),
            location = DeviceLocation(latitude, longitude),
            device = Device(terminalIdProvider.terminalId, displayName),
            creationDateTransmitted = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(now)
        )
    }

    /**
     * The payload is built as soon as this is called, not when the returned Completable is
     * subscribed, so the timestamp is the call time.
     */
    private fun sendDeviceConnection(token: String?, rooted: Boolean?): Completable {
        var wapi = buildConnectionWapi()

        // Only the first non-null branch applies. If both arguments were set, only the token would
        // be sent, and if both were null neither field would be set. The two public callers each
        // pass exactly one.
        when {
            token != null -> wapi = wapi.copy(tokenSafetynet = token)
            // jbVersion is 1 when rooted and 2 when not.
            rooted != null -> wapi = wapi.copy(jbVersion = if (rooted) 1 else 2)
        }

        return apiFacade.postDeviceConnection(wapi)
    }

    /**
     * A null nonce becomes an empty string rather than an error.
     */
    override fun fetchToken(): Single<String> = apiFacade.getNonce().map { it.nonce.orEmpty() }

    override fun sendRootStatus(rooted: Boolean): Completable = sendDeviceConnection(null, rooted)

    override fun registerDevice(token: String): Completable = sendDeviceConnection(token, null)
}
