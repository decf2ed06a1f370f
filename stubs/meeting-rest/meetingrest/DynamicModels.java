// Stands in for the meeting server's download of dynamic models: the virtual background's model and pictures, zipped
// from the files of stubs/meeting-rest/virtualBackground, which the USG configuration names with the zip's SHA-256.
package meetingrest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DynamicModels {
    public static final String VIRTUAL_BACKGROUND = "/v1/usg/dynamic-models/virtualBackground.zip";

    DynamicModels(MeetingRestServer server) {
        server.route("GET", VIRTUAL_BACKGROUND, request -> virtualBackground(server));
    }

    /** The files of the folder, by name, in one zip (the same bytes each time). */
    private static byte[] virtualBackground(MeetingRestServer server) {
        Path dir = server.getDir().resolve("virtualBackground");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (Stream<Path> listed = Files.list(dir); ZipOutputStream out = new ZipOutputStream(bytes)) {
            List<Path> files = listed.sorted().collect(Collectors.toList());
            for (Path file : files) {
                ZipEntry entry = new ZipEntry(file.getFileName().toString());
                entry.setTime(0L);
                out.putNextEntry(entry);
                out.write(Files.readAllBytes(file));
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public static String virtualBackgroundUrl(MeetingRestServer server) {
        return "https://" + server.getHost() + ":" + server.getPort() + VIRTUAL_BACKGROUND;
    }

    public static String virtualBackgroundSha256(MeetingRestServer server) {
        return MeetingRestServer.sha256(virtualBackground(server));
    }
}
