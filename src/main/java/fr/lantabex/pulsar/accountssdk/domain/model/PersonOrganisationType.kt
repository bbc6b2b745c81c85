/*
 * Declares PersonOrganisationType as an empty singleton object with no state.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

object PersonOrganisationType
