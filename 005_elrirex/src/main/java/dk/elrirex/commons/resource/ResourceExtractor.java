package dk.elrirex.commons.resource;

import dk.elrirex.commons.filewriter.AtomicWriter;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Resources are looked up through clazz, so a name starting with '/' is absolute and any other
 * name resolves against clazz's package.
 */
public class ResourceExtractor {

    private final Class<?> clazz;

    public ResourceExtractor(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * Reads a resource file and creates in specified destination directory dir if not already done so.
     *
     * @param resourceName  name of resource to copy e.g. '/resources/xyz/some_filename.abc'.
     * @param destDir       destination dir.
     * @throws ResourceExtractorException Exception caught copying template file, or the file already exists.
     */
    public void copyResoureFileTo(String resourceName, File destDir) throws ResourceExtractorException {
        // The mkdirs result is ignored; a directory that cannot be made fails later at the move
        // and is reported as WARN.
        destDir.mkdirs();
        File resourceFile = new File(resourceName);
        // Only the last name element is kept, e.g. '/resources/config/a/b.cfg' lands as
        // destDir/b.cfg.
        File destFile = new File(destDir, resourceFile.getName());

        // An existing file is never replaced. Callers get a DEBUG-level exception instead of a
        // quiet return, so they must catch it for the ordinary "already there" case.
        if (!destFile.exists()) {
            try {
                // Copying to a temp file before the move keeps a half-written copy out of destDir
                // when the copy fails.
                File tempFile = extractFileFromJar(resourceName);
                new AtomicWriter().moveFile(tempFile, destFile, AtomicWriter.OPTION.DISCARD_IF_EXISTS);
            } catch (final Exception e) {
                throw new ResourceExtractorException(ResourceExtractorException.Level.WARN, "Could not create template config file: " + e.getMessage());
            }
        } else {
            throw new ResourceExtractorException(ResourceExtractorException.Level.DEBUG, "File already exists, skipping: " + destFile.getName());
        }
    }

    /**
     * Copies a resource file from jar to temporary directory.
     *
     * @param resourceName resource to copy.
     * @return path of copied file
     *
     */
    public File extractFileFromJar(String resourceName) throws ResourceExtractorException {

        final File resourceFile = new File(resourceName);
        String tmpDir = SystemConfig.getTmpDir();
        new File(tmpDir).mkdirs();

        File tempFile;
        try {
            // A null suffix gives the temp file the default ".tmp" ending.
            tempFile = File.createTempFile(resourceFile.getName(), null, new File(tmpDir));
        } catch (final IOException e1) {
            throw new ResourceExtractorException(ResourceExtractorException.Level.WARN, "Failed to create temp-file for: " + resourceName, e1);
        }
        // getResourceAsStream returns null rather than throwing when nothing matches.
        try (InputStream inputStream = clazz.getResourceAsStream(resourceName)) {
            if (inputStream == null) {
                throw new ResourceExtractorException(ResourceExtractorException.Level.WARN, "Resource not found: " + resourceName);
            }
            Files.copy(inputStream, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (final Exception e) {
            throw new ResourceExtractorException(ResourceExtractorException.Level.WARN, "Resource not found: " + resourceName, e);
        }
        return tempFile;
    }

    /**
     * Copies a resource file to module config dir if file does not already exists in config dir.
     *
     * @param configTemplate e.g. someConfigFile.abc, relative to /resources/config/
     * @param moduleId       id of module to copy config template file to.
     * @throws ResourceExtractorException failed to copy resource to module dir.
     */
    public void copyResourceFileToConfigDir(String configTemplate, String moduleId) throws ResourceExtractorException {
        copyResourceFileToModuleDir(configTemplate,"config", moduleId, false);
    }

    /**
     * Copies a resource file to a specific directory for a specific module
     *
     * @param template  e.g. config-file to copy
     * @param dir       dir to copy to
     * @param moduleId  id of module to copy resource to.
     * @param overwrite if file already exists overwrite if true, keep if false.
     * @throws ResourceExtractorException failed to copy resource to module's dir.
     */
    private void copyResourceFileToModuleDir(String template, String dir, String moduleId, boolean overwrite) throws ResourceExtractorException {
        // A null or empty id is rejected; with an empty id moduleDir would be the shared dir
        // itself.
        if (moduleId == null) {
            throw new ResourceExtractorException(ResourceExtractorException.Level.WARN, "Could not copy resource to " + dir + " dir because module id is null");
        }
        if (moduleId.isEmpty()) {
            throw new ResourceExtractorException(ResourceExtractorException.Level.WARN, "Could not copy resource to " + dir + " dir because module id is empty");
        }

        // The base dir is joined to dir by plain concatenation, so it must end in a separator:
        // base "/opt/app/" and dir "config" give /opt/app/config/<moduleId>.
        File moduleDir = new File(SystemConfig.getBaseDir() + dir, moduleId);
        // A folder part in the template is kept below the module dir: "sub/x.cfg" goes to
        // <moduleDir>/sub/x.cfg, and "x.cfg" goes straight into moduleDir.
        String subModuleDir = new File(template).getParent();
        File destDir = subModuleDir == null ? moduleDir : new File(moduleDir, subModuleDir);

        if (overwrite) {
            // Deleting first means copyResoureFileTo finds no file and writes a fresh copy; a
            // failed delete is ignored.
            new File(destDir, new File(template).getName()).delete();
        }
        // The resource path mirrors the disk layout, e.g. template "x.cfg" with dir "config" reads
        // /resources/config/x.cfg.
        copyResoureFileTo("/resources/" + dir + "/" + template, destDir);
    }
}
