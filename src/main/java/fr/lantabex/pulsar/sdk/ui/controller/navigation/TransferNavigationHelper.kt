/*
 * Starts transfer creation for an account, from either an activity or a fragment. Both entry
 * points end in launchTransferCreation, which puts the account id and the debtor flag in the
 * bundle and navigates with the TRANSFER_CREATION key.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

fun AbstractActivity.openTransferCreation(accountId: String, isDebtor: Boolean) =
    launchTransferCreation(this, NavigationKey.TRANSFER_CREATION, accountId, isDebtor)

/**
 * The fragment must be attached to an AbstractActivity host: requireActivity throws when the
 * fragment is detached, and the cast throws for any other activity type.
 */
fun AbstractFragment.openTransferCreationFromFragment(accountId: String, isDebtor: Boolean) =
    (requireActivity() as AbstractActivity).let {
        it.openTransferCreation(accountId, isDebtor)
    }

private fun launchTransferCreation(
    activity: AbstractActivity,
    navigationKey: NavigationKey,
    accountId: String,
    isDebtor: Boolean
) =
    activity.pulsarConfiguration.navigateTo(
        activity, navigationKey,
        NavigationParameters(
            bundle = bundleOf(
                "TRANSFER_INTENT_CREATION_ACCOUNT_ID" to accountId,
                "TRANSFER_INTENT_CREATION_ACCOUNT_IS_DEBTOR" to isDebtor
            )
        )
    )
