package fr.lantabex.pulsar.accounts.ui.transaction.carousel

/**
 * Enum class listing the different states of the bottom sheet.
 */
enum class BottomSheetState {
    STATE_EXPANDED,
    STATE_COLLAPSED,
    /**
     * This state has no resting position, and setState does not animate to it.
     */
    STATE_DRAGGING,
    STATE_HIDDEN
}
