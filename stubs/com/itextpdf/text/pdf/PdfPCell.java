// Stand-in for iText 5's com.itextpdf.text.pdf.PdfPCell (AGPL, not used): hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell(Phrase phrase) {
        super(phrase);
    }
}
