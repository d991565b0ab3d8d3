/*
 * Summary of one ladder: the same first seven fields as LadderDetail, without criteria or
 * inspections.
 */
package com.welvomex.leiter

data class LadderItem(
    val id: String,
    val ladderNumber: String,
    val location: String,
    val ladderKindName: String,
    val status: String,
    val nextInspectionDate: String?,
    val departmentName: String?
)
