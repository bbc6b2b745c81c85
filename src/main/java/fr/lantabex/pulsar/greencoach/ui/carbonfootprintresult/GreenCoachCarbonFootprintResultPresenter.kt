/*
 * Builds the carbon footprint result screen from the user's stored simulation. It reads the total
 * and five category tonnages from ManageUserDataUseCase and turns each category into a card
 * showing its share of the total and its weight to one decimal. It then hands one ordered list to
 * the view and sends a page-load tag. Card and button callbacks are method references back into
 * this presenter, so each click returns here to open a view page and usually send a click tag.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.domain.model.Simulation
import fr.lantabex.pulsar.greencoach.domain.usecase.CardData
import fr.lantabex.pulsar.greencoach.domain.usecase.ManageUserDataUseCase
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters.GreenCoachCarbonFootprintEntry
import fr.lantabex.pulsar.greencoach.utils.formatter.NumberFormatter
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class GreenCoachCarbonFootprintResultPresenter(
    scheduler: SchedulerProvider,
    private val manageUserDataUseCase: ManageUserDataUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<GreenCoachCarbonFootprintResultContract.View>(scheduler),
    GreenCoachCarbonFootprintResultContract.Presenter {

    //region Private methods
    private fun getCardDataList(carbonData: Simulation): List<CardData> {

        val cardDataList = mutableListOf<CardData>()
        // The total is read once and passed to every card, so all five percentages are computed
        // against the same denominator.
        val totalCarbonFootprint = manageUserDataUseCase.getBilanTonnes(carbonData)

        // Transport
        val transport = manageUserDataUseCase.getTransportTonnes(carbonData)
        // The order of these adds is the order of the rows on screen: transport, food, public
        // services, miscellaneous, then housing.
        cardDataList.add(
            createCardData(
                totalCarbonFootprint,
                transport,
                R.drawable.Z,
                R.string.N0,
                ::onTransportCardClicked
            )
        )

        // Food
        val food = manageUserDataUseCase.getAlimentationTonnes(carbonData)
        cardDataList.add(
            createCardData(
                totalCarbonFootprint,
                food,
                R.drawable.T,
                R.string.K0,
                ::onFoodCardClicked
            )
        )

        // Public Services
        val publicServices = manageUserDataUseCase.getServicesSocietauxTonnes(carbonData)
        cardDataList.add(
            createCardData(
                totalCarbonFootprint,
                publicServices,
                R.drawable.P,
                R.string.M0,
                ::onPublicServicesCardClicked
            )
        )

        // Miscellaneous
        val diverse = manageUserDataUseCase.getDiversTonnes(carbonData)
        cardDataList.add(
            createCardData(
                totalCarbonFootprint,
                diverse,
                R.drawable.S,
                R.string.J0,
                ::onDiverseCardClicked
            )
        )

        // Housing
        val housing = manageUserDataUseCase.getLogementTonnes(carbonData)
        cardDataList.add(
            createCardData(
                totalCarbonFootprint,
                housing,
                R.drawable.O,
                R.string.L0,
                ::onHousingCardClicked
            )
        )

        // Always holds exactly five cards, one per category, even when a category's tonnage is
        // zero.
        return cardDataList

    }

    /**
     * The percentage is formatted here from carbon and the total. The raw carbon value is kept as
     * the weight so loadEntries can format it separately with formatWeight.
     */
    private fun createCardData(
        totalCarbonFootprint: Double,
        carbon: Double,
        picto: Int,
        label: Int,
        callback: () -> Unit
    ) =
        CardData(
            label,
            NumberFormatter.formatPercent(carbon, totalCarbonFootprint),
            carbon,
            picto,
            callback
        )

    /**
     * Rounds to one decimal with String.format, which uses the default locale, then passes the
     * text through NumberFormatter.toCommaDecimal before inserting it into R.string.R0. For
     * example, 2.46 becomes a one-decimal form of 2.5.
     */
    private fun formatWeight(weight: Double): StringFactory =
        fromResources(
            R.string.R0,
            NumberFormatter.toCommaDecimal(String.format("%.1f", weight))
        )
    //endregion

    override fun onRestartSimulation() {
        // Only clears the stored simulation; it does not reload entries or change the view.
        manageUserDataUseCase.clearSimulation()
    }

    override fun loadEntries() {
        // Get data from the usecase
        val carbonData = manageUserDataUseCase.getSimulation()
        val cardDatas = getCardDataList(carbonData)

        // The header is the illustration, the total text, then a second text. The total here
        // fetches the simulation again and converts it to Float before formatting, rather than
        // reusing carbonData or totalCarbonFootprint.
        val entries =
            mutableListOf(
                GreenCoachCarbonFootprintEntry.IlluItem(
                    R.drawable.a
                ),
                GreenCoachCarbonFootprintEntry.TextItem(
                    R.string.P0,
                    NumberFormatter.toCommaDecimal(
                        String.format(
                            "%.1f",
                            manageUserDataUseCase.getBilanTonnes(manageUserDataUseCase.getSimulation())
                                .toFloat()
                        )
                    )
                ),
                GreenCoachCarbonFootprintEntry.TextItem(
                    R.string.O0
                )
            )

        // Ajout des card data (CardData)
        val cards = cardDatas.map { cardData ->
            GreenCoachCarbonFootprintEntry.RowItem(
                cardData.picto,
                cardData.label,
                cardData.percent,
                formatWeight(cardData.weight),
                cardData.callback
            )
        }
        // Category rows go after the three header items and before the two buttons.
        entries.addAll(cards)

        // Ajout des cartes Bouton
        entries.add(
            GreenCoachCarbonFootprintEntry.ButtonItem(
                R.string.A,
                ::onConvertorClicked
            )
        )

        // The tertiary reset button is always the last entry.
        entries.add(
            GreenCoachCarbonFootprintEntry.ButtonTertiaryItem(
                R.string.H0,
                ::onResetButtonClicked
            )
        )

        // The view receives the whole list in one call, and the page-load tag is sent only after
        // that.
        view.showEntries(entries)

        tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_resultatsimulation")

    }

    /**
     * Each card handler opens its page on the view first, then sends a click tag specific to that
     * category.
     */
    fun onHousingCardClicked() {
        view.openHousingUrl()
        tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_resultatsimulation_infologement")
    }

    fun onTransportCardClicked() {
        view.openTransportUrl()
        tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_resultatsimulation_infotransport")
    }

    fun onFoodCardClicked() {
        view.openFoodUrl()
        tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_resultatsimulation_infoalimentation")
    }

    fun onDiverseCardClicked() {
        view.openDiversUrl()
        tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_resultatsimulation_infodivers")
    }

    fun onPublicServicesCardClicked() {
        view.openPublicServicesUrl()
        tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_resultatsimulation_infoservicespublics")
    }

    /**
     * Unlike the other handlers, this one sends no tag.
     */
    fun onConvertorClicked() {
        view.openConvertor()
    }

    /**
     * Only shows the dialog; the simulation is cleared separately in onRestartSimulation. The tag
     * sent here is a page-load tag for the dialog, not a click tag.
     */
    fun onResetButtonClicked() {
        view.showResetDialog()
        tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_popinrecommencersimulation")
    }

}
