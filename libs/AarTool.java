/*
 * Prepares Android library archives (AARs) for a build that compiles resources with the aapt
 * command-line tool, and then runs that tool. The explode mode unpacks each AAR's jars into one
 * shared class directory. It copies the AAR's resources into a folder of their own, rewriting each
 * XML one so it refers only to framework attributes and resources that loadFramework found. Two
 * static collections are shared across modes: known, filled once from an aapt dump before any
 * rewriting, and compatAttrs, filled during rewriting and written out at the end, so explode must
 * call loadFramework before patch runs. The aapt mode feeds the app's resources plus every
 * prepared folder to one aapt package run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by the libs and app modules (java AarTool.java MODE ...).
 * explode AAR_DIR CLASSES_OUT AARS_OUT: unpacks each AAR's classes.jar and libs/*.jar into
 *   CLASSES_OUT, and its res/ (rewritten so that Debian's aapt v1 against the API 29 framework
 *   reads it) and manifest package into AARS_OUT/NAME.
 * aapt MANIFEST APP_RES APP_ASSETS AARS_OUT GEN_DIR APK_OUT: runs aapt over the app's res and every
 *   AAR's res, writing R.java for the app and every AAR package, and the resource apk.
 */
public class AarTool {
    /**
     * Framework resource apk; its resource table is both the reference list read by loadFramework
     * and the -I include passed to aapt package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Entries have the form "type/name", e.g. "attr/textColor". patch and unknownRef treat
     * anything absent here as missing from the framework, so until loadFramework fills it every
     * android: reference counts as unknown.
     */
    static final Set<String> known = new HashSet<>();
    /**
     * android: attrs from styleables that the framework lacks, keyed by the renamed form
     * "android_NAME" with their format as the value; the TreeMap keeps the generated attrs.xml
     * sorted.
     */
    static final Map<String, String> compatAttrs = new TreeMap<>();

