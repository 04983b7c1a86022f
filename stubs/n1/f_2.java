// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable, com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package n1;

import com.google.android.gms.internal.ads.va_2;

public class f_2 {
    public va_2 d;
    public d1.m0_2 g;

    public f_2(g1.p_2 source) {
    }

    public void c(int index, t1.z_2 slot, t1.v_2 provider) {
    }
}
