/*
 * Supported interface languages, each with a numeric id, a tag, a self-name for display and an
 * optional region. Lookup is by tag only, and an unknown tag resolves to EN, not DEFAULT.
 */
package com.qualeren.domain.model.enums

/**
 * Ids do not follow declaration order (RU is 1, EN is 2), so the ordinal cannot stand in for the
 * id.
 */
enum class Language(val id: Int, val tag: String, val localizedName: String, val region: String = "") {
  DEFAULT(id = 0, tag = "default", localizedName = "Default"),
  CS(id = 5, tag = "cs", localizedName = "Čeština"),
  DA(id = 6, tag = "da", localizedName = "Dansk"),
  DE(id = 4, tag = "de", localizedName = "Deutsche"),
  EN(id = 2, tag = "en", localizedName = "English"),
  ES(id = 3, tag = "es", localizedName = "Español"),
  FI(id = 8, tag = "fi", localizedName = "Suomi"),
  FR(id = 9, tag = "fr", localizedName = "Français"),
  IT(id = 10, tag = "it", localizedName = "Italiano"),
  NL(id = 7, tag = "nl", localizedName = "Nederlands"),
  NO(id = 11, tag = "no", localizedName = "Norsk"),
  PL(id = 12, tag = "pl", localizedName = "Polski"),
  /**
   * Only PT and ZH set a region.
   */
  PT(id = 13, tag = "pt", localizedName = "Português (Brasil)", region = "BR"),
  RU(id = 1, tag = "ru", localizedName = "Русский"),
  SV(id = 14, tag = "sv", localizedName = "Svenska"),
  TR(id = 15, tag = "tr", localizedName = "Türkçe"),
  UK(id = 16, tag = "uk", localizedName = "Українська"),
  ZH(id = 17, tag = "zh", localizedName = "简体中文", region = "CN"),
  KO(id = 18, tag = "ko", localizedName = "한국어"),
  JA(id = 19, tag = "ja", localizedName = "日本語");

  companion object {
    fun get(tag: String): Language {
      for (lang in values()) if (lang.tag == tag) return lang
      return EN
    }
  }
}
