/*
 * Requires held accounts of both CASDEN subtypes, unlike CasdenHelper, which needs just one; an
 * empty list gives false.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType

fun List<Account>.hasCasdenAccounts(): Boolean =
    this.any { it.subFamily.type == AccountSubFamilyType.COMPTE_SUR_LIVRET_CASDEN && it.isHolder }
            && this.any { it.subFamily.type == AccountSubFamilyType.DEPOT_SOLIDARITE_CASDEN && it.isHolder }
