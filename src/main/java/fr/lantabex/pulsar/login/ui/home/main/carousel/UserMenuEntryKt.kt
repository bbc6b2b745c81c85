package fr.lantabex.pulsar.login.ui.home.main.carousel
