// Stand-in for com.github.barteksc.pdfviewer.PDFView, a PDF renderer that no registry serves. It does not
// draw pages: it shows that a document was loaded, with its page count when Android's PdfRenderer can
// read it, or that there is no document. A null source never throws.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes, null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(null, file);
    }

    public class Configurator {
        private final byte[] bytes;
        private final File file;

        Configurator(byte[] bytes, File file) {
            this.bytes = bytes;
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public void load() {
            if ((bytes == null || bytes.length == 0) && (file == null || !file.isFile())) {
                setText("没有可显示的文档");
                return;
            }
            int pages = bytes != null ? pageCount(bytes) : pageCount(file);
            setText(pages > 0 ? "PDF 文档已载入，共 " + pages + " 页" : "PDF 文档已载入");
        }
    }

    private int pageCount(byte[] bytes) {
        File temp = null;
        try {
            temp = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(bytes);
            }
            return pageCount(temp);
        } catch (Exception e) {
            return 0;
        } finally {
            if (temp != null) {
                temp.delete();
            }
        }
    }

    /** 0 when the platform cannot read the document. */
    private static int pageCount(File file) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (Exception | LinkageError e) {
            return 0;
        }
    }
}
