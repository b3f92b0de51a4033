/*
 * Declares file operations on one fixed location, so unlike S3Service no method takes a bucket
 * name. Callers get names from getListFiles and pass them to downloadFile or the move methods. The
 * ClassDoc, MethodDoc, ParamDoc and ReturnDoc annotations attach readable descriptions to the
 * interface and to each method.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

import java.util.List;

@ClassDoc(name = "SFTP Service", value = "The Interface is used to access data in the Hubgrade SFTP server.\n"
        + "It is accessed through calling 'sftpService'")
public interface StarLabS3Service {

	@MethodDoc("Retrieves a list of files in the \"lab\" subfolder")
	@ReturnDoc("A list of file names as List<String>")
	List<String> getListFiles();

	/**
	 * The whole content comes back as a single String rather than a stream.
	 */
	@MethodDoc("Retrieves the content of a file as a String. ")
	@ParamDoc(type = "String", name = "fileName", value = "The name of the file to retrieve")
	@ReturnDoc("The content of the file as a String")
	String downloadFile(String fileName);


	@MethodDoc("Moves a file to the archive folder. The file is identified by its name. After moving, the file will no longer be available from lab.")
	@ParamDoc(type = "String", name = "fileName", value = "The name of the file to move")
	void moveFileToArchive(String fileName);

	@MethodDoc("Moves a file to the archive folder. The file is identified by its name. After moving, the file will no longer be available from lab.")
	@ParamDoc(type = "String", name = "fileName", value = "The name of the file to move")
	void moveFileToInvalid(String fileName);

	/**
	 * ParamDocs groups two ParamDoc entries, one per parameter, in parameter order.
	 */
	@MethodDoc("Uploads a file to the \"lab\" subfolder.")
	@ParamDocs({@ParamDoc(type = "String", name = "fileName", value = "The name of the file to upload"),
			   @ParamDoc(type = "String", name = "content", value = "The content of the file to upload")})
	void uploadFile(String fileName, String content);
}
