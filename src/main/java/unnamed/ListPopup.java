/*
 * Defines the operations a list-backed popup offers: adapter, selected position, showing and
 * dismissing, size, animation style, background, title and offsets.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
  void setAdapter(ListAdapter adapter);

  int getSelectedPosition();

  boolean isShowing();

  void dismiss();

  void setSize(int width, int height);


  void setAnimationStyle(int animationStyle);


  Drawable getBackground();

  void setBackground(Drawable d);

  CharSequence getTitle();

  void setTitle(CharSequence title);

  void setVerticalOffset(int vOffset);
  int getVerticalOffset();

  void setHorizontalOffset(int hOffset);
}
