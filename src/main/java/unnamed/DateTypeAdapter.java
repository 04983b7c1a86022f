/*
 * Base for date handlers: normalize returns its input unchanged unless a subclass overrides it,
 * and DATE handles java.util.Date.
 */
package unnamed;

import java.util.Date;

public abstract class DateTypeAdapter
{
    public static final SimpleDateType DATE = new SimpleDateType(Date.class);

    public DateTypeAdapter(final Class type) {
    }

    public Date normalize(final Date date) {
        return date;
    }
}
