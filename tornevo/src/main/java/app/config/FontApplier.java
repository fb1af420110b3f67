package app.config;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Maps a font name to a bundled font resource and applies it to a text view.
 */
public final class FontApplier {
    /**
     * Names are matched exactly and case-sensitively; a null name throws, because switching on a
     * null String dereferences it.
     */
    public static void applyTypeface(String fontName, TextView textView, Context context) {
        Typeface typeface;
        // Aliases sharing a case, such as the two Bamini spellings, load the same font.
        switch (fontName) {
            case "APS-DV-Priyanka":
            case "APS Marathi":
            case "APS-DV-PriyankaRoman":
                typeface = G.FontLoader.load(context, 2131296257);
                break;
            case "DivyaBhaskar":
                typeface = G.FontLoader.load(context, 2131296269);
                break;
            case "KBC_13":
                typeface = G.FontLoader.load(context, 2131296283);
                break;
            case "CHANAKYA":
                typeface = G.FontLoader.load(context, 2131296260);
                break;
            case "KOKILA":
                typeface = G.FontLoader.load(context, 2131296285);
                break;
            case "Mangal":
                typeface = G.FontLoader.load(context, 2131296294);
                break;
            case "Noto Serif Bengali":
                typeface = G.FontLoader.load(context, 2131296303);
                break;
            case "PRYNKB":
                typeface = G.FontLoader.load(context, 2131296321);
                break;
            case "PRYNKI":
                typeface = G.FontLoader.load(context, 2131296322);
                break;
            case "PRYNKN":
                typeface = G.FontLoader.load(context, 2131296323);
                break;
            case "PRYNKT":
                typeface = G.FontLoader.load(context, 2131296324);
                break;
            case "Shruti":
                typeface = G.FontLoader.load(context, 2131296341);
                break;
            case "Tahoma":
                typeface = G.FontLoader.load(context, 2131296344);
                break;
            // "K010" is an alias for this name and uses the same resource as the default case.
            case "Kruti Dev 010":
            case "K010":
                typeface = G.FontLoader.load(context, 2131296287);
                break;
            case "Kruti Dev 016":
                typeface = G.FontLoader.load(context, 2131296289);
                break;
            case "Kruti Dev 021":
                typeface = G.FontLoader.load(context, 2131296290);
                break;
            case "Kruti Dev 050":
                typeface = G.FontLoader.load(context, 2131296286);
                break;
            case "CHANAKYAREGULAR":
                typeface = G.FontLoader.load(context, 2131296261);
                break;
            case "SHREE-DEV-0714E":
                typeface = G.FontLoader.load(context, 2131296338);
                break;
            case "Mtextra":
                typeface = G.FontLoader.load(context, 2131296301);
                break;
            case "SHREE-DEV7-0708E":
                typeface = G.FontLoader.load(context, 2131296331);
                break;
            case "SHREE-DEV7-0709E":
                typeface = G.FontLoader.load(context, 2131296333);
                break;
            case "SHREE-DEV7-0707":
                typeface = G.FontLoader.load(context, 2131296329);
                break;
            case "SHREE-DEV7-0708":
                typeface = G.FontLoader.load(context, 2131296330);
                break;
            case "SHREE-DEV7-0709":
                typeface = G.FontLoader.load(context, 2131296332);
                break;
            case "SHREE-DEV7-0710":
                typeface = G.FontLoader.load(context, 2131296334);
                break;
            case "SHREE-DEV7-0711":
                typeface = G.FontLoader.load(context, 2131296335);
                break;
            case "SHREE-DEV7-0713":
                typeface = G.FontLoader.load(context, 2131296337);
                break;
            case "SHREE-DEV7-0715":
                typeface = G.FontLoader.load(context, 2131296339);
                break;
            case "Kruti Dev 011 Regular":
                typeface = G.FontLoader.load(context, 2131296288);
                break;
            case "HindVadodara":
                typeface = G.FontLoader.load(context, 2131296276);
                break;
            case "KUNDALINORMAL":
                typeface = G.FontLoader.load(context, 2131296292);
                break;
            case "DevLys 010":
                typeface = G.FontLoader.load(context, 2131296267);
                break;
            case "DevLys-020":
                typeface = G.FontLoader.load(context, 2131296268);
                break;
            case "DVME0708":
                typeface = G.FontLoader.load(context, 2131296270);
                break;
            case "DVME0709":
                typeface = G.FontLoader.load(context, 2131296271);
                break;
            case "PRIYAANK":
            case "PRIYAANKA":
                typeface = G.FontLoader.load(context, 2131296314);
                break;
            case "NUDI_REGULAR":
                typeface = G.FontLoader.load(context, 2131296304);
                break;
            case "S07380F2":
                typeface = G.FontLoader.load(context, 2131296342);
                break;
            case "LMG ARUN A":
                typeface = G.FontLoader.load(context, 2131296293);
                break;
            case "AnekGujarati":
                typeface = G.FontLoader.load(context, 2131296256);
                break;
            case "KAP":
                typeface = G.FontLoader.load(context, 2131296282);
                break;
            case "GOTN":
                typeface = G.FontLoader.load(context, 2131296274);
                break;
            case "Kiran":
                typeface = G.FontLoader.load(context, 2131296284);
                break;
            case "PRKSB":
                typeface = G.FontLoader.load(context, 2131296315);
                break;
            case "PRKSI":
                typeface = G.FontLoader.load(context, 2131296316);
                break;
            case "PRKSN":
                typeface = G.FontLoader.load(context, 2131296317);
                break;
            case "serif":
                typeface = G.FontLoader.load(context, 2131296328);
                break;
            case "PRYKROB":
                typeface = G.FontLoader.load(context, 2131296318);
                break;
            case "PRYKROI":
                typeface = G.FontLoader.load(context, 2131296319);
                break;
            case "PRYKRON":
                typeface = G.FontLoader.load(context, 2131296320);
                break;
            case "TAU-Paalai":
                typeface = G.FontLoader.load(context, 2131296346);
                break;
            case "walkman chanakya 901":
                typeface = G.FontLoader.load(context, 2131296347);
                break;
            case "walkman chanakya 905":
                typeface = G.FontLoader.load(context, 2131296350);
                break;
            case "Kruti Dev 040 Wide":
                typeface = G.FontLoader.load(context, 2131296291);
                break;
            case "Shree Lipi":
                typeface = G.FontLoader.load(context, 2131296340);
                break;
            case "TAU-Marutham-new":
                typeface = G.FontLoader.load(context, 2131296345);
                break;
            case "Souvenir Lt BT":
                typeface = G.FontLoader.load(context, 2131296343);
                break;
            case "Hind Siliguri":
                typeface = G.FontLoader.load(context, 2131296275);
                break;
            case "Baamini":
            case "Bamini":
                typeface = G.FontLoader.load(context, 2131296258);
                break;
            case "Bookman Old Style":
                typeface = G.FontLoader.load(context, 2131296259);
                break;
            case "DEVLYS":
                typeface = G.FontLoader.load(context, 2131296266);
                break;
            case "Euclid":
                typeface = G.FontLoader.load(context, 2131296272);
                break;
            // Unknown names use the same font as the "Kruti Dev 010" case rather than leaving the
            // view unchanged.
            default:
                typeface = G.FontLoader.load(context, 2131296287);
                break;
        }
        // The loader can return null when a font fails to load; null is never passed to
        // setTypeface here.
        if (typeface != null) {
            textView.setTypeface(typeface);
            return;
        }
        // Fall back to the default font when the requested one could not be loaded
        textView.setTypeface(G.FontLoader.load(context, 2131296287));
    }
}
