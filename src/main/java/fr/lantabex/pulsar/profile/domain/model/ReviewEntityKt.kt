package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge.PhysicalPersonClientKnowledgeBapi
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

// Joins the non-empty address lines with a space.
internal fun List<String>.format(): String = this.filter { it.isNotEmpty() }.joinToString(" ")

/**
 * A null receiver or missing code still calls fromCode, passing an empty string rather than
 * skipping the lookup.
 */
internal fun PhysicalPersonClientKnowledgeBapi?.getCountryName(): String =
    CountryEnum.fromCode(
        this?.physicalPersonClientKnowledgeView?.physicalPersonCharacteristics
            ?.legalPostalAddress?.address?.countrylso2 ?: ""
    ).countryName
