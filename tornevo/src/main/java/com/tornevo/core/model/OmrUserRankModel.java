/*
 * Pairs a status code with one UserRankItem. Both are read-only from Java code, so they keep their
 * defaults of 0 and null unless deserialized.
 */
package com.tornevo.core.model;

/**
 * Server model OmrUserRankModel; fields named as the app reads them.
 */
public class OmrUserRankModel implements java.io.Serializable {
    private int status;
    private UserRankItem data;

    public int getStatus() {
        return status;
    }

    public UserRankItem getData() {
        return data;
    }
}
