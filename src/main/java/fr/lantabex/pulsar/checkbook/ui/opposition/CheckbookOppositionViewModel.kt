/*
 * Drives the checkbook opposition screen, starting from ShowContent with its default arguments.
 * start publishes a fixed list of entries as the new state and sends a page-load analytics tag.
 * onUnderstoodClicked sends an Understood effect for the screen to handle.
 */
package fr.lantabex.pulsar.checkbook.ui.opposition

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class CheckbookOppositionViewModel(
   dispatcherProvider: DispatcherProvider,
   private val tagManager: TagManager
) : BaseViewModel(
   dispatcherProvider = dispatcherProvider,
   initialState = CheckbookOppositionState.ShowContent()
) {

   fun onUnderstoodClicked() {
      action {
         sendEffect(CheckbookOppositionEffect.Understood)
      }
   }

   fun start() {
      action {
         // Entries come in this order: three steps, each pairing a drawable with a string, then
         // one mention holding only a string.
         val stepsUi = listOf(
            CheckbookOppositionEntry.StepUi(R.drawable.g, R.string.s),
            CheckbookOppositionEntry.StepUi(R.drawable.f, R.string.t),
            CheckbookOppositionEntry.StepUi(R.drawable.e, R.string.u),
            CheckbookOppositionEntry.MentionUi(R.string.r)
         )
         setState(CheckbookOppositionState.ShowContent(stepsUi))
      }
      // This runs outside the action block, so it is called directly each time start is called.
      tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cheques_pageinfoopposition")
   }
}
