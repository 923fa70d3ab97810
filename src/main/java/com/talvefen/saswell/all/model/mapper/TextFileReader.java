/*
 * Reads a whole text file into one string, returning null instead of throwing on every failure.
 */
package com.talvefen.saswell.all.model.mapper;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextFileReader {
    List<String> lines = new ArrayList<String>();
    /**
     * Returns null for a null path, a directory, a missing file or any read error, each logged
     * under the FileUtil tag. Every line gets a trailing newline, so a file holding the lines "a"
     * and "b" comes back as "a\nb\n". Bytes decode with the platform default charset, and
     * try-with-resources closes all three streams on every path.
     */
    public String readFile(String filePath) {
        String result = null;
        if (filePath == null) {
            return null;
        }

        File file = new File(filePath);
        if (file.isDirectory()) {
            Log.d("FileUtil", filePath + " is directory");
            return null;
        }
        try (InputStream inputStream = new FileInputStream(file);
             InputStreamReader inputreader = new InputStreamReader(inputStream);
             BufferedReader buffreader = new BufferedReader(inputreader)) {

            StringBuilder rspContent = new StringBuilder();
            String line;
            while ((line = buffreader.readLine()) != null) {
                rspContent.append(line + "\n");
            }

            result = rspContent.toString();
        } catch (FileNotFoundException e) {
            Log.d("FileUtil", filePath + " doesn't found!");
            return null;
        } catch (IOException e) {
            Log.d("FileUtil", filePath + " read exception, " + e.getMessage());
            return null;
        }

        return result;
    }
}
