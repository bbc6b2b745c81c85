/*
 * Wraps the repository's reactive loads for the e-document flow and, when a load fails,
 * invalidates the matching cached resource by its DocumentsResourceKey. startEdocFlow chains
 * loading documents into fetching the user's email. The other methods expose single loads to
 * callers.
 */
package fr.lantabex.pulsar.documentsblue.domain.usecase

import fr.lantabex.pulsar.accountssdk.ui.ribibanchoice.RibIbanChoiceBaseUseCase
import fr.lantabex.pulsar.documentsblue.domain.repository.DocumentsBlueRepository
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.DocumentsResourceKey

internal class DocumentsBlueUseCase(private val documentsBlueRepository: DocumentsBlueRepository) : RibIbanChoiceBaseUseCase {

    fun startEdocFlow() =
        documentsBlueRepository.loadDocuments()
            .flatMap {
                // This runs each time documents load successfully, before the email request is
                // built, so the cached eligibility is always cleared on that path.
                documentsBlueRepository.invalidateCache(DocumentsResourceKey.BLUE_EDOC_ELIGIBILITY)
                // Only the email result reaches subscribers of startEdocFlow; the loaded documents
                // value is discarded.
                documentsBlueRepository.getPersonsMediasEmail()
                    .doOnError {
                        // An email failure clears the user-email cache here. The same error then
                        // passes through the outer doOnError, so the contract cache is cleared as
                        // well.
                        documentsBlueRepository.invalidateCache(DocumentsResourceKey.USER_EMAIL)
                    }
            }.doOnError {
                // Drop the cached contract so the next call reloads it
                documentsBlueRepository.invalidateCache(DocumentsResourceKey.BLUE_EDOC_CONTRACT)
            }

    /**
     * The repository's result is emitted as a List, for the RibIbanChoiceBaseUseCase contract.
     */
    fun fetchRibIbanChoices() = documentsBlueRepository.getRibIbanChoices().map { it.toList() }

    fun fetchEligibility() =
        documentsBlueRepository.loadEDocumentsEligibility()
            .doOnError {
                documentsBlueRepository.invalidateCache(DocumentsResourceKey.BLUE_EDOC_ELIGIBILITY)
            }

    fun fetchHasEmail() =
        documentsBlueRepository.hasEmail()
            .doOnError {
                // A failure here clears the eligibility entry, not the USER_EMAIL one.
                documentsBlueRepository.invalidateCache(DocumentsResourceKey.BLUE_EDOC_ELIGIBILITY)
            }
}