    /**
     * Any first argument other than "explode" selects the aapt mode, which reads a[1] through
     * a[6].
     */
    public static void main(String[] a) throws Exception {
        if (a[0].equals("explode")) explode(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]));
        else aapt(a[1], a[2], a[3], Paths.get(a[4]), a[5], a[6]);
    }

    static void explode(Path aarDir, Path classesOut, Path aarsOut) throws Exception {
        // AARS_OUT is cleared first because the aapt mode passes every folder found there, so
        // folders left over from AARs no longer present would otherwise still be compiled.
        deleteTree(aarsOut);
        Files.createDirectories(classesOut);
        // Must run before the first patch call, since patch consults known.
        loadFramework();
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted order fixes which AAR writes last when two of them hold the same class path
            // under classesOut.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // foo.aar gets its folder at AARS_OUT/foo.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarsOut.resolve(name);
            Files.createDirectories(out);
            // Macros are gathered from all of this AAR's res XML in the first pass, so the second
            // pass can inline an @macro reference even in a resource read before the macro's
            // definition.
            Map<String, String> macros = new HashMap<>();
            Map<String, byte[]> res = new TreeMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(data, classesOut);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // A regex over the raw text, so a plain-text manifest is expected; with no
                        // match no package.txt is written and the aapt mode makes no extra R class
                        // for this AAR.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                        if (m.find()) Files.writeString(out.resolve("package.txt"), m.group(1));
                    } else if (n.startsWith("res/")) {
                        // The qualifier folder, e.g. "values-v31" for "res/values-v31/values.xml".
                        String dir = n.split("/")[1];
                        Matcher v = Pattern.compile("-v(\\d+)").matcher(dir);
                        // Folders qualified for API levels above 29, e.g. values-v31 or
                        // drawable-v30, are dropped whole; values-v29 and lower are kept.
                        if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                        if (n.endsWith(".xml")) {
                            String text = new String(data, StandardCharsets.UTF_8);
                            // Values are trimmed, so <macro name="m"> @string/x </macro> maps m to
                            // "@string/x".
                            Matcher mm = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
                            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
                        }
                        res.put(n, data);
                    }
                }
            }
            // Only XML goes through patch; every other kept resource is copied byte for byte.
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                Path target = out.resolve(e.getKey());
                Files.createDirectories(target.getParent());
                byte[] data = e.getValue();
                if (e.getKey().endsWith(".xml")) {
                    String dir = e.getKey().split("/")[1];
                    data = patch(new String(data, StandardCharsets.UTF_8), dir, macros).getBytes(StandardCharsets.UTF_8);
                }
                Files.write(target, data);
            }
        }
        // Written once after all AARs, since compatAttrs gathers renamed attrs from every AAR. The
        // _compat folder has res but no package.txt, so the aapt mode compiles it without
        // generating an R class for it.
        if (!compatAttrs.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (Map.Entry<String, String> e : compatAttrs.entrySet())
                sb.append("  <attr name=\"").append(e.getKey()).append("\" format=\"").append(e.getValue()).append("\"/>\n");
            sb.append("</resources>\n");
            Path f = aarsOut.resolve("_compat/res/values/attrs.xml");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    /**
     * Copies each entry of an in-memory jar under classesOut at its own path, skipping
     * directories, the jar manifest and module-info.class, and overwriting any file already there.
     */
    static void unjar(byte[] jar, Path classesOut) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path t = classesOut.resolve(n);
                Files.createDirectories(t.getParent());
                Files.write(t, in.readAllBytes());
            }
        }
    }

    /**
     * Fills known from "aapt dump resources FRAMEWORK". Errors are merged into the output stream,
     * and that stream is read to its end before waitFor, so the child can't block on an unread
     * pipe.
     */
    static void loadFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Group 1 is the lowercase type and group 2 the name, e.g. "android:dimen/foo.bar:" adds
        // "dimen/foo.bar".
        Pattern r = Pattern.compile("android:([a-z]+)/([A-Za-z0-9_.]+):");
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = br.readLine()) != null; ) {
                Matcher m = r.matcher(l);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
    }

    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

    /** True when the text names an android: resource or attribute that API 29 lacks. */
    static boolean unknownRef(String text) {
        Matcher m = ANDROID_REF.matcher(text);
        while (m.find()) {
            // An untyped reference such as ?android:colorAccent is looked up as
            // "attr/colorAccent".
            String type = m.group(1) == null ? "attr" : m.group(1);
            // id references are never reported as unknown.
            if (type.equals("id")) continue;
            if (!known.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    /**
     * Macros are inlined in every folder. Values folders then get syntax rewrites, pruning of
     * style items and renaming of styleable attrs. Other folders lose each android: attribute
     * whose name or value the framework lacks.
     */
    static String patch(String t, String dir, Map<String, String> macros) {
        for (Map.Entry<String, String> m : macros.entrySet()) t = t.replace("@macro/" + m.getKey(), m.getValue());
        if (dir.startsWith("values")) {
            // The definitions are removed once their uses have been inlined above.
            t = t.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // <id name="x"/> becomes <item type="id" name="x"/>; the next line does the same for
            // an id with body text.
            t = t.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
            t = t.replaceAll("<id name=(\"[^\"]+\")>([^<]*)</id>", "<item type=\"id\" name=$1>$2</item>");
            // A dimen whose text ends in %, e.g. <dimen name="w">50%</dimen>, is rewritten as a
            // fraction-format item.
            t = t.replaceAll("<dimen name=(\"[^\"]+\")>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=$1>$2</item>");
            // style items on attributes or values that API 29 lacks
            t = replace(t, Pattern.compile("<item name=\"([^\"]+)\"[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL), m -> {
                // Group 2 is the body, null for a self-closing item; DOTALL lets the body span
                // lines.
                String n = m.group(1);
                // substring(8) strips "android:", so android:fooBar is checked as "attr/fooBar"
                // and the whole item is dropped if absent.
                if (n.startsWith("android:") && !known.contains("attr/" + n.substring(8))) return "";
                if (m.group(2) != null && unknownRef(m.group(2))) return "";
                return m.group();
            });
            // Only <attr> tags inside declare-styleable blocks are touched; group 2 keeps the
            // self-closing slash, if any.
            t = replace(t, Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL), ds ->
                replace(ds.group(), Pattern.compile("<attr\\b([^>]*?)(/?)>"), m -> {
                    Matcher nm = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"").matcher(m.group(1));
                    if (!nm.find()) return m.group();
                    String name = nm.group(1), fmt = "";
                    Matcher f = Pattern.compile("format=\"([^\"]+)\"").matcher(m.group(1));
                    if (f.find()) fmt = f.group(1);
                    // A known attr is rebuilt from its name alone, so a format or any other
                    // attribute on the tag is dropped.
                    if (known.contains("attr/" + name)) return "<attr name=\"android:" + name + "\"" + m.group(2) + ">";
                    // An unknown attr with no format gets the broad default list; merge keeps the
                    // first format recorded for a name. E.g. <attr name="android:fooBar"
                    // format="color"/> becomes <attr name="android_fooBar"/> and records
                    // android_fooBar=color.
                    compatAttrs.merge("android_" + name, fmt.isEmpty() ? "reference|color|dimension|string|boolean|integer|float" : fmt, (x, y) -> x);
                    return "<attr name=\"android_" + name + "\"" + m.group(2) + ">";
                }));
        } else {
            // In layouts "@id/x" becomes "@+id/x", so aapt creates the id even if nothing else
            // declares it.
            if (dir.startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
            // Removes each android:NAME="value", leading whitespace included, when NAME is not a
            // known attr or the value refers to an unknown android: resource.
            t = replace(t, Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"([^\"]*)\""), m ->
                !known.contains("attr/" + m.group(1)) || unknownRef(m.group(2)) ? "" : m.group());
        }
        return t;
    }

    interface Fn { String apply(Matcher m); }

    /**
     * Works like replaceAll with a callback; quoteReplacement makes any $ or \ in the returned
     * text literal rather than a group reference.
     */
    static String replace(String t, Pattern p, Fn fn) {
        Matcher m = p.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Builds one aapt package command: the app's res comes first, then every folder under aarsOut
     * that has a res directory, in sorted order. --auto-add-overlay lets those later -S folders
     * add new resources, not only override existing ones.
     */
    static void aapt(String manifest, String appRes, String appAssets, Path aarsOut, String genDir, String apkOut) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "--min-sdk-version", "21", "-M", manifest, "-S", appRes));
        // The TreeSet drops duplicate package names and sorts them.
        Set<String> packages = new TreeSet<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(aarsOut)) { dirs = s.sorted().collect(Collectors.toList()); }
        for (Path d : dirs) {
            if (Files.isDirectory(d.resolve("res"))) cmd.addAll(List.of("-S", d.resolve("res").toString()));
            if (Files.exists(d.resolve("package.txt"))) packages.add(Files.readString(d.resolve("package.txt")).trim());
        }
        // This package is never passed in --extra-packages, even if an AAR declares it.
        packages.remove("com.daldetro.birthdays");
        Files.createDirectories(Paths.get(genDir));
        Files.createDirectories(Paths.get(apkOut).getParent());
        // Joined with colons, e.g. "a.b:c.d"; the string is empty if no AAR supplied a package.
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", genDir, "--extra-packages", String.join(":", packages), "-F", apkOut));
        if (Files.isDirectory(Paths.get(appAssets))) cmd.addAll(List.of("-A", appAssets));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt writes straight to this process's console through inheritIO; a non-zero exit fails
        // the step.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * Deletes the deepest paths first by reverse-sorting the walk, so each directory is empty by
     * the time it is deleted; a missing path is left alone.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
