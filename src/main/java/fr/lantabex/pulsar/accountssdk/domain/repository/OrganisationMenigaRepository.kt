/*
 * Holds an OrganisationApi as apiFacade and declares no other members.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.comm.meniga.services.OrganisationApi

class OrganisationMenigaRepository(
    private val apiFacade: OrganisationApi
)
