package fr.lantabex.pulsar.sdk.authentication.datasource
