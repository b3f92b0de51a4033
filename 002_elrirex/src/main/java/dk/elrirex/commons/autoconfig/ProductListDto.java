/*
 * Carries a product selection and who changed it.
 */
package dk.elrirex.commons.autoconfig;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProductListDto {
    private List<ProductEnum> products;
    private String changedBy;

    /**
     * Leaves changedBy null, for callers that only need the products.
     */
    public ProductListDto(List<ProductEnum> products) {
        this.products = products;
    }
}
