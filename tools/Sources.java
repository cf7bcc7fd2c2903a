// Copies the app's sources (src/main/java) into target/app-src, leaving out the files named in pom.xml's
// build.excludes list (paths relative to src/main/java, separated by white space), so that kotlinc and javac
// compile only the files that compile yet.  Usage: java tools/Sources.java SRC OUT "EXCLUDES"
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), out = Paths.get(args[1]);
        Set<String> excludes = new HashSet<>(Arrays.asList(args.length > 2 ? args[2].trim().split("\\s+") : new String[0]));
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int copied = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (excludes.contains(rel)) continue;
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                Files.copy(p, target, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        System.out.println("app sources: " + copied + " copied, " + excludes.size() + " left out (pom.xml build.excludes)");
    }
}
