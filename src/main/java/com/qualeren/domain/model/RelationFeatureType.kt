/*
 * Describes a kind of relation feature, built-in or custom, with a colour, a system flag and
 * deletion-sync flags, and works out the name shown to users from either the stored name or the
 * enum's string resource.
 */
package com.qualeren.domain.model

import android.content.Context
import android.os.Parcelable

import com.qualeren.domain.model.enums.RelationFeatureTypeType

import kotlinx.parcelize.Parcelize

@Parcelize
data class RelationFeatureType(
    var id: Long = 0,
    var uuid: String = "",
    var name: String = "",
    var type: RelationFeatureTypeType = RelationFeatureTypeType.CUSTOM,
    var color: Int = 0,
    var system: Boolean = false,
    var isDeleted: Boolean = false,
    var needSyncDeletedStatus: Boolean = false,
    val needToUpload: Boolean = true,
    ) : Parcelable {

    /**
     * A non-custom type keeps its stored name unless it is blank, so a name of only spaces yields
     * the string for type.nameResId; a custom type replaces its name only when it is exactly
     * empty.
     */
    fun getLocalizedName(context: Context): String {
        return if (this.type == RelationFeatureTypeType.CUSTOM) {
            // Custom types without a name fall back to the built-in name matching their id
            if (this.name == "") {
                // If no built-in type matches the id, the stored name is returned unchanged.
                RelationFeatureTypeType.getOrNull(this.id)?.let { context.getString(it.nameResId) }
                    ?: this.name
            } else this.name
        } else {
            if (this.name.isBlank()) {
                context.getString(this.type.nameResId)
            } else {
                this.name
            }
        }
    }

}
