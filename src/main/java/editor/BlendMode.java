/*
 * Three blend choices, with ordinals 0 for HUE, 1 for MID_BLEND and 2 for ALPHA.
 */
package editor;

public enum BlendMode {
   HUE,
   MID_BLEND,
   ALPHA;
}
