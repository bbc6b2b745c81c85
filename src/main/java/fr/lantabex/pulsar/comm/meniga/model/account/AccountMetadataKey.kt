/*
 * Top-level constant key strings; PRODUCT_BUSINESS_TYPE_CODE holds the text
 * privateBusinessTypeCode.
 */
package fr.lantabex.pulsar.comm.meniga.model.account

const val BUSINESS_PROFILE = "businessProfile"

const val CARD_ACCOUNT_ID = "cardAccountId"

const val PRODUCT_FAMILY_CODE = "productFamilyCode"

const val PRODUCT_BUSINESS_TYPE_CODE = "privateBusinessTypeCode"
