/*
 * Shows a 300 by 300 QR code for the string given to the constructor, with a scaled avatar image
 * pasted over its centre. onCreate loads the avatar and scales it to about 40 by 40 before calling
 * createQrBitmap, which reads it, so createQrBitmap relies on onCreate having run first. Encoding
 * errors are printed and leave the image view without a bitmap.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brivivik.ecard.R;

import java.io.UnsupportedEncodingException;

/**
 * 二维码对话框
 *
 */
public class QrCodeDialog extends ButtonDialog {
    public Context context;
    private ImageView qrImageView;
    private Bitmap logoBitmap;
    private String content;

    public QrCodeDialog(Context context, String code) {
        super(context, R.style.AppDialog);
        this.context = context;
        this.content = code;
    }

    public Bitmap createQrBitmap(String contents) throws WriterException {
        // The size is requested as 300 by 300, and width and height are then read back from the
        // matrix rather than assumed.
        BitMatrix bitMatrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 300, 300);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        int halfW = width / 2;
        int halfH = height / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The centre window takes x and y strictly between half minus 20 and half plus 20:
                // with half 150 that is 131 to 169, read from logo pixels 1 to 39.
                if (x > halfW - 20 && x < halfW + 20 && y > halfH - 20
                        && y < halfH + 20) {
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW + 20, y
                            - halfH + 20);
                } else {
                    // Dark modules become opaque black; light ones stay 0, which is fully
                    // transparent in ARGB_8888.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        qrImageView = (ImageView) findViewById(R.id.qr_image);
        logoBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ss_avatar)).getBitmap();
        Matrix matrix1 = new Matrix();
        matrix1.setScale(40f / logoBitmap.getWidth(),
                40f / logoBitmap.getHeight());
        logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                logoBitmap.getWidth(), logoBitmap.getHeight(), matrix1, false);

        String isoContent;
        try {
            // The content's bytes in the default charset are read back one byte per character as
            // ISO-8859-1 before encoding.
            isoContent = new String(content.getBytes(), "ISO-8859-1");
            qrImageView.setImageBitmap(createQrBitmap(isoContent));
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }
}
