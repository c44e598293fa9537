// Stand-in for the ObjectBox helper named by App.onCreate (ObjectBox.new(boxStore)), outside code
// which can't be had here. Only the members App calls; they do nothing to the store.
package com.qualeren.app

import io.objectbox.BoxStore

class ObjectBox private constructor(private val boxStore: BoxStore) {

    fun restoreHistory() {
    }

    fun refreshInitialShareFilterCondition() {
    }

    fun repairForeignKeyIndexes() {
    }

    companion object {
        fun new(boxStore: BoxStore): ObjectBox = ObjectBox(boxStore)
    }
}
