/*
 * Turns commodity or currency models into "name  price" row text for the market lists.
 */
package com.tornevo.core.adapter;

import android.content.Context;

import com.tornevo.core.model.CommoditiesModel;
import com.tornevo.core.model.CurrencyModel;

/** The commodity (kind 0) or currency (kind 1) tiles: each its name and price. */
public class MarketTileAdapter extends MarketTextAdapter<Object> {
    private final int kind;

    public MarketTileAdapter(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    CharSequence text(Object item) {
        // Any kind other than 0 is treated as currency, and items must match the kind; a
        // CurrencyModel in a kind 0 list throws ClassCastException.
        if (kind == 0) {
            CommoditiesModel commodity = (CommoditiesModel) item;
            return commodity.getTitle() + "  " + commodity.getPrice();
        }
        CurrencyModel currency = (CurrencyModel) item;
        return currency.getTitle() + "  " + currency.getPrice();
    }
}
