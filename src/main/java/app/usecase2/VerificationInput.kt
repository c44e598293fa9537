/*
 * Email and code pair that ConfirmRegistration and VerifyConfirmationCode cast their input to.
 */
package app.usecase2

data class VerificationInput(
    val email: String,
    val confirmationCode: String
) {
    override fun toString(): String = "Model(email=$email, confirmationCode=$confirmationCode)"
}
