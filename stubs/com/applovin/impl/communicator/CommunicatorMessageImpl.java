// Stand-in for an internal class of the AppLovin SDK, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
