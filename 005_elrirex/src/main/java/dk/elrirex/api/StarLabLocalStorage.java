/*
 * Defines a small key-value store that scripts reach through a 'localStorage' handle, with String
 * keys and untyped Object values. Typical use checks contains before put so that a value is set
 * only once, then reads it back with get and a cast, as the annotated example does. remove both
 * drops an entry and returns it.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

@ClassDoc(name = "LocalStorage", value = "The Interface LocalStorage is an easy way to save non-critical objects, "
        + "e.g. something which is only needed in the current and/or next time step. "
        + "The interface is accessed by calling 'localStorage' "
        + "and the name of the desired method."
        + "  Below is an example of how to use LocalStorage:")
@ExampleDoc(title = "",
        value = ("void localStorageUsage() {\n"
        + "    if(!localStorage.contains(\"key\")) {\n"
        + "        localStorage.put(\"key\", 10);\n"
        + "    }\n"
        + "    Integer value = (Integer) localStorage.get(\"key\");\n"
        + "}"))
public interface StarLabLocalStorage {

    /**
     * Values are stored as Object, so any boxed number, array or other object fits. The caller
     * must remember each value's type to cast it back after get.
     */
    @MethodDoc("Adds an object to the storage with a specific key.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "key", value = "The lookup key"),
        @ParamDoc(type = "Object", name = "value", value = "The object to store under the specific key")
    })
    public void put(String key, Object value);

    /**
     * The result is an Object, so the caller casts it. For example, a value put as 10 autoboxes to
     * Integer and is read back with an (Integer) cast.
     */
    @MethodDoc("Gets an object with a specific key from the storage.")
    @ParamDoc(type = "String", name = "key", value = "The lookup key")
    @ReturnDoc("the object to which the specified key is mapped, or "
            + "null if the storage contains no object for the key")
    public Object get(String key);

    @MethodDoc("Removes the object with a specific key from the storage and returns the object.")
    @ParamDoc(type = "String", name = "key", value = "The lookup key")
    @ReturnDoc("the object to which the specified key is mapped, or "
            + "null if the storage contains no object for the key")
    public Object remove(String key);

    /**
     * Lets a script set a key only on first use, as in the example, where 10 is put only when the
     * key is absent.
     */
    @MethodDoc("A check to see if an object exists in the storage under a specific key.")
    @ParamDoc(type = "String", name = "key", value = "The lookup key")
    @ReturnDoc("True of an object exists for the key, otherwise false")
    public boolean contains(String key);
}
