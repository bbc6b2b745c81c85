/*
 * A list entry identified by id, with an account flag.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

internal data class Item(val id: String, val isAccount: Boolean)
