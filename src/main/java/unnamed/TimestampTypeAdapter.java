/*
 * Adapts a Date adapter to java.sql.Timestamp. Reading converts the delegate's Date to a Timestamp
 * with the same millisecond time. Writing passes the Timestamp, which is a Date subclass, straight
 * to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends ValueAdapter {

  public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();

  public final ValueAdapter delegate;

  public TimestampTypeAdapter(ValueAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object read(JsonInput reader) throws UnknownHostException, JsonSyntaxError {
    Date date = (Date) delegate.read(reader);
    // A null from the delegate stays null.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public final void write(JsonOutput writer, Object value) throws IOException {
    Timestamp ts = (Timestamp) value;
    delegate.write(writer, ts);
  }
}
