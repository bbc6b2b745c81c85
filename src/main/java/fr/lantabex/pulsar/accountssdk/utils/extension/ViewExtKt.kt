package fr.lantabex.pulsar.accountssdk.utils.extension
