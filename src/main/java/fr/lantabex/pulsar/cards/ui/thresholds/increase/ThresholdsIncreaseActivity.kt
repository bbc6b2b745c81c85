/*
 * Lets the user pick new card thresholds on an MVP screen. Koin builds the presenter from the card
 * id, permanent code and companion flag in the launch intent. The presenter loads data and sends
 * it back through the View methods: showEntries fills the list with two fixed header rows plus its
 * own rows, and showNewThresholds later replaces the list, the validity text and whether
 * confirming is allowed. A row tap reaches the presenter through updateNewLimitProfile, and
 * closeWithSuccess ends the screen with RESULT_OK.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.increase

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.ThresholdsIncreaseActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ThresholdsIncreaseActivity :
  MvpActivity<ThresholdsIncreaseContract.View, ThresholdsIncreaseContract.Presenter>(),
  ThresholdsIncreaseContract.View {

  /**
   * Built on first access with no locking, so it must only be touched from the main thread;
   * initContent2 puts its root on screen.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ThresholdsIncreaseActivityBinding.inflate(layoutInflater)
  }

  override val menuResId: Int
    get() = R.menu.a

  /**
   * Formatted current limits from the intent; set in initContent and read by showEntries, which
   * throws an uninitialized-property error if it runs before they are set.
   */
  private lateinit var paymentAmount: String
  private lateinit var withdrawalAmount: String

  private val adapter = GenericRecyclerViewAdapter<ThresholdsIncreaseAdapter>()

  override val presenter: ThresholdsIncreaseContract.Presenter by inject {
    parametersOf(
      CardIntentHelper.getCardId(intent),
      CardIntentHelper.getPermanentCode(intent),
      CardIntentHelper.isCompanion(intent)
    )
  }

  override fun initContent(savedInstanceState: Bundle?) {
    super.initContent(savedInstanceState)
    // Set before loadThresholds so they already exist if the presenter answers with showEntries
    // during that call. The intent values are converted to Double before Amount formats them.
    paymentAmount = Amount(CardIntentHelper.getPaymentAmount(intent).toDouble()).formatted()
    withdrawalAmount = Amount(CardIntentHelper.getWithdrawalAmount(intent).toDouble()).formatted()

    binding.selectionFragmentBinding.securPassInfoBox.run {
      // The info box shows only while SecurPass is off; INVISIBLE rather than GONE keeps its space
      // in the layout.
      visibility = if (CardIntentHelper.isSecurPassActive(intent)) View.INVISIBLE else View.VISIBLE
    }
    presenter.loadThresholds()
    setUpThresholdAdapter()

    binding.selectionFragmentBinding.thresholdsIncreaseContainerAction.setOnClickListener(::onCancelClicked)
    binding.selectionFragmentBinding.button.setOnClickListener(::onConfirmClicked)

  }

  private fun setUpThresholdAdapter() {
    binding.selectionFragmentBinding.recyclerView.adapter = adapter
  }

  override fun initContent2(savedInstanceState: Bundle?) {
    setContentView(binding.root)
    initNavigationBar(false)
  }

  private fun onCancelClicked(
    @Suppress("UNUSED_PARAMETER") view: View
  ) {
    presenter.onCancel()
  }

  private fun onConfirmClicked(
    @Suppress("UNUSED_PARAMETER") view: View
  ) {
    presenter.onConfirm()
  }

  private fun updateNewLimitProfile(entry: ThresholdsIncreaseEntry) {
    presenter.updateNewLimitProfile(entry)
  }

  override fun showEntries(
    entries: ArrayList<ThresholdsIncreaseEntry>,
    isCompanionCard: Boolean
  ) {
    val otherEntries = arrayOf(
      ThresholdsIncreaseEntry(
        getString(R.string.T3),
        getString(R.string.U3),
        ThresholdsIncreaseEntryType.TITLE,
        isCompanionCard = isCompanionCard
      ),
      ThresholdsIncreaseEntry(
        paymentValue = paymentAmount,
        withdrawalValue = withdrawalAmount,
        entryType = ThresholdsIncreaseEntryType.CURRENT_THRESHOLDS,
        isCompanionCard = isCompanionCard
      )
    )
    // The title row and the current-limits row go in at positions 0 and 1, ahead of the
    // presenter's rows. This changes the caller's list itself.
    entries.addAll(0, otherEntries.toList())
    // Each row gets updateNewLimitProfile as its tap callback, so a selection change goes straight
    // to the presenter.
    adapter.updateItems(entries.map { entry ->
      ThresholdsIncreaseAdapter(entry, ::updateNewLimitProfile)
    })
  }

  override fun showNewThresholds(
    entries: List<ThresholdsIncreaseEntry>,
    newThresholdsValidity: String,
    canConfirmNewThresholds: Boolean
  ) {
    binding.selectionFragmentBinding.modificationTime.text = getString(
      R.string.i4,
      newThresholdsValidity
    )

    // INVISIBLE keeps the validity line's space, so the layout does not shift when confirming
    // becomes possible.
    binding.selectionFragmentBinding.modificationTime.visibility =
      if (canConfirmNewThresholds) View.VISIBLE else View.INVISIBLE

    binding.selectionFragmentBinding.button.isEnabled = canConfirmNewThresholds

    val mappedEntries = entries.map { entry -> ThresholdsIncreaseAdapter(entry, ::updateNewLimitProfile) }
    // Rows are passed on as given, with no header rows added here.
    adapter.replaceAllItems(mappedEntries)
  }

  override fun showLeftMessage(msgLeft: StringFactory) {
    binding.selectionFragmentBinding.secondTextView.text = msgLeft.resolveString(
      this
    ).toSpanned()
  }

  override fun showAvailabilityMessage(msgAvailable: StringFactory) {
      showSingleTextDialog(
        context = this,
        title = getString(R.string.l4),
        message = msgAvailable.resolveString(this)
      ).show()

  }

  override fun closeWithSuccess() {
    // The result is set and the screen finished only inside the callback given to showSuccess,
    // after the progress bar shows success.
    binding.selectionFragmentBinding.progressBar.showSuccess {
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  override fun onSuccess() {
    // Takes the same path to the presenter as the confirm button.
    presenter.onConfirm()
  }

  override fun showLoader() {
    binding.selectionFragmentBinding.run {
      // The list and the action buttons are hidden, so only the progress bar shows while loading.
      contentLayout.visibility = View.GONE
      thresholdsIncreaseContainerAction.visibility = View.GONE
      progressBar.showLoadRes()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Closes the screen through handleCloseAction and reports the menu event as handled.
      R.id.E1 -> {
        handleCloseAction()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
} // ThresholdsIncreaseActivity
