package dk.elrirex.commons.cloud.javadoc;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * This class is used to make it easy to extend the existing DTO with more information
 * like a list of Javadocs, which you can generate using the JavadocParser.
 *
 * When using this you can use do it like below.
 *
 * <pre>
 *     {@code
 *        @ResponseBody
 *        @Controller
 *        @RequestMapping(value = "")
 *        public class JavadocController {
 *              @ResponseBody
 *              @RequestMapping(
 *                  method = RequestMethod.GET
 *              )
 *              public ResponseEntity<JavadocsDto> get() {
 *                  List<JavadocDto> list = new ArrayList<>();
 *                  list.add(JavadocParser.parse(inner.dk.kruger.outerunit.outermodel.rest.controller.InnerController.class));
 *                  list.add(JavadocParser.parse(dk.elrirex.outerunit.outermodel.rest.controller.InnerController.class));
 *
 *                  return ResponseEntity.ok(new JavadocsDto(list));
 *              }
 *        }
 *     }
 * </pre>
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class JavadocsDto {
    /**
     * List of Javadoc annotations
     */
    private List<JavadocDto> javadocs;
}
