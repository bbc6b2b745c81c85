/*
 * Holds a transfer failure as a mutable code and label, and converts a BAPIException into one.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.error.BAPIException

class TransferError(
    var code: String = "",
    var label: String = ""
) {

    companion object {
        /**
         * Copies the exception's error code and message into the code and label.
         */
        fun toTransferError(exception: BAPIException): TransferError {
            return TransferError(
                code = exception.codeError,
                label = exception.message
            )
        }
    }
}
