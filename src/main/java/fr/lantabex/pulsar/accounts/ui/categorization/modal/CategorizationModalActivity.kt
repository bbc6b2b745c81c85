/*
 * Hosts the modal categorization flow for one transaction, showing each screen as a
 * CategorizationFragment in a single container. The presenter decides which step comes next and
 * calls back into the view methods here, which swap fragments, set the title and toggle the up
 * arrow. Back presses also go to the presenter, which either pops the fragment back stack through
 * refreshContent or finishes the activity with a result. The transaction id is read once from the
 * intent and passed to every fragment built here.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.modal

import android.app.Activity
import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.categorization.content.CategorizationFragment
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragmentWithAnimations
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject

internal class CategorizationModalActivity :
    MvpActivity<CategorizationModalContract.View, CategorizationModalContract.Presenter>(),
    CategorizationModalContract.View {

    /**
     * Resolved through Koin on first access.
     */
    override val presenter: CategorizationModalContract.Presenter by inject()

    override val menuResId: Int = R.menu.categorization_modal

    // Transaction id from the intent extras, -1 when it is missing
    private val transactionId: Int by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_TRANSACTION_ID", Int::class.javaObjectType)
        } else {
            extras.get("EXTRA_TRANSACTION_ID") as? Int
        }
        value ?: -1
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // Starts loading suggested categories only after the base setup has run.
        presenter.startCategorization(transactionId)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_categorization_modal)
        initNavigationBar(false)
    }

    override fun showChildren(parentCategoryId: Int) {
        // Added to the back stack so that refreshContent can pop back to the parent screen.
        replaceFragmentWithAnimations(
            frameId = R.id.categorization_container,
            fragment = CategorizationFragment.newInstance(
                CategorizationFragment.CategorizationScreen.CHILDREN,
                transactionId,
                parentCategoryId
            ),
            addBackStack = true
        )
    }

    override fun showParentStep(isParentFirstStep: Boolean) {
        // When true, the parent list replaces the container with no back-stack entry; otherwise it
        // is stacked, so a later pop restores the screen beneath.
        if (isParentFirstStep) {
            replaceFragment(
                frameId = R.id.categorization_container,
                fragment = CategorizationFragment.newInstance(CategorizationFragment.CategorizationScreen.PARENT, transactionId)
            )
        } else {
            replaceFragmentWithAnimations(
                frameId = R.id.categorization_container,
                fragment = CategorizationFragment.newInstance(CategorizationFragment.CategorizationScreen.PARENT, transactionId),
                addBackStack = true
            )
        }
    }

    override fun refreshContent() {
        // Pops one back-stack entry, either from children back to parent or from parent back to
        // suggestions, as the presenter decides.
        supportFragmentManager.popBackStack()
    }

    override fun showSuggestions() {
        addFragment(
            frameId = R.id.categorization_container,
            fragment = CategorizationFragment.newInstance(
                CategorizationFragment.CategorizationScreen.SUGGESTIONS,
                transactionId
            )
        )
    }


    override fun finishWithResult(isSuccess: Boolean) {
        // Success maps to RESULT_OK and anything else to RESULT_CANCELED.
        finishWithResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    override fun setTitle(title: StringFactory) {
        supportActionBar?.setTitle(title.resolveString(this))
    }

    override fun showActionBar(show: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    override fun handleBackPressed() {
        // The presenter chooses between popping a screen and finishing the modal.
        presenter.goBack()
    }
}
