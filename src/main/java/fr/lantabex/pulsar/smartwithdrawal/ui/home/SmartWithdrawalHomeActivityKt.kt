package fr.lantabex.pulsar.smartwithdrawal.ui.home
