// Stand-in for iText 5's com.itextpdf.text.pdf.PdfWriter (AGPL, not used): hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public final class PdfWriter {
    private PdfWriter() {
    }

    /** Binds the document to the stream; what is added to the document is written there. */
    public static com.lowagie.text.pdf.PdfWriter getInstance(Document document, OutputStream os) {
        return com.lowagie.text.pdf.PdfWriter.getInstance(document, os);
    }
}
