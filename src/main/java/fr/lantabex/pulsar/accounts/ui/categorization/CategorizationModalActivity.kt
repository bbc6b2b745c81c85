/*
 * Hosts the categorization flow for one transaction as a modal activity whose screens are
 * fragments swapped in a single container. The injected presenter drives it: loadData hands it the
 * transaction id, and it then calls back openChildren, showParentCategories or showSuggestions.
 * Each of those builds a CategorizationScreens fragment that carries that same id. Back presses go
 * to the presenter instead of the default handling.
 */
package fr.lantabex.pulsar.accounts.ui.categorization

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.PresenterActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.intentExtra
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.showFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.asString
import org.koin.android.ext.android.inject
import unnamed.CategorizationPresenter
import unnamed.CategorizationView
import unnamed.Ids
import unnamed.Layouts
import unnamed.Styles
import unnamed.TextResource

class CategorizationModalActivity : PresenterActivity<CategorizationView, CategorizationPresenter>(), CategorizationView {

    private val themeResId: Int = Styles.categorization_modal_theme

    // Falls back to -1 when the extra is missing
    private val transactionId: Lazy<Int> =
        intentExtra("EXTRA_TRANSACTION_ID", -1)

    /**
     * Resolved from Koin on first access through getPresenter, not when the activity is
     * constructed.
     */
    private val presenterLazy: Lazy<CategorizationPresenter> = inject()

    /**
     * Reading this forces the intent extra, so it only works once the activity has its intent.
     * Every screen and the load call share this one value.
     */
    private val transactionIdValue: Int
        get() = transactionId.value

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(Layouts.activity_categorization_modal)
        setupModalToolbar(false)
    }

    override fun getThemeRes(): Int = themeResId

    override fun getPresenter(): CategorizationPresenter = presenterLazy.value

    /**
     * Builds a CHILDREN screen for the category uid the presenter picked, scoped to the same
     * transaction.
     */
    override fun openChildren(uid: Int) {
        showFragment(
            Ids.fragment_container,
            CategorizationScreens.newInstance(
                CategorizationScreens.CategorizationMode.CHILDREN,
                transactionIdValue,
                uid
            ),
            true
        )
    }

    /**
     * With update true, the PARENT screen replaces whatever is in the container. Otherwise it goes
     * through showFragment with the same true flag that openChildren uses.
     */
    override fun showParentCategories(update: Boolean) {
        if (update) replaceFragment(
            Ids.fragment_container,
            CategorizationScreens.newInstance(
                CategorizationScreens.CategorizationMode.PARENT,
                transactionIdValue
            )
        )
        else showFragment(
            Ids.fragment_container,
            CategorizationScreens.newInstance(
                CategorizationScreens.CategorizationMode.PARENT,
                transactionIdValue
            ),
            true
        )
    }

    override fun showSuggestions() {
        // Unlike the other two screens, the SUGGESTIONS screen goes through addFragment, with no
        // extra flag.
        addFragment(
            Ids.fragment_container,
            CategorizationScreens.newInstance(
                CategorizationScreens.CategorizationMode.SUGGESTIONS,
                transactionIdValue
            )
        )
    }

    override fun setTitle(title: TextResource) {
        // The TextResource is resolved against this activity. Nothing happens when no action bar
        // is set.
        supportActionBar?.title = title.asString(this)
    }

    override fun setHomeButtonVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    override fun setStatusBarVisible(visible: Boolean) {
        finishWithResult(if (visible) -1 else 0)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        super.loadData(savedInstanceState)
        // Runs after the base load, so the presenter starts with the transaction id. That id is -1
        // if the extra was absent.
        getPresenter().load(transactionIdValue)
    }

    override fun retry() {
        // Retry does not reload anything; it steps back through the navigator.
        navigator().goBack()
    }

    override fun onBackPressed() {
        // Skipping super leaves the whole back action to the presenter's onBack.
        getPresenter().onBack()
    }
}
