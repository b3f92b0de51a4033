/*
 * Seeds the working directory with a setup file and two certificate files from bundled resources
 * before starting the Spring application; files that already exist are left untouched, so local
 * edits survive restarts.
 */
package dk.elrirex.opcbridge;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class OpcBridgeApplication {

    public static void main(String[] args) throws IOException {

        copyFile("bridgesetup.json");
        copyFile("PKI/CA/certs/KrugerCA2.der");
        copyFile("PKI/CA/certs/KrugerOpcUaServer2.der");

        SpringApplication.run(OpcBridgeApplication.class, args);
    }

    @SuppressFBWarnings("RCN_REDUNDANT_NULLCHECK_WOULD_HAVE_BEEN_A_NPE")
    public static void copyFile(String fileName) throws IOException {
        // Relative names resolve against the process working directory, so bridgesetup.json lands
        // directly in it.
        File targetFile = new File(fileName).getAbsoluteFile();

        if(!targetFile.exists()) {
            try (InputStream initialStream = OpcBridgeApplication.class.getResourceAsStream("/workingdirectorycontent/" + fileName)) {
                // mkdirs returns false when the directories already exist, so the message can
                // print even though the copy then succeeds.
                boolean mkdirs = targetFile.getParentFile().mkdirs();
                if (!mkdirs) {
                    System.out.println("Unable to create " + targetFile.getParentFile());
                }
                Files.copy(initialStream, targetFile.toPath());
            }
        }
    }
}
