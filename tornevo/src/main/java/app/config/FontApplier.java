/*
 * Picks one bundled font resource for a font name through an exact-match String switch, loads it
 * through FontLoader with the given context, and sets the result on the text view. Several names
 * are aliases that share one resource. Names that match no case, and fonts that load as null, both
 * end on the Kruti Dev 010 resource. The single static method keeps no state, so each call stands
 * alone, and the caller supplies the context the loader reads resources from.
 */
package app.config;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import com.tornevo.core.R;

/**
 * Maps a font name to a bundled font resource and applies it to a text view.
 */
public final class FontApplier {
    /**
     * Names are matched exactly and case-sensitively; a null name throws, because switching on a
     * null String dereferences it.
     */
    public static void applyTypeface(String fontName, TextView textView, Context context) {
        // Every branch of the switch, including default, assigns this variable, so Java's
        // definite-assignment rule lets it be read after the switch without an initial value.
        Typeface typeface;
        // Aliases sharing a case, such as the two Bamini spellings, load the same font.
        switch (fontName) {
            // Three spellings share the Priyanka resource, so "APS Marathi" and "APS-DV-Priyanka"
            // give the same typeface; a fourth spelling not listed here falls to the default case.
            case "APS-DV-Priyanka":
            case "APS Marathi":
            case "APS-DV-PriyankaRoman":
                typeface = G.FontLoader.load(context, R.font.aps_dv_priyanka);
                break;
            case "DivyaBhaskar":
                typeface = G.FontLoader.load(context, R.font.divya_bhaskar);
                break;
            // The underscore is part of the key, so "KBC 13" or "KBC-13" would miss this case and
            // get Kruti Dev 010.
            case "KBC_13":
                typeface = G.FontLoader.load(context, R.font.kbc_13);
                break;
            // "CHANAKYA" and "CHANAKYAREGULAR" load different resources; a mixed-case "Chanakya"
            // matches neither and goes to the default.
            case "CHANAKYA":
                typeface = G.FontLoader.load(context, R.font.chanakya);
                break;
            // Matching is by String.equals, so "Kokila" does not reach this case: it falls through
            // to default and loads kruti_dev_010.
            case "KOKILA":
                typeface = G.FontLoader.load(context, R.font.kokila);
                break;
            case "Mangal":
                typeface = G.FontLoader.load(context, R.font.mangal);
                break;
            // Names with spaces must match their spacing exactly; a trailing space, as in "Mangal
            // ", makes the lookup miss and load the default font.
            case "Noto Serif Bengali":
                typeface = G.FontLoader.load(context, R.font.noto_serif_bengali);
                break;
            // The four PRYNK names differ only in the last letter, and each letter selects its own
            // resource.
            case "PRYNKB":
                typeface = G.FontLoader.load(context, R.font.prynkb);
                break;
            case "PRYNKI":
                typeface = G.FontLoader.load(context, R.font.prynki);
                break;
            case "PRYNKN":
                typeface = G.FontLoader.load(context, R.font.prynkn);
                break;
            case "PRYNKT":
                typeface = G.FontLoader.load(context, R.font.prynkt);
                break;
            case "Shruti":
                typeface = G.FontLoader.load(context, R.font.shruti);
                break;
            case "Tahoma":
                typeface = G.FontLoader.load(context, R.font.tahoma);
                break;
            // "K010" is an alias for this name and uses the same resource as the default case.
            case "Kruti Dev 010":
            case "K010":
                typeface = G.FontLoader.load(context, R.font.kruti_dev_010);
                break;
            case "Kruti Dev 016":
                typeface = G.FontLoader.load(context, R.font.kruti_dev_016);
                break;
            case "Kruti Dev 021":
                typeface = G.FontLoader.load(context, R.font.kruti_dev_021);
                break;
            case "Kruti Dev 050":
                typeface = G.FontLoader.load(context, R.font.kruti_dev_050);
                break;
            case "CHANAKYAREGULAR":
                typeface = G.FontLoader.load(context, R.font.chanakyaregular);
                break;
            // This key is spelled "SHREE-DEV-" with no 7, unlike the SHREE-DEV7 cases below, so
            // the two spellings cannot be used interchangeably.
            case "SHREE-DEV-0714E":
                typeface = G.FontLoader.load(context, R.font.shree_dev_0714_e);
                break;
            case "Mtextra":
                typeface = G.FontLoader.load(context, R.font.mtextra);
                break;
            // A trailing "E" picks a separate resource: "SHREE-DEV7-0708E" and "SHREE-DEV7-0708"
            // load different fonts.
            case "SHREE-DEV7-0708E":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0708_e);
                break;
            case "SHREE-DEV7-0709E":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0709_e);
                break;
            case "SHREE-DEV7-0707":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0707);
                break;
            case "SHREE-DEV7-0708":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0708);
                break;
            case "SHREE-DEV7-0709":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0709);
                break;
            case "SHREE-DEV7-0710":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0710);
                break;
            case "SHREE-DEV7-0711":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0711);
                break;
            case "SHREE-DEV7-0713":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0713);
                break;
            case "SHREE-DEV7-0715":
                typeface = G.FontLoader.load(context, R.font.shree_dev7_0715);
                break;
            // Only the full name with " Regular" matches; plain "Kruti Dev 011" is not a case and
            // gets Kruti Dev 010 from the default.
            case "Kruti Dev 011 Regular":
                typeface = G.FontLoader.load(context, R.font.kruti_dev_011_regular);
                break;
            case "HindVadodara":
                typeface = G.FontLoader.load(context, R.font.hind_vadodara);
                break;
            case "KUNDALINORMAL":
                typeface = G.FontLoader.load(context, R.font.kundalinormal);
                break;
            // This key uses a space while "DevLys-020" uses a hyphen, so "DevLys-010" misses both
            // and gets the default font.
            case "DevLys 010":
                typeface = G.FontLoader.load(context, R.font.dev_lys_010);
                break;
            case "DevLys-020":
                typeface = G.FontLoader.load(context, R.font.dev_lys_020);
                break;
            case "DVME0708":
                typeface = G.FontLoader.load(context, R.font.dvme0708);
                break;
            case "DVME0709":
                typeface = G.FontLoader.load(context, R.font.dvme0709);
                break;
            // Both spellings, with and without the final "A", load the same Priyaank resource.
            case "PRIYAANK":
            case "PRIYAANKA":
                typeface = G.FontLoader.load(context, R.font.priyaank);
                break;
            case "NUDI_REGULAR":
                typeface = G.FontLoader.load(context, R.font.nudi_regular);
                break;
            case "S07380F2":
                typeface = G.FontLoader.load(context, R.font.s07380_f2);
                break;
            case "LMG ARUN A":
                typeface = G.FontLoader.load(context, R.font.lmg_arun_a);
                break;
            case "AnekGujarati":
                typeface = G.FontLoader.load(context, R.font.anek_gujarati);
                break;
            case "KAP":
                typeface = G.FontLoader.load(context, R.font.kap);
                break;
            case "GOTN":
                typeface = G.FontLoader.load(context, R.font.gotn);
                break;
            case "Kiran":
                typeface = G.FontLoader.load(context, R.font.kiran);
                break;
            case "PRKSB":
                typeface = G.FontLoader.load(context, R.font.prksb);
                break;
            case "PRKSI":
                typeface = G.FontLoader.load(context, R.font.prksi);
                break;
            case "PRKSN":
                typeface = G.FontLoader.load(context, R.font.prksn);
                break;
            // Lowercase "serif" loads the bundled serif resource through the same loader, not a
            // system typeface.
            case "serif":
                typeface = G.FontLoader.load(context, R.font.serif);
                break;
            case "PRYKROB":
                typeface = G.FontLoader.load(context, R.font.prykrob);
                break;
            case "PRYKROI":
                typeface = G.FontLoader.load(context, R.font.prykroi);
                break;
            case "PRYKRON":
                typeface = G.FontLoader.load(context, R.font.prykron);
                break;
            case "TAU-Paalai":
                typeface = G.FontLoader.load(context, R.font.tau_paalai);
                break;
            // The two walkman names are lowercase, so capitalized forms miss them and load the
            // default font.
            case "walkman chanakya 901":
                typeface = G.FontLoader.load(context, R.font.walkman_chanakya_901);
                break;
            case "walkman chanakya 905":
                typeface = G.FontLoader.load(context, R.font.walkman_chanakya_905);
                break;
            case "Kruti Dev 040 Wide":
                typeface = G.FontLoader.load(context, R.font.kruti_dev_040_wide);
                break;
            case "Shree Lipi":
                typeface = G.FontLoader.load(context, R.font.shree_lipi);
                break;
            case "TAU-Marutham-new":
                typeface = G.FontLoader.load(context, R.font.tau_marutham_new);
                break;
            case "Souvenir Lt BT":
                typeface = G.FontLoader.load(context, R.font.souvenir_lt_bt);
                break;
            case "Hind Siliguri":
                typeface = G.FontLoader.load(context, R.font.hind_siliguri);
                break;
            case "Baamini":
            case "Bamini":
                typeface = G.FontLoader.load(context, R.font.baamini);
                break;
            case "Bookman Old Style":
                typeface = G.FontLoader.load(context, R.font.bookman_old_style);
                break;
            // All-caps "DEVLYS" is a separate key with its own resource, distinct from "DevLys
            // 010" and "DevLys-020".
            case "DEVLYS":
                typeface = G.FontLoader.load(context, R.font.devlys);
                break;
            case "Euclid":
                typeface = G.FontLoader.load(context, R.font.euclid);
                break;
            // Unknown names use the same font as the "Kruti Dev 010" case rather than leaving the
            // view unchanged.
            default:
                // Example: a null-safe but unlisted name such as "Arial" lands here and loads
                // kruti_dev_010, the same resource as "K010".
                typeface = G.FontLoader.load(context, R.font.kruti_dev_010);
                break;
        }
        // The loader can return null when a font fails to load; null is never passed to
        // setTypeface here.
        if (typeface != null) {
            // Replaces whatever typeface the view had with the loaded one.
            textView.setTypeface(typeface);
            // Returning here keeps the fallback load below from running once a font has been set.
            return;
        }
        // Fall back to the default font when the requested one could not be loaded
        textView.setTypeface(G.FontLoader.load(context, R.font.kruti_dev_010));
    }
}
