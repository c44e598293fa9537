// Stand-in for reCAPTCHA (com.google.android.recaptcha), which can't be had here: only the members this project calls.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
