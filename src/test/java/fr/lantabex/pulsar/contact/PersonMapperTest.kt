package fr.lantabex.pulsar.contact.domain.mapper

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.AdvisorBapi
import fr.lantabex.pulsar.comm.bapi.model.person.AdvisorIdBapi
import fr.lantabex.pulsar.comm.bapi.model.person.v3.PersonBapiV3
import fr.lantabex.pulsar.comm.bapi.model.person.v3.PersonIdentificationBapiV3
import fr.lantabex.pulsar.comm.bapi.model.person.v3.ReadPersonsByPersonIdV3ResponseBapi
import fr.lantabex.pulsar.contact.domain.model.person.AdvisorIdentification
import fr.lantabex.pulsar.contact.domain.model.person.AgencyIdentification
import org.junit.Assert.assertEquals
import org.junit.Test

class PersonMapperTest {

    @Test
    fun `agency and advisor take their id and entity code from their own ids`() {
        val response = ReadPersonsByPersonIdV3ResponseBapi(
            PersonBapiV3(
                identification = PersonIdentificationBapiV3(
                    agency = AgencyBapi(agencyId = IdBapi(entityCode = "E1", id = "A1"), label = "Agence"),
                    advisor = AdvisorBapi(advisorId = AdvisorIdBapi(id = "C1", entityCode = "E2"), label = "Conseiller")
                )
            )
        )
        val person = PersonMapper().mapPerson(response)
        assertEquals(AgencyIdentification("A1", "E1", "Agence"), person.agency)
        assertEquals(AdvisorIdentification("C1", "E2", "Conseiller"), person.advisor)
    }
}
