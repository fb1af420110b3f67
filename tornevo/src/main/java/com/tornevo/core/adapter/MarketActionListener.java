/*
 * Implemented by the market screen; each shortcut calls one of these methods, none of which take
 * arguments.
 */
package com.tornevo.core.adapter;

/** The market screen's shortcuts: each scrolls to its section. */
public interface MarketActionListener {
    void goToTopGainers();

    void gotoTopLoosers();

    void goToTrendingNewsLists();
}
