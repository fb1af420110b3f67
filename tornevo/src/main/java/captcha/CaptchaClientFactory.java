package captcha;

/** Makes reCAPTCHA clients. */
public interface CaptchaClientFactory {
}
