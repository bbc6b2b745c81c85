/*
 * Singleton MVI effect with no data; its type alone is the signal.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

object GoToDetailedInformation : Effect
