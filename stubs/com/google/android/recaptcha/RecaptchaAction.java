// Stand-in for reCAPTCHA (com.google.android.recaptcha), which can't be had here: only the members this project calls.
package com.google.android.recaptcha;

/** An action a reCAPTCHA token is asked for. */
public final class RecaptchaAction {
}
