package fr.lantabex.pulsar.loyaltyblue.ui.webview
