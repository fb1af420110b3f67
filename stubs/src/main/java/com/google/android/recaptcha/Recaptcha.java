package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha:recaptcha, not served): no client can be had, so the task fails. */
public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        // This always fails here; reCAPTCHA Enterprise's call yields a client for the site key.
        return Tasks.forException(new Exception("reCAPTCHA is not available"));
    }
}
