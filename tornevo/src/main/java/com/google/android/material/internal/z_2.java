/*
 * Font callback whose behaviour is picked by a, with b holding the object to update. In mode 0, b
 * is a TextHelper that is marked dirty and whose delegate is notified. Any other mode treats b as
 * a Chip whose text is reapplied once a typeface arrives.
 */
package com.google.android.material.internal;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fonts.FontCallback;

import java.lang.ref.WeakReference;

import text.TextHelper;

public final class z_2 extends FontCallback {
    public final int a;
    public final Object b;

    public z_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    private final void c(int i) {}

    @Override
    public final void a(int i) {
        switch (this.a) {
            case 0:
                TextHelper textHelper = (TextHelper) this.b;
                textHelper.dirty = true;
                // The delegate is held only weakly, so a collected delegate is skipped, but the
                // dirty flag is still set.
                A_2 delegate = (A_2) ((WeakReference) textHelper.delegateRef).get();
                if (delegate != null) {
                    delegate.a();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(Typeface typeface, boolean fromCache) {
        switch (this.a) {
            case 0:
                // In mode 0, typefaces served from cache change nothing.
                if (!fromCache) {
                    TextHelper textHelper = (TextHelper) this.b;
                    textHelper.dirty = true;
                    A_2 delegate = (A_2) ((WeakReference) textHelper.delegateRef).get();
                    if (delegate != null) {
                        delegate.a();
                        return;
                    }
                    return;
                }
                return;
            default:
                Chip chip = (Chip) this.b;
                // Uses chipDrawable.P as the text when chipDrawable.N0 is true, otherwise re-sets
                // the current text. The chip is then laid out and redrawn.
                chip.setText(chip.chipDrawable.N0 ? chip.chipDrawable.P : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
        }
    }
}
