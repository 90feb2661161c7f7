package com.fenvotix.personalassistant.model;

import java.io.Serializable;

/**
 * Serializable holder for a secret note's id, title and free-text description, with no limits on
 * any of them; id is what Database expects under the JSON key "id".
 */
public class SecretNoteModel implements Serializable {
    private String id;
    private String title;
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
