package fr.lantabex.pulsar.accounts.ui.product.history.filter

import fr.lantabex.pulsar.accounts.domain.repository.helper.model.AccountType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.Flag
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionType

/**
 * The filter screen's rows: each choice with whether it is selected.
 */
typealias TransactionFilterAccountTypeAdapterData = Pair<AccountType, Boolean>
typealias TransactionFilterTypeAdapterData = Pair<TransactionType, Boolean>
typealias TransactionFilterFlagAdapterData = Pair<Flag, Boolean>
typealias TransactionFilterTagAdapterData = Pair<String, Boolean>
