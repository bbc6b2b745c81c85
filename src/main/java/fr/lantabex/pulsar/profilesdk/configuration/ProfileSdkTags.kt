package fr.lantabex.pulsar.profilesdk.configuration
