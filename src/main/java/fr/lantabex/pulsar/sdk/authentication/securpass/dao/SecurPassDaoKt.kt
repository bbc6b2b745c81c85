/*
 * Names the two parts of the (url, keyring) pairs the DAO returns.
 */
@file:JvmName("SecurPassDaoKt")

package fr.lantabex.pulsar.sdk.authentication.securpass.dao

val Pair<String, String>.keyring: String
    get() = second

val Pair<String, String>.url: String
    get() = first
