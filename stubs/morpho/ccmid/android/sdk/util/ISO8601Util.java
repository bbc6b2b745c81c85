package morpho.ccmid.android.sdk.util;

import java.text.ParseException;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Stand-in for the authenticator SDK's ISO8601Util (the SDK core is not served): parses ISO-8601 date-times with an offset. */
public final class ISO8601Util {
    private ISO8601Util() {
    }

    public static Calendar parse(String text) throws ParseException {
        try {
            return GregorianCalendar.from(OffsetDateTime.parse(text).toZonedDateTime());
        } catch (RuntimeException e) {
            throw new ParseException(text, 0);
        }
    }
}
