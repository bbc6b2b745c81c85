/*
 * Exception whose message joins the error messages with newlines; a null list gives an empty
 * message.
 */
package fr.lantabex.pulsar.sdkblue.datasource

class BlueServiceError(private val errors: List<BlueError> = emptyList()) : Exception() {

    constructor(list: ErrorList?): this(list?.errors ?: emptyList())

    override val message: String?
        get() = errors.joinToString(separator = "\n") {
            it.message
        }
}
