// Stand-in for the Hyphenate IM SDK (not served): Chinese-to-pinyin tokens, done with the platform's ICU transliterator.
package com.hyphenate.util;

import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private Object transliterator;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    private String toLatin(String s) {
        try {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
            }
            return ((android.icu.text.Transliterator) transliterator).transliterate(s);
        } catch (Throwable t) {
            return s;
        }
    }

    /** One token per character: ASCII passes through, Han characters become upper-case pinyin. */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); i++) {
            String c = input.substring(i, i + 1);
            if (c.charAt(0) < 256) {
                tokens.add(new Token(Token.LATIN, c, c));
            } else {
                String latin = toLatin(c).trim();
                if (!latin.isEmpty() && !latin.equals(c)) {
                    tokens.add(new Token(Token.PINYIN, c, latin.toUpperCase()));
                } else {
                    tokens.add(new Token(Token.UNKNOWN, c, c));
                }
            }
        }
        return tokens;
    }
}
