// Stand-in for an internal class of the Unity Ads SDK, named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package com.unity3d.services.core.lifecycle;

public class LifecycleCache {
}
