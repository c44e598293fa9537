/*
 * Its message getter always returns null, and it carries no cause.
 */
package com.qualeren.app.billing

class BillingException : Exception()   {

    override val message: String?
        get() = null
}
