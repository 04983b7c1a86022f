package editor;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import lut.Lut3D;

/** Reads 3-D LUTs in the .cube text format and applies them to bitmaps. */
public final class LutProcessor {

    private LutProcessor() {
    }

    /**
     * Reads a .cube file: a "LUT_3D_SIZE n" line, then n^3 lines of three values in 0..1, red
     * fastest. Comments (#) and the other keyword lines (TITLE, DOMAIN_MIN/MAX at their 0..1
     * defaults) are skipped.
     */
    public static Lut3D readLut(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.US_ASCII));
        int size = 0;
        float[] data = null;
        int count = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            if (Character.isLetter(line.charAt(0))) {
                if (parts[0].equals("LUT_3D_SIZE") && parts.length > 1) {
                    size = Integer.parseInt(parts[1]);
                    data = new float[size * size * size * 3];
                }
                continue;
            }
            if (data == null || parts.length < 3 || count + 3 > data.length) {
                throw new IOException("malformed LUT line: " + line);
            }
            for (int i = 0; i < 3; i++) data[count++] = Float.parseFloat(parts[i]);
        }
        if (data == null || count != data.length) throw new IOException("incomplete LUT");
        return new Lut3D(size, data);
    }

    /**
     * Returns a new bitmap of the same size and density with the LUT applied; strength 0..1 mixes
     * between the source (0) and the full LUT result (1). Alpha is kept.
     */
    public static Bitmap applyLut(Bitmap source, Lut3D lut, float strength) {
        if (source == null || source.isRecycled() || lut == null) return null;
        int w = source.getWidth(), h = source.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setDensity(source.getDensity());
        float s = Math.max(0f, Math.min(1f, strength));
        int[] row = new int[w];
        float[] rgb = new float[3];
        for (int y = 0; y < h; y++) {
            source.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                lut.lookup(r / 255f, g / 255f, b / 255f, rgb);
                int nr = Math.round(r + (rgb[0] * 255f - r) * s);
                int ng = Math.round(g + (rgb[1] * 255f - g) * s);
                int nb = Math.round(b + (rgb[2] * 255f - b) * s);
                row[x] = (c & 0xff000000) | clamp(nr) << 16 | clamp(ng) << 8 | clamp(nb);
            }
            out.setPixels(row, 0, w, 0, y, w, 1);
        }
        return out;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
