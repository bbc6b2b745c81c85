package fr.lantabex.pulsar.login.ui.onboarding
