@file:JvmName("MessagingKt")

package fr.lantabex.pulsar.sdk.platform

// The pair holds the token first and the platform second.
fun Pair<*, *>.tokenString() = first as String
/**
 * Both casts throw if the element is null or not a String.
 */
fun Pair<*, *>.platformString() = second as String
