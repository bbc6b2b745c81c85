package fr.lantabex.pulsar.sdkblue.datasource.auth
