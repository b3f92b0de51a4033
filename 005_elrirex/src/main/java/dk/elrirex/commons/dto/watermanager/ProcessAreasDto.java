/*
 * Carries a checksum and a list of ProcessArea entries, with hand-written accessors and
 * Lombok-generated equals and hashCode comparing both fields.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class ProcessAreasDto {
    private String checksum;
    private List<ProcessArea> processAreas;

    public ProcessAreasDto() {
    }

    /**
     * Leaves processAreas null, so a DTO built here carries only the checksum.
     */
    public ProcessAreasDto(String checksum) {
        this.checksum = checksum;
    }

    /**
     * Leaves checksum null and stores the list reference as given.
     */
    public ProcessAreasDto(List<ProcessArea> processAreas) {
        setProcessAreas(processAreas);
    }

    public List<ProcessArea> getProcessAreas() {
        return processAreas;
    }

    public void setProcessAreas(List<ProcessArea> processAreas) {
        this.processAreas = processAreas;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
