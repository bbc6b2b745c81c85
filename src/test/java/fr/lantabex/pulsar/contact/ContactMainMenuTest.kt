package fr.lantabex.pulsar.contact.ui.main

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.domain.model.person.AdvisorIdentification
import fr.lantabex.pulsar.contact.domain.model.person.AgencyIdentification
import fr.lantabex.pulsar.contact.domain.model.person.Person
import fr.lantabex.pulsar.contact.ui.main.adapters.CardBlocking
import fr.lantabex.pulsar.contact.ui.main.adapters.FrequentlyAskedQuestions
import fr.lantabex.pulsar.contact.ui.main.adapters.Header
import fr.lantabex.pulsar.contact.ui.main.adapters.MakeSuggestion
import fr.lantabex.pulsar.contact.ui.main.adapters.Messaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContactMainMenuTest {

    private fun enabled(vararg features: ContactFeatures): (ContactFeatures) -> Boolean =
        { it in features }

    @Test
    fun `no enabled feature gives an empty menu`() {
        assertEquals(emptyList<Any>(), buildContactMenu(enabled()))
    }

    @Test
    fun `enabled entries come under their header in menu order`() {
        val menu = buildContactMenu(
            enabled(ContactFeatures.SUGGESTION, ContactFeatures.CARD_BLOCKING, ContactFeatures.MAIL, ContactFeatures.FREQUENTLY_ASKED_QUESTIONS)
        )
        assertEquals(
            listOf(
                Header(R.string.contact_header_contact), Messaging(), CardBlocking(),
                Header(R.string.contact_header_help), FrequentlyAskedQuestions(), MakeSuggestion()
            ),
            menu
        )
    }

    @Test
    fun `a section without enabled entries has no header`() {
        assertEquals(
            listOf(Header(R.string.contact_header_help), FrequentlyAskedQuestions()),
            buildContactMenu(enabled(ContactFeatures.FREQUENTLY_ASKED_QUESTIONS))
        )
    }

    @Test
    fun `the messaging entry keeps the state it is given`() {
        val messaging = Messaging(emailNumber = 3)
        assertEquals(listOf(Header(R.string.contact_header_contact), messaging), buildContactMenu(enabled(ContactFeatures.MAIL), messaging))
    }

    @Test
    fun `the agency block shows the advisor, else the agency, else nothing`() {
        val agency = AgencyIdentification("1", "e", "Agence Centre")
        assertEquals("M. Martin", Person(agency, AdvisorIdentification("2", "e", "M. Martin")).agencyBlockTitle())
        assertEquals("Agence Centre", Person(agency, AdvisorIdentification("2", "e", " ")).agencyBlockTitle())
        assertNull(Person(null, null).agencyBlockTitle())
    }
}
