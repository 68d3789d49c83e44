/*
 * Wraps one DocumentInfo model, which reads null until something outside this class sets it.
 */
package com.welnolor.platform.model;

public class GetDocumentEditInfo {
    private DocumentInfo model;

    public DocumentInfo getModel() {
        return model;
    }
}
