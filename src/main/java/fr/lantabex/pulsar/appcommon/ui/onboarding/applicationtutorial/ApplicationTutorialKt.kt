/*
 * Named Koin qualifiers that keep apart the presenter bindings of each tutorial step;
 * AccountStepFragment injects its presenter with accountPresenterQualifier.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import org.koin.core.qualifier.named

internal val accountPresenterQualifier = named("TUTORIAL_ACCOUNT_PRESENTER")
internal val transferPresenterQualifier = named("TUTORIAL_TRANSFER_PRESENTER")
internal val cardPresenterQualifier = named("TUTORIAL_CARD_PRESENTER")
internal val contactPresenterQualifier = named("TUTORIAL_CONTACT_PRESENTER")
internal val extraPresenterQualifier = named("TUTORIAL_EXTRA_PRESENTER")
