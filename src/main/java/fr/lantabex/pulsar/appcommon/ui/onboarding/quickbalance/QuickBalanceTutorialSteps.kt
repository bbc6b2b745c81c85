/*
 * Sealed parent shared by the quick balance tutorial steps, itself a DisplayableStep.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

sealed class QuickBalanceTutorialSteps : DisplayableStep()
