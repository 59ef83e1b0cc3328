/*
 * Turns contents into a BitMatrix through the ZXing encoder that matches format, after copying the
 * caller's EncodeHint-keyed map into the EncodeHintType map the library reads. A fresh library
 * writer is created on each call, so the class holds no state. Library WriterExceptions are
 * rethrown as this package's WriterException.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.EnumMap;
import java.util.Map;

/**
 * Writer that picks the encoder for the given {@link BarcodeFormat} and delegates to it.
 */
public final class BarcodeWriterImpl implements Writer {

    public BarcodeWriterImpl() {
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, Map map) throws WriterException {
        com.google.zxing.Writer writer;
        // Formats with no case here, such as MAXICODE or RSS_14, reach the default and throw
        // IllegalArgumentException before any hint is read.
        switch (format) {
            case EAN_8:
                writer = new EAN8Writer();
                break;
            case UPC_E:
                // UPC_E and EAN_13 have a writer each in the library.
                writer = new UPCEWriter();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case QR_CODE:
                writer = new QRCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case PDF_417:
                writer = new PDF417Writer();
                break;
            case CODABAR:
                writer = new CodaBarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The library's writers read EncodeHintType keys: each EncodeHint stands for the one of its name.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (map != null) {
            for (Object key : map.keySet()) {
                // A key that is not an enum throws ClassCastException, and an enum name with no
                // EncodeHintType constant throws IllegalArgumentException. A null map gives empty
                // hints, so the library uses its defaults.
                hints.put(EncodeHintType.valueOf(((Enum<?>) key).name()), map.get(key));
            }
        }
        // Size 0 x 0: the smallest matrix, one pixel a module (the caller scales it).
        try {
            return writer.encode(contents, format, 0, 0, hints);
        } catch (com.google.zxing.WriterException e) {
            // Only the library's checked WriterException is wrapped, and it is kept as the cause.
            // Runtime exceptions from the encoder pass through unchanged.
            throw new WriterException(e);
        }
    }
}
