/*
 * Shows one chip per period, either the months of one year or a run of years, and lets the user
 * pick one; in month mode the user can also step between years. The granularity comes from the
 * arguments set by newInstance and is passed to the view model, which owns the date. Clicks go to
 * the view model, and each SelectionState it emits redraws the chips in full.
 */
package fr.lantabex.pulsar.accountssdk.ui.periodselection

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.databinding.PeriodSelectionFragmentBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PeriodSelectionFragment(
) : MviFragment(R.layout.period_selection_fragment) {

    // Read from the fragment arguments, fails when the key is missing
    private val granularity: PeriodGranularity by lazy {
        // On API 33 and above the typed getParcelable is used. Older releases use the untyped get,
        // where the safe cast gives null for a value of another type, and that null reaches the
        // error below.
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(KEY_GRANULARITY, PeriodGranularity::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.get(KEY_GRANULARITY) as? PeriodGranularity
            }
        }
        value ?: error("Missing intent parameter for key: $KEY_GRANULARITY")
    }

    private val binding by createViewBindingDelegate(PeriodSelectionFragmentBinding::bind)
    /**
     * Koin builds the view model with granularity as a parameter, so the first access to viewModel
     * also runs the lazy argument read and throws if the argument is absent.
     */
    private val viewModel: PeriodSelectionViewModel by viewModel {
        parametersOf(granularity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Year stepping only matters for monthly selection.
        binding.group.isVisible = granularity == PeriodGranularity.MONTH

        binding.iconEnd.setOnClickListener {
            viewModel.onPreviousYear()
        }
        binding.iconStart.setOnClickListener {
            viewModel.onNextYear()
        }

        observeStates(viewModel) { state ->
            if (state is SelectionState) {
                renderState(state)
            }
        }
        // Runs after the observer is attached; the view model re-reads the manager's date and
        // emits the first state.
        viewModel.startLoading()
    }

    fun renderState(state: SelectionState) {
        if (state is SelectionState.Month) {
            binding.message.text = state.selectedYear
            binding.iconEnd.isEnabled = state.previousEnabled
            binding.iconStart.isEnabled = state.nextEnabled
        }

        // Chips are rebuilt for each state, so a chip's index matches its position in
        // state.periods, which onPeriodSelected maps back to a month or year.
        binding.chipGroup.removeAllViews()
        state.periods
            .mapIndexed { index, period ->
                Chip(requireContext()).also { chip ->
                    chip.text = period.label
                    chip.isEnabled = period.isEnabled
                    chip.isChecked = period.isSelected
                    chip.setOnClickListener {
                        viewModel.onPeriodSelected(index)
                    }
                }
            }
            .forEach(binding.chipGroup::addView)
    }

    /**
     * The period manager is written only here.
     */
    fun confirmSelection() {
        viewModel.confirmSelection()
    }

    companion object {
        private const val KEY_GRANULARITY = "KEY_GRANULARITY"

        fun newInstance(granularity: PeriodGranularity): PeriodSelectionFragment {
            return PeriodSelectionFragment().apply {
                arguments = bundleOf(KEY_GRANULARITY to granularity)
            }
        }
    }
}
