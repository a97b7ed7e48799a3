// Replacement for tess-two's TessBaseAPI: hands OCR on to Debian's tesseract (tesseract-ocr, tesseract-ocr-rus)
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * tess-two's TessBaseAPI with the members the code calls, under their arguments as the code passes
 * them: init(datapath) with the language rus+eng, setPageSegMode() and setVariable() without
 * arguments (the values they set are kept here), setImage(Bitmap), getUTF8Text and
 * getResultIterator. Recognition runs the tesseract program with its TSV output, whose word rows
 * (level 5) give the words and their boxes.
 */
public class TessBaseAPI {
    /** The languages the app reads (its offline channel is "rus+eng"). */
    public static final String DEFAULT_LANGUAGE = "rus+eng";

    /** tess-two's PageSegMode.PSM_SPARSE_TEXT. */
    public static final int PSM_SPARSE_TEXT = 11;

    private static final String PROGRAM = "tesseract";
    private static final long TIMEOUT_SECONDS = 120;

    private String language = DEFAULT_LANGUAGE;
    /** The tessdata folder under init's datapath, or null for the program's own data. */
    private String tessdataDir;
    private int pageSegMode = -1;
    private final List<String> variables = new ArrayList<>();

    private File image;
    /** The words of the last recognition, or null before getUTF8Text ran on the current image. */
    private List<ResultIterator.Word> words;

    /**
     * init(datapath, language) with the language "rus+eng". As in tess-two, datapath is the folder
     * that holds tessdata/; its traineddata files are used when they are all there, else the
     * program's own data. True when the tesseract program runs and has every language.
     */
    public boolean init(String datapath) {
        String dir = null;
        // tess-two's init throws IllegalArgumentException when datapath is null or has no tessdata
        // subfolder. Here both cases quietly use the program's installed data.
        if (datapath != null) {
            File tessdata = new File(datapath, "tessdata");
            boolean complete = true;
            for (String lang : language.split("\\+")) {
                if (!new File(tessdata, lang + ".traineddata").isFile()) complete = false;
            }
            if (complete) dir = tessdata.getAbsolutePath();
        }
        List<String> command = new ArrayList<>(Arrays.asList(PROGRAM, "--list-langs"));
        if (dir != null) command.addAll(Arrays.asList("--tessdata-dir", dir));
        List<String> installed;
        try {
            Output output = run(command);
            if (output.exitCode != 0) return false;
            installed = new ArrayList<>();
            // The first line names the folder; every further line is one language.
            String[] lines = output.stdout.split("\n");
            for (int i = 1; i < lines.length; i++) installed.add(lines[i].trim());
        } catch (IOException e) {
            return false;
        }
        for (String lang : language.split("\\+")) {
            if (!installed.contains(lang)) return false;
        }
        tessdataDir = dir;
        return true;
    }

    /** setPageSegMode(PSM_SPARSE_TEXT): the code groups the words into rows itself. */
    public void setPageSegMode() {
        pageSegMode = PSM_SPARSE_TEXT;
    }

    /**
     * setVariable("user_defined_dpi", "300"): a Bitmap carries no resolution, and tesseract
     * otherwise guesses one.
     */
    public void setVariable() {
        // Each call appends another -c entry, whereas tess-two's setVariable(name, value) only
        // sets the value again.
        variables.add("user_defined_dpi=300");
    }

    /** setImage(Bitmap): the bitmap is written to a temporary PNG that recognition reads. */
    public void setImage(Bitmap bitmap) {
        File previous = image;
        image = null;
        words = null;
        if (previous != null) previous.delete();
        try {
            File file = File.createTempFile("ocr", ".png");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IllegalArgumentException("The bitmap could not be written as PNG");
                }
            }
            image = file;
        } catch (IOException e) {
            throw new IllegalStateException("The bitmap could not be written for OCR", e);
        }
    }

    /**
     * getUTF8Text: recognizes the image and returns its text, the words of a line joined by
     * spaces and the lines by newlines. Null when no image was set.
     */
    public String getUTF8Text() {
        if (image == null) return null;
        List<String> command = new ArrayList<>(Arrays.asList(PROGRAM, image.getAbsolutePath(), "stdout", "-l", language));
        if (tessdataDir != null) command.addAll(Arrays.asList("--tessdata-dir", tessdataDir));
        if (pageSegMode >= 0) command.addAll(Arrays.asList("--psm", String.valueOf(pageSegMode)));
        for (String variable : variables) command.addAll(Arrays.asList("-c", variable));
        command.add("tsv");
        Output output;
        try {
            output = run(command);
        } catch (IOException e) {
            throw new IllegalStateException("tesseract could not be run", e);
        }
        if (output.exitCode != 0) {
            throw new IllegalStateException("tesseract failed (exit " + output.exitCode + "): " + output.stderr.trim());
        }

        List<ResultIterator.Word> found = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        String lineKey = null;
        for (String row : output.stdout.split("\n")) {
            // level page block par line word left top width height conf text
            String[] cells = row.split("\t", -1);
            if (cells.length < 12 || !cells[0].equals("5")) continue;
            String word = cells[11].replace("\r", "");
            if (word.trim().isEmpty()) continue;
            int left = Integer.parseInt(cells[6]);
            int top = Integer.parseInt(cells[7]);
            int width = Integer.parseInt(cells[8]);
            int height = Integer.parseInt(cells[9]);
            found.add(new ResultIterator.Word(word, new Rect(left, top, left + width, top + height)));

            String key = cells[1] + '.' + cells[2] + '.' + cells[3] + '.' + cells[4];
            // Lines are joined by a single newline, without the blank line tesseract puts between
            // paragraphs and blocks in its own text output.
            if (lineKey != null) text.append(key.equals(lineKey) ? ' ' : '\n');
            text.append(word);
            lineKey = key;
        }
        words = found;
        return text.toString();
    }

    /** getResultIterator: the words of the last recognition, or null before getUTF8Text ran. */
    public ResultIterator getResultIterator() {
        return words == null ? null : new ResultIterator(words);
    }

    private static final class Output {
        final int exitCode;
        final String stdout;
        final String stderr;

        Output(int exitCode, String stdout, String stderr) {
            this.exitCode = exitCode;
            this.stdout = stdout;
            this.stderr = stderr;
        }
    }

    /**
     * Runs a command with its standard output and errors in temporary files, read back as UTF-8
     * once it ends; a run over the time limit is ended.
     */
    private static Output run(List<String> command) throws IOException {
        File stdout = File.createTempFile("tesseract", ".out");
        File stderr = File.createTempFile("tesseract", ".err");
        try {
            Process process = new ProcessBuilder(command)
                    .redirectOutput(ProcessBuilder.Redirect.to(stdout))
                    .redirectError(ProcessBuilder.Redirect.to(stderr))
                    .start();
            process.getOutputStream().close();
            try {
                if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                    throw new IOException("tesseract did not finish in " + TIMEOUT_SECONDS + " s");
                }
            } catch (InterruptedException e) {
                process.destroyForcibly();
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting for tesseract", e);
            }
            return new Output(process.exitValue(), read(stdout), read(stderr));
        } finally {
            stdout.delete();
            stderr.delete();
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
