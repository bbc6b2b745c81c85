/*
 * Holds the SecurPass in-band status, terminal id and optional visitor id.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus

data class WebViewData(
    val securPassInbandStatus: SecurPassInbandStatus,
    val terminalId: String,
    val visitorId: String?,
)
