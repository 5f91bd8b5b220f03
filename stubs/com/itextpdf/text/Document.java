// Stand-in for iText 5's com.itextpdf.text.Document (AGPL, not used): hands on to OpenPDF.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
}
