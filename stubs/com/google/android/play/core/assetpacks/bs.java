// Stand-in for an internal class of Play Core asset packs (not served), under its shrunk name, named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package com.google.android.play.core.assetpacks;

public class bs {
}
