/*
 * Pairs each coach notification kind with Android string resource ids for its title and
 * description, plus an optional link id.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

import fr.lantabex.pulsar.coach.R

enum class CoachNotificationInformationEnum(
    val title: Int,
    val description: Int,
    val link: Int? = null
) {
    SALARY(title = R.string.I0, description = R.string.S0),
    RETIREMENT_DEPOSIT(title = R.string.I0, description = R.string.Q0),
    ALLOWANCE_DEPOSIT(title = R.string.I0, description = R.string.w0),
    PROMO_WITHOUT_LINK(title = R.string.c1, description = R.string.a1),
    /**
     * Differs from PROMO_WITHOUT_LINK only by its link, so a non-null link is what sets the two
     * apart.
     */
    PROMO(title = R.string.c1, description = R.string.a1, link = R.string.b1),
    URSSAF(title = R.string.I0, description = R.string.W0)
}
