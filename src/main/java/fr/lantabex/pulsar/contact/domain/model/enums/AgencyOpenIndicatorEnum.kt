/*
 * Models an agency's open status as a sealed set of cases, each carrying a drawable resource and a
 * label StringFactory built from a string resource. The three closed cases share drawable a, and
 * only Opened adds a nullable closing hour.
 */
package fr.lantabex.pulsar.contact.domain.model.enums

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

sealed class AgencyOpenIndicatorEnum(
    @DrawableRes val drawableRes: Int,
    val label: StringFactory
) {
    data object Closed: AgencyOpenIndicatorEnum(R.drawable.a, R.string.f.fromResources())
    data object ClosedWholeDay: AgencyOpenIndicatorEnum(R.drawable.a, R.string.h.fromResources())
    data object ClosedMultipleDays: AgencyOpenIndicatorEnum(R.drawable.a, R.string.g.fromResources())

    data class Opened(val closingHour: StringFactory?): AgencyOpenIndicatorEnum(R.drawable.b, R.string.j.fromResources())
}
