/*
 * Crops a bitmap to its centred square and scales it to a requested edge length.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.graphics.Bitmap;

public class GetSqurePic {

    private GetSqurePic() {
    }

    /**
     * The centre square of the bitmap, scaled so that its edge is edgeLength pixels.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // null or a non-positive edge returns the input unchanged.
        if (bitmap == null || edgeLength <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        // The crop is centred, e.g. 400×300 gives side 300 starting at x=50, y=0.
        Bitmap square = Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
        // Scaling is skipped when the crop already has the requested size.
        if (side == edgeLength) {
            return square;
        }
        return Bitmap.createScaledBitmap(square, edgeLength, edgeLength, true);
    }
}
