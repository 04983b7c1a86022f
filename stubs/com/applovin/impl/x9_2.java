// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.applovin.impl;

public class x9_2 implements Runnable {
    public x9_2(int kind, Object a, Object b, Object c) {
    }

    public void run() {
    }
}
