/*
 * Immutable record tying a criterion's text to its section and identifier.
 */
package com.welvomex.leiter

data class InspectionCriterion(
    val id: String,
    val section: String,
    val criterion: String
)
