/*
 * Serializable carrier for one bank entry: editors receive it through the "model" extra, and Gson
 * turns its field names into the JSON keys Database stores. Database reads the key "id" when
 * inserting and deletes by it, so renaming the id field would break that lookup; renaming any
 * other field changes the stored keys.
 */
package com.fenvotix.personalassistant.model;

import java.io.Serializable;

public class BankDetailModel implements Serializable {
    private String id;
    private String title;
    private String accountHolderName;
    private String accountNumber;
    private String ifscCode;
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

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
