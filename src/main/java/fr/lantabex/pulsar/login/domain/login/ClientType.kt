/*
 * Wraps a SubscribeItem as a selectable client type, choosing a string resource from its bpceCode
 * and running a callback on demand; equality and hashing depend only on the wrapped item.
 */
package fr.lantabex.pulsar.login.domain.login

import androidx.annotation.StringRes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.domain.model.BpceCode
import fr.lantabex.pulsar.sdk.domain.model.SubscribeItem

class ClientType private constructor(
    /**
     * La souscription qui représente un type de client
     */
    val type: SubscribeItem
) {
    /**
     * Computed once at construction; any bpceCode other than the three listed falls back to J1.
     */
    @StringRes
    val labelRes: Int = when (type.bpceCode) {
        BpceCode.Private -> R.string.K1
        BpceCode.ProtectedPerson -> R.string.M1
        BpceCode.Professional -> R.string.L1
        else -> R.string.J1
    }

    /**
     * The public constructor sets this right after the primary constructor runs.
     */
    private lateinit var action: (ClientType) -> Unit

    constructor(type: SubscribeItem, action: (ClientType) -> Unit): this(type) {
        this.action = action
    }

    /**
     * Passes this instance to the callback, so one lambda can serve several ClientType values and
     * tell them apart.
     */
    fun invokeAction() {
        action(this)
    }

    /**
     * The callback is ignored here, so two instances wrapping equal items are equal even when
     * their actions differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientType) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "ClientType(type=$type)"
    }
}
