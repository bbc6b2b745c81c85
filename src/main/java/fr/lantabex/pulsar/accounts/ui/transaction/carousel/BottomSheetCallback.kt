package fr.lantabex.pulsar.accounts.ui.transaction.carousel

/**
 * Interface for monitoring bottom sheet state and sliding behaviour.
 */
interface BottomSheetCallback {
    /**
     * Called when the bottom sheet changes its state.
     *
     * States are defined as enum constants in [BottomSheetState].
     *
     * @param newState the new state of the bottom sheet. The value may be one of [BottomSheetState.STATE_EXPANDED], [BottomSheetState.STATE_COLLAPSED], [BottomSheetState.STATE_DRAGGING] or [BottomSheetState.STATE_HIDDEN]
     */
    fun onStateChanged(newState: BottomSheetState)

    /**
     * Called when the bottom sheet is being dragged or animated.
     *
     * @param slideOffset a value in range [0f, 2f] in order to reflect the vertical position of the
     * bottom sheet.
     *
     * That range is divided into two sub-ranges:
     *
     * * A range of [0..1] between the expanded and the collapsed state.
     * * A range of [1..2] between the collapsed and the hidden state.
     *
     * Value 0f refers to the position of the bottom sheet in the expanded state.
     * Value 1f refers to the position of the bottom sheet in the collapsed state.
     * Value 2f refers to the position of the bottom sheet in the hidden state.
     */
    fun onSlide(slideOffset: Float)
}
