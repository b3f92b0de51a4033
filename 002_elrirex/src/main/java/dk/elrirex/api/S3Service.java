package dk.elrirex.api;

import java.util.List;

/**
 * Listing, download and upload take an explicit bucket, but the two move methods take only a file
 * name.
 */
public interface S3Service {
	/**
	 * Laver en liste af files i et folder.
	 */
    List<String> getListFiles(String bucketName);

	/**
	 * Downloader et bestemt file.
	 */
    String downloadFile(String bucketName, String fileName);

	/**
	 * Flytter et file til "archive" folderet.
	 */
    void moveFileToArchive(String fileName);

	/**
	 * Flytter et file til "invalid" folderet.
	 */
    void moveFileToInvalid(String fileName);

	/**
	 * Uploader en file.
	 */
    void uploadFile(String bucketName, String name, String content);
}
