package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.Data;

// Fully qualified because the field type Data shadows the Lombok annotation
@lombok.Data
public class WatchDogResponseDto {

    /**
     * Both watchdog values stay null until set, because no constructor fills them.
     */
    private Data scadaWatchDog;
    private Data moduleWatchDog;
}
