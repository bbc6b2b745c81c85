/*
 * Holds a pending token request. Only the account identifier is required; amount, withdrawal date
 * and secret code may be null.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.model

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi

internal data class SmartWithdrawalTokenCreationModel(
    val account: IdentifierWapi,
    val amount: ValueUnitWapi?,
    val dateWithdrawal: String?,
    val secretCode: String?
)
