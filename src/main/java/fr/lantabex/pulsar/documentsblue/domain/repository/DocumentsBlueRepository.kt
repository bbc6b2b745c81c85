/*
 * Gathers document-related data behind calls that mostly return Single. Person e-mails are fetched
 * in two chained steps: the authenticated user data is loaded with hashed user parameters, then
 * its establishment code and person id select the person's medias, and only type "3" medias become
 * EmailMedia. Accounts are narrowed to eligible ones and turned into RibIbanChoiceEntity values.
 * Documents, eligibility, e-mail presence and cache invalidation go straight to the wapi facade.
 */
package fr.lantabex.pulsar.documentsblue.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.model.RibIbanChoiceEntity
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.documentsblue.domain.model.EmailMedia
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.shouldLoadAdvancedBanking
import fr.lantabex.pulsar.sdk.domain.model.toHashUserDataAuthenticated
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.DocumentsWapiFacade
import io.reactivex.rxjava3.core.Single

internal class DocumentsBlueRepository(private val configuration: PulsarConfiguration,
                              private val wapiFacade: DocumentsWapiFacade,
                              private val personApi: PersonApi,
                              private val userApi: AuthenticatedUserApi,
                              private val contractApi: ContractApi,
                              private val hashComputer: HashComputer) {

    fun loadDocuments() = wapiFacade.contractEDocuments()

    /**
     * A blank establishment code or person id is sent as an empty string. The Single errors when
     * the response has no medias list (the !! check) or when an e-mail media has a null reference
     * or an unrecognised usage.
     */
    fun getPersonsMediasEmail(): Single<Collection<EmailMedia>> {
        return userApi.loadUserData(configuration.userParameters.toHashUserDataAuthenticated(hashComputer))
            .flatMap { personData ->
                personApi.getPersonMedias(
                    personData.subscriber.personIdBapi.codeEtab.takeUnless { it.isBlank() } ?: "",
                    personData.subscriber.personIdBapi.personId.takeUnless { it.isBlank() } ?: ""
                )
                    .map { personMedias ->
                        personMedias.medias!!
                            // "3" is the e-mail media type code
                            .filter { it.type?.code == "3" }
                            .map { EmailMedia(it) }
                    }
            }
    }

    /**
     * Passes an empty list to the accounts call and takes the advanced-banking flag from
     * configuration. A missing items list fails the Single through !!, and the last
     * RibIbanChoiceEntity argument is always null.
     */
    fun getRibIbanChoices(): Single<Collection<RibIbanChoiceEntity>> {
        return contractApi.getAccountsRaw(listOf(), configuration.shouldLoadAdvancedBanking())
            .map {
                it.items!!.filter(::matchesFilter).map { view ->
                    RibIbanChoiceEntity(
                        view.identification?.contractId?.id,
                        view.identity?.bankingClientLabel,
                        view.identity?.productLabel,
                        Amount.fromDtoOrNull(view.identity?.balance),
                        null
                    )
                }
            }
    }

    fun loadEDocumentsEligibility() = wapiFacade.getEDocumentsEligibility()

    fun hasEmail(): Single<Boolean> {
        return wapiFacade.hasEmail()
    }

    fun invalidateCache(key: CachedResourceKey){
        wapiFacade.invalidateCache(key)
    }

    private fun matchesFilter(it: AugmentedSynthesisViewBapi) = it.isEligibleAccount()

    /**
     * An account is eligible when its product family code equals the COMPTE_COURANT code, its
     * sub-family code differs from the COMPTE_EN_DEVISE code, and internalIndicator passed through
     * orTrue() is true.
     */
    private fun AugmentedSynthesisViewBapi.isEligibleAccount(): Boolean {
        return identity?.productFamily?.code ==
                AccountFamilyType.COMPTE_COURANT.code &&
                identity?.subProductFamily?.code !=
                AccountSubFamilyType.COMPTE_EN_DEVISE.code &&
                identity?.internalIndicator.orTrue()
    }

    companion object
}
