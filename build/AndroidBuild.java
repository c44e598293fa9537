// Build-time step run by exec-maven-plugin (generate-sources): puts the AARs' classes on the class
// path, makes R with Debian's aapt from the app's and the AARs' resources, and writes the resource
// APK and test_config.properties that Robolectric loads.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs once per build with the project directory as args[0]; main does all the work in order, and
 * the static helpers below keep no state between calls.
 */
public class AndroidBuild {
    /**
     * aapt writes R.java under the manifest's package, and main reads it from this package's path,
     * so the two must match; it is also dropped from the library package set so no stub R is made
     * for it.
     */
    static final String APP_PACKAGE = "com.qualeren.app";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Id stored for the android_lStar entry that addLStar inserts; its place after sorting decides
     * that field's index.
     */
    static final int L_STAR = 0x01010647;

    public static void main(String[] args) throws Exception {
        // args[0] is required; a relative path is resolved against the working directory.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aarDir = target.resolve("aars");
        Path unpacked = target.resolve("aar");
        Path genR = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(unpacked);

        // Sorting by file name fixes the order of extraction and of the -S options; a missing aars
        // directory gives an empty list.
        List<Path> aars = Files.exists(aarDir)
                ? Files.list(aarDir).filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())
                : List.of();
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        long newestAar = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = unpacked.resolve(name);
            Path done = out.resolve(".done");
            // Re-extracts when the marker is missing or older than the AAR, e.g. after a newer AAR
            // replaces the old one under the same name.
            if (!Files.exists(done) || Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                unzip(aar, out);
                // Classes from every AAR are merged into one directory, so a later jar overwrites
                // a same-named class from an earlier one.
                for (Path jar : jars(out)) unzip(jar, classes, true);
                Path res = out.resolve("res");
                if (Files.exists(res)) fixResources(res, out.resolve("res-fixed"));
                // The marker is written last, so a failure part way through leaves no marker and
                // the AAR is extracted again next run.
                Files.writeString(done, "");
            }
            // The marker's time is used instead of the AAR's, so a fresh extraction counts as a
            // change and forces aapt to run again.
            newestAar = Math.max(newestAar, Files.getLastModifiedTime(done).toMillis());
            // res-fixed may be left from an earlier run; it is passed to aapt only if it holds at
            // least one file.
            if (Files.exists(out.resolve("res-fixed")) && hasFiles(out.resolve("res-fixed"))) resDirs.add(out.resolve("res-fixed"));
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package attribute in the manifest is taken; a manifest without
                // one adds nothing.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        packages.remove(APP_PACKAGE);

        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        // The script's own time is included so editing this build step also rebuilds R; a missing
        // app manifest throws here.
        long newest = Math.max(newest(appRes), Files.getLastModifiedTime(manifest).toMillis());
        newest = Math.max(newest, Files.getLastModifiedTime(Paths.get(args[0], "build", "AndroidBuild.java")).toMillis());
        newest = Math.max(newest, newestAar);
        // Deleting generated-sources/r alone is enough to force a rebuild even when the APK is
        // current.
        if (!Files.exists(apk) || Files.getLastModifiedTime(apk).toMillis() < newest || !Files.exists(genR)) {
            // Cleared first so R stubs for packages whose AARs were removed do not linger.
            deleteTree(genR);
            Files.createDirectories(genR);
            // -m writes R.java into package directories, --auto-add-overlay lets the AAR resource
            // directories add resources the app lacks, and --non-constant-id makes the ids
            // non-final fields.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "--non-constant-id", "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
                    "-J", genR.toString(), "-F", apk.toString(), "-S", appRes.toString()));
            for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
            Path assets = base.resolve("src/main/assets");
            if (Files.exists(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
            // Output is read fully before waitFor, so a full pipe cannot stall aapt; stderr is
            // merged so failures print everything.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                System.err.println(log);
                throw new IllegalStateException("aapt failed");
            }
            Path r = genR.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
            String text = Files.readString(r);
            // aapt makes the nested classes final; this allows the per-package stubs below to
            // extend them.
            text = text.replace("public static final class", "public static class");
            text = addLStar(text);
            Files.writeString(r, text);
            // Collected after addLStar, so the names come from the final text.
            List<String> inner = new ArrayList<>();
            Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(text);
            while (m.find()) inner.add(m.group(1));
            // Each library package gets an R whose nested classes extend the app's, so a field
            // looked up through the library's R resolves through the superclass to the same id.
            for (String pkg : packages) {
                StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
                for (String c : inner)
                    sb.append("    public static final class ").append(c).append(" extends ")
                            .append(APP_PACKAGE).append(".R.").append(c).append(" {}\n");
                sb.append("}\n");
                Path f = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
                Files.createDirectories(f.getParent());
                Files.writeString(f, sb.toString());
            }
        }

        // Written on every run, even when aapt is skipped; the merged resources entry names only
        // the app's res directory, not the AAR copies.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // Debian's aapt (Android 10) has no android:lStar; it is taken out of the resources before
    // aapt and put back into R.styleable.ColorStateListItem here, where AndroidX core reads it.
    static String addLStar(String text) {
        // If no AAR defines this styleable the text is returned unchanged.
        Matcher arr = Pattern.compile("public static final int\\[\\] ColorStateListItem = \\{([^}]*)\\};").matcher(text);
        if (!arr.find()) return text;
        List<Integer> ids = new ArrayList<>();
        // Integer.decode accepts the 0x hex form aapt writes.
        for (String s : arr.group(1).split(",")) if (!s.isBlank()) ids.add(Integer.decode(s.trim()));
        Map<String, Integer> fields = new LinkedHashMap<>();
        Matcher f = Pattern.compile("public static int ColorStateListItem_(\\w+)\\s*=\\s*(\\d+);").matcher(text);
        while (f.find()) fields.put(f.group(1), ids.get(Integer.parseInt(f.group(2))));
        // An existing android_lStar entry is replaced in place, keeping its position in the map.
        fields.put("android_lStar", L_STAR);
        List<Integer> sorted = new ArrayList<>(fields.values());
        // Indexes are recomputed from the sorted ids, e.g. color 0x01010002, android_lStar
        // 0x01010647 and alpha 0x7f010001 become indexes 0, 1 and 2; duplicate ids would give both
        // fields the first index.
        Collections.sort(sorted);
        String joined = sorted.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
        text = text.substring(0, arr.start(1)) + " " + joined + " " + text.substring(arr.end(1));
        // All old index fields are removed wherever they sit, then redeclared right after the
        // array.
        text = text.replaceAll("\\s*public static int ColorStateListItem_\\w+\\s*=\\s*\\d+;", "");
        StringBuilder decl = new StringBuilder();
        for (Map.Entry<String, Integer> e : fields.entrySet())
            decl.append("\n        public static int ColorStateListItem_").append(e.getKey()).append("=")
                    .append(sorted.indexOf(e.getValue())).append(";");
        int at = text.indexOf("public static final int[] ColorStateListItem");
        at = text.indexOf(';', at) + 1;
        return text.substring(0, at) + decl + text.substring(at);
    }

    /**
     * Copies one AAR's res tree to a new directory, rewriting XML forms that aapt does not accept
     * here.
     */
    static void fixResources(Path from, Path to) throws IOException {
        Pattern version = Pattern.compile("-v(\\d+)");
        Map<String, String> macros = new HashMap<>();
        // A first pass gathers macros from every XML file so a reference in any file can be
        // inlined; a repeated name keeps the last one read.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (!p.toString().endsWith(".xml")) continue;
                String t = Files.readString(p);
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dir = p.getParent().getFileName().toString();
                Matcher v = version.matcher(dir);
                // Directories qualified -v30 or higher are dropped whole, e.g. values-v31 is
                // skipped while values-v21 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path out = to.resolve(from.relativize(p).toString());
                Files.createDirectories(out.getParent());
                if (!p.toString().endsWith(".xml")) {
                    Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String t = Files.readString(p);
                // References are replaced only when followed by a quote or between tags, so other
                // text containing @macro/ is left unchanged.
                t = t.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                for (Map.Entry<String, String> e : macros.entrySet())
                    t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                            .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                if (dir.startsWith("values")) {
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Strips format only from attr declarations that name android: attributes.
                    Matcher a = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(t);
                    StringBuilder sb = new StringBuilder();
                    while (a.find())
                        a.appendReplacement(sb, Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                    t = a.appendTail(sb).toString();
                    // Percent values become fraction items, e.g. <dimen name="w">50%</dimen> turns
                    // into an item with type dimen and format fraction.
                    t = t.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>",
                            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    t = t.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
                    t = t.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
                } else {
                    // Outside values directories, every @id reference is turned into a
                    // declaration, so an id that is only referenced still gets created.
                    t = t.replaceAll("\"@id/", "\"@+id/");
                    t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                }
                Files.writeString(out, t);
            }
        }
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) out.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.exists(libs))
            try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(out::add); }
        return out;
    }

    static void unzip(Path zip, Path to) throws IOException { unzip(zip, to, false); }

    static void unzip(Path zip, Path to, boolean classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                // Only the jar extraction into classes skips META-INF .SF files.
                if (classesOnly && e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path would land outside the target directory, such as
                // ../x, are skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Directories alone do not count; only a regular file makes this true.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static long newest(Path dir) throws IOException {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            // The walk includes directories and the root itself, so a deleted file still changes
            // its directory's time.
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each directory is empty when
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
