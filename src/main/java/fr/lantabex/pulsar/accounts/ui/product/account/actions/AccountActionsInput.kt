/*
 * Carries the account identifiers and family classification that AccountActionsViewModel reads to
 * decide which actions to offer, and is Parcelable so it can travel in Android bundles.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.actions

import android.os.Parcelable
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountActionsInput(
    val accountId: String,
    val accountCoreId: String,
    val accountPfmId: String?,
    val familyType: AccountFamilyType,
    val subFamilyType: AccountSubFamilyType = AccountSubFamilyType.UNKNOWN,
    val tagArguments: List<Pair<String, String>> = listOf()
) : Parcelable
