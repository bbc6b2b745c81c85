/*
 * Wraps a single eligibility flag read from the recommendation indicator of the availability check
 * response; the private primary constructor means instances can only be built from that response
 * object.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder

import fr.lantabex.pulsar.comm.bapi.model.signaturefolder.CheckAvailabilitySmallMonitorBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

@JvmInline
value class CheckAvailabilitySmallMonitor private constructor(val isEligible: Boolean) {

    // A missing recommendation indicator counts as not eligible
    constructor(dto: CheckAvailabilitySmallMonitorBapi) : this(dto.characteristics?.recommendationIndicator.orFalse())
}
