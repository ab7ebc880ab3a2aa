/*
 * Holds one document's type id, server file id and local file path, and builds endpoint URLs from
 * Configurations.getEndPoint().
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.tools.Configurations;

public class DocumentStatus {

    private long FileId;

    private int DocumentTypeId;

    private String filePath;

    String getUrl(String tenderNumber, boolean isDriver) {
        // Example: tender "T1" with isDriver true gives the endpoint plus
        // "mobile/v1/transportdocument?&tendernumber=T1&documenttype=1"; false gives
        // documenttype=2.
        return Configurations.getEndPoint() + "mobile/v1/transportdocument?&tendernumber=" + tenderNumber +
                "&documenttype=" + (isDriver ? "1" : "2");
    }

    int getDocumentTypeId() {
        return DocumentTypeId;
    }

    void setDocumentTypeId(int type) {
        this.DocumentTypeId = type;
    }

    long getFileId() {
        return FileId;
    }

    public void setFileId(long id) {
        this.FileId = id;
    }

    String getFilePath() {
        return filePath;
    }

    void setFilePath(String path) {
        this.filePath = path;
    }

    String getUrl(Long id) {
        // A null id is concatenated as the text "null".
        return Configurations.getEndPoint() + "mobile/v1/document?&id=" + id;
    }

}
