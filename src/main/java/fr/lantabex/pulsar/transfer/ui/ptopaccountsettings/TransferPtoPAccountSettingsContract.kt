package fr.lantabex.pulsar.transfer.ui.ptopaccountsettings

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

internal interface TransferPtoPAccountSettingsContract {

    interface View : BaseView<Presenter> {

        /**
         * Affiche une modale d'erreur pour l'utilisateur
         */
        fun showErrorDialog(message: Int)

        /**
         * Affiche une erreur d'activation
         */
        fun showActivationError(error: String)

        /**
         * Termine l'activité avec un résultat de succès
         */
        fun finishWithSuccess()

        /**
         * Affiche les informations du compte
         */
        fun showAccount(account: TransferAccount)

        /**
         * Opens the PtoP creation screen.
         */
        fun openPtoPCreation()

        /**
         * Affiche le numéro de téléphone de l'utilisateur
         */
        fun showPhoneNumber(phoneNumber: String)

        /**
         * Shows the loading error in the loader and hides the screen content.
         */
        fun showLoadingFailure()

        /**
         * Removes the account button's click listener, so tapping the account does nothing.
         */
        fun clearAccountClickListener()

        /**
         * Affiche un loader
         */
        fun showLoader()

        /**
         * Cache le loader et affiche le contenu
         */
        fun hideLoader()

        /**
         * Affiche le succès de la modification
         */
        fun showEditionSuccess(buttonLabel: Int, buttonAction: () -> Unit)

        /**
         * Affiche le dialog de fin d'enrôlement
         */
        fun showEndEnrollmentDialog()

        /**
         * Redirige l'utilisateur vers l'écran de choix du compte
         */
        fun openAccountPicker()

        /**
         * Change la visibilité de l'accord
         */
        fun setAgreementVisibility(visibility: Boolean)
    }

    interface Presenter : BasePresenter<TransferPtoPAccountSettingsContract.View> {

        /**
         * Receives the enrollment flag read from the launching intent, before setEditMode.
         */
        fun initWithEnrollment(isEnrollment: Boolean)

        fun onCloseClicked()

        fun onSaveClicked()

        fun onAgreementButtonClicked()

        /**
         * Permet de déterminer si l'item est visible ou non
         */
        fun isMenuItemVisible(): Boolean

        /**
         * Permet de confirmer l'arrêt du service PtoP
         */
        fun onEndEnrollmentConfirmed()

        /**
         * Permet de gérer la navigation arrière de l'écran
         */
        fun onNavigateBack()

        /**
         * Receives the make-transfer-after-enrollment flag read from the launching intent.
         */
        fun setEditMode(value: Boolean)

        /**
         * Appelé au retour d'un écran avec un résultat OK
         */
        fun onActivityResultOk()
    }
}
