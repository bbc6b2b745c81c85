/*
 * Drives the carbon converter screen: start loads the user's bilan label, cuts it at the first
 * dot, tags a page view and publishes a Result state. The click handlers emit navigation events,
 * except close, which resets the displayed text to "2000". Loading and close share the lateinit
 * footprint field, so loading must finish before close is handled.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor

import fr.lantabex.pulsar.greencoach.domain.usecase.ManageUserDataUseCase
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class ConvertorViewModel(
    dispatcherProvider: DispatcherProvider,
    private val manageUserDataUseCase: ManageUserDataUseCase,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, ConvertorState.Loading) {

    private lateinit var myCarbonFootprint: String

    private suspend fun loadCarbonData() {
        val bilanLabel = manageUserDataUseCase.getBilanLabel()

        // Keeps only the text before the first dot: "8.4" gives "8", and a label with no dot is
        // kept whole.
        myCarbonFootprint = bilanLabel.substringBefore(".")

// An empty footprint, such as the one from label ".5", tags the 2050-goal page and shows "2000"
// instead.
val textValue = if(myCarbonFootprint.length>0) {
    tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_monemission")
    myCarbonFootprint
} else {
    tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_objectif2050")
    "2000"
}

        setState(ConvertorState.Result(myCarbonFootprint, textValue))
    }

    /**
     * On average tips clicked.
     */
    fun onAverageClicked() = action {
        sendEffect(ConvertorEvent.GoToCarbonAverage)
    }

    /**
     * On carbon modifier clicked.
     */
    fun onCarbonModifierClicked() = action {
        sendEffect(ConvertorEvent.GoToCarbonModifier)
    }

    /**
     * On goal tips clicked.
     */
    fun onGoalClicked() = action {
        sendEffect(ConvertorEvent.GoToGoal)
    }

    /**
     * On learn more about carbon footprint clicked.
     */
    fun onLearnClicked() = action {
        sendEffect(ConvertorEvent.GoToLearn)
    }

    /**
     * On carbon calculator simulator clicked.
     */
    fun onSimulatorClicked() = action {
        sendEffect(ConvertorEvent.GoToAdemeSimulator)
    }

    /**
     * On close clicked: shows the footprint against the default value.
     */
    fun onCloseClicked() = action {
        // Reads the lateinit field, so this throws if loadCarbonData has not assigned it yet.
        setState(ConvertorState.Result(myCarbonFootprint, "2000"))
    }

    fun start() = action {
        loadCarbonData()
    }

    companion object

}
