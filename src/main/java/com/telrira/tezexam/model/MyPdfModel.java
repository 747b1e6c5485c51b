/*
 * Pairs a name string with a File; both are fixed at construction and returned unchanged by the
 * two getters.
 */
package com.telrira.tezexam.model;

import java.io.File;

public class MyPdfModel {
    public final String name;
    public final File file;

    public MyPdfModel(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }
}
