package com.teltero.hwc.model;

/**
 * This is the kind of file a TransportDocument refers to.
 */
public enum TransportDocumentType {
	DISPATCH, // Sefer belgesi
	INVOICE // Fatura belgesi
}
