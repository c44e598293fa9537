/*
 * Built-in relation types, each with a numeric id, a display-name resource and a color string in
 * #RRGGBB hex form.
 */
package com.qualeren.domain.model.enums

import com.qualeren.app.R

enum class DefaultRelationType(val id: Long, val nameResId: Int, val color: String) {
    LOVE(1L, R.string.love, "#F265E7"),
    HATE(2L, R.string.hate, "#DD3938"),
    FRIENDSHIP(3L, R.string.friendship, "#FEC23E"),
    JEALOUSY(4L, R.string.jealousy, "#5CD77C"),
    RESPECT(5L, R.string.respect, "#1495CC");

    companion object {
        /**
         * Any id outside 1 to 5 returns null.
         */
        fun getOrNull(id: Long): DefaultRelationType? {
            return DefaultRelationType.values().firstOrNull { it.id == id }
        }
    }
}
