/*
 * Holds three on or off flags, one each for the e-book, store and web store tabs.
 */
package com.tornevo.core.model;

/**
 * Which tabs the books screen shows: e-books, store and web store.
 */
public class OnlyBooksTabOrderingClass implements java.io.Serializable {
    private boolean eBook;
    private boolean store;
    private boolean webStore;

    /**
     * Leaves all three flags false.
     */
    public OnlyBooksTabOrderingClass() {
    }

    /**
     * All three parameters are booleans, so swapping two arguments still compiles. For example,
     * (false, true, false) turns on only the store tab.
     */
    public OnlyBooksTabOrderingClass(boolean eBook, boolean store, boolean webStore) {
        this.eBook = eBook;
        this.store = store;
        this.webStore = webStore;
    }

    /**
     * Named getEBook rather than isEBook. Code that looks up boolean properties by the is prefix
     * will not find it.
     */
    public boolean getEBook() {
        return eBook;
    }

    public void setEBook(boolean eBook) {
        this.eBook = eBook;
    }

    public boolean getStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public boolean getWebStore() {
        return webStore;
    }

    public void setWebStore(boolean webStore) {
        this.webStore = webStore;
    }
}
