/*
 * Unpacks the app's library dependencies and runs one aapt pass over their resources and the app's
 * own, so the unit tests get compiled resources without the Android Gradle plug-in. main builds up
 * two things across the loop over the AAR paths. The first is the aapt command line, which gets
 * each library's res directory after the app's own. The second is a colon-joined list of library
 * package names, which goes to --extra-packages. unzip is the only helper; it serves both for an
 * AAR and for the classes.jar inside it. The properties file is written only after aapt exits with
 * 0.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The build step that Android's Gradle plug-in would do: unpacks the AAR dependencies listed in
 * target/aars.txt (their classes into target/classes, their res/ beside), runs Debian's aapt over
 * the app's and the libraries' resources, and tells Robolectric where the result is.
 * Run by Maven: java build/Aapt.java
 */
public class Aapt {
    public static void main(String[] args) throws Exception {
        Path target = Path.of("target").toAbsolutePath();
        Path classes = Files.createDirectories(target.resolve("classes"));
        // -f lets aapt overwrite the app.ap_ left by an earlier run, and -m makes it write R
        // sources into package directories under the -J path.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-A", "src/main/assets", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("app.ap_").toString()));
        StringBuilder packages = new StringBuilder();
        // aars.txt holds dependency paths joined by ':' and must list at least one path; trim
        // drops a trailing newline.
        for (String aar : Files.readString(target.resolve("aars.txt")).trim().split(":")) {
            // Each AAR unpacks into a directory named after its file, e.g. /repo/lib-1.0.aar goes
            // to target/aar/lib-1.0.aar, so two AARs with the same file name share a directory and
            // the later one's files replace the earlier's.
            Path dir = target.resolve("aar").resolve(Path.of(aar).getFileName().toString());
            // unzip closes the stream it is given when its ZipInputStream closes.
            unzip(Files.newInputStream(Path.of(aar)), dir);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) {
                // Library classes land in the same target/classes tree as the app's, and a later
                // jar replaces an earlier jar's entry of the same name.
                unzip(Files.newInputStream(jar), classes);
            }
            // The first package="..." in the manifest supplies the name; a manifest without one
            // adds no package, and a missing manifest makes readString throw.
            Matcher name = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (name.find()) {
                // The separator goes only between names, so packages a then b give "a:b".
                packages.append(packages.length() == 0 ? "" : ":").append(name.group(1));
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> files = Files.walk(res)) {
                    // Only files whose parent directory name starts with values (values,
                    // values-v21 and so on) are rewritten, in place in the unpacked copy, e.g. <id
                    // name="x"/> becomes <item type="id" name="x"/>.
                    for (Path values : files.filter(f -> f.getParent().getFileName().toString().startsWith("values")).toList()) {
                        // aapt 1 doesn't know <id name="x"/>
                        Files.writeString(values, Files.readString(values).replaceAll("<id name=", "<item type=\"id\" name="));
                    }
                }
                // Library res directories follow the app's src/main/res in the order of aars.txt.
                command.addAll(List.of("-S", res.toString()));
            }
        }
        command.addAll(List.of("--extra-packages", packages.toString()));
        Files.createDirectories(target.resolve("generated-sources/r"));
        // inheritIO sends aapt's output to the build log, and a non-zero exit throws with the
        // whole command line.
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new IOException("aapt failed: " + command);
        }
        // Robolectric reads com/android/tools/test_config.properties from the test classpath,
        // which is why the file goes under target/classes.
        Path config = Files.createDirectories(classes.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("app.ap_")
                + "\nandroid_custom_package=com.melmedor.goodmorning2020stickers\n");
    }

    /**
     * Entry names are resolved against dir as they stand. Directory entries are skipped because
     * each file's parent directories are created on demand. Files.copy reads the ZipInputStream
     * only to the end of the current entry, and it replaces existing files.
     */
    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path file = dir.resolve(entry.getName());
                if (!entry.isDirectory()) {
                    Files.createDirectories(file.getParent());
                    Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
