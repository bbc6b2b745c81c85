/*
 * Repository built around a MediaToolsApi facade passed at construction.
 */
package fr.lantabex.pulsar.login.domain.dqe

import fr.lantabex.pulsar.comm.bapi.services.mediatools.MediaToolsApi

internal class MediaToolsRepository(private val apiFacade: MediaToolsApi) {

}
