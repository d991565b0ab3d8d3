/*
 * Holds one ladder's full record, including its inspection criteria and inspection history lists.
 */
package com.welvomex.leiter

/**
 * Counts, lengths and dates stay strings; nullable fields may be absent.
 */
data class LadderDetail(
    val id: String,
    val ladderNumber: String,
    val location: String,
    val ladderKindName: String,
    val status: String,
    val nextInspectionDate: String?,
    val departmentName: String?,
    val material: String?,
    val manufacturer: String?,
    val model: String?,
    val rungCount: String?,
    val ladderLength: String?,
    val remark: String?,
    val criteria: List<InspectionCriterion>,
    val inspections: List<InspectionHistoryItem>
)
