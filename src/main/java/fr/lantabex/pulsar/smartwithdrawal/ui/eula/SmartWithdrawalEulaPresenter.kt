/*
 * Builds the EULA list from a bundled JSON asset, keeps the accept button in step with the
 * checkbox, and on acceptance deletes all tokens through the use case before the view moves on.
 * The list reaches the view only through showEulas; start only sends an analytics page tag.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula

import android.content.res.AssetManager
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter.EulaEntry
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.model.SmartWithdrawalEulaModel
import timber.log.Timber

internal class SmartWithdrawalEulaPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalEulaContract.View>(scheduler), SmartWithdrawalEulaContract.Presenter {

    override fun onReadEulaClicked(isChecked: Boolean) {
        view.setButtonEnabled(isChecked)
    }

    override fun loadEula(assetManager: AssetManager) {
        val eulaJson = assetManager.open("eula.json").bufferedReader().use { it.readText() }
        // Each element of the JSON array becomes one model; nothing here catches a missing asset
        // or malformed JSON, so those exceptions reach the caller.
        val eulaModels = ObjectMapper().readValue(eulaJson, object : TypeReference<List<SmartWithdrawalEulaModel>>() {})
        val eulaAdapters: MutableList<EulaEntry> = arrayListOf()
        // Each model yields a Section then a Detail, with null text turned into an empty string,
        // and one CheckBox ends the list: two models give Section, Detail, Section, Detail,
        // CheckBox.
        eulaModels.map { model ->
            eulaAdapters += EulaEntry.Section(model.section.orEmpty())
            eulaAdapters.add(EulaEntry.Detail(model.detail.orEmpty()))
        }
        eulaAdapters += EulaEntry.CheckBox
        view.showEulas(eulaAdapters)
    }

    override fun onAcceptClicked() {
        // Navigation happens only after token deletion succeeds; on failure the error is logged
        // and shown with this screen's error title, and the user stays here.
        useCase.deleteAllTokens().handleSubscription(
            onSuccess = {
                view.navigateToNext()
            },
            onError = {
                Timber.e(it, "Fail to enroll to smartWithdrawal")
                view.showGenericError(it, screenTitle = fromResources(R.string.smartwithdrawal_error_title))
            }
        )
    }

    override fun start() {
        tagManager.tag("smartretrait_application_Pageload_acceptationcgu")
    }

    companion object
}
