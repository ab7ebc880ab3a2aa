/*
 * Pairs a TransportDocumentType with a file path; the no-argument constructor leaves both null.
 */
package com.teltero.hwc.model;

/**
 * Model object for send transport document 
 */

public class TransportDocument {

	public String filePath;
	public TransportDocumentType type;

	public TransportDocument() {
	}

	public TransportDocument(TransportDocumentType _type, String _filePath) {
		filePath = _filePath;
		type = _type;
	}
}
