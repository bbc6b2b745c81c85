/*
 * Loads the list of Visa promotional benefits, picks the entry that matches the requested id or
 * code, and turns it into display rows and action buttons on the view. Calling start runs
 * loadVisaBenefits. On success, its callback stores the list in the provider, sets selectedIndex,
 * then renders the rows and actions and sends a page-load tag. On failure, or when nothing
 * matches, the view shows a single error row instead. Every helper reads the chosen entry through
 * selectedIndex, so these helpers must only run after a successful load has set it. Prospect mode
 * swaps in the prospect texts, conditions and disclaimers, and its only action is contact.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.visabenefits.VisaPromoBenefits
import fr.lantabex.pulsar.cards.domain.usecase.CardVisaPromoBenefitsProvider
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsListRow
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardVisaBenefitsPresenter(
    scheduler: SchedulerProvider,
    private val promoBenefitsProvider: CardVisaPromoBenefitsProvider,
    private val tagManager: TagManager,
    private val benefitId: String,
    private val cardVisualCode: String,
    private val canUpgrade: Boolean,
    private val isProspect: Boolean,
    private val airshipProvider: AirshipProvider
) : AbstractPresenter<CardVisaBenefitsContract.View>(scheduler), CardVisaBenefitsContract.Presenter {

    companion object

    /**
     * A value of -1 means no entry has been selected yet. Only the success callback of
     * loadVisaBenefits assigns it.
     */
    private var selectedIndex: Int = -1

    private fun selectedBenefits(): VisaPromoBenefits {
        // Throws IllegalStateException if called before a match was found, for example from an
        // upgrade click after the error row was shown.
        check(selectedIndex >= 0) { "Avantages inconnus" }
        // Looks up the entry by position in whatever getBenefits returns on each call. The
        // presenter keeps no copy of the list.
        return promoBenefitsProvider.getBenefits()[selectedIndex]
    }

    private fun findBenefitByCode(): VisaPromoBenefits? {
        // Returns the entry whose id equals the selected entry's upgradeNextId, or null if no
        // entry has that id. Note that selectedBenefits is evaluated again for each element
        // checked.
        return promoBenefitsProvider.getBenefits().find { selectedBenefits().upgradeNextId == it.id }
    }

    /**
     * The canUpgrade flag is checked first, so the list search is skipped entirely when upgrades
     * are not allowed.
     */
    private fun hasUpgradeOffer(): Boolean = canUpgrade && findBenefitByCode() != null

    override fun loadVisaBenefits() {
        view.showLoading()
        // The loaded list goes to setBenefits before the lookup. A match is the first entry whose
        // id equals benefitId or whose codes contain it. For example, passing one of an entry's
        // codes selects that entry even though its id differs.
        promoBenefitsProvider.loadBenefits().handleSubscription(onSuccess = { benefits ->
            promoBenefitsProvider.setBenefits(benefits)

            selectedIndex =
                promoBenefitsProvider.getBenefits().indexOfFirst { benefitId == it.id || it.codes.contains(benefitId) }
            if (selectedIndex < 0) {
                // No entry matched, so only the error row is shown. Rows, actions and the
                // page-load tag are all skipped.
                displayError()
                return@handleSubscription
            }

            displayRows()
            displayActions()

            val benefitIdName = selectedBenefits().id.lowercase()
            if (selectedBenefits().benefits.isNotEmpty()) {
                // The tag name depends on whether partner offers exist. The type parameter carries
                // the lowercased id of the selected entry.
                tagManager.tag(
                    "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_promocarte_offrespartenaires",
                    "type" to benefitIdName
                )
            } else {
                tagManager.tag(
                    "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_promocarte_aucuneoffre",
                    "type" to benefitIdName
                )
            }
        }, onError = {
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_promocarte_erreur",
                "typeErreur" to it.getErrorKey()
            )
            displayError()
        })
    }

    /**
     * With no partner offers, the upgrade is the primary action. When no upgrade is offered, only
     * the contact action is shown.
     */
    private fun displayActionsWithoutBenefits() {
        if (hasUpgradeOffer()) {
            view.showPrimaryAction(
                fromResources(
                    R.string.yp_card_visa_benefits_upgrade_action,
                    findBenefitByCode()?.title.orEmpty()
                )
            ) { onUpgradeClicked() }
            // When the upgrade is the primary action, the contact action moves to the secondary
            // slot.
            view.showSecondaryAction(fromResources(R.string.yp_card_does_not_suit_me_action), view::openContactMain)
        } else {
            view.hideSecondaryAction()
            view.showPrimaryAction(fromResources(R.string.yp_card_does_not_suit_me_action), view::openContactMain)
        }

    }

    private fun displayActions() {
        // Prospects always get the contact action alone, whether or not offers exist.
        if (!isProspect) {
            if (selectedBenefits().benefits.isEmpty()) {
                displayActionsWithoutBenefits()
            } else {
                // When offers exist, subscribing is the primary action, and the upgrade, if
                // available, is added as the secondary action.
                displayGoToVisaAction()
                if (hasUpgradeOffer()) {
                    view.showSecondaryAction(
                        fromResources(
                            R.string.yp_card_visa_benefits_upgrade_action,
                            findBenefitByCode()?.title.orEmpty()
                        )
                    ) { onUpgradeClicked() }
                }
            }
        } else {
            view.hideSecondaryAction()
            view.showPrimaryAction(fromResources(R.string.yp_card_does_not_suit_me_action), view::openContactMain)
        }
    }

    /**
     * Rows are built in a fixed order: pictogram, main title, then either the benefit rows or a
     * single illustration. The finished list is pushed to the view in one call.
     */
    private fun displayRows() {
        val benefitsRows = mutableListOf<CardVisaBenefitsListRow>()

        benefitsRows.add(CardVisaBenefitsListRow.VisaPicto(cardVisualCode))
        val mainTitleText =
            if (isProspect) selectedBenefits().subtitleProspect else selectedBenefits().subtitle
        // An asterisk is added when the disclaimer for the current audience is non-empty. For
        // example, subtitle "Offres" with a disclaimer becomes "Offres*". That disclaimer's
        // MentionText row is added later by addBenefitRows.
        val mainTitleTextWithMaybeDisclaimer =
            if ((!isProspect && selectedBenefits().disclaimer.isNotEmpty()) || (isProspect && selectedBenefits().disclaimerProspect.isNotEmpty())) "$mainTitleText*" else mainTitleText
        benefitsRows.add(
            CardVisaBenefitsListRow.MainTitle(
                fromText(mainTitleTextWithMaybeDisclaimer)
            )
        )
        if (selectedBenefits().benefits.isNotEmpty()) {
            addBenefitRows(benefitsRows)
        } else {
            addIllustrationRow(benefitsRows)
        }

        view.displayItems(benefitsRows)
    }

    private fun addBenefitRows(benefitsRows: MutableList<CardVisaBenefitsListRow>) {
        // benefits
        val benefitsTitle =
            if (isProspect) selectedBenefits().benefitsTitleProspect else selectedBenefits().benefitsTitle
        // An empty title adds no subtitle row; the text rows still follow.
        if (benefitsTitle.isNotEmpty()) {
            benefitsRows.add(CardVisaBenefitsListRow.SubTitle(fromText(benefitsTitle)))
        }
        if (selectedBenefits().simpleBenefits.isNotEmpty()) {
            // Each simple benefit becomes one plain text row, placed before the partner offers.
            selectedBenefits().simpleBenefits.forEach { t ->
                benefitsRows.add(
                    CardVisaBenefitsListRow.Text(
                        fromText(t)
                    )
                )
            }
        }
        if (selectedBenefits().benefits.isNotEmpty()) {
            // Each partner offer becomes one row carrying its visual, description and link, in
            // list order.
            for (promoBenefit in selectedBenefits().benefits) {
                benefitsRows.add(
                    CardVisaBenefitsListRow.Benefit(
                        promoBenefit.visual,
                        promoBenefit.description,
                        promoBenefit.link
                    )
                )
            }
            // conditions / disclaimer
            if (!isProspect && selectedBenefits().conditions.isNotEmpty()) {
                benefitsRows.add(
                    CardVisaBenefitsListRow.SubTitle(
                        fromText(
                            selectedBenefits().conditionsTitle
                        )
                    )
                )
                // Conditions are numbered from 1. For example, three conditions produce rows
                // numbered 1, 2 and 3.
                selectedBenefits().conditions.forEachIndexed { index, condition ->
                    benefitsRows.add(
                        CardVisaBenefitsListRow.NumberedText(
                            index + 1,
                            fromText(condition)
                        )
                    )
                }
            } else if (isProspect && selectedBenefits().conditionsProspect.description.isNotEmpty()) {
                // Prospects get a title, a description and a mention row. The mention row is added
                // even when the prospect condition's disclaimer text is empty.
                benefitsRows.add(
                    CardVisaBenefitsListRow.SubTitle(
                        fromText(
                            selectedBenefits().conditionsProspectTitle
                        )
                    )
                )
                benefitsRows.add(
                    CardVisaBenefitsListRow.Text(
                        fromText(
                            selectedBenefits().conditionsProspect.description
                        )
                    )
                )
                benefitsRows.add(
                    CardVisaBenefitsListRow.MentionText(
                        fromText(
                            selectedBenefits().conditionsProspect.disclaimer
                        )
                    )
                )
            }

            // The disclaimer mention comes last and matches the asterisk added to the main title.
            if (!isProspect && selectedBenefits().disclaimer.isNotEmpty()) {
                benefitsRows.add(
                    CardVisaBenefitsListRow.MentionText(
                        fromText(
                            selectedBenefits().disclaimer
                        )
                    )
                )
            } else if (isProspect && selectedBenefits().disclaimerProspect.isNotEmpty()) {
                benefitsRows.add(
                    CardVisaBenefitsListRow.MentionText(
                        fromText(
                            selectedBenefits().disclaimerProspect
                        )
                    )
                )
            }
        }
    }

    private fun addIllustrationRow(benefitsRows: MutableList<CardVisaBenefitsListRow>) {
        // A fixed drawable stands in for the benefit rows when the entry has no partner offers.
        benefitsRows.add(CardVisaBenefitsListRow.Illustration(R.drawable.v_card_visa_advantages))
    }

    private fun displayError() {
        // This replaces any rows shown before with the single error row.
        view.displayItems(listOf(CardVisaBenefitsListRow.Error()))
    }

    private fun displayGoToVisaAction() {
        view.showPrimaryAction(
            fromResources(
                R.string.yp_card_visa_benefits_subscribe_action,
                selectedBenefits().title
            )
        ) {
            // The link is read from the selected entry at click time. The website opens first,
            // then the click tag is sent.
            onWebsiteClicked(selectedBenefits().subscriptionLink)
            tagManager.tag(
                "moyensdepaiement_application_Clickevent_moyensdepaiement_cartesbancaires_promocarte_offrespartenaires"
            )
        }
    }

    fun onCardFeaturesClicked() {
        // Does not depend on the loaded benefits, so it works even before a successful load.
        airshipProvider.trackEvent("carte_caracteristiques")
    }

    fun onUpgradeClicked() {
        // The upgradeNextId is passed as the next code. The visual code falls back to an empty
        // string when no entry has that id.
        val code = selectedBenefits().upgradeNextId
        view.openNextVisaBenefits(code, findBenefitByCode()?.visualCode.orEmpty())
    }

    override fun onWebsiteClicked(url: String) {
        view.openWebsite(url)
    }

    override fun start() {
        loadVisaBenefits()
    }

}
