// Replacement for tess-two's ResultIterator: walks the words that the TessBaseAPI replacement read from Debian's tesseract
package com.googlecode.tesseract.android;

import android.graphics.Rect;

import java.util.List;

/**
 * tess-two's ResultIterator at word level (RIL_WORD, the level argument that the code does not
 * pass), with the members the code calls: begin, getBoundingRect, getUTF8Text, next and delete.
 */
public class ResultIterator {
    /** One recognized word and its box in image pixels. */
    static final class Word {
        final String text;
        final Rect box;

        Word(String text, Rect box) {
            this.text = text;
            this.box = box;
        }
    }

    private List<Word> words;
    private int index;

    ResultIterator(List<Word> words) {
        this.words = words;
    }

    /** begin: back to the first word. */
    public void begin() {
        index = 0;
    }

    /** getBoundingRect(RIL_WORD): the current word's box; an empty box when there is no word. */
    public Rect getBoundingRect() {
        return current() == null ? new Rect() : new Rect(current().box);
    }

    /** getUTF8Text(RIL_WORD): the current word's text, or null when there is no word. */
    public String getUTF8Text() {
        return current() == null ? null : current().text;
    }

    /** next(RIL_WORD): moves to the next word; false when there is none. */
    public boolean next() {
        if (words == null || index + 1 >= words.size()) return false;
        index++;
        return true;
    }

    /** delete: releases the words; the iterator is not used afterwards. */
    public void delete() {
        words = null;
    }

    private Word current() {
        return words == null || index >= words.size() ? null : words.get(index);
    }
}
