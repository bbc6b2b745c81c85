package fr.lantabex.pulsar.securpass.domain.interop

import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyring
import io.reactivex.rxjava3.functions.Function

/**
 * A [Function] that maps a [SecurPassKeyring] into its identifier ([String]).
 */
internal object KeyringIdFunction : Function<SecurPassKeyring, String> {
    /**
     * Stateless object, so one instance is shared by every stream.
     */
    override fun apply(t: SecurPassKeyring): String = t.id
}
