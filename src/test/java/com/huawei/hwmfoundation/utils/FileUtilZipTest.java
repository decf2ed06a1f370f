/*
 * Exercises FileUtil's zip helpers and ZipUtil.unZipFile in a JUnit TemporaryFolder, which gives
 * each test fresh folders and deletes them afterwards. The first test packs a folder into a zip
 * that lies inside that same folder and unpacks it elsewhere. The second covers how compressFiles
 * names its output and how deleteAllFiles clears a folder. The third builds an archive in memory
 * with an entry that climbs out of the target folder.
 */
package com.huawei.hwmfoundation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Log folders are zipped for feedback (the zip may sit inside the folder it packs) and model
 * archives are unpacked only inside their folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilZipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logFolderZipsIntoItselfAndUnpacksAgain() throws Exception {
        File logs = tmp.newFolder("logs");
        FileUtil.writeStringToFile(logs.getPath(), "meeting.txt", "line 1");
        // Writing under a subfolder path gives the archive a nested entry, dataconf/oper.txt.
        FileUtil.writeStringToFile(logs.getPath() + "/dataconf", "oper.txt", "line 2");
        String zip = logs.getPath() + "/log.zip";

        // compress is expected to leave out the zip it is writing, even though that zip lies in
        // the packed folder.
        assertTrue(FileUtil.compress(logs.getPath(), zip));
        File out = tmp.newFolder("out");
        try (FileInputStream in = new FileInputStream(zip)) {
            ZipUtil.unZipFile(in, out.getPath());
        }

        assertEquals("line 1", read(new File(out, "meeting.txt")));
        assertEquals("line 2", read(new File(out, "dataconf/oper.txt")));
        assertFalse(new File(out, "log.zip").exists());
        // Exactly two files after unpacking: the two text files and no zip.
        assertEquals(2, FileUtil.getFilesPathAndModifyTime(out.getPath(), new HashMap<>()).size());
    }

    @Test
    public void compressFilesNamesTheZipAndDeleteAllFilesEmptiesIt() throws Exception {
        File logs = tmp.newFolder("feedback");
        FileUtil.writeStringToFile(logs.getPath(), "feedback.txt", "slow join");
        // One-slot out parameter that compressFiles fills with the full path of the zip it made.
        String[] outNames = new String[1];

        // outputFile does not exist yet, so compressFiles is expected to create it; the result
        // path is that folder, a slash and the given name.
        assertTrue(FileUtil.compressFiles(Collections.singletonList(logs.getPath()),
                tmp.getRoot().getPath() + "/outputFile", "fb.zip", outNames));
        assertEquals(tmp.getRoot().getPath() + "/outputFile/fb.zip", outNames[0]);
        assertTrue(FileUtil.getFileSize(outNames[0]) > 0);
        // An empty source list yields false, and a null out array is accepted in that case.
        assertFalse(FileUtil.compressFiles(Collections.emptyList(), tmp.getRoot().getPath(), "x.zip", null));

        // deleteAllFiles is expected to remove the folder itself as well as its contents.
        FileUtil.deleteAllFiles(logs);
        assertFalse(logs.exists());
    }

    @Test
    public void entriesLeadingOutOfTheFolderAreSkipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
            // This name resolves to the temporary root, one level above model-out.
            zos.putNextEntry(new ZipEntry("../evil.txt"));
            zos.write("x".getBytes(StandardCharsets.UTF_8));
            zos.putNextEntry(new ZipEntry("model/ok.bin"));
            zos.write("y".getBytes(StandardCharsets.UTF_8));
        }
        File out = tmp.newFolder("model-out");

        ZipUtil.unZipFile(new ByteArrayInputStream(bytes.toByteArray()), out.getPath());

        // The escaping entry is skipped while the valid entry after it is still extracted.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        assertEquals("y", read(new File(out, "model/ok.bin")));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
