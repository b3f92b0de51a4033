/*
 * Builds a JavadocDto for one class by reading its documentation annotations through reflection.
 * If ClassDoc is present, the type, name and description are filled first, plus any class-level
 * example. What follows depends on the kind of type. A class contributes constructor signatures
 * and documented fields, taken from itself and its direct superclass. An interface contributes
 * documented methods with their return type, parameters, throws entries and examples. All three
 * lists are sorted by name before they are stored on the result.
 */
package dk.elrirex.commons.cloud.javadoc;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is used to parse the Javadoc annotations.
 *
 * You use this class with an object class like below.
 *
 * <pre>
 *     {@code
 *         @ResponseBody
 *         @Controller
 *         @RequestMapping(value = "")
 *         public class JavadocController {
 *             @ResponseBody
 *             @RequestMapping(
 *                 method = RequestMethod.GET
 *             )
 *             public ResponseEntity<JavadocsDto> get() {
 *                 List<JavadocDto> list = new ArrayList<>();
 *                 list.add(JavadocParser.parse(inner.dk.kruger.outerunit.outermodel.rest.controller.InnerController.class));
 *                 list.add(JavadocParser.parse(dk.elrirex.outerunit.outermodel.rest.controller.InnerController.class));
 *
 *                 return ResponseEntity.ok(new JavadocsDto(list));
 *             }
 *         }
 *     }
 * </pre>
 */
@SuppressWarnings("unused")
public class JavadocParser {
    
