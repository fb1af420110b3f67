/*
 * Holds a topic id as a string, with the all-lowercase name topicid kept in the accessor names
 * too.
 */
package com.tornevo.core.model;

/**
 * Server model AllTopicModel; fields named as the app reads them.
 */
public class AllTopicModel implements java.io.Serializable {
    private String topicid;

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }
}
