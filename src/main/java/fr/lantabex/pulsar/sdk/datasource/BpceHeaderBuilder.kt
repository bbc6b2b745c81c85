package fr.lantabex.pulsar.sdk.datasource

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.sdk.authentication.securpass.header.SecurPassHeaderProvider
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.ui.lifecycle.PulsarActivityProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toPairObservable
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * Builds Bpce headers
 *
 * @property terminalIdProvider the [TerminalIdProvider] used to retrieve the application's TerminalId.
 * @property inband the optional [SecurPassHeaderProvider] used to retrieve the SecurPass type.
 * @property pulsarActivityProvider the [PulsarActivityProvider] used to retrieve the name of the activity that shows the view.
 * @property uniqueIdProvider the [UniqueIdProvider] used to retrieve the session's unique ID.
 * @property applicationName the name of the application.
 * @property ecrIdProvider the [EcrIdProvider] used to retrieve the CSID.
 */
class BpceHeaderBuilder(
    private val terminalIdProvider: TerminalIdProvider,
    private val inband: SecurPassHeaderProvider? = null,
    private val pulsarActivityProvider: PulsarActivityProvider,
    private val uniqueIdProvider: UniqueIdProvider,
    private val applicationName: String,
    private val ecrIdProvider: EcrIdProvider
) : HeaderBuilder {

    /**
     * Returns the "X-SecurePass-Type" header only if it's a [HttpMethod.POST] or a [HttpMethod.PUT] request
     * and an [inband] provider is set.
     * Otherwise, it's not returned.
     */
    private fun securPassHeader(method: HttpMethod): Observable<Pair<String, String>> =
        when (method) {
            HttpMethod.POST,
            HttpMethod.PUT -> {
                inband?.fetchHeaders()
                    ?.map { Pair("X-SecurePass-Type", it.toString()) }
                    ?.toObservable() ?: Observable.empty()
            }
            else -> {
                Observable.empty()
            }
        }

    /**
     * Returns the "X-Id-Terminal" header only if the terminal id given by [terminalIdProvider] is not empty.
     * Otherwise, it's not returned.
     */
    private fun terminalIdHeader(): Observable<Pair<String, String>> {
        // Read when request() is called, not on subscription, so resubscribing reuses this value.
        val terminalId = terminalIdProvider.terminalId

        return Observable.just(terminalId)
            .filter { it.isNotEmpty() }
            .map { Pair("X-Id-Terminal", it) }
    }

    /**
     * Reencodes a String into ISO-8859-1.
     */
    private fun String.reencode(): String {
        // toByteArray() encodes with the platform default charset, and each byte becomes one
        // ISO-8859-1 char; with UTF-8, "é" (two bytes) becomes "Ã©".
        return toByteArray().toString(Charsets.ISO_8859_1)
    }

    /**
     * Builds the headers given, taking into account [HttpMethod].
     *
     * <br>
     * The following Bpce headers are managed:
     * - "X-SecurePass-Type"
     * - "X-Id-Terminal"
     * - "X-BPCE-ActionName"
     * - "X-BPCE-CorrelationId"
     * - "X-BPCE-SessionId"
     * - "X-BPCE-ApplicationName"
     * - "X-BPCE-CSID"
     *
     * @param uri the endpoint this request is being sent to.
     * @param method the http method of this request.
     */
    override fun request(uri: String, method: HttpMethod): Observable<Pair<String, String>> {
        // The concat order sets the header order, and the first error ends the sequence. Arguments
        // are evaluated here, so each request() call gets a new correlation ID, but resubscribing
        // to the result keeps the same one. X-BPCE-CSID is emitted even when empty, unlike
        // X-Id-Terminal.
        return Observable.concatArray(
            securPassHeader(method),
            terminalIdHeader(),
            pulsarActivityProvider.currentActivityName.toPairObservable("X-BPCE-ActionName"),
            UUID.randomUUID().toString().toPairObservable("X-BPCE-CorrelationId"),
            uniqueIdProvider.getCachedId().toPairObservable("X-BPCE-SessionId"),
            applicationName.toPairObservable("X-BPCE-ApplicationName"),
            Observable.just(Pair("X-BPCE-CSID", ecrIdProvider.getEcrId()))
        )
            .map { it.first to it.second.reencode() }
    }
}
