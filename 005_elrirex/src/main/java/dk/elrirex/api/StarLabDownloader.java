/*
 * Declares the FTP contract that scripts use under the documented name Downloader. It has three
 * families of methods: fetch one remote file as an InputStream, resolve the latest filename, and
 * list filenames. Each family has eight overloads, and they differ only in which of port, path and
 * username/password are passed. Java therefore picks the variant from the count and static types
 * of the arguments at compile time. Every method declares throws Exception, so each caller must
 * catch or rethrow it.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

import java.io.InputStream;
import java.util.List;

/**
 * ClassDoc and ExampleDoc carry only the text shown to script authors. The backslash-n sequences
 * inside their values become line breaks in that text, and the annotations do not change how calls
 * bind.
 */
@ClassDoc(name="Downloader",
        value="The Downloader interface is used to download from remote sites. The interface can be accessed by calling 'downloader'.\n Below is an example of how to download from an FTP site using the Downloader:")
@ExampleDoc(title="", value="void download() {\n" +
        "    InputStream stream = downloader.ftpDownload(\"test.ftpsite.com\", \"FILENAME.TXT\", \"/path/to/file\");\n}")
public interface StarLabDownloader {
    /**
     * This is the fullest form. Every other ftpDownload overload takes a subset of these six
     * parameters in the same relative order: url, port, path, filename, username, password. The
     * result is a java.io.InputStream, so the caller reads it and should close it when done, as
     * with any stream.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site, that requires a login.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, int port, String path, String filename, String username, String password) throws Exception;

    /**
     * Five Strings bind as url, path, filename, username, password. For example,
     * ftpDownload("host", "/in", "a.txt", "u", "p") lands here, while the next overload has an int
     * second argument and no path.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site, that requires a login.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, String path, String filename, String username, String password) throws Exception;

    /**
     * This overload is picked only when the second argument is statically an int. A port held in a
     * String, such as "2121", matches the five-String overload instead and is taken as the path.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site, that requires a login.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, int port, String filename, String username, String password) throws Exception;

    /**
     * Four Strings bind as url, filename, username, password, not as url, path, filename,
     * username. Giving a path with credentials needs the five-String form, and four arguments with
     * an int second bind to the port-path-filename overload below.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site, that requires a login.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, String filename, String username, String password) throws Exception;

    /**
     * This is the fullest form without credentials: an int second argument followed by two Strings
     * binds them as path and then filename.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, int port, String path, String filename) throws Exception;

    /**
     * Three arguments with an int second mean url, port, filename, with no path; three Strings
     * reach the url-path-filename overload instead.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, int port, String filename) throws Exception;

    /**
     * Three Strings bind as url, path, filename, so ftpDownload("host", "/in", "a.txt") reads
     * a.txt from /in. In listFTPFiles the same three-String shape means url, username, password.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, String path, String filename) throws Exception;

    /**
     * This is the smallest form: only the host and the file name, with port, path and login all
     * left out of the call.
     */
    @MethodDoc(value="Downloads a file to an InputStream from a remote FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "An input stream if the download was successful.")
    InputStream ftpDownload(String url, String filename) throws Exception;

    /**
     * It takes the same six parameters in the same order as the fullest ftpDownload, but returns a
     * String instead of file contents. That String has the type ftpDownload accepts as its
     * filename argument.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, int port, String path, String filename, String username, String password) throws Exception;

    /**
     * Five Strings bind as url, path, filename, username, password, mirroring the matching
     * ftpDownload overload, so one argument list fits both calls.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, String path, String filename, String username, String password) throws Exception;

    /**
     * An int second argument selects this port-without-path form; a port passed as a String would
     * bind to the five-String overload above as a path.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, int port, String filename, String username, String password) throws Exception;

    /**
     * Four Strings again mean url, filename, username, password; no four-String form takes a path
     * together with credentials.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, String filename, String username, String password) throws Exception;

    /**
     * This form has no credentials and takes (String, int, String, String), the same shape as the
     * matching ftpDownload overload.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, int port, String path, String filename) throws Exception;

    /**
     * Three arguments with an int second: url, port, filename.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, int port, String filename) throws Exception;

    /**
     * Three Strings bind as url, path, filename, so getLatestFTPFile("host", "/in", "a.txt")
     * treats /in as the directory.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, String path, String filename) throws Exception;

    /**
     * Only the host and filename are given.
     */
    @MethodDoc(value="Gets the latest filename from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="filename", value="The name of the file")})
    @ReturnDoc(value = "The latest filename")
    String getLatestFTPFile(String url, String filename) throws Exception;

    /**
     * The listing family has the layout of the other two minus filename, returning List<String>.
     * Because filename is gone, the String positions shift, and the same argument count can mean
     * different fields than in ftpDownload.
     */
    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url, int port, String path, String username, String password) throws Exception;

    /**
     * Four Strings bind as url, path, username, password, whereas in ftpDownload four Strings mean
     * url, filename, username, password.
     */
    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file"),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url, String path, String username, String password) throws Exception;

    /**
     * Port with credentials and no path, chosen only when the second argument is statically an
     * int.
     */
    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url, int port, String username, String password) throws Exception;

    /**
     * Three Strings bind as url, username, password, so listFTPFiles("host", "/in", "x") passes
     * /in as the username. To list a directory without a login, use the two-String form below.
     */
    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="username", value="The username of the user"),
            @ParamDoc(type="String", name="password", value="The password of the user")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url, String username, String password) throws Exception;

    /**
     * No credentials; takes port and path.
     */
    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url, int port, String path) throws Exception;

    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="int", name="port", value="The port of the FTP site.")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url, int port) throws Exception;

    /**
     * Two Strings bind as url and path, while two Strings on ftpDownload and getLatestFTPFile mean
     * url and filename.
     */
    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site."),
            @ParamDoc(type="String", name="path", value="The path to the file")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url, String path) throws Exception;

    /**
     * Only the host is given.
     */
    @MethodDoc(value="Gets a list of filenames from the FTP site.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the FTP site.")})
    @ReturnDoc(value = "A list of filenames")
    List<String> listFTPFiles(String url) throws Exception;
}
