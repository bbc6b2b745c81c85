// Stand-in for Huawei's ML Kit MLText (recognised text: blocks of lines of words, each with its text and border;
// not served by Maven Central).
package com.huawei.hms.mlsdk.text;

import android.graphics.Rect;

import java.util.List;

public final class MLText {

    private final List<Block> blocks;

    public MLText(List<Block> blocks) {
        this.blocks = blocks;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /** A recognised piece of text, with the parts it is made of. */
    public abstract static class Text<T> {

        private final String stringValue;
        private final Rect border;
        private final List<T> contents;

        Text(String stringValue, Rect border, List<T> contents) {
            this.stringValue = stringValue;
            this.border = border;
            this.contents = contents;
        }

        public String getStringValue() {
            return stringValue;
        }

        /** The text's bounds in the image, or null. */
        public Rect getBorder() {
            return border;
        }

        public List<T> getContents() {
            return contents;
        }
    }

    public static final class Block extends Text<TextLine> {

        public Block(String stringValue, Rect border, List<TextLine> lines) {
            super(stringValue, border, lines);
        }
    }

    public static final class TextLine extends Text<Word> {

        public TextLine(String stringValue, Rect border, List<Word> words) {
            super(stringValue, border, words);
        }
    }

    public static final class Word extends Text<Object> {

        public Word(String stringValue, Rect border) {
            super(stringValue, border, java.util.Collections.emptyList());
        }
    }
}
