package fr.lantabex.pulsar.appcommon.ui.onboarding.epi
