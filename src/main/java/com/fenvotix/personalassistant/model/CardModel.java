/*
 * Serializable carrier for one card, passed between screens as the "model" extra and written as
 * JSON by Gson in CardActivity.save. Field names become the stored keys; id in particular is the
 * key Database copies into its id column for deletes.
 */
package com.fenvotix.personalassistant.model;

import java.io.Serializable;

public class CardModel implements Serializable {
    private String id;
    private String title;
    private String cardHolderName;
    private String cardNumber;
    /**
     * Stored as whatever trimmed text was typed; no format is imposed.
     */
    private String expiryDate;
    private String cvv;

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

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
