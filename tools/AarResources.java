// Build step (run by exec-maven-plugin in generate-sources with `java tools/AarResources.java <basedir> <build dir>`).
// Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go to
// target/classes (test-only AARs to target/test-classes); then Debian's aapt writes R for the app and for
// every AAR package that has resources, and the resource APK that Robolectric loads
// (com/android/tools/test_config.properties on the test class path).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Unpacks the AARs, merges their assets and classes into the build output, runs aapt over all
 * resource folders, then writes the properties file that points at the results; each step relies
 * on the output of the one before.
 */
public class AarResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        // The build directory argument is optional and defaults to base/target.
        Path target = args.length > 1 ? Paths.get(args[1]).toAbsolutePath() : base.resolve("target");
        Path unpacked = target.resolve("aar/unpacked");
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        Path assets = target.resolve("merged-assets");
        // Clearing merged-assets first keeps assets that were removed from sources or AARs from
        // lingering across builds; app assets are copied before AAR assets, so an AAR file at the
        // same relative path overwrites the app's copy.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        for (String kind : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar/" + kind);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classes);
            List<Path> aars = new ArrayList<>();
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) { ds.forEach(aars::add); }
            // Sorting fixes the order of unpacking, of the -S folders and of the extra packages,
            // so repeated builds give the same result.
            Collections.sort(aars);
            for (Path aar : aars) {
                // Main runs before test, so an AAR present in both folders goes into
                // target/classes only once.
                if (kind.equals("test") && Files.exists(target.resolve("aar/main").resolve(aar.getFileName()))) continue;
                Path out = unpacked.resolve(aar.getFileName().toString().replace(".aar", ""));
                // Unpacking happens once per AAR file name; an existing directory is reused as it
                // is.
                if (!Files.isDirectory(out)) unzip(aar, out, null);
                Path jar = out.resolve("classes.jar");
                // META-INF entries of the jars are left out of the class output.
                if (Files.exists(jar)) unzip(jar, classes, "META-INF/");
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path l : ds) unzip(l, classes, "META-INF/");
                    }
                }
                // Resources, package names and assets are taken only from main AARs.
                if (!kind.equals("main")) continue;
                Path res = out.resolve("res");
                if (Files.isDirectory(res) && hasFiles(res)) {
                    fixIds(res);
                    resDirs.add(res);
                    String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                    // Duplicate package names are dropped, keeping first-seen order.
                    if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
                }
                copyTree(out.resolve("assets"), assets);
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(Arrays.asList("-A", assets.toString(), "-J", gen.toString(), "-F", apk.toString()));
        // Without packages that have resources, the option is left off entirely.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failing aapt ends the build with status 1 before any test config is written.
        if (p.waitFor() != 0) { System.err.println("aapt failed"); System.exit(1); }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are absolute because base and target were made absolute at the start.
        String props = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=com.welnolor.platform\n";
        Files.write(config, props.getBytes("UTF-8"));
    }

    /**
     * True as soon as any regular file exists at any depth, so a res tree of empty folders does
     * not count.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    // Debian's aapt takes no <id name="x"/> in values files: write it as <item type="id" name="x"/>.
    static void fixIds(Path res) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(res)) {
            // Only XML files whose folder name starts with values are rewritten, e.g.
            // res/values-v21/ids.xml, but not res/layout/main.xml.
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                String text = new String(Files.readAllBytes(f), "UTF-8");
                // The \s+ also matches a newline or tab between id and name.
                String fixed = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                if (!fixed.equals(text)) Files.write(f, fixed.getBytes("UTF-8"));
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package attribute found anywhere in the text; package = "a.b" gives a.b,
        // and null means no R is requested for that AAR.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path out, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            byte[] buf = new byte[65536];
            while ((e = in.getNextEntry()) != null) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                // After normalize, an entry such as ../x resolves outside out and is skipped by
                // the startsWith check.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                // An existing file whose modification time equals the entry's time is left alone,
                // so reruns only write entries that changed.
                if (Files.exists(f) && Files.getLastModifiedTime(f).toMillis() == e.getTime()) continue;
                Files.createDirectories(f.getParent());
                try (OutputStream o = Files.newOutputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) o.write(buf, 0, n);
                }
                // Entry time is -1 when the archive gives none, so the time is set only when it is
                // positive; this is what lets the check above skip the file next run.
                if (e.getTime() > 0) Files.setLastModifiedTime(f, java.nio.file.attribute.FileTime.fromMillis(e.getTime()));
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Files.walk lists a directory before its contents, so each parent exists before a
                // file is copied into it.
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            List<Path> all = new ArrayList<>();
            s.forEach(all::add);
            // Reversing the walk order puts children before their parents, so every directory is
            // already empty when it is deleted.
            Collections.reverse(all);
            for (Path x : all) Files.delete(x);
        }
    }
}
