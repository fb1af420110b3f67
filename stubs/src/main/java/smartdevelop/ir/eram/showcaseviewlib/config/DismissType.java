package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for ShowCaseView's DismissType (com.github.mreram:showcaseview, not served). */
public enum DismissType {
    outside, anywhere, targetView
}
