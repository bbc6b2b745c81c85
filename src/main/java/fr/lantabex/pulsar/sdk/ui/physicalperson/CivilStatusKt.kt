/*
 * Compares a possibly null CivilStatus's capacity code, parsed as an Int, with
 * CivilStatusLegalCapacity ordinals.
 */
package fr.lantabex.pulsar.sdk.ui.physicalperson

import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusLegalCapacity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * True when the code is at least MAJOR_7's ordinal; a non-numeric code makes toInt throw.
 */
fun CivilStatus?.isMajor() =
    this?.legalCapacity?.let { it.toInt() >= CivilStatusLegalCapacity.MAJOR_7.ordinal }.orFalse()

/**
 * Only the exact ordinals of MAJOR_7 or MINOR_1 match.
 */
fun CivilStatus?.isMajorOrMinor() =
    this?.legalCapacity?.let {
        it.toInt() == CivilStatusLegalCapacity.MAJOR_7.ordinal ||
                it.toInt() == CivilStatusLegalCapacity.MINOR_1.ordinal
    }.orFalse()
