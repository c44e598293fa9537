/*
 * Holds four untyped lists, one each for appearance, personality, relations and pictures.
 */
package com.qualeren.data.storage.entity

data class PrefetchedRelations(
    val appearance: List<Any?>,
    val personality: List<Any?>,
    val relations: List<Any?>,
    val pictures: List<Any?>,
)
