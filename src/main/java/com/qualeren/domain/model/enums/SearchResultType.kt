/*
 * Kinds of item a search hit can point to, including the four summary levels.
 */
package com.qualeren.domain.model.enums

enum class SearchResultType {
  BOOK,
  SUMMARY1,
  SUMMARY2,
  SUMMARY3,
  SUMMARY4,
  CHARACTER,
  SCENE,
  NOTE
}
