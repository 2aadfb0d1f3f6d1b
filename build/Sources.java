import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * The build list (run with: java build/Sources.java): copies the files of src/main/java that
 * build/sources.txt names into target/generated-sources/app, the one source root of the app.
 * A line of build/sources.txt is a file or folder under src/main/java ("." is all of it);
 * a line starting with "-" leaves that file or folder out; "#" starts a comment.
 */
public class Sources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get("src/main/java"), out = Paths.get("target/generated-sources/app");
        List<String> in = new ArrayList<>(), ex = new ArrayList<>();
        for (String l : Files.readAllLines(Paths.get("build/sources.txt"))) {
            l = l.replaceAll("#.*", "").trim();
            if (l.isEmpty()) continue;
            if (l.startsWith("-")) ex.add(norm(l.substring(1).trim()));
            else in.add(norm(l));
        }
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        Set<String> missing = new TreeSet<>(in);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                String hit = match(in, rel);
                if (hit == null || match(ex, rel) != null) continue;
                missing.removeIf(e -> match(Collections.singletonList(e), rel) != null);
                Path o = out.resolve(rel);
                Files.createDirectories(o.getParent());
                Files.copy(f, o);
                n++;
            }
        }
        missing.remove("");
        if (!missing.isEmpty()) throw new IllegalStateException("build/sources.txt names what src/main/java lacks: " + missing);
        System.out.println("[Sources] " + n + " files of src/main/java in the build");
    }

    static String norm(String p) {
        p = p.replaceAll("^\\./?", "").replaceAll("/$", "");
        return p;
    }

    /** the entry of list that is rel or a folder holding it, or null */
    static String match(List<String> list, String rel) {
        for (String e : list)
            if (e.isEmpty() || rel.equals(e) || rel.startsWith(e + "/")) return e;
        return null;
    }
}
