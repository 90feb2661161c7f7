/*
 * Serializable plain holder for one password entry, so it can travel in an intent extra like the
 * other models. Every value is an unchecked String with a getter and a setter; id is the value
 * Database looks for under the key "id" when such an entry is stored as JSON.
 */
package com.fenvotix.personalassistant.model;

import java.io.Serializable;

public class PasswordModel implements Serializable {
    private String id;
    private String title;
    private String emailId;
    private String userId;
    private String password;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
