/*
 * Declares the DSL marker annotation that is applied to TransactionDetailBuilder.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import kotlin.DslMarker

@DslMarker
annotation class TransactionDetailDsl
