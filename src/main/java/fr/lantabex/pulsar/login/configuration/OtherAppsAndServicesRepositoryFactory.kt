/*
 * Builds the OtherAppsAndServicesRepository for Koin from two consent-notice API clients resolved
 * from the scope; injection parameters are ignored.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting.ConsentNoticeSettingApi
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeApi
import fr.lantabex.pulsar.login.domain.repository.OtherAppsAndServicesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtherAppsAndServicesRepositoryFactory : (Scope, ParametersHolder) -> OtherAppsAndServicesRepository {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OtherAppsAndServicesRepository {
        // The two APIs are distinct types from different packages, so each needs its own
        // definition. A missing one makes get throw before the repository is constructed.
        return OtherAppsAndServicesRepository(
            consentNoticeSettingApi = scope.get<ConsentNoticeSettingApi>(),
            consentNoticeApi = scope.get<ConsentNoticeApi>(),
        )
    }
}
