/*
 * Parcelable filter choices for the account list; every field defaults to showing all, with no
 * currency restriction.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountFilter(
    val accountStatus: AccountStatus = AccountStatus.ALL,
    val accountSituation: AccountSituation = AccountSituation.ALL,
    val currencies: List<String> = emptyList(),
) : Parcelable
