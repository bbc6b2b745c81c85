/*
 * Maps each loan simulator kind to the code string sent to the web simulator.
 */
package fr.lantabex.pulsar.subscription.ui.loansimulator

enum class SimulatorCode(val code: String) {
    CASH("tresorerie"),
    CAR("auto"),
    GREEN_CAR("autoGreen"),
    WORK("travaux"),
    STUDENT("etudiant")
}
