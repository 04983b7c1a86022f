/*
 * Single-method callback that receives a progress value as a float.
 */
package editor;

public interface ProgressListener {
	void onProgress(float progress);
}
