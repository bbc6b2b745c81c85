package fr.lantabex.pulsar.comm.ria.services

import fr.lantabex.pulsar.comm.ria.model.dqe.DqeEmailLookupRes

import io.reactivex.rxjava3.functions.Function

// Maps the error code of a DQE e-mail lookup response to its Lookup value
internal object DqeEmailLookupMapper : Function<DqeEmailLookupRes, Lookup> {

    override fun apply(t: DqeEmailLookupRes): Lookup = t.toLookup()

    /**
     * Exact string match, so "0" never matches "00". A null lookup or unlisted code throws
     * IllegalStateException.
     */
    private fun DqeEmailLookupRes.toLookup() = Lookup.entries
        .find { value ->
            lookup?.error == value.code
        } ?: error("Unknown error code")
}
