/*
 * Flattens the groups into one list in group order, then passes that list through
 * collectAccountIds.
 */
@file:JvmName("AccountSectionKt")

package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accounts.ui.synthesis.helper.collectAccountIds
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount

fun List<List<AugmentedAccount>>.flattenAccounts(): List<AugmentedAccount> {
    return flatten().collectAccountIds()
}
