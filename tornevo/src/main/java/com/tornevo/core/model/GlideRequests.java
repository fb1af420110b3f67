/*
 * Holds four untyped references (glide, lifecycle, treeNode, context), set together by the
 * four-argument constructor and only readable afterwards.
 */
package com.tornevo.core.model;

/**
 * Server model GlideRequests; fields named as the app reads them.
 */
public class GlideRequests implements java.io.Serializable {
    /**
     * Typed as Object, so callers must cast. Java serialization of an instance throws
     * NotSerializableException if any held object is not Serializable.
     */
    private Object glide;
    private Object lifecycle;
    private Object treeNode;
    private Object context;

    public GlideRequests() {
    }

    public GlideRequests(Object glide, Object lifecycle, Object treeNode, Object context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.context = context;
    }

    public Object getGlide() {
        return glide;
    }

    public Object getLifecycle() {
        return lifecycle;
    }

    public Object getTreeNode() {
        return treeNode;
    }

    public Object getContext() {
        return context;
    }
}
