/*
 * Holds two double timings and three text fields, with Lombok generating accessors.
 */
package dk.elrirex.commons.dto.services;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A DataTransfer entity
 */
@Data
@NoArgsConstructor
public class IssueGlobalRequestDto {

    /**
     * Primitive doubles default to 0.0 when unset.
     */
    private double averageTime;
    private double bufferTime;

    private String changedBy;
    private String description;
    private String title;
}
