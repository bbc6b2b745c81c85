package fr.lantabex.pulsar.accountssdk.configuration
