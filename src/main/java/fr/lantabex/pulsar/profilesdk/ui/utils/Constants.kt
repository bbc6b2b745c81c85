package fr.lantabex.pulsar.profilesdk.ui.utils
