/*
 * Carries an id and a title, but only the title has a getter.
 */
package com.fenvotix.personalassistant.model;

import java.io.Serializable;

public class BusinessCardModel implements Serializable {
    private String id;
    private String title;

    public String getTitle() {
        return title;
    }
}
