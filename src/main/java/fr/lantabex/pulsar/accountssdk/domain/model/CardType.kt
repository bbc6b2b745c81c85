/*
 * Lists the card visuals, each tying a drawable icon to a network code and a range code. The 15
 * entries cover three networks times five ranges, and each pair appears only once, so a lookup
 * finds at most one match. Card's DTO constructor resolves its type through fromNetworkAndRange.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.accountssdk.R

/**
 * network and range are internal and serve only as lookup keys.
 */
enum class CardType(
    val icon: Int,
    internal val network: String,
    internal val range: String
) {
    VISA_BLUE(
        icon = R.drawable.A,
        network = "01",
        range = "01"
    ),
    VISA_BLACK(
        icon = R.drawable.z,
        network = "01",
        range = "02"
    ),
    VISA_PREMIER(
        icon = R.drawable.C,
        network = "01",
        range = "03"
    ),
    VISA_PLATINIUM(
        icon = R.drawable.B,
        network = "01",
        range = "04"
    ),
    VISA_RED(
        icon = R.drawable.D,
        network = "01",
        range = "05"
    ),
    MASTERCARD_BLUE(
        icon = R.drawable.p,
        network = "02",
        range = "01"
    ),
    MASTERCARD_BLACK(
        icon = R.drawable.o,
        network = "02",
        range = "02"
    ),
    MASTERCARD_PREMIER(
        icon = R.drawable.r,
        network = "02",
        range = "03"
    ),
    MASTERCARD_PLATINIUM(
        icon = R.drawable.q,
        network = "02",
        range = "04"
    ),
    MASTERCARD_RED(
        icon = R.drawable.s,
        network = "02",
        range = "05"
    ),
    NEUTRAL_BLUE(
        icon = R.drawable.u,
        network = "03",
        range = "01"
    ),
    NEUTRAL_BLACK(
        icon = R.drawable.t,
        network = "03",
        range = "02"
    ),
    NEUTRAL_PREMIER(
        icon = R.drawable.w,
        network = "03",
        range = "03"
    ),
    NEUTRAL_PLATINIUM(
        icon = R.drawable.v,
        network = "03",
        range = "04"
    ),
    NEUTRAL_RED(
        icon = R.drawable.x,
        network = "03",
        range = "05"
    );

    companion object {

        /**
         * Matching uses exact string equality on both codes. For example, "02" with "03" gives
         * MASTERCARD_PREMIER, while "2" with "03", a null in either argument, or an unknown pair
         * falls back to NEUTRAL_BLUE.
         */
        fun fromNetworkAndRange(network: String?, range: String?): CardType {
            return entries.firstOrNull { it.network == network && it.range == range } ?: NEUTRAL_BLUE
        }
    }
}
