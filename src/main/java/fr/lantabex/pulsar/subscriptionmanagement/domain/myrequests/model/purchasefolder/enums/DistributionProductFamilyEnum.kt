/*
 * Maps product-family code strings to families and their display labels, which are built from
 * string resources.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R

enum class DistributionProductFamilyEnum(private val code: String, val label: StringFactory) {
    MULTI_SIGNATURE("0", fromResources(R.string.W0)),
    ACCOUNTS_AND_CARDS("4", fromResources(R.string.a)),
    SAVE("1", fromResources(R.string.N1)),
    BORROW("3", fromResources(R.string.d)),
    INSURE("2", fromResources(R.string.J0)),
    UNKNOWN("", fromResources(R.string.I0));

    companion object {

        /**
         * Returns the first entry whose code equals the argument. A null or unmatched code falls
         * back to UNKNOWN, so callers never get null. For example, "3" gives BORROW and "9" gives
         * UNKNOWN.
         */
        fun findByCode(code: String?): DistributionProductFamilyEnum {
            return values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
