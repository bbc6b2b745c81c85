package fr.lantabex.pulsar.profile.ui.interstitial.utils
