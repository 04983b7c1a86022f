// Stand-in for an internal type of Unity Ads, named by a library role of DispatchHolder, ProxyTargetHolder; holds only the members those lines call.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {

}
