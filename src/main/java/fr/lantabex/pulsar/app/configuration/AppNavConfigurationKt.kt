/*
 * Holds a private, empty route map typed with Any keys and values.
 */
package fr.lantabex.pulsar.app.configuration

private val navigationRoutes = mapOf<Any, Any>()
