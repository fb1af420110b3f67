package com.tornevo.core.model;

/**
 * Server model AdminUserChatModel; fields named as the app reads them.
 */
public class AdminUserChatModel implements java.io.Serializable {
    private String postedAt;
    private String userComment;
    private String userId;
    private String name;
    private String value3;
    private String value4;
    private long value5;
    private Object a;
    private String email;
    private String phone;
    private String value9;
    private String value10;
    private String value11;
    private String value12;
    private String value13;

    public AdminUserChatModel() {
    }

    public AdminUserChatModel(String userId, String name, String value3, String value4, long value5, Object a, String email, String phone, String value9, String value10, String value11, String value12, String value13) {
        this.userId = userId;
        this.name = name;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.a = a;
        this.email = email;
        this.phone = phone;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public long getValue5() {
        return value5;
    }

    public Object getA() {
        return a;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue10() {
        return value10;
    }

    public String getValue11() {
        return value11;
    }

    public String getValue12() {
        return value12;
    }

    public String getValue13() {
        return value13;
    }

    public String getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(String postedAt) {
        this.postedAt = postedAt;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }
}
