// Rewrites the old support-library class names in a library jar to their AndroidX names (what Android's jetifier does
// for libraries published before AndroidX), so that such an AAR links and runs against AndroidX here.
// Usage (ASM on the class path): java -cp asm.jar:asm-commons.jar scripts/Jetify.java in.jar out.jar
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    static final Map<String, String> CLASSES = Map.ofEntries(
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only the outer class is looked up in the table, and the inner suffix is put back
                // after it. For example, android/support/v7/widget/RecyclerView$ViewHolder gives
                // outer .../RecyclerView and rest $ViewHolder, which becomes
                // androidx/recyclerview/widget/RecyclerView$ViewHolder.
                String outer = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
                String rest = name.substring(outer.length());
                if (CLASSES.containsKey(outer)) return CLASSES.get(outer) + rest;
                // The exact table is tried first, so ViewPager and PagerAdapter go to the
                // viewpager package instead of the general v4/view rule below. 27 and 24 are the
                // lengths of the two prefixes, so only the part after the prefix is kept.
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                if (name.startsWith("android/support/v4/view/")) return "androidx/core/view/" + name.substring(24);
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // This reads only the current entry, up to its end, so each entry's bytes are
                // taken before the next getNextEntry.
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 makes the writer keep the stack sizes and frames that were read
                    // instead of computing them. Computing them could need the remapped classes to
                    // be loadable here.
                    ClassWriter writer = new ClassWriter(0);
                    // The remapper rewrites every class name the class file refers to: its own
                    // name, its supertypes, descriptors, signatures and references in the code.
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A fresh entry is made with only the name, because the class bytes may now differ
                // in size. Every non-class entry is copied unchanged.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }
}
