package fr.lantabex.pulsar.sdk.ui.promotionalinterstitial
