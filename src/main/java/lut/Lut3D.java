package lut;

/**
 * A 3-D colour lookup table: size x size x size RGB entries in 0..1, red varying fastest, then
 * green, then blue (the order of a .cube file).
 */
public final class Lut3D {
    public final int size;
    public final float[] data;

    public Lut3D(int size, float[] data) {
        if (size < 2 || data.length != size * size * size * 3) {
            throw new IllegalArgumentException("a LUT of size " + size + " needs " + size * size * size * 3 + " values");
        }
        this.size = size;
        this.data = data;
    }

    /** Looks up r, g, b (0..1) with trilinear interpolation and writes the result to out[0..2]. */
    public void lookup(float r, float g, float b, float[] out) {
        int n = size - 1;
        float fr = clamp(r) * n, fg = clamp(g) * n, fb = clamp(b) * n;
        int r0 = Math.min((int) fr, n - 1), g0 = Math.min((int) fg, n - 1), b0 = Math.min((int) fb, n - 1);
        float dr = fr - r0, dg = fg - g0, db = fb - b0;
        for (int c = 0; c < 3; c++) {
            float c00 = lerp(at(r0, g0, b0, c), at(r0 + 1, g0, b0, c), dr);
            float c10 = lerp(at(r0, g0 + 1, b0, c), at(r0 + 1, g0 + 1, b0, c), dr);
            float c01 = lerp(at(r0, g0, b0 + 1, c), at(r0 + 1, g0, b0 + 1, c), dr);
            float c11 = lerp(at(r0, g0 + 1, b0 + 1, c), at(r0 + 1, g0 + 1, b0 + 1, c), dr);
            out[c] = lerp(lerp(c00, c10, dg), lerp(c01, c11, dg), db);
        }
    }

    private float at(int r, int g, int b, int c) {
        return data[((b * size + g) * size + r) * 3 + c];
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : Math.min(v, 1f);
    }
}
