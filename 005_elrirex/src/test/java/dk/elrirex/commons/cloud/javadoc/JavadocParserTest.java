/*
 * Checks that JavadocParser.parse turns doc annotations into a JavadocDto, for both a real class
 * and an annotated interface. For the Event class the DTO holds constructor signatures and the
 * documented fields of the class and its base class, but no methods. For the local Documented
 * interface it holds only the annotated methods, each with its parameter list, return type and
 * description, throws entries and example.
 */
package dk.elrirex.commons.cloud.javadoc;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.Event;

import java.util.List;

import org.assertj.core.groups.Tuple;
import org.junit.jupiter.api.Test;

class JavadocParserTest {

	/**
	 * The ClassDoc name "Db" becomes the DTO name in place of the interface's own name. The
	 * methods use both the single and the container forms of ParamDoc and ThrowsDoc, so both paths
	 * are exercised.
	 */
	@ClassDoc(name = "Db", value = "A database")
	interface Documented {
		@MethodDoc("Writes a value")
		@ParamDoc(type = "double", name = "value", value = "the value")
		@ThrowsDocs({@ThrowsDoc(type = "IOException", description = "on write"),
				@ThrowsDoc(type = "IllegalStateException", description = "when locked")})
		@ExampleDoc("db.write(1.0);")
		void write(double value);

		@MethodDoc("Reads a value")
		@ReturnDoc("the latest value")
		@ParamDocs({@ParamDoc(type = "String", name = "name", value = "io name"),
				@ParamDoc(type = "int", name = "minutes", value = "look back")})
		@ThrowsDoc(type = "Exception", description = "if missing")
		double read(String name, int minutes);

		/**
		 * Has no MethodDoc, and the method list asserted below leaves it out.
		 */
		void undocumented();
	}

	@Test
	void classDocsHoldConstructorsAndTheFieldsOfTheClassAndItsSuperclass() {
		JavadocDto doc = JavadocParser.parse(Event.class);

		assertThat(doc.getType()).isEqualTo("Class");
		assertThat(doc.getName()).isEqualTo("Event");
		assertThat(doc.getDescription()).startsWith("The Class Event is used to handle any event");
		// A class doc has an example but no example title, while a method doc with ExampleDoc gets
		// the title "Example".
		assertThat(doc.getExampleTitle()).isNull();
		assertThat(doc.getExample()).contains("database.writeEvent(event);");
		assertThat(doc.getConstructors()).containsExactly("Event()",
				"Event(ZonedDateTime time, String eventType, LocationSpec locationSpec)");
		List<String> fields = doc.getFields().stream().map(FieldDto::getName).toList();
		// Event's own documented fields and those of its base class Item, sorted by name
		assertThat(fields).contains("action", "criticality", "entryTime", "eventType", "locationSpec", "time")
				.doesNotContain("resourceId", "mediaMeta")
				.isSortedAccordingTo(String::compareToIgnoreCase);
		// The field type is the declared wrapper type name, "Integer", not a primitive.
		assertThat(doc.getFields()).filteredOn(f -> f.getName().equals("criticality")).singleElement()
				.satisfies(f -> assertThat(f.getType()).isEqualTo("Integer"));
		assertThat(doc.getMethods()).isEmpty();
	}

	@Test
	void interfaceDocsHoldTheDocumentedMethodsWithParametersReturnAndThrows() {
		JavadocDto doc = JavadocParser.parse(Documented.class);

		assertThat(doc.getType()).isEqualTo("Interface");
		assertThat(doc.getName()).isEqualTo("Db");
		assertThat(doc.getConstructors()).isEmpty();
		// The methods come out in name order here, with read before write.
		assertThat(doc.getMethods()).extracting(MethodDto::getName).containsExactly("read", "write");

		MethodDto read = doc.getMethods().get(0);
		// The function string is the parameter list in parentheses, built from each parameter's
		// type and name.
		assertThat(read.getFunction()).isEqualTo("(String name, int minutes)");
		assertThat(read.getReturnType().getType()).isEqualTo("double");
		assertThat(read.getReturnType().getDescription()).isEqualTo("the latest value");
		assertThat(read.getParameters()).extracting(ParameterDto::getName, ParameterDto::getDescription)
				.containsExactly(Tuple.tuple("name", "io name"),
						Tuple.tuple("minutes", "look back"));
		// A single ThrowsDoc without a container still gives a one-entry list.
		assertThat(read.getThrowsExceptions()).extracting(ThrowsDto::getType).containsExactly("Exception");

		MethodDto write = doc.getMethods().get(1);
		assertThat(write.getFunction()).isEqualTo("(double value)");
		assertThat(write.getReturnType().getType()).isEqualTo("void");
		// A void method without ReturnDoc still gets a return DTO, with type "void" and a null
		// description.
		assertThat(write.getReturnType().getDescription()).isNull();
		assertThat(write.getThrowsExceptions()).extracting(ThrowsDto::getDescription)
				.containsExactly("on write", "when locked");
		assertThat(write.getExampleTitle()).isEqualTo("Example");
		assertThat(write.getExample()).isEqualTo("db.write(1.0);");
	}
}
