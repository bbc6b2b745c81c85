/*
 * Shows the notification center as a paginated list of messages, with a presenter injected through
 * Koin. Each onResume starts the shimmer and asks the presenter to refresh. The presenter answers
 * through showPaginationItems, showEmptyState or displayPaginationError, and each of these does
 * its UI work inside the block passed to the shimmer's stop. A tap on a row goes to
 * presenter.onMessageClicked, which can call back navigateToMyRequests or navigateToInsurances.
 * The bottom button marks messages READ, while closing through the menu or back marks them SEEN.
 */
package fr.lantabex.pulsar.sdk.ui.notification

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.NotificationMessageActivityBinding
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class NotificationCenterActivity : MvpActivity<NotificationCenterContract.View, NotificationCenterContract.Presenter>(),
    NotificationCenterContract.View {

    override val menuResId: Int? get() = R.menu.notification_center_menu

    /**
     * The presenter is resolved when it is first used and receives the "provenance" intent extra,
     * or an empty string when the extra is absent.
     */
    override val presenter: NotificationCenterContract.Presenter by inject {
        parametersOf(
            intent.getStringExtra("provenance") ?: ""
        )
    }

    private val adapter = GenericRecyclerViewAdapter<NotificationCenterMessageUiModel>()

    /**
     * The binding is inflated once, on first access; LazyThreadSafetyMode.NONE does no locking, so
     * it must be read only from the main thread.
     */
    private val binding: NotificationMessageActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        NotificationMessageActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false)

        binding.recyclerView.adapter = adapter
        // Requests for the next page go straight to the presenter; the results come back through
        // showPaginationItems.
        binding.recyclerView.onLoadNextPage = { presenter.loadNextPage() }
        binding.recyclerView.addDivider()
        binding.dock.animateCardElevation(binding.recyclerView)
        binding.button.setOnClickListener {
            updateMessageState(NotificationMessageState.READ)
        }
    }

    override fun onResume() {
        super.onResume()
        // The shimmer is started before every refresh. Each return to the screen reloads the
        // messages from scratch.
        binding.shimmerBinding.shimmerViewContainer.startShimmer()
        presenter.refreshMessages()
    }

    override fun showPaginationItems(items: List<Any>, shouldHideGlobalLoader: Boolean) {
        binding.shimmerBinding.root.stop {
            binding.recyclerView.visibility = View.VISIBLE
            binding.dock.visibility = View.VISIBLE
            // The list is replaced on every call, not appended to, so the presenter must pass all
            // the loaded rows each time; any item that is not a NotificationCenterMessageUiModel
            // makes the cast throw.
            adapter.replaceAllItems(items.map {
                it as NotificationCenterMessageUiModel
                NotificationCenterAdapter(it) { message -> presenter.onMessageClicked(message) }
            })
        }
    }

    /**
     * The error reuses the empty-state container with an error icon and error texts. The tag
     * records the throwable's message, which becomes the text "null" when the throwable or its
     * message is null.
     */
    override fun displayPaginationError(throwable: Throwable?) {
        binding.shimmerBinding.root.stop {
            binding.noNotification.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_notification_error)
            binding.subtitle.setText(R.string.notification_center_error_subtitle)
            binding.title.setText(R.string.notification_center_error_title)
            tagManager.tag(
                "fildenotifications_application_Pageload_fildenotifications_erreur",
                "typeErreur" to throwable?.message.toString()
            )
        }
    }

    override fun showEmptyState() {
        binding.shimmerBinding.root.stop {
            binding.noNotification.visibility = View.VISIBLE
        }
    }

    override fun navigateToMyRequests(myRequestId: String?) {
        // The request id is put in the bundle even when it is null, together with the flag that
        // marks the navigation as coming from a notification.
        val parameters = NavigationParameters(
            bundle = bundleOf(
                MY_REQUEST_ID to myRequestId,
                IS_FROM_NOTIFICATION to true
            )
        )
        pulsarConfiguration.navigateTo(this, NavigationKey.MY_REQUESTS_NOTIFICATION_REDIRECTION, parameters)
    }

    override fun navigateToInsurances() {
        val parameters = NavigationParameters(
            bundle = bundleOf(
                IS_FROM_NOTIFICATION to true
            )
        )
        pulsarConfiguration.navigateTo(this, NavigationKey.INSURANCES_MAIN, parameters)
    }

    override fun showErrorToast() {
        makeToastFromRes(R.string.notification_center_error_toast, Toast.LENGTH_LONG)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_close) {
            // Closing through the menu marks messages SEEN, returns RESULT_OK and consumes the
            // event by returning true.
            updateMessageState(NotificationMessageState.SEEN)
            setResult(RESULT_OK)
            finish()
            true
        } else
            super.onOptionsItemSelected(item)

    override fun onPause() {
        super.onPause()
        // The list stays hidden until showPaginationItems shows it again after the refresh that
        // onResume triggers.
        binding.recyclerView.visibility = View.GONE
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // The SEEN update is sent after the base class has handled back.
        updateMessageState(NotificationMessageState.SEEN)
    }

    private fun updateMessageState(notificationMessageState: NotificationMessageState) {
        presenter.updateMessageState(notificationMessageState)
    }

}
