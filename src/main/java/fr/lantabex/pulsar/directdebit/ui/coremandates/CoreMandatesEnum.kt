/*
 * Three core mandate list kinds, each tied to a private integer code.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates

enum class CoreMandatesEnum(private val code: Int) {
    LatestCoreMandate(1),
    LastCoreMandatesCollected(2),
    CoreMandatesWithoutActivities(3)
}
