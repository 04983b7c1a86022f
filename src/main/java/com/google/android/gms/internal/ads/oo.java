package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.List;

import lut.Lut3D;

/**
 * Tone-curve engine of the editor's tone-curve tool (the code names it under this package): a
 * natural cubic spline through the control points (0..255 on both axes, x increasing), sampled
 * into a 256-entry table that is applied to the red, green and blue channels alike.
 */
public final class oo {
    /** The 3-D table of i() has 256 / 2^gridShift + 1 points per axis. */
    public final int gridShift;
    public final int[] table = new int[256];

    public oo(int gridShift) {
        this.gridShift = gridShift;
        for (int i = 0; i < 256; i++) table[i] = i;
    }

    /** Sets the control points and rebuilds the table; left of the first and right of the last point it stays flat. */
    public void l(List<PointF> points) {
        int n = points.size();
        if (n < 2) return;
        double[] xs = new double[n], ys = new double[n], d2 = new double[n], u = new double[n];
        for (int i = 0; i < n; i++) {
            xs[i] = points.get(i).x;
            ys[i] = points.get(i).y;
        }
        // Second derivatives of the natural spline (both ends zero), tridiagonal solve.
        for (int i = 1; i < n - 1; i++) {
            double sig = (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            double p = sig * d2[i - 1] + 2.0;
            d2[i] = (sig - 1.0) / p;
            u[i] = (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6.0 * u[i] / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int i = n - 2; i > 0; i--) d2[i] = d2[i] * d2[i + 1] + u[i];
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double y;
            if (v <= xs[0]) {
                y = ys[0];
            } else if (v >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (k < n - 2 && xs[k + 1] <= v) k++;
                double h = xs[k + 1] - xs[k];
                double a = (xs[k + 1] - v) / h, b = (v - xs[k]) / h;
                y = a * ys[k] + b * ys[k + 1] + ((a * a * a - a) * d2[k] + (b * b * b - b) * d2[k + 1]) * h * h / 6.0;
            }
            table[v] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
    }

    /** The curve as a 3-D LUT for LutProcessor.applyLut. */
    public Lut3D i() {
        int size = (256 >> gridShift) + 1;
        float[] data = new float[size * size * size * 3];
        float[] level = new float[size];
        for (int i = 0; i < size; i++) level[i] = table[Math.round(i * 255f / (size - 1))] / 255f;
        int p = 0;
        for (int b = 0; b < size; b++) {
            for (int g = 0; g < size; g++) {
                for (int r = 0; r < size; r++) {
                    data[p++] = level[r];
                    data[p++] = level[g];
                    data[p++] = level[b];
                }
            }
        }
        return new Lut3D(size, data);
    }

    /** Renders src through the table into dst (same size); alpha is kept. */
    public void j(Bitmap src, Bitmap dst) {
        int w = src.getWidth(), h = src.getHeight();
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            src.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                row[x] = (c & 0xff000000) | table[(c >> 16) & 0xff] << 16 | table[(c >> 8) & 0xff] << 8 | table[c & 0xff];
            }
            dst.setPixels(row, 0, w, 0, y, w, 1);
        }
    }
}
