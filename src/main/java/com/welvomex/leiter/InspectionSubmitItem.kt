/*
 * Flat record of one criterion's section, text, status and note, all non-null strings.
 */
package com.welvomex.leiter

data class InspectionSubmitItem(
    val section: String,
    val criterion: String,
    val status: String,
    val note: String
)
