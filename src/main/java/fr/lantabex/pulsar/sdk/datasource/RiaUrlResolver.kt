package fr.lantabex.pulsar.sdk.datasource

/**
 * Declares no members, so it serves only as a type marker.
 */
interface RiaUrlResolver {

}
