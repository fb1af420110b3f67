package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for ShowCaseView's PointerType (com.github.mreram:showcaseview, not served). */
public enum PointerType {
    circle, arrow, none
}
