/*
 * Cache key per account id, so each account's outstanding synthesis views are cached apart.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class CardOustandingSynthesisViewsKey(private val accountId: String) : CardKey
