/*
 * Treats an exception as a conflict only when it is a BAPIException carrying HTTP status 409.
 */
package fr.lantabex.pulsar.transfer.ui.wero

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import java.net.HttpURLConnection

internal val Exception.isConflictError: Boolean
    get() = this is BAPIException && statusCode == HttpURLConnection.HTTP_CONFLICT
