/*
 * Reads a screen pair as activity class first, screen name second.
 */
package fr.lantabex.pulsar.sdk.ui.lifecycle

val Pair<Class<*>, String>.activity: Class<*>
    get() = first

val Pair<Class<*>, String>.screenName: String
    get() = second
