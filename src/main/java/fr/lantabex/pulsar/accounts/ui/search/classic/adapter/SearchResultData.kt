/*
 * Contract for rows shown by SearchResultAdapter: a label to resolve and an optional amount.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic.adapter

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SearchResultData {
    val label: StringFactory
    val amount: Amount?
}
