/*
 * Encodes text with BarcodeWriterImpl in three formats and decodes each result with ZXing's
 * MultiFormatReader, proving the bits carry the text. read turns the BitMatrix into black and
 * white ARGB pixels, so the reader sees exactly the drawn modules.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BarcodeWriterImplTest {
    /** Each format's barcode reads back as what was written; the margin hint is kept. */
    @Test
    public void writtenBarcodesReadBack() throws Exception {
        Writer writer = new BarcodeWriterImpl();
        BitMatrix qr = writer.encode("ORDER 42", BarcodeFormat.QR_CODE, Collections.singletonMap(EncodeHint.MARGIN, 0));
        // A version 1 QR code is 21 modules a side, and a margin of 0 adds no quiet zone, so the
        // width is exactly 21.
        assertEquals(21, qr.getWidth());
        assertEquals("ORDER 42", read(qr));
        assertEquals("ORDER-42", read(writer.encode("ORDER-42", BarcodeFormat.CODE_128, null)));
        assertEquals("ORDER 42", read(writer.encode("ORDER 42", BarcodeFormat.PDF_417, null)));
    }

    private static String read(BitMatrix m) throws Exception {
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), pixels)));
        // PURE_BARCODE lets the reader treat the image as the barcode alone, as it is here with
        // nothing around it.
        Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.PURE_BARCODE, true);
        return new MultiFormatReader().decode(image, hints).getText();
    }
}
