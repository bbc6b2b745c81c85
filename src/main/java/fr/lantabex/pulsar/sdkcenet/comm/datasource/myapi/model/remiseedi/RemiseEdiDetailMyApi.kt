/*
 * Models the detail of one EDI remittance as JSON read and written by Jackson. Amounts and
 * typologies are nested AmountBapi and ShortTypologyBapi objects, counts are Int and flags are
 * Boolean. Every property is nullable and has a default, so an instance can be built with no
 * arguments, which RemiseEdiMyApi uses for its identity default.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * As a data class, equality, hashing and copy cover every constructor property. Text fields
 * default to an empty string while objects, counts and flags default to null, so code testing for
 * a missing value has to handle both forms.
 */
public data class RemiseEdiDetailMyApi
/**
 * Getter and parameter carry the same JSON key, so output and input use one name even where the
 * Kotlin name differs, e.g. "montantTotal" binds amount and "remiseDiscretionIndicateur" binds
 * detailShouldBeHidden; keep both annotations in step.
 */
@JsonCreator
constructor(
    @get:JsonProperty("remiseType")
    @param:JsonProperty("remiseType") public val remiseType: ShortTypologyBapi? = null,
    @get:JsonProperty("reference")
    @param:JsonProperty("reference") public val reference: String? = "",
    @get:JsonProperty("dateExecution")
    @param:JsonProperty("dateExecution") public val executionDate: String? = "",
    @get:JsonProperty("iban") @param:JsonProperty("iban") public val iban: String? = "",
    @get:JsonProperty("montantTotal")
    @param:JsonProperty("montantTotal") public val amount: AmountBapi? = null,
    @get:JsonProperty("totalOperation")
    @param:JsonProperty("totalOperation") public val totalOperationCount: Int? = null,
    @get:JsonProperty("statusCode")
    @param:JsonProperty("statusCode") public val statusCode: ShortTypologyBapi? = null,
    @get:JsonProperty("acquisitionDate")
    @param:JsonProperty("acquisitionDate") public val acquisitionDate: String? = "",
    @get:JsonProperty("montantRejet")
    @param:JsonProperty("montantRejet") public val rejectAmount: AmountBapi? = null,
    @get:JsonProperty("totalRejet")
    @param:JsonProperty("totalRejet")
    public val totalOperationRejectCount: Int? = null,
    @get:JsonProperty("doublonIndicateur")
    @param:JsonProperty("doublonIndicateur") public val doublonIndicator: Boolean? = null,
    @get:JsonProperty("suppressionIndicateur")
    @param:JsonProperty("suppressionIndicateur") public val deletableIndicator: Boolean? = null,
    @get:JsonProperty("entreeType")
    @param:JsonProperty("entreeType") public val entreeType: ShortTypologyBapi? = null,
    @get:JsonProperty("identifiantCompteType")
    @param:JsonProperty("identifiantCompteType") public val accountTypeIdRia: String? = "",
    @get:JsonProperty("visualisationDetailIndicateur")
    @param:JsonProperty("visualisationDetailIndicateur") public val viewableIndicator: Boolean? = null,
    @get:JsonProperty("visualisationSignataireIndicateur")
    @param:JsonProperty("visualisationSignataireIndicateur") public val signatoryViewableIndicator: Boolean? = null,
    @get:JsonProperty("accountLabel")
    @param:JsonProperty("accountLabel") public val accountLabel: String? = "",
    @get:JsonProperty("remiseDiscretionIndicateur")
    @param:JsonProperty("remiseDiscretionIndicateur") public val detailShouldBeHidden: Boolean? = null
)
