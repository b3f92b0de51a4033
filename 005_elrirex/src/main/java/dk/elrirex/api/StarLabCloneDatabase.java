/*
 * Declares a database write that is documented as allowed only on plant clones, with its
 * documentation held in annotations. writeDataClone writes one data item to measurements and
 * declares a plain Exception. The documented messages for that exception cover a disabled database
 * and an exceeded limit on database calls per minute.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ThrowsDoc;
import dk.elrirex.commons.cloud.javadoc.ThrowsDocs;
import dk.elrirex.commons.cloud.starlab.DataItem;

@ClassDoc(name = "CloneDatabase", value = """
        The Interface contains database methods only available in plant clones""")
@ExampleDoc(title = "",value = """
        """)
public interface StarLabCloneDatabase {

    /**
     * Both documented failures are thrown as plain Exception, so callers can tell them apart only
     * by the message text, which starts with the name StarLabDatabaseLockedException.
     */
    @MethodDoc(value = """
            This method writes a data item, to measurements in the database. The method is only allowed on clones""")
    @ParamDoc(type = "DataItem",name = "dataItem",value = "The data item written to the database")
    @ThrowsDocs({@ThrowsDoc(type = "Exception",description = """
            Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab database has been disabled" if StarLab database has been disabled."""),
    @ThrowsDoc(type = "Exception",description = """
            Throws Exception with message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been exceeded" if maximum allowed database calls per minute has been exceeded.""")})
    void writeDataClone(DataItem dataItem) throws Exception;

}
