/*
 * Builds a Person with agency and advisor identification from a person lookup response, reading
 * every field through its own null-safe chain.
 */
package fr.lantabex.pulsar.contact.domain.mapper

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.comm.bapi.model.person.v3.ReadPersonsByPersonIdV3ResponseBapi
import fr.lantabex.pulsar.contact.domain.model.person.AdvisorIdentification
import fr.lantabex.pulsar.contact.domain.model.person.AgencyIdentification
import fr.lantabex.pulsar.contact.domain.model.person.Person

/**
 * The six fields are read independently, so a missing agency block leaves the advisor fields
 * filled, and a missing advisor block leaves the agency fields filled.
 */
@StabilityInferred(parameters = 0)
class PersonMapper {
    /**
     * Both identification objects are always built, even when person is missing, with every field
     * then null. The advisor's entityCode comes from advisorId.entityCode.
     */
    fun mapPerson(personBapi: ReadPersonsByPersonIdV3ResponseBapi) = Person(
        agency = AgencyIdentification(
            id = personBapi.person?.identification?.agency?.agencyId?.id,
            entityCode = personBapi.person?.identification?.agency?.agencyId?.entityCode,
            label = personBapi.person?.identification?.agency?.label
        ),
        advisor = AdvisorIdentification(
            id = personBapi.person?.identification?.advisor?.advisorId?.id,
            entityCode = personBapi.person?.identification?.advisor?.advisorId?.entityCode,
            label = personBapi.person?.identification?.advisor?.label
        )
    )
}
