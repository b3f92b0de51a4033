/*
 * Records the product selection before and after a change, together with who made it.
 */
package dk.elrirex.commons.autoconfig;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProductHistoryDto {
    private List<ProductEnum> productsBefore;
    private List<ProductEnum> productsNow;
    private String changedBy;
}
