/*
 * Loads a card's extra content (its benefits or its insurance) and hands the result to the view.
 * loadExtras first sets the title for the extra type, and then a loader fetches a JSON list from
 * the repository. The loader takes the first item whose codes contain the card code and shows it
 * either as native insurance content or as a web page. A missing item ends in view.trackError with
 * a fixed key, and a failed request ends in trackError with the key taken from the error. A
 * feature flag in the configuration picks which insurance source is used.
 */
package fr.lantabex.pulsar.cards.ui.insurance

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.comm.ria.routes.CardRiaRoutes
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class CardExtraPresenter(
    scheduler: SchedulerProvider,
    private val cardDataProvider: CardDataProvider,
    private val pulsarConf: PulsarConfiguration,
    private val repository: CardRepository
) : AbstractPresenter<CardExtraContract.View>(scheduler), CardExtraContract.Presenter {

    /**
     * ERROR sets no title and loads nothing, and only tracks the generic page-load error key; any
     * other type is ignored.
     */
    override fun loadExtras(cardExtraType: CardExtraType, cardCode: String) {
        when (cardExtraType) {
            CardExtraType.BENEFITS -> {
                // Virtual cards get the digital variant of the benefits title.
                view.displayTitle(
                    if (cardDataProvider.isCardVirtual()) R.string.card_extra_benefits_title_digital
                    else R.string.card_extra_benefits_title
                )

                loadBenefits(cardCode = cardCode)
            }
            CardExtraType.INSURANCES -> {
                view.displayTitle(R.string.card_extra_insurances_title)

                loadInsuranceForFeature(cardCode = cardCode)
            }
            CardExtraType.ERROR -> {
                view.trackError("transverse_erreur_application_Pageload_transverse_erreur")
            }
            else -> {
                // no op
            }
        }
    }

    private fun loadBenefits(cardCode: String) {
        // For example, with items whose codes are ["A1","B2"] and ["B2"], cardCode "B2" selects
        // only the first item; no match at all, including an empty list, tracks the generic error
        // key.
        repository.getBenefits("benefits.json").handleSubscription(
            onSuccess = {
                it.items.firstOrNull { insuranceEntity ->
                    insuranceEntity.codes.contains(cardCode)
                }?.let { insuranceEntity ->
                    view.showInsurance(insurance = insuranceEntity)
                } ?: view.trackError("transverse_erreur_application_Pageload_transverse_erreur")
            },
            onError = {
                Timber.d(it)
                view.trackError(it.getErrorKey())
            }
        )
    }

    private fun loadInsuranceForFeature(cardCode: String) {
        // When CARD_FEATURE_NEW_INSURANCE is on, insurance comes from insurances.json and is shown
        // natively; otherwise it comes from assurances.json and is shown as a web page.
        if (pulsarConf.isFeatureEnabled(feature = CardFeatures.CARD_FEATURE_NEW_INSURANCE)) {
            loadInsuranceAndAssistance(cardCode = cardCode)
        } else {
            loadInsurance(cardCode = cardCode)
        }
    }

    /**
     * On this path, the matching entry's link is resolved against the CARD_INSURANCE route, and
     * the resulting URL is opened in a web view instead of native content.
     */
    private fun loadInsurance(cardCode: String) {
        repository.getInsurance("assurances.json").handleSubscription(
            onSuccess = {
                it.items.firstOrNull { insuranceEntity ->
                    insuranceEntity.codes.contains(cardCode)
                }?.let { insuranceEntity ->
                    view.showWebView(
                        url = pulsarConf.resolveUrl(
                            CardRiaRoutes.CARD_INSURANCE,
                            insuranceEntity.link
                        )
                    )
                } ?: view.trackError("transverse_erreur_application_Pageload_transverse_erreur")
            },
            onError = {
                Timber.d(it)
                view.trackError(it.getErrorKey())
            }
        )
    }

    /**
     * Uses the same first-match rule as loadBenefits, but reads the insurance-and-assistance
     * source and passes the matched entry to showInsurance.
     */
    private fun loadInsuranceAndAssistance(cardCode: String) {
        repository.getInsuranceAndAssistance("insurances.json").handleSubscription(
            onSuccess = {
                it.items.firstOrNull { insuranceEntity ->
                    insuranceEntity.codes.contains(cardCode)
                }?.let { insuranceEntity ->
                    view.showInsurance(insurance = insuranceEntity)
                } ?: view.trackError("transverse_erreur_application_Pageload_transverse_erreur")
            },
            onError = {
                Timber.d(it)
                view.trackError(it.getErrorKey())
            }
        )
    }

    companion object
}
