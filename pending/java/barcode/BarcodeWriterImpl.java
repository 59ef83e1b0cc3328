package barcode;

import common.BitMatrix;
import linear.CodabarWriter;
import linear.Code128Writer;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.Ean8Writer;
import linear.EanUpcWriter;
import linear.ItfWriter;
import matrix.AztecWriter;
import matrix.DataMatrixWriter;
import pdf417.Pdf417Writer;
import qrcode.QRCodeWriter;
import upc.UpcaWriter;

import java.util.Map;

/**
 * Writer that picks the encoder for the given {@link BarcodeFormat} and delegates to it.
 */
public final class BarcodeWriterImpl implements Writer {

    public BarcodeWriterImpl() {
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, Map map) throws WriterException {
        Writer writer;
        switch (format) {
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case UPC_E:
                // UPC_E and EAN_13 share EanUpcWriter and differ only in the constructor argument.
                writer = new EanUpcWriter(1);
                break;
            case EAN_13:
                writer = new EanUpcWriter(0);
                break;
            case UPC_A:
                writer = new UpcaWriter(12);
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
                writer = new ItfWriter();
                break;
            case PDF_417:
                writer = new Pdf417Writer(7);
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter(24);
                break;
            case AZTEC:
                writer = new AztecWriter(10);
                break;
            // Unlisted formats fail with IllegalArgumentException, not WriterException, so a catch
            // of WriterException alone misses them.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        return writer.encode(contents, format, map);
    }
}
