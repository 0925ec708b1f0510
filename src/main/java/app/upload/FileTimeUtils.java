/*
 * Groups small static helpers: date-time formatters, a FileSystemException factory, path joining,
 * a one-day subtraction, and a tree walk that rethrows checked exceptions undeclared.
 */
package app.upload;

import java.nio.file.FileSystemException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Set;

public abstract class FileTimeUtils {
    public static DateTimeFormatter monthDayFormatter() {
        // Builds a new formatter on each call, giving month and day followed by 24-hour time.
        return DateTimeFormatter.ofPattern("M\u6708d\u65e5 HH:mm");
    }

    public static FileSystemException fileSystemException(String file) {
        return new FileSystemException(file);
    }

    public static Path pathOf(String[] more) {
        // Joins the given names onto an empty first element, so the result is relative; an empty
        // array gives the empty path.
        return Paths.get("", more);
    }

    public static LocalDateTime minusOneDay(LocalDateTime time) {
        return time.minusDays(1L);
    }

    public static DateTimeFormatter timeFormatter() {
        return DateTimeFormatter.ofPattern("HH:mm");
    }

    public static void noop() {}

    // Walks only the top level of the tree; checked exceptions pass through unwrapped.
    public static void walkFileTree(Path path, Set options, FileVisitor visitor) {
        try {
            Files.walkFileTree(path, options, 1, visitor);
        } catch (Throwable thrown) {
            // The throw form satisfies the compiler, and sneakyThrow itself throws before any
            // value is returned.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
