/*
 * Holds a Koin named qualifier that separates one binding from others of the same type; it is
 * internal, so only this module can use it.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import org.koin.core.qualifier.named

internal val authenticatedMyApiQualifier = named("AUTHENTICATED_MY_API_DATASOURCE")
