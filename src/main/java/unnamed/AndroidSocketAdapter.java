/*
 * Configures a TLS socket's session tickets and ALPN protocol list through platform APIs, and
 * reads back the negotiated application protocol.
 */
package unnamed;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter extends PlatformSocketAdapter {

  @Override
  public void configureSocket(SSLSocket sslSocket, String str, List list) throws IOException {
    try {
      // Session tickets are enabled only for sockets SSLSockets reports as supported; other
      // sockets still get their protocol list.
      if (SSLSockets.isSupportedSocket(sslSocket)) {
        SslSocketsCompat.enableSessionTickets(sslSocket);
      }
      SSLParameters sSLParameters = sslSocket.getSSLParameters();
      // The protocol list is turned into ALPN names by ProtocolUtils and written back through a
      // fresh SSLParameters set, since changes to the returned parameters take effect only when
      // set again.
      sSLParameters.setApplicationProtocols((String[]) ProtocolUtils.alpnProtocolNames(list).toArray(new String[0]));
      sslSocket.setSSLParameters(sSLParameters);
    } catch (IllegalArgumentException e) {
      throw new IOException("Android internal error", e);
    }
  }

  @Override
  public String selectProtocol(SSLSocket sSLSocket) {
    String applicationProtocol = sSLSocket.getApplicationProtocol();
    // Null and empty both mean no protocol was negotiated and are reported as null.
    return (applicationProtocol == null || applicationProtocol.isEmpty()) ? null : applicationProtocol;
  }

  public AndroidSocketAdapter(Class socketClass, Method sessionTicketsMethod, Method hostnameMethod, Method getProtocolMethod, Method setProtocolsMethod) {
    super(socketClass, sessionTicketsMethod, hostnameMethod, getProtocolMethod, setProtocolsMethod);
  }
}
