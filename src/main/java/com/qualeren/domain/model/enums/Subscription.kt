/*
 * Subscription plans, each pairing a store product id string with promotion and description string
 * resources; the empty companion can receive extension functions.
 */
package com.qualeren.domain.model.enums

import androidx.annotation.StringRes
import com.qualeren.app.R

enum class Subscription(val productId: String, @StringRes val promotion: Int, @StringRes val description: Int) {
  MONTHLY(productId = "skip_ads_month", promotion = R.string.agile, description = R.string.monthly_fee),
  ANNUAL(productId = "skip_ads_annual", promotion = R.string.economical, description = R.string.annual_fee);

  companion object
}
