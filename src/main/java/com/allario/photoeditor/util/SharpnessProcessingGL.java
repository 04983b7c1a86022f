package com.allario.photoeditor.util;

import android.graphics.Bitmap;

/**
 * Unsharp-mask sharpening. No GL context is used: the work runs on the CPU. Each colour channel
 * moves away from its Gaussian-blurred value: result = src + amount * (src - blur(src, radius)),
 * where radius is the blur's standard deviation in pixels. Alpha is kept.
 */
public final class SharpnessProcessingGL {
    private SharpnessProcessingGL() {
    }

    public static Bitmap sharpen(Bitmap src, float amount, float radius) {
        if (src == null || src.isRecycled()) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        float sigma = Math.max(0.1f, radius);
        int half = Math.max(1, (int) Math.ceil(sigma * 3f));
        // Fixed-point weights summing to 65536.
        int[] kernel = new int[half * 2 + 1];
        double[] g = new double[kernel.length];
        double total = 0;
        for (int i = -half; i <= half; i++) {
            g[i + half] = Math.exp(-(i * i) / (2.0 * sigma * sigma));
            total += g[i + half];
        }
        int acc = 0;
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] = (int) Math.round(g[i] / total * 65536);
            acc += kernel[i];
        }
        kernel[half] += 65536 - acc;

        // Horizontal pass: blurred RGB of each row, packed like the pixels.
        int[] tmp = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                long r = 0, gr = 0, b = 0;
                for (int k = -half; k <= half; k++) {
                    int xx = Math.min(w - 1, Math.max(0, x + k));
                    int c = px[row + xx];
                    int wgt = kernel[k + half];
                    r += (long) (c >> 16 & 0xff) * wgt;
                    gr += (long) (c >> 8 & 0xff) * wgt;
                    b += (long) (c & 0xff) * wgt;
                }
                tmp[row + x] = (int) (r + 32768 >> 16) << 16 | (int) (gr + 32768 >> 16) << 8 | (int) (b + 32768 >> 16);
            }
        }
        // Vertical pass, then the unsharp mask written back into px (each pixel is read before
        // it is replaced).
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                long r = 0, gr = 0, b = 0;
                for (int k = -half; k <= half; k++) {
                    int yy = Math.min(h - 1, Math.max(0, y + k));
                    int c = tmp[yy * w + x];
                    int wgt = kernel[k + half];
                    r += (long) (c >> 16 & 0xff) * wgt;
                    gr += (long) (c >> 8 & 0xff) * wgt;
                    b += (long) (c & 0xff) * wgt;
                }
                int i = y * w + x;
                int c = px[i];
                px[i] = c & 0xff000000
                        | mask(c >> 16 & 0xff, (int) (r + 32768 >> 16), amount) << 16
                        | mask(c >> 8 & 0xff, (int) (gr + 32768 >> 16), amount) << 8
                        | mask(c & 0xff, (int) (b + 32768 >> 16), amount);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        result.setDensity(src.getDensity());
        return result;
    }

    private static int mask(int value, int blurred, float amount) {
        int v = Math.round(value + amount * (value - blurred));
        return v < 0 ? 0 : Math.min(255, v);
    }
}
