/*
 * Turns raw mandate values into display text, with R.string.j as the fallback label.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CategoryType
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

internal fun CategoryType.categoryTypeToLabel(): StringFactory = if (this != CategoryType.UNKNOWN) {
    label.fromResources()
} else {
    R.string.j.fromResources()
}

/**
 * Only a zero-length string falls back; text made only of whitespace is shown as it is.
 */
internal fun String.nonBlankLabel() = if (isNotEmpty()) {
    fromText(this)
} else {
    R.string.j.fromResources()
}

/**
 * Null and empty input both give an empty string; other input is parsed as a date and reformatted
 * by month.
 */
internal fun String?.formatDateOrEmpty(): String =
    if (this?.isNotEmpty() == true) {
        parseDate().formatMonth()
    } else {
        null
    }.orEmpty()
