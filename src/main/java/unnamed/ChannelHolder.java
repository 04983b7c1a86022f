/*
 * Creates an ad2 through u80.a(10, 10, DROP_OLDEST) and exposes it both directly and inside a
 * ChannelWrapper.
 */
package unnamed;

public final class ChannelHolder {

   public final ad2 channel;
   public final ChannelWrapper channelWrapper;


   public ChannelHolder() {
      ad2 channel = u80.a(10, 10, OverflowPolicy.DROP_OLDEST);
      this.channel = channel;
      this.channelWrapper = new ChannelWrapper(channel);
   }
}
