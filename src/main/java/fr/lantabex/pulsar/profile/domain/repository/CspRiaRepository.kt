/*
 * Wraps the RIA professional-situation call so callers receive a domain CspDecisionMaking instead
 * of the raw API result.
 */
package fr.lantabex.pulsar.profile.domain.repository

import fr.lantabex.pulsar.comm.ria.services.ProfessionalSituationRiaApi
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking

import io.reactivex.rxjava3.core.Single

/**
 * API CSP
 */
class CspRiaRepository(private val riaApiFacade: ProfessionalSituationRiaApi) {

    fun getProfessionalSituation(): Single<CspDecisionMaking> {
        // The mapping runs only on success; API errors pass through unchanged.
        return riaApiFacade.getProfessionalSituation().map { CspDecisionMaking(it) }
    }
}
