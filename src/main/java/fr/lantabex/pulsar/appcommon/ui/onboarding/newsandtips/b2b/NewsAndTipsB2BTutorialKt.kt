package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.b2b
