/*
 * Declares the sealed base type for tutorial steps, built on DisplayableStep.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

sealed class TutorialStep : DisplayableStep()
