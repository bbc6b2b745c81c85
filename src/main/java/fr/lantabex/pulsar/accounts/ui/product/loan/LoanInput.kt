/*
 * Parcelable loan screen input: the core id keys both data lookups, and the sub-family picks the
 * analytics label.
 */
package fr.lantabex.pulsar.accounts.ui.product.loan

import android.os.Parcelable
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanInput(
    val coreId: String,
    val subFamilyType: AccountSubFamilyType
) : Parcelable
