package fr.lantabex.pulsar.sdk.ui.mvi

open class GenericError(val throwable: Throwable) : State {

    constructor(message: String): this(IllegalStateException(message))

    // Deux erreurs sont égales si leurs exceptions sont de la même classe
    override fun equals(other: Any?): Boolean {
        return other is GenericError && other.throwable::class.java == throwable::class.java
    }

    /**
     * A constant hash keeps equal errors hashing alike, since equality looks only at the exception
     * class, not the message.
     */
    override fun hashCode(): Int {
        return 0
    }
}
