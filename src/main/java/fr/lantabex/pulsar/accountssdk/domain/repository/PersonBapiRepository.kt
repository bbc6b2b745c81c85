/*
 * Looks up the person's relationship with a given organisation in two chained calls. The
 * authenticated user data, loaded with a hash of the configured user parameters, supplies the bank
 * code and person id for the relationship request.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.PersonOrganisationRelationship
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.toHashUserDataAuthenticated
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import io.reactivex.rxjava3.core.Single

internal class PersonBapiRepository(
    private val personApi: PersonApi,
    private val userApi: AuthenticatedUserApi,
    private val configuration: PulsarConfiguration,
    private val hashComputer: HashComputer,
) {

    fun getPersonOrganisationRelationship(organisation: String): Single<PersonOrganisationRelationship> {
        // Blank bank code or person id values are sent as empty strings. Only the first
        // relationship item is kept; an empty list makes first() throw, and the Single fails
        // because no fallback is applied here.
        return userApi.loadUserData(
            userHash = configuration.userParameters.toHashUserDataAuthenticated(hashComputer)
        ).flatMap { user ->
            personApi.getPersonOrganisationRelationships(
                bankCode = user.subscriber.personIdBapi.codeEtab.takeIf { it.isNotBlank() }.orEmpty(),
                personId = user.subscriber.personIdBapi.personId.takeIf { it.isNotBlank() }.orEmpty(),
                organisation = organisation
            ).map { org ->
                PersonOrganisationRelationship(org.items.first())
            }
        }
    }

    /**
     * Invalidates only the person API cache and does not touch userApi.
     */
    fun clearCache() {
        personApi.invalidateApiCache()
    }
}
