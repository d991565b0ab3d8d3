/*
 * One inspection history entry; both dates and the report ID are nullable.
 */
package com.welvomex.leiter

data class InspectionHistoryItem(
    val id: String,
    val inspectedAt: String?,
    val result: String,
    val nextInspectionDate: String?,
    val inspectorName: String,
    val reportId: String?
)
