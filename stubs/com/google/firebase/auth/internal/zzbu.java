// Stand-in for an obfuscated internal of Firebase Authentication, which can't be had here: only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

/** Fetches reCAPTCHA tokens; here none can be had. */
public class zzbu {
    public Task<Object> zza(String phoneNumber, boolean retry, RecaptchaAction action) {
        return Tasks.forException(new zzbr("reCAPTCHA is not available"));
    }
}
