/*
 * Holds a document's id, its title and a list of image file paths; the tests read that list back
 * from storage under the JSON key filePath, as absolute paths.
 */
package com.fenvotix.personalassistant.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentModel implements Serializable {
    private String id;
    private String title;
    private ArrayList<String> filePath;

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

    public ArrayList<String> getFilePath() {
        return filePath;
    }

    public void setFilePath(ArrayList<String> filePath) {
        this.filePath = filePath;
    }
}
