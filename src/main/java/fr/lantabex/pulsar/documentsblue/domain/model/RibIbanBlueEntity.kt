/*
 * Carries an id, two labels and an optional Amount balance; every field is nullable.
 */
package fr.lantabex.pulsar.documentsblue.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

class RibIbanBlueEntity(val id: String?, val bankingClientLabel: String?, val productLabel: String?, val balance: Amount?)
