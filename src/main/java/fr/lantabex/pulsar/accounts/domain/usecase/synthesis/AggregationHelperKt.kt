/*
 * Reports whether any account in the list is aggregated; an empty list gives false.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accountssdk.domain.model.Account

fun List<Account>.containsAggregated(): Boolean = this.any { account -> account.isAggregated }
