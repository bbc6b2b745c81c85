package fr.lantabex.pulsar.sdk.ui.controller.navigation
