/*
 * Immutable crop aspect-ratio choice, built only through the three static factories; FREE and
 * ORIGINAL store 0 for w and h, so only FIXED holds usable sides.
 */
package com.allario.photoeditor.api;

import unnamed.Logger4;

public final class AspectRatioOption {

    public enum Kind { FREE, ORIGINAL, FIXED }

    public final Kind kind;
    public final float w;
    public final float h;
    public final CharSequence label;

    private AspectRatioOption(Kind kind, float w, float h, CharSequence label) {
        this.kind = kind;
        this.w = w;
        this.h = h;
        this.label = label;
    }

    /** Libre : l’utilisateur change le cadre comme il veut. */
    public static AspectRatioOption free(String label) {
        return new AspectRatioOption(Kind.FREE, 0, 0, label);
    }

    /** Ratio = ratio de l’image d’origine. */
    public static AspectRatioOption original(String label) {
        return new AspectRatioOption(Kind.ORIGINAL, 0, 0, label);
    }

    /** Ratio fixe (ex: 16:9 => fixed(16, 9, "16:9")). */
    public static AspectRatioOption fixed(float w, float h, CharSequence label) {
        // Zero or negative sides go to Logger4.fail and, if that call returns, the factory yields
        // null instead of an option.
        if (w <= 0 || h <= 0) {
            Logger4.fail("w/h must be > 0");
            return null;
        }
        return new AspectRatioOption(Kind.FIXED, w, h, label);
    }
}
