/*
 * Checks DeleteFile two ways: one test runs its main class in a child JVM working inside the
 * temporary folder and inspects the remaining files and the rewritten gradle file; the other calls
 * deleteFile directly. The TemporaryFolder rule clears all fixtures after each test.
 */
package com.talvonex.hry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeleteFileTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File newFile(String path, String text) throws Exception {
        File file = new File(temp.getRoot(), path);
        // Parents are created first, since writeString fails when a directory like app/src/b/c is
        // missing.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void mainDeletesWxEntryActivityFilesAndRewritesBuildGradle() throws Exception {
        newFile("app/build.gradle", "a {\n  app_LinkHost = \"link.app.examplem.x\"\n// link.app.examplem.y\n}\n");
        File first = newFile("app/src/a/WXEntryActivity.java", "");
        File second = newFile("app/src/b/c/WXEntryActivity.kt", "");
        File kept = newFile("app/src/a/Main.java", "");
        // The child JVM loads classes from target/classes, so compiled output must exist before
        // this test runs.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", new File("target/classes").getAbsolutePath(), DeleteFile.class.getName())
                .directory(temp.getRoot()).inheritIO().start();
        assertEquals(0, process.waitFor());
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(kept.exists());
        // Only the uncommented host line changes; the result gains a leading newline and loses the
        // trailing one.
        assertEquals("\na {\n            app_LinkHost = \"link.app.example\"\n// link.app.examplem.y\n}",
                Files.readString(new File(temp.getRoot(), "app/buildnew.gradle").toPath()));
    }

    @Test
    public void deleteFileDeletesOnlyAnExistingFile() throws Exception {
        File file = newFile("f.txt", "x");
        assertTrue(DeleteFile.deleteFile(file.getPath()));
        assertFalse(file.exists());
        // A file that is already removed, or a directory, yields false.
        assertFalse(DeleteFile.deleteFile(file.getPath()));
        assertFalse(DeleteFile.deleteFile(temp.getRoot().getPath()));
        assertTrue(temp.getRoot().exists());
    }
}
