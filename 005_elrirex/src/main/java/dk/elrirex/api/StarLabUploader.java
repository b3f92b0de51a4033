/*
 * Defines a single upload contract. The caller names a remote FTP or SFTP host, a port,
 * credentials, a target directory and a file name, and passes the file body as text. The boolean
 * result reports success, and the declared exception lets failures surface as thrown errors too.
 * The annotations attach the user-facing name, description and usage example to the interface.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

/**
 * The example value is one concatenated string literal with escaped quotes and \n sequences, so
 * its line breaks appear only once the string is rendered, not where the source lines break.
 */
@ClassDoc(name = "Uploader", value = "The Uploader interface is used to upload files to remote FTP and SFTP sites. "
		+ "The interface can be accessed by using 'uploader'.\n Note that writing to the same directory and with the same filename "
		+ "as an already existing file, will overwrite the file.\n When constructing the file contents from a string, "
		+ "remember to use \\r\\n or \\n to insert line breaks in the uploaded file."
		+ "\nBelow are three examples of how to use the uploader. The third example use \\n to create two lines in a scv file")
@ExampleDoc(title = "", value = "    void upload() {\n" + 
		"     boolean uploadedSuccessfully = uploader.ftpUpload(\"localhost\", 2221, \"firstDirectory/secondDirectory\", \"myUsername\", \"myPassword\", \"NameOfNewFile.txt\", \"This is the contents of file NameOfNewFile.txt\");\n" + 
		"     log.info(\"uploadedSuccessfully: \" + uploadedSuccessfully);\n" + 
		"\n" + 
		"     uploadedSuccessfully = uploader.ftpUpload(\"https://data.uploadsite.example\", null, null, \"myUsername\", \"myPassword\", \"NameOfNewFile.txt\", \"This is the contents of file NameOfNewFile.txt\");\n" + 
		"     log.info(\"uploadedSuccessfully: \" + uploadedSuccessfully);\n" + 
		"\n" + 
		"     String csvFileContents = \"Time;CaBw_Sb1001_Qave10;DqSe_Sb1001_10min \\n 03-12-2019 07:30;0.0;0.0314111\";\n" + 
		"     uploadedSuccessfully = uploader.ftpUpload(\"https://data.uploadsite.example\", null, null, \"myUsername\", \"myPassword\", \"NameOfNewFile.csv\", csvFileContents);\n" + 
		"     log.info(\"uploadedSuccessfully: \" + uploadedSuccessfully);\n" + 
		"    }")
public interface StarLabUploader {
	
	// Takes seven positional arguments in a fixed order: host, port, directory path, username,
	// password, file name and content. Because most of them are Strings, swapping two of them
	// still compiles. Port is a primitive int, so a numeric value must always be passed. The whole
	// file body is held in memory as one String. Since the method also declares throws Exception,
	// callers must handle a thrown exception as well as a false result.
	@MethodDoc(value = "Upload a file to an FTP site or SFTP site.")
	@ParamDocs(value = { @ParamDoc(type = "String", name = "url", value = "The url of the FTP site"),
			@ParamDoc(type = "int", name = "port", value = "The port of the FTP site. This can be null if no port is defined"),
			@ParamDoc(type = "String", name = "path", value = "The path to the file. Set this to an empty string or null if"
					+ " uploading to the root of the FTP server. Use / to seperate subdirectories"),
			@ParamDoc(type = "String", name = "username", value = "The username of the FTP user"),
			@ParamDoc(type = "String", name = "password", value = "The password of the FTP user"),
			@ParamDoc(type = "String", name = "fileName", value = "The name of the file. Remember to include the file extension if desired (e.g. myFile.txt)"),
			@ParamDoc(type = "String", name = "fileContent", value = "Text to write to the file")})
	@ReturnDoc(value = "True if file was uploaded successfully")
	boolean ftpUpload(String url, int port, String path, String username, String password, String fileName, String fileContent) throws Exception;
}
