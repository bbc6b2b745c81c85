package fr.lantabex.pulsar.accountssdk.configuration

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.accountssdk.domain.repository.AccountBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.CardBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.CategoryMenigaRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractSynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.CurrencyAccountBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.DebitingRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.LocationGeocoderRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.OrganisationMenigaRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.PersonBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.PfmSynchronizationBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.RevolvingCreditBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.SynthesisAccountBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.TagRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.TransactionBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.UserSettingBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.AccountForDebitingViewRepositoryHelper
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.SynthesisRepositoryHelper
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.CategoryApi
import fr.lantabex.pulsar.comm.meniga.services.OrganisationApi
import fr.lantabex.pulsar.comm.meniga.services.TagApi
import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import fr.lantabex.pulsar.comm.bapi.services.accountprd.AccountPrdApi
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.contractsynthesis.ContractSynthesisApi
import fr.lantabex.pulsar.comm.bapi.services.debiting.DebitingApi
import fr.lantabex.pulsar.comm.bapi.services.feature.FeatureApi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.bapi.services.revolvingcredit.RevolvingCreditApi
import fr.lantabex.pulsar.comm.bapi.services.transaction.TransactionApi
import fr.lantabex.pulsar.comm.bapi.services.transactionprd.TransactionPrdApi
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.bapi.services.usersetting.UserSettingApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getMenigaAuthenticatedBapiHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.getOkhttpClientDefault
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import java.time.LocalDate

private val accountsSdkModule = module {

    // Definitions are resolved lazily, so their order here does not matter. Types such as the
    // APIs, PulsarConfiguration and HashComputer come from other loaded modules, and a missing one
    // fails on first resolution, not at startup.
    declareRepositories(this)

    declareManagers(this)
}

/**
 * Always returns the same module instance, so loading it twice registers the same definitions
 * twice.
 */
internal fun getAccountsSdkModule() = accountsSdkModule

/**
 * Adds the definitions to the given module, so they can also be merged into a module built
 * elsewhere.
 */
internal fun declareManagers(module: Module) {
    module.single {
        // The date is read once, when the singleton is first resolved, so every holder sees the
        // same start day for the rest of the process, even after midnight.
        PeriodManager(LocalDate.now())
    }

    module.single {
        AccountUserPreferences(get<PulsarConfiguration>(), get<AndroidUserPreferencesWrapper>(), get<HashComputer>())
    }
}

internal fun declareRepositories(module: Module) {

    module.single {
        ContractBapiRepository(
                apiContract = get<ContractApi>(),
                pulsarConfiguration = get<PulsarConfiguration>()
        )
    }

    module.single {
        MenigaDataSource(
                okHttpClient = get<OkHttpClient>(qualifier = getOkhttpClientDefault()),
                objectMapper = get<ObjectMapper>(),
                menigaHeaderBuilder = get<HeaderBuilder>(qualifier = getMenigaAuthenticatedBapiHeaderBuilder()),
                host = { get<PulsarConfiguration>().getEnvironment().getSettings().getBaseUrl() }
        )
    }

    module.single {
        TransactionBapiRepository(
                pulsarConfiguration = get<PulsarConfiguration>(),
                apiTransaction = get<TransactionApi>(),
                urlParser = get()
        )
    }

    module.single {
        OrganisationMenigaRepository(
                organisationApi = get<OrganisationApi>()
        )
    }

    module.single {
        CategoryMenigaRepository(
                categoryApi = get<CategoryApi>()
        )
    }

    module.single {
        PfmSynchronizationBapiRepository(apiFeature = get<FeatureApi>())
    }

    module.single {
        PersonBapiRepository(
                personApi = get<PersonApi>(),
                authenticatedUserApi = get<AuthenticatedUserApi>(),
                pulsarConfiguration = get<PulsarConfiguration>(),
                hashComputer = get<HashComputer>()
        )
    }

    module.single {
        LocationGeocoderRepository(
            cacheManager = get<CacheManager>(),
            context = get<Context>()
        )
    }

    module.single {
        RevolvingCreditBapiRepository(get<RevolvingCreditApi>())
    }

    module.single {
        ContractSynthesisBapiRepository(get<ContractSynthesisApi>())
    }

    module.single {
        AccountBapiRepository(get<AccountApi>())
    }

    module.single {
        UserSettingBapiRepository(
                userSettingApi = get<UserSettingApi>(),
                pulsarConfiguration = get<PulsarConfiguration>()
        )
    }

    module.single {
        CardBapiRepository(
                apiCard = get<CardApi>()
        )
    }

    module.single {
        DebitingRepository(
                apiDeliting = get<DebitingApi>()
        )
    }

    // This is a factory, unlike the other definitions here, so each injection builds a new
    // TagRepository; state kept in one instance is not shared with other holders.
    module.factory {
        TagRepository(
                apiTag = get<TagApi>()
        )
    }

    module.single {
        CurrencyAccountBapiRepository(
                pulsarConfiguration = get<PulsarConfiguration>(),
                accountPrdApi = get<AccountPrdApi>(),
                transactionPrdApi = get<TransactionPrdApi>(),
                urlParser = get()
        )
    }

    module.single {
        SynthesisAccountBapiRepository(
                apiContract = get<ContractApi>(),
                apiAccount = get<AccountApi>(),
                authenticatedUserApi = get<AuthenticatedUserApi>(),
                synthesisRepositoryHelper = get<SynthesisRepositoryHelper>(),
                accountForDebitingViewRepositoryHelper = get<AccountForDebitingViewRepositoryHelper>(),
                pulsarConfiguration = get<PulsarConfiguration>(),
                hashComputer = get<HashComputer>(),
                cacheManager = get<CacheManager>()
        )
    }
}
