package fr.lantabex.pulsar.accountssdk.utils.extension

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Any amount for which isPositive is false, including any zero it rejects, gets the z label.
 */
internal fun Amount.signLabel(): StringFactory = if (isPositive) fromResources(R.string.x) else fromResources(R.string.z)
