/*
 * Pairs a prediction result, held as a DataItem, with an array of coefficients. Lombok @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ConstructorDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.Param;

import lombok.Data;
import lombok.NoArgsConstructor;

@ClassDoc("""
        The Class PredictionDataItem is used to represent the result of prediction calculations.
        
        """)
@Data
@NoArgsConstructor
public class PredictionDataItem {

  @FieldDoc("Result of prediction calculation")
  private DataItem prediction;
  @FieldDoc("")
  double[] coefficients;

  @ConstructorDoc
  public PredictionDataItem(@Param("prediction") DataItem prediction, @Param("coefficients") double[] coefficients) {
    this.prediction = prediction;
    this.coefficients = coefficients;
  }
}
