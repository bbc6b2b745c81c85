/*
 * Carries limit profile codes, dates and limits for a modification, with a mutable display value;
 * implementing Serializable lets it go through Java serialization.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import java.io.Serializable

data class ModificationLimitProfile(
    val permanentCode: String,
    val distributorTemporaryCode: String,
    val startDate: String,
    val endDate: String,
    val tempLimitProfileValidity: String,
    val limitItem: List<Limit>,
    var display: String = ""
) : Serializable
