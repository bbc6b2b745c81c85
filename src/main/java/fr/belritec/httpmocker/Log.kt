package fr.belritec.httpmocker
