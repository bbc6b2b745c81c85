/*
 * Turns each step emitted by the use case into view calls and remembers the last one. Back presses
 * are resolved locally from that remembered step and parentFirst, without going through the use
 * case. parentFirst is set when the transaction's suggested categories arrive.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.modal

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.CategorizationStep
import fr.lantabex.pulsar.accounts.domain.usecase.CategorizationUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CategorizationModalPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CategorizationUseCase,
    private val tagManager: TagManager
) :
    AbstractPresenter<CategorizationModalContract.View>(scheduler),
    CategorizationModalContract.Presenter {

    /**
     * goBack reads this, so a step must have been emitted before the first back press.
     */
    private lateinit var currentStep: CategorizationStep
    /**
     * True when more than one category was suggested. For example, 3 suggestions give true, so the
     * parent screen is stacked and back returns to suggestions; 1 suggestion gives false, so back
     * from parent closes the modal.
     */
    private var parentFirst = true

    override fun start() {
        super.start()
        // Every emitted step is routed to handleScreenToDisplay.
        useCase.getStepObservable().handleSubscription(::handleScreenToDisplay)
    }

    private fun handleScreenToDisplay(step: CategorizationStep) {
        when (step) {
            CategorizationStep.Close -> view.finishWithResult(true)
            CategorizationStep.Suggestions -> {
                view.showSuggestions()
                view.showActionBar(false)
                view.setTitle(R.string.categorization_suggestions_title.fromResources())
            }
            CategorizationStep.Parent -> {
                // Passes the negation: with parentFirst true the parent screen is stacked and the
                // up arrow is shown; with false it replaces the container and the arrow is hidden.
                view.showParentStep(!parentFirst)
                view.showActionBar(parentFirst)
                view.setTitle(R.string.categorization_parent_title.fromResources())
            }
            is CategorizationStep.Children -> {
                view.showChildren(step.parentId)
                view.showActionBar(true)
                view.setTitle(step.parentName.fromText())
            }
        }
        currentStep = step
    }

    override fun goBack() {
        currentStep = when (currentStep) {
            // Already closed: the step stays unchanged
            CategorizationStep.Close -> currentStep
            CategorizationStep.Suggestions -> {
                view.finishWithResult(false)
                CategorizationStep.Close
            }
            CategorizationStep.Parent -> {
                when {
                    parentFirst -> {
                        view.refreshContent()
                        view.showActionBar(false)
                        view.setTitle(R.string.categorization_suggestions_title.fromResources())
                        CategorizationStep.Suggestions
                    }
                    else -> {
                        view.finishWithResult(false)
                        CategorizationStep.Close
                    }
                }
            }
            is CategorizationStep.Children -> {
                // Pops the children screen and restores the same up-arrow state the parent step
                // showed.
                view.refreshContent()
                view.showActionBar(parentFirst)
                view.setTitle(R.string.categorization_parent_title.fromResources())
                CategorizationStep.Parent
            }
        }
    }

    override fun startCategorization(transactionId: Int) {
        // Records the page-load tag, then sets parentFirst before calling showSuggestions, so the
        // flag is in place for any step that call leads to.
        useCase.getSuggestedCategories(transactionId).handleSubscription({ categories ->
            tagManager.tag("comptes_application_Pageload_demanderecategorisation")
            parentFirst = categories.size > 1
            useCase.showSuggestions(parentFirst)
        })
    }
}
