/*
 * Menu subclass whose p override runs the superclass handling first and then passes the same flag
 * on to K.p.
 */
package com.google.android.material.internal;

import android.content.Context;

import androidx.appcompat.view.menu.E_2;
import androidx.appcompat.view.menu.m_2;
import androidx.appcompat.view.menu.o_2;

public final class u_2 extends E_2 {
    @Override
    public final void p(boolean flag) {
        super.p(flag);
        K.p(flag);
    }

    public u_2(Context context, m_2 menu, o_2 item) {
        super(context, menu, item);
    }
}
