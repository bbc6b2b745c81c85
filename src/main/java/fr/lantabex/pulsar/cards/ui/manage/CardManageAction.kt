package fr.lantabex.pulsar.cards.ui.manage

/**
 * The plain classes compare by identity, so two actions with equal fields are never equal. The
 * navigation entries are data objects, which are single shared instances.
 */
internal sealed interface CardManageAction {
    class CardSelected(val cardProductName: String) : CardManageAction
    /**
     * orderedCardIndex is given at construction and can only be changed inside this class. Without
     * an argument, it keeps its default of 0.
     */
    class OrderedCardSelected(orderedCardIndex: Int = 0) : CardManageAction {
        var orderedCardIndex: Int = orderedCardIndex
            private set
    }
    class DigitalCardActivated(val isInProgress: Boolean) : CardManageAction
    data object NavigateToDigitalCardActivation : CardManageAction
    data object NavigateToFraudAlertInformation : CardManageAction
    data object NavigateToSecretInformation : CardManageAction
    data object NavigateToSecretCodeFaq : CardManageAction
    data object NavigateToDigitalCardVisualization : CardManageAction
    data object NavigateToECBCreation : CardManageAction
    data object NavigateToECBSubscribe : CardManageAction
    data object NavigateToECBUnsubscribe : CardManageAction

    data object DigitalCardActivationFailed : CardManageAction
}
