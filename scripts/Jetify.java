/*
 * Rewrites class names inside compiled classes with ASM. main walks each directory and skips class
 * files whose bytes lack the old package text. The rest go through a ClassRemapper into a fresh
 * ClassWriter. The shared flag changed is cleared before each class and set by REMAPPER on any
 * match, and only then is the file overwritten.
 */
import java.nio.file.*;
import java.util.stream.Stream;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites, in place, the class files under the given directories that still use old
 *  android.support names (libraries published for Jetifier, here SmartRefreshLayout) to their
 *  androidx names. MAP holds the names those libraries use; add a line if another one needs more. */
public class Jetify {
  /**
   * The first matching row wins, so the ViewPager row must stay above the android/support/v4/view/
   * row; otherwise ViewPager would be sent to androidx/core/view.
   */
  static final String[][] MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  static boolean changed;

  static final Remapper REMAPPER = new Remapper(Opcodes.ASM9) {
    @Override public String map(String name) {
      for (String[] m : MAP) {
        boolean pkg = m[0].endsWith("/");
        // A package row matches only classes directly inside that package. A class row matches the
        // class and its nested classes, so RecyclerView$Adapter keeps its $Adapter suffix after
        // the new name.
        if (pkg ? name.startsWith(m[0]) && name.indexOf('/', m[0].length()) < 0
                : name.equals(m[0]) || name.startsWith(m[0] + "$")) {
          changed = true;
          return m[1] + name.substring(m[0].length());
        }
      }
      return name;
    }
  };

  public static void main(String[] args) throws Exception {
    for (String dir : args) {
      try (Stream<Path> files = Files.walk(Paths.get(dir))) {
        for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
          byte[] in = Files.readAllBytes(f);
          if (!new String(in, "ISO-8859-1").contains("android/support/")) continue;
          changed = false;
          ClassWriter out = new ClassWriter(0);
          new ClassReader(in).accept(new ClassRemapper(out, REMAPPER), 0);
          if (changed) Files.write(f, out.toByteArray());
        }
      }
    }
  }
}
