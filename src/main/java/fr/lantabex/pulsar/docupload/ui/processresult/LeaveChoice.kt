package fr.lantabex.pulsar.docupload.ui.processresult

/**
 * Carried by ProcessResultLeaveEffect to report how the process result was left.
 */
enum class LeaveChoice {
    /**
     * Le client a choisi de poursuivre en saisie manuelle
     */
    MANUAL_INPUT,

    /**
     * Le client a choisi de fermer la fenêtre du SDK
     */
    CLOSE
}
