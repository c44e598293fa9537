/*
 * Mutable link action holder: type defaults to NONE, id to -1, and processed starts false.
 */
package com.qualeren.domain.model

import com.qualeren.domain.model.enums.ActionType

data class DynamicLinkData(
        var type: ActionType = ActionType.NONE,
        var id: Long = -1,
        var processed: Boolean = false
)
