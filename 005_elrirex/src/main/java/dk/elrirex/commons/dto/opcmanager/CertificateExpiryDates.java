/*
 * Carries certificate expiry times for each named connection, with separate client and server
 * times, plus one thumbprint for the whole set.
 */
package dk.elrirex.commons.dto.opcmanager;

import java.time.ZonedDateTime;
import java.util.List;

public record CertificateExpiryDates(
        List<ConnectionDates> expiryDates,
        String thumbprint
) {
    public record ConnectionDates(
            String ServiceName,
            ZonedDateTime client,
            ZonedDateTime server
    ){}
}
