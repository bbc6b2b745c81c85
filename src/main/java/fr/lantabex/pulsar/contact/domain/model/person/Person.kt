/*
 * Pairs an optional agency with an optional advisor identification; either may be null.
 */
package fr.lantabex.pulsar.contact.domain.model.person

data class Person(
    val agency: AgencyIdentification?,
    val advisor: AdvisorIdentification?
)
