/*
 * ObjectBox converter that treats a missing Boolean as true in both directions: null becomes true,
 * and false stays false.
 */
package com.qualeren.data.storage

import io.objectbox.converter.PropertyConverter

class DefaultBooleanConverter : PropertyConverter<Boolean, Boolean> {

    override fun convertToEntityProperty(databaseValue: Boolean?): Boolean{
        return databaseValue != false
    }

    override fun convertToDatabaseValue(entityProperty: Boolean?): Boolean {
        return entityProperty != false
    }
}
