package com.google.android.recaptcha;

/** Stand-in for reCAPTCHA Enterprise's tasks client (com.google.android.recaptcha:recaptcha, not served). */
public interface RecaptchaTasksClient {
}
