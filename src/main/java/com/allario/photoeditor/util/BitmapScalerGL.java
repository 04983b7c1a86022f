/*
 * Resizes a bitmap to an exact width and height. The pixels are read into an int array and turned
 * into premultiplied float channels, four per pixel in the order alpha, red, green, blue. They are
 * resampled first along rows and then down columns, then unpremultiplied into a new ARGB_8888
 * bitmap that keeps the source density. Both resample passes use the same float layout, so the
 * horizontal pass's dstW by srcH result is the vertical pass's input.
 */
package com.allario.photoeditor.util;

import android.graphics.Bitmap;

/**
 * High-quality bitmap resize. No GL context is used: the resampling runs on the CPU, separably,
 * with a triangle filter as wide as the scale factor, so a downscale averages every source pixel
 * it covers (no aliasing) and an upscale interpolates linearly.
 */
public final class BitmapScalerGL {
    private BitmapScalerGL() {
    }

    public static Bitmap resizeBitmapHigherQualityGL(Bitmap src, int dstW, int dstH) {
        // Bad input throws instead of returning null, so a recycled source or a zero or negative
        // size surfaces as an exception.
        if (src == null || src.isRecycled() || dstW <= 0 || dstH <= 0) {
            throw new IllegalArgumentException("resize: no usable bitmap or size");
        }
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] in = new int[srcW * srcH];
        src.getPixels(in, 0, srcW, 0, 0, srcW, srcH);
        // Colours are premultiplied by alpha while they are mixed, so transparent pixels lend no
        // colour to their neighbours.
        float[] rows = resample(premultiply(in), srcW, srcH, dstW, true);
        float[] out = resample(rows, dstW, srcH, dstH, false);
        int[] px = new int[dstW * dstH];
        for (int i = 0; i < px.length; i++) {
            int o = i * 4;
            float a = out[o];
            int alpha = clamp(a);
            // A pixel whose alpha rounds to 0 stays 0 (transparent black), which also keeps k from
            // dividing by zero or a tiny alpha.
            if (alpha == 0) continue;
            // Undoes the premultiply: alpha 128 with premultiplied red 64 gives 64 * 255 / 128 =
            // 127.5, rounded to 128.
            float k = 255f / a;
            px[i] = alpha << 24 | clamp(out[o + 1] * k) << 16 | clamp(out[o + 2] * k) << 8 | clamp(out[o + 3] * k);
        }
        Bitmap result = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, dstW, 0, 0, dstW, dstH);
        result.setDensity(src.getDensity());
        return result;
    }

    private static float[] premultiply(int[] px) {
        float[] out = new float[px.length * 4];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float a = c >>> 24;
            float f = a / 255f;
            out[i * 4] = a;
            out[i * 4 + 1] = (c >> 16 & 0xff) * f;
            out[i * 4 + 2] = (c >> 8 & 0xff) * f;
            out[i * 4 + 3] = (c & 0xff) * f;
        }
        return out;
    }

    /** Resamples the 4-channel image along x (horizontal) or y to the new length. */
    private static float[] resample(float[] in, int w, int h, int newLen, boolean horizontal) {
        int oldLen = horizontal ? w : h;
        int lines = horizontal ? h : w;
        int outW = horizontal ? newLen : w;
        float[] out = new float[(horizontal ? newLen * h : w * newLen) * 4];
        // scale is source pixels per output pixel; support, the triangle's half-width, is at least
        // 1 so an upscale still blends two neighbours, e.g. 1000 to 250 gives scale 4 and support
        // 4.
        float scale = (float) oldLen / newLen;
        float support = Math.max(1f, scale);
        for (int j = 0; j < newLen; j++) {
            // Output pixel j's centre in source coordinates: with scale 4, j = 0 gives 1.5, so
            // pixels 0..6 are scanned and weights run 0.625 at k = 0, 0.875 at k = 1 and 2, down
            // to 0 at k = 6.
            float center = (j + 0.5f) * scale - 0.5f;
            int first = Math.max(0, (int) Math.floor(center - support));
            int last = Math.min(oldLen - 1, (int) Math.ceil(center + support));
            float[] weights = new float[last - first + 1];
            float sum = 0f;
            for (int k = first; k <= last; k++) {
                float wgt = Math.max(0f, 1f - Math.abs(k - center) / support);
                weights[k - first] = wgt;
                sum += wgt;
            }
            // If no tap got weight, the nearest source pixel is used alone, so sum is never zero
            // in the divisions below.
            if (sum == 0f) {
                int nearest = Math.min(oldLen - 1, Math.max(0, Math.round(center)));
                first = last = nearest;
                weights = new float[]{1f};
                sum = 1f;
            }
            // The weights are computed once per output index and reused for every row (horizontal)
            // or column (vertical).
            for (int line = 0; line < lines; line++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = first; k <= last; k++) {
                    float wgt = weights[k - first];
                    if (wgt == 0f) continue;
                    int idx = (horizontal ? line * w + k : k * w + line) * 4;
                    a += in[idx] * wgt;
                    r += in[idx + 1] * wgt;
                    g += in[idx + 2] * wgt;
                    b += in[idx + 3] * wgt;
                }
                int o = (horizontal ? line * outW + j : j * outW + line) * 4;
                // Dividing by sum normalises the weights, which also makes up for taps cut off at
                // the image edges.
                out[o] = a / sum;
                out[o + 1] = r / sum;
                out[o + 2] = g / sum;
                out[o + 3] = b / sum;
            }
        }
        return out;
    }

    /**
     * Rounds and limits a channel to 0..255, since unpremultiplying can land slightly outside that
     * range.
     */
    private static int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : Math.min(255, i);
    }
}
