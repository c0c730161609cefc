/*
 * Lists, from any DexFile, the fully qualified name of every .class file found under the
 * directories on java.class.path. Jar entries are skipped. The constructor ignores its file name,
 * so every instance lists the same names.
 */
package com.elsazo.luckyomp.host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: on a device DexFile lists the classes of the app's code file. Under Robolectric
 * the app's code is the class folders on the class path, so those are what it lists.
 */
@Implements(DexFile.class)
public class ShadowDexFile extends org.robolectric.shadows.ShadowDexFile {

    /**
     * The file name is never read and no file is opened, whatever path is passed.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path root = Paths.get(entry);
            // Jars and other non-directory entries on the class path contribute nothing.
            if (!Files.isDirectory(root)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(root)) {
                // A path relative to its root, such as com/x/Foo$Bar.class, loses its
                // six-character ".class" suffix and becomes com.x.Foo$Bar, so nested classes keep
                // their $ form.
                files.map(root::relativize).map(Path::toString)
                        .filter(name -> name.endsWith(".class"))
                        .forEach(name -> names.add(name.substring(0, name.length() - 6)
                                .replace(java.io.File.separatorChar, '.')));
            } catch (IOException e) {
                // One unreadable folder fails the whole listing rather than returning part of it.
                throw new IllegalStateException(e);
            }
        }
        return Collections.enumeration(names);
    }
}
