package C2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** The app's own resource helper: k gives a drawable by id (vectors included). */
public final class y_2 {
    private y_2() {
    }

    public static Drawable k(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