    /**
     * Takes a raw Class and returns a new dto. Its constructors, methods and fields lists are
     * always set, though any of them may be empty.
     */
    public static JavadocDto parse(Class c) {
        JavadocDto javadoc = new JavadocDto();
        List<MethodDto> methods = new ArrayList<>();
        List<FieldDto> fields = new ArrayList<>();
        List<String> constructors = new ArrayList<>();

        // Without ClassDoc the type, name and description stay unset, but the member lists are
        // still collected.
        if(c.isAnnotationPresent(ClassDoc.class)) {
            javadoc.setType(c.isInterface() ? "Interface" : c.getClass().getSimpleName());

            ClassDoc classDoc = (ClassDoc) c.getAnnotation(ClassDoc.class);

            if(!classDoc.name().isEmpty()) {
                javadoc.setName(classDoc.name());
            }
            else {
                javadoc.setName(c.getSimpleName());
            }

            javadoc.setDescription(classDoc.value());

            if(c.isAnnotationPresent(ExampleDoc.class)) {
                ExampleDoc example = (ExampleDoc) c.getAnnotation(ExampleDoc.class);

                // An empty title becomes null; an unset title keeps the default "Example".
                javadoc.setExampleTitle("".equals(example.title()) ? null : example.title());
                javadoc.setExample(example.value());
            }
        }

        // Classes yield only constructors and fields, and interfaces yield only methods.
        if(!c.isInterface()) {
            // An entry such as "Foo()" is added for every class before any annotated constructors
            // are read.
            constructors.add(c.getSimpleName() + "()");

            for(Constructor<?> constructor : c.getDeclaredConstructors()) {
                if(constructor.isAnnotationPresent(ConstructorDoc.class)) {
                    String constructorString = constructor.getDeclaringClass().getSimpleName();
                    List<String> parameters = new ArrayList<>();

                    for(Parameter parameter : constructor.getParameters()) {
                        String type = parameter.getType().getSimpleName();
                        // Each parameter of a constructor marked ConstructorDoc needs a Param
                        // annotation, since its value is read without a null check.
                        String name = (parameter.getAnnotation(Param.class)).value();

                        parameters.add(type + " " + name);
                    }

                    // For class Foo with parameters int count and String label this gives "Foo(int
                    // count, String label)".
                    constructorString += "(" + String.join(", ", parameters) + ")";

                    constructors.add(constructorString);
                }
            }

            for(Field field : c.getDeclaredFields()) {
                if(field.isAnnotationPresent(FieldDoc.class)) {
                    String type = field.getType().getSimpleName();
                    String name = field.getName();
                    String description = field.getAnnotation(FieldDoc.class).value();

                    fields.add(new FieldDto(name, type, description));
                }
            }

            // Only the direct superclass's documented fields are added; fields further up the
            // hierarchy are not read.
            for(Field field : c.getSuperclass().getDeclaredFields()) {
                if(field.isAnnotationPresent(FieldDoc.class)) {
                    String type = field.getType().getSimpleName();
                    String name = field.getName();
                    String description = field.getAnnotation(FieldDoc.class).value();

                    fields.add(new FieldDto(name, type, description));
                }
            }
        }
        else {
            for (Method method : c.getDeclaredMethods()) {
                // A fresh dto is made for every declared method, but it is kept only when
                // MethodDoc is present.
                MethodDto methodDto = new MethodDto();

                if (method.isAnnotationPresent(MethodDoc.class)) {
                    methodDto.setName(method.getName());
                    methodDto.setModifier(Modifier.toString(method.getModifiers()));
                    methodDto.setDescription(method.getAnnotation(MethodDoc.class).value());

                    // The return type's simple name is always recorded; a description is added
                    // only with ReturnDoc.
                    if (method.isAnnotationPresent(ReturnDoc.class)) {
                        String type = method.getReturnType().getSimpleName();
                        String description = method.getAnnotation(ReturnDoc.class).value();

                        methodDto.setReturnType(new ReturnTypeDto(type, description));
                    } else {
                        String type = method.getReturnType().getSimpleName();

                        methodDto.setReturnType(new ReturnTypeDto(type));
                    }

                    // ParamDocs is checked before ParamDoc. Its entries become "(int a, String b)"
                    // for two parameters, and without either annotation the function string stays
                    // unset.
                    if (method.isAnnotationPresent(ParamDocs.class)) {
                        List<String> parameters = new ArrayList<>();

                        for (ParamDoc parameter : method.getAnnotation(ParamDocs.class).value()) {
                            String name = parameter.name();
                            String description = parameter.value();

                            parameters.add(parameter.type() + " " + parameter.name());

                            methodDto.addParameter(new ParameterDto(name, description));
                        }

                        methodDto.setFunction("(" + String.join(", ", parameters) + ")");
                    } else if (method.isAnnotationPresent(ParamDoc.class)) {
                        ParamDoc parameter = method.getAnnotation(ParamDoc.class);

                        String name = parameter.name();
                        String description = parameter.value();

                        methodDto.addParameter(new ParameterDto(name, description));
                        methodDto.setFunction("(" + parameter.type() + " " + parameter.name() + ")");
                    }

                    // Throws entries follow the same order: the ThrowsDocs container first, then a
                    // single ThrowsDoc.
                    if (method.isAnnotationPresent(ThrowsDocs.class)) {
                        for (ThrowsDoc throwStatement : method.getAnnotation(ThrowsDocs.class).value()) {
                            String type = throwStatement.type();
                            String description = throwStatement.description();

                            methodDto.addThrows(new ThrowsDto(type, description));
                        }
                    } else if (method.isAnnotationPresent(ThrowsDoc.class)) {
                        ThrowsDoc throwException = method.getAnnotation(ThrowsDoc.class);

                        String type = throwException.type();
                        String description = throwException.description();

                        methodDto.addThrows(new ThrowsDto(type, description));
                    }

                    methods.add(methodDto);
                }
                // The dto was already added to the list, so this example still appears; on a
                // method without MethodDoc the dto is discarded and the example is lost.
                if (method.isAnnotationPresent(ExampleDoc.class)) {
                    ExampleDoc example = method.getAnnotation(ExampleDoc.class);

                    methodDto.setExampleTitle("".equals(example.title()) ? null : example.title());
                    methodDto.setExample(example.value());
                }
            }
        }

        // Constructors use case-sensitive string order, so "Foo()" sorts before "Foo(int count)"
        // because ')' sorts before 'i'. Methods and fields are ordered by name ignoring case.
        Collections.sort(constructors);
        Collections.sort(methods, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
        Collections.sort(fields, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        javadoc.setConstructors(constructors);
        javadoc.setMethods(methods);
        javadoc.setFields(fields);

        return javadoc;
    }
}
