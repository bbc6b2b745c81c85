/*
 * Shows the threshold choices for a card as a list and forwards the user's choices to the
 * presenter. newInstance puts the card modification and the companion flag into the arguments.
 * onViewCreated reads them and asks the presenter to load thresholds, and the presenter answers
 * through setUpThresholdAdapter, then through updateThresholdAdapter after each selection. Every
 * list row wraps an entry with updateNewLimitProfile as its tap callback, so taps loop back to
 * selectThreshold, while the button only calls onConfirm.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsCardModification
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseAdapter
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseEntry
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseEntryType
import fr.lantabex.pulsar.cards.databinding.ThresholdsModificationSelectionFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * Thresholds Fragment.
 *
 */
class ThresholdsModificationSelectionFragment :
    MvpFragment<ThresholdsModificationSelectionContract.View, ThresholdsModificationSelectionContract.Presenter>(
        R.layout.thresholds_modification_selection_fragment
    ),
    ThresholdsModificationSelectionContract.View {

    override val presenter: ThresholdsModificationSelectionContract.Presenter by inject()

    private val bindingDelegate = createViewBindingDelegate { ThresholdsModificationSelectionFragmentBinding.bind(it) }
    private val binding by bindingDelegate
    /**
     * Null until onViewCreated reads it from the arguments, and stays null if the argument is
     * missing or of another type; empty amounts and an empty card id are then used.
     */
    private var cardModification: ThresholdsCardModification? = null

    override val menuResId = R.menu.doctor_paramedical_transcode_menu

    private val adapter = GenericRecyclerViewAdapter<Any>()

    private fun updateNewLimitProfile(entry: ThresholdsIncreaseEntry) {
        // A null modification counts as not derogatory.
        presenter.selectThreshold(entry, cardModification?.hasDerogatoryThresholds.orFalse())
    }

    override fun updateThresholdAdapter(entries: List<ThresholdsIncreaseEntry>, isDerogatoryThresholds: Boolean, canConfirmNewThresholds: Boolean ) {
        binding.modificationTime.text = getString(R.string.thresholds_modification_time)
        // isInvisible keeps the text's space in the layout while hidden, so the rows below do not
        // shift when the derogatory flag changes.
        binding.modificationTime.isInvisible = !isDerogatoryThresholds
        binding.button.isEnabled = canConfirmNewThresholds
        // Unlike setUpThresholdAdapter, this method prepends no title or current-threshold rows,
        // so any such rows must already be in entries.
        adapter.replaceAllItems(entries.map { ThresholdsIncreaseAdapter(it, this::updateNewLimitProfile) })
    }

    override fun setUpThresholdAdapter(
        entries: ArrayList<ThresholdsIncreaseEntry>,
        isCompanionCard: Boolean
    ) {

        val table = ThresholdsIncreaseEntry(
            getString(R.string.thresholds_payment_title),
            getString(R.string.thresholds_withdrawal_title),
            ThresholdsIncreaseEntryType.TITLE,
            isCompanionCard = isCompanionCard
        )


        val currentLimit = ThresholdsIncreaseEntry(
            cardModification?.paymentAmount ?: "",
            cardModification?.withdrawalAmount ?: "",
            ThresholdsIncreaseEntryType.CURRENT_THRESHOLDS,
            isCompanionCard = isCompanionCard
        )
        // Mutates the caller's list: the title row goes to index 0 and the current-threshold row
        // to index 1, ahead of the loaded entries. For example, three loaded entries become five
        // rows.
        entries.addAll(0, listOf(table, currentLimit))
        adapter.updateItems(entries.map { ThresholdsIncreaseAdapter(it, this::updateNewLimitProfile) })
    }

    private fun setUpAdapter() {
        binding.recyclerView.adapter = adapter
    }


    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.securPassInfoBox.isVisible = false
        binding.increaseAvailableInfo.isVisible = false
        binding.secondTextView.text = getString(R.string.thresholds_modification_selection_second_text)
        binding.firstTextView.text = getString(R.string.thresholds_modification_selection_first_text)
        cardModification = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed getSerializable. Older versions use the untyped
                // call with a safe cast, which yields null on a type mismatch.
                it.getSerializable(THRESHOLDS_CARD_MODIFICATION, ThresholdsCardModification::class.java)
            } else {
                it.getSerializable(THRESHOLDS_CARD_MODIFICATION) as? ThresholdsCardModification
            }
        }
        // Must run after cardModification is read. A missing argument gives an empty card id and
        // false for the companion flag.
        presenter.loadThresholds(cardModification?.cardId.orEmpty(), arguments?.getBoolean(THRESHOLDS_CARD_IS_COMPANION).orFalse())
        setUpAdapter()
        binding.button.setOnClickListener { presenter.onConfirm() }
        binding.thresholdsIncreaseContainerAction.animateCardElevation(binding.scrollView)
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_plafonds_augmentersesplafonds",
            "typeAugmentationPlafond" to "augmentation plafond : pour un mineur"
        )
    }

    companion object {
        private const val THRESHOLDS_CARD_MODIFICATION = "THRESHOLDS_CARD_MODIFICATION"
        private const val THRESHOLDS_CARD_IS_COMPANION = "THRESHOLDS_CARD_IS_COMPANION"
        /**
         * Stores the modification and the companion flag in the arguments bundle under private
         * keys, which onViewCreated reads back. ThresholdsCardModification must be Serializable
         * for getSerializable to return it.
         */
        fun newInstance(
            thresholdCardModification: ThresholdsCardModification,
            isCompanionCard: Boolean
        ) = ThresholdsModificationSelectionFragment().apply {
            arguments = bundleOf(
                THRESHOLDS_CARD_MODIFICATION to thresholdCardModification,
                THRESHOLDS_CARD_IS_COMPANION to isCompanionCard
            )
        }
    }
}
