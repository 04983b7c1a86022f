/*
 * Looks up, once at class load, the Insets class, Drawable.getOpticalInsets and the four inset
 * fields by reflection. It stores them in static fields, with available reporting whether every
 * lookup succeeded.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class OpticalInsetsReflection {

    public static Method getOpticalInsetsMethod;
    public static Field insetsLeftField;
    public static Field insetsTopField;
    public static boolean available;
    public static Field insetsRightField;
    public static Field insetsBottomField;

    static {
        boolean flag;
        try {
            Class<?> cls = Class.forName("android.graphics.Insets");
            Method method = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            Field field = cls.getField("left");
            Field field2 = cls.getField("top");
            Field field3 = cls.getField("right");
            Field field4 = cls.getField("bottom");
            // Fields are assigned only after every lookup succeeded, so they are either all set
            // or, below, all null.
            getOpticalInsetsMethod = method;
            insetsLeftField = field;
            insetsTopField = field2;
            insetsRightField = field3;
            insetsBottomField = field4;
            flag = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            getOpticalInsetsMethod = null;
            insetsLeftField = null;
            insetsTopField = null;
            insetsRightField = null;
            insetsBottomField = null;
            flag = false;
        }
        available = flag;
    }
}
