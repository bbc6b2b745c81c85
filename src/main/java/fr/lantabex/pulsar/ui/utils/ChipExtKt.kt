package fr.lantabex.pulsar.ui.utils
