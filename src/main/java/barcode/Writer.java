package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Renders string contents as a barcode of a given format.
 */
public interface Writer {

    /**
     * Encode a barcode.
     *
     * @param contents     The contents to encode in the barcode.
     * @param format       The barcode format to generate.
     * @param hints        A Map of encoding hints.
     *
     * @return {@link BitMatrix} representing encoded barcode image
     * @throws WriterException      if contents cannot be encoded
     */
    BitMatrix encode(String contents, BarcodeFormat format, Map hints)
            throws WriterException;
}
