/*
 * Returns a BAPIException status code as text, else a fixed fallback string.
 */
package fr.lantabex.pulsar.transfer.ui.utils

import fr.lantabex.pulsar.comm.bapi.error.BAPIException

internal fun Throwable.toErrorCode(): String =
    (this as? BAPIException)?.statusCode?.toString() ?: "erreur generique"
