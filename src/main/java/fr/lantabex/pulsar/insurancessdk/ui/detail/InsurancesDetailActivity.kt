/*
 * Shows one insurance's details by reading the insurance id and pictogram from the launching
 * intent and passing them to a Koin-provided view model. It then renders the states and effects
 * that the view model emits. Each resume asks the view model to load, and Loading states drive the
 * progress bar's message or error display. ShowContent turns rows into item adapters for one
 * RecyclerView adapter and toggles the contact button. A GoToContactInsurance effect opens its
 * contact URL in a web view.
 */
package fr.lantabex.pulsar.insurancessdk.ui.detail

import android.os.Build
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.insurancessdk.databinding.InsurancesDetailActivityBinding
import fr.lantabex.pulsar.insurancessdk.ui.detail.adapters.InsuranceDetailListRow
import fr.lantabex.pulsar.insurancessdk.ui.detail.adapters.InsuranceImageListItemAdapter
import fr.lantabex.pulsar.sdk.ui.controller.navigation.buildWebViewIntent
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.adapters.LabelDetailItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InsurancesDetailActivity : MviActivity() {

  /**
   * NONE skips locking, so the binding must be read from one thread only.
   */
  private val binding: InsurancesDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE)
  { InsurancesDetailActivityBinding.inflate(layoutInflater) }
  /**
   * Both extras are read on first use, which happens when the view model is first created; a
   * missing extra makes intentParameter throw.
   */
  private val insuranceId: String by lazy { intentParameter<String>("EXTRA_INSURANCE_ID") }
  private val insurancePicto: Int by lazy { intentParameter<Int>("EXTRA_INSURANCE_PICTO") }
  private val viewModel: InsurancesDetailViewModel by viewModel { parametersOf(insuranceId, insurancePicto) }

  private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

  // region AppCompatActivity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    initNavigationBar(showHome = true)

    binding.list.adapter = adapter
    binding.externalActionContainer.animateCardElevation(binding.list)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not only the first, so coming back to this screen triggers another
    // load.
    viewModel.loadInsurance()
  }

  // endregion

  // region MviActivity

  override fun initContent(savedInstanceState: Bundle?) {
    observeStates(viewModel) { state ->
      when (state) {
        is InsuranceDetailState.Loading -> showLoading(state)
        is InsuranceDetailState.ShowContent -> showContent(state)
      }
    }
    observeEffects(viewModel) { effect ->
      when (effect) {
        is InsuranceDetailEffect.GoToContactInsurance -> {
          startActivity(buildWebViewIntent(pulsarConfiguration, effect.contactUrl))
        }
      }
    }
  }

  /**
   * Chooses the item adapter that renders each row kind.
   */
  private fun createItemAdapter(row: InsuranceDetailListRow): ItemAdapter<*> {
    return when (row) {
      is InsuranceDetailListRow.Title -> SectionLargeCenteredItemAdapter(row)
      is InsuranceDetailListRow.TextDetail -> LabelDetailItemAdapter(row, null)
      is InsuranceDetailListRow.Image -> InsuranceImageListItemAdapter(row)
    }
  }

  private fun showContent(insuranceState: InsuranceDetailState.ShowContent) {
    binding.progressBar.hide {
      binding.list.isVisible = true

      adapter.updateItems(insuranceState.details.map { row -> createItemAdapter(row) })

      // The contact container is hidden whenever displayContactInsurer is false, and the click
      // listener is set either way.
      binding.externalActionContainer.isGone = !insuranceState.displayContactInsurer
      binding.externalAction.setOnClickListener { viewModel.onContactClicked() }
    }
  }

  private fun showLoading(state: InsuranceDetailState.Loading) {
    if (state.isError) {
      binding.progressBar.showErrorRes(state.message)
    } else {
      binding.progressBar.showLoadRes(state.message)
    }
  }

  // Reads a required extra of the given type from the launching intent
  private inline fun <reified T : Any> intentParameter(key: String): T {
    val extras = intent?.extras
    if (extras != null) {
      val value: T? = if (Build.VERSION.SDK_INT >= 33) {
        extras.getParcelable(key, T::class.java)
      } else {
        // Before API 33 the untyped get is used, and a value of the wrong type casts to null.
        @Suppress("DEPRECATION")
        extras.get(key) as? T
      }
      if (value != null) {
        return value
      }
    }
    // error throws IllegalStateException, so reading insuranceId or insurancePicto fails when its
    // extra is absent or null.
    error("Missing intent parameter for key: $key")
  }
}
