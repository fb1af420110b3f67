package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for ShowCaseView's Gravity (com.github.mreram:showcaseview, not served). */
public enum Gravity {
    auto, center
}
