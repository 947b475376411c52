package games.subra.client.android;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Arabic / Persian character shaping helper.
 *
 * The {@link #reshape(String)} method maps every Arabic letter to its
 * contextual Presentation-Forms glyph (initial / medial / final / isolated)
 * based on its neighbours, producing the connected appearance.
 */
public final class ArabicText {

    /** Number of distinct Arabic letter forms tracked. */
    private static final int letterCount = 43;

    /**
     * Set on the first getTypeface call and reused after that; the Context passed to later calls
     * is not read.
     */
    private static Typeface cachedTypeface = null;

    /** LAM + ALEF sequences and the LAM-ALEF ligature glyphs that replace them. */
    private static final String lamAlefLigature   = Character.toString((char) 0xFEDF) + Character.toString((char) 0xFE8E);
    /**
     * Each pair is LAM then ALEF as reshape emits them. 0xFEDF is 65247, LAM's initialForm in
     * letterTable, and 0xFEE0 is 65248, its medialForm. 0xFE8E is 65166, ALEF's finalForm. ALEF
     * after LAM always takes its final form, since LAM joins both sides.
     */
    private static final String lamAlefLigatureAlt = Character.toString((char) 0xFEE0) + Character.toString((char) 0xFE8E);
    /**
     * An initial LAM had no joining letter before it, so its pair becomes the isolated ligature. A
     * medial LAM was joined, so its pair becomes the final ligature.
     */
    private static final String lamAlefIsolatedGlyph = Character.toString((char) 0xFEFB);
    private static final String lamAlefFinalGlyph    = Character.toString((char) 0xFEFC);

    private static final String alefMaddaLigature   = Character.toString((char) 0xE1) + Character.toString((char) 0xBB);
    private static final String alefMaddaLigatureAlt = Character.toString((char) 0x90) + Character.toString((char) 0xBB);
    private static final String hamzaLigature   = Character.toString((char) 0xD9);
    private static final String hamzaLigatureAlt = Character.toString((char) 0xD9);

    /** Toggle contextual shaping. When false, {@link #reshape} returns the input String unchanged. */
    public static boolean shapingEnabled = true;

    /**
     * One table row: a base letter and its four contextual glyphs. Letters that join only on the
     * right have no forward-joining shape, so their rows repeat the isolated glyph as initial and
     * the final glyph as medial. For example, U+0627 holds 65166, 65165, 65166, 65165.
     */
    private static final class LetterForms {
        public char letter;
        public char finalForm;
        public char initialForm;
        public char medialForm;
        public char isolatedForm;

        /**
         * Argument order is final, initial, medial, isolated, and every row of letterTable follows
         * it.
         */
        public LetterForms(char letter, char finalForm, char initialForm, char medialForm, char isolatedForm) {
            this.letter = letter;
            this.finalForm = finalForm;
            this.initialForm = initialForm;
            this.medialForm = medialForm;
            this.isolatedForm = isolatedForm;
        }
    }

    /**
     * Lookup table mapping every supported Arabic letter to its four
     * Presentation-Forms glyphs. The matching form is picked from the
     * context (joins before / after).
     */
    static LetterForms[] letterTable = new LetterForms[]{
            new LetterForms('\u0630', (char) 65196, (char) 65195, (char) 65196, (char) 65195),
            new LetterForms('\u062F', (char) 65194, (char) 65193, (char) 65194, (char) 65193),
            new LetterForms('\u062C', (char) 65182, (char) 65183, (char) 65184, (char) 65181),
            new LetterForms('\u062D', (char) 65186, (char) 65187, (char) 65188, (char) 65185),
            new LetterForms('\u062E', (char) 65190, (char) 65191, (char) 65192, (char) 65189),
            new LetterForms('\u0647', (char) 65258, (char) 65259, (char) 65260, (char) 65257),
            new LetterForms('\u0639', (char) 65226, (char) 65227, (char) 65228, (char) 65225),
            new LetterForms('\u063A', (char) 65230, (char) 65231, (char) 65232, (char) 65229),
            new LetterForms('\u0641', (char) 65234, (char) 65235, (char) 65236, (char) 65233),
            new LetterForms('\u0642', (char) 65238, (char) 65239, (char) 65240, (char) 65237),
            new LetterForms('\u062B', (char) 65178, (char) 65179, (char) 65180, (char) 65177),
            new LetterForms('\u0635', (char) 65210, (char) 65211, (char) 65212, (char) 65209),
            new LetterForms('\u0636', (char) 65214, (char) 65215, (char) 65216, (char) 65213),
            new LetterForms('\u0637', (char) 65218, (char) 65219, (char) 65220, (char) 65217),
            new LetterForms('\u0643', (char) 65242, (char) 65243, (char) 65244, (char) 65241),
            new LetterForms('\u0645', (char) 65250, (char) 65251, (char) 65252, (char) 65249),
            new LetterForms('\u0646', (char) 65254, (char) 65255, (char) 65256, (char) 65253),
            new LetterForms('\u062A', (char) 65174, (char) 65175, (char) 65176, (char) 65173),
            new LetterForms('\u0627', (char) 65166, (char) 65165, (char) 65166, (char) 65165),
            new LetterForms('\u0644', (char) 65246, (char) 65247, (char) 65248, (char) 65245),
            new LetterForms('\u0628', (char) 65168, (char) 65169, (char) 65170, (char) 65167),
            new LetterForms('\u064A', (char) 65266, (char) 65267, (char) 65268, (char) 65265),
            new LetterForms('\u0633', (char) 65202, (char) 65203, (char) 65204, (char) 65201),
            new LetterForms('\u0634', (char) 65206, (char) 65207, (char) 65208, (char) 65205),
            new LetterForms('\u0638', (char) 65222, (char) 65223, (char) 65224, (char) 65221),
            new LetterForms('\u0632', (char) 65200, (char) 65199, (char) 65200, (char) 65199),
            new LetterForms('\u0648', (char) 65262, (char) 65261, (char) 65262, (char) 65261),
            new LetterForms('\u0629', (char) 65172, (char) 65171, (char) 65172, (char) 65171),
            new LetterForms('\u0649', (char) 65264, (char) 65263, (char) 65264, (char) 65263),
            new LetterForms('\u0631', (char) 65198, (char) 65197, (char) 65198, (char) 65197),
            new LetterForms('\u0624', (char) 65158, (char) 65157, (char) 65158, (char) 65157),
            new LetterForms('\u0621', (char) 65152, (char) 65152, (char) 65152, (char) 65152),
            new LetterForms('\u0626', (char) 65162, (char) 65163, (char) 65164, (char) 65161),
            new LetterForms('\u0623', (char) 65156, (char) 65155, (char) 65156, (char) 65155),
            new LetterForms('\u0622', (char) 65154, (char) 65153, (char) 65154, (char) 65153),
            new LetterForms('\u0625', (char) 65160, (char) 65159, (char) 65160, (char) 65159),
            // Persian-specific letters
            new LetterForms('\u067E', (char) 64343, (char) 64344, (char) 64345, (char) 64342),
            new LetterForms('\u0686', (char) 64379, (char) 64380, (char) 64381, (char) 64378),
            new LetterForms('\u0698', (char) 64395, (char) 64394, (char) 64395, (char) 64394),
            new LetterForms('\u06A9', (char) 64399, (char) 64400, (char) 64401, (char) 64398),
            new LetterForms('\u06AF', (char) 64403, (char) 64404, (char) 64405, (char) 64402),
            new LetterForms('\u06CC', (char) 64509, (char) 65267, (char) 65268, (char) 64508),
            new LetterForms('\u06C0', (char) 64421, (char) 64420, (char) 64421, (char) 64420)
    };

    /**
     * Re-decode a string whose UTF-8 bytes were read as ISO-8859-1.
     *
     * @param input input String.
     * @return the UTF-8 decoded String, or an empty String on failure.
     */
    public static String latin1ToUtf8(String input) {
        // Each char below 256 becomes exactly one byte under ISO-8859-1, so the original bytes
        // come back and are read again as UTF-8. Malformed UTF-8 is replaced by U+FFFD rather than
        // throwing.
        byte[] utf8 = null;
        String string = "";
        try {
            try {
                utf8 = input.getBytes("ISO-8859-1");
                string = new String(utf8, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // A null input throws inside the inner try, which leaves string as "". Returning from
            // finally discards anything thrown, so this method never throws.
            return string;
        }
    }

    /**
     * @return {@code true} if {@code ch} is one of the Unicode vowel /
     *         diacritic marks (range U+064B..U+065E). These characters are
     *         combining; they do not influence contextual letter joining.
     */
    public static boolean isDiacritic(char ch) {
        // Marks in this range are stepped over when reshape looks for a letter's neighbours.
        return ch >= '\u064B' && ch <= '\u065E'; // fatha, kasra, ...
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return b >= a;
    }

    /**
     * Reverses the whole string, then puts each numeric run back in forward order. A run starts at
     * '0'..'9' and continues over digits and '/'. Example: "a/12" reversed is "21/a", and the run
     * "21/" reads back as "/12", giving "/12a".
     */
    private static final String reverseDigitRuns(String strDigits) {
        String retString = "";
        try {
            retString = "";
            strDigits = reverse(strDigits);
            char[] source = new char[strDigits.length()];
            char[] temp = strDigits.toCharArray();
            int i = 0;
            while (i < strDigits.length()) {
                if ((temp[i] >= '0') && (temp[i] <= '9')) {
                    String num = "";
                    while (i < strDigits.length() && ((temp[i] >= '0' && temp[i] <= '9') || temp[i] == '/')) {
                        num = num + temp[i];
                        i = i + 1;
                    }
                    retString = retString + reverse(num);
                } else {
                    retString = retString + temp[i];
                    i++;
                }
            }
        } catch (Exception ex) {
            // On an exception the reversed string is returned instead; for a null input this is
            // null.
            retString = strDigits;
        }
        return retString;
    }

    /**
     * @return {@code true} if {@code ac} joins on both sides (right and
     *         left). Only such letters connect to the letter after them.
     */
    private static final boolean joinsBothSides(char ac) {
        // Letters that connect to the letter after them. reshape asks this of the previous letter,
        // so only these put the next letter in a final or medial form.
        boolean ret = false;
        char[] default_bothSides = {
                '\u062C', '\u062D', '\u062E', '\u0647', '\u0639', '\u063A', '\u0641', '\u0642',
                '\u062B', '\u0635', '\u0636', '\u0637', '\u0643', '\u0645', '\u0646', '\u062A',
                '\u0644', '\u0628', '\u064A', '\u0633', '\u0634', '\u0638',
                // Persian letters and yeh with hamza
                '\u067E', '\u0686', '\u06A9', '\u06AF', '\u06CC', '\u0626'
        };
        for (int j = 0; j < default_bothSides.length; j++) {
            if (ac == default_bothSides[j]) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * @return {@code true} if {@code ac} joins only on the right side.
     */
    private static final boolean joinsOnlyRight(char ac) {
        // Letters that accept a join from the letter before them but do not connect onward. Hamza
        // U+0621 is in neither list, so it breaks joining on both sides.
        boolean ret = false;
        char[] default_rightOnly = {
                '\u0627', '\u0623', '\u0625', '\u0622',
                '\u062F', '\u0630', '\u0631', '\u0632', '\u0648',
                '\u0624', '\u0629', '\u0649',
                // Persian-specific additions
                '\u0698', '\u06C0'
        };
        for (int j = 0; j < default_rightOnly.length; j++) {
            if (ac == default_rightOnly[j]) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Reverses char by char, so a surrogate pair comes out with its two halves swapped.
     */
    private static final String reverse(String strtobeflipped) {
        String temp = "";
        char[] tempsrc = new char[strtobeflipped.length()];
        char[] tempdst = strtobeflipped.toCharArray();
        for (int i = strtobeflipped.length() - 1; i >= 0; i--) {
            temp = temp + tempdst[i];
        }
        return temp;
    }

    /**
     * Convert a string of mixed contextual glyphs and base Arabic letters
     * back to a chain of base letters (one base char per original letter).
     * LAM-ALEF ligature glyphs become "??".
     */
    public static final String toBaseLetters(String str) {
        StringBuilder res = new StringBuilder("");
        char[] source = new char[str.length()];
        char[] temp = str.toCharArray();
        boolean found;
        // Each char maps to the first row that has it as any form, and rows share glyphs, so row
        // order matters. For example, 65267 is the initialForm of both U+064A and U+06CC, and it
        // maps back to U+064A, which comes first. Base letters match no form and pass through.
        for (int i = 0; i < str.length(); i++) {
            found = false;
            for (int j = 0; j < letterTable.length; j++) {
                if (temp[i] == letterTable[j].medialForm ||
                        temp[i] == letterTable[j].initialForm ||
                        temp[i] == letterTable[j].finalForm ||
                        temp[i] == letterTable[j].isolatedForm) {
                    res.append(letterTable[j].letter);
                    found = true;
                    break;
                }
            }
            if (!found) {
                res.append(temp[i]);
            }
        }
        // The ligatures have no table row, so they survive the loop and are swapped here. Each
        // single ligature char becomes two chars.
        return res.toString()
                .replace(lamAlefIsolatedGlyph, "??")
                .replace(lamAlefFinalGlyph, "??");
    }

    /**
     * Apply contextual shaping ({@link #reshape(String)}), then reverse the
     * result while keeping each numeric run in its original order
     * ({@link #reverseDigitRuns(String)}).
     */
    public static final String shapeForDisplay(String s) {
        // A null input gives "" when shaping is on and null when it is off. The output is the
        // shaped text in reverse char order, with digit runs still reading forward.
        return reverseDigitRuns(reshape(s));
    }

    /**
     * Reshape a logical-order Arabic String into its contextual presentation
     * form by replacing each letter with the appropriate initial / medial /
     * final / isolated glyph based on its neighbours.
     *
     * @param str logical-order Arabic String.
     * @return presentation-form Arabic String, or an empty String on error.
     *         Returns the input unchanged when {@link #shapingEnabled} is false.
     */
    public static final String reshape(String str) {
        // With shaping off, the same reference is returned, including null.
        String result = str;
        if (shapingEnabled) {
            try {
                // Pick each letter's contextual form.
                char[] content = new char[str.length()];
                content = str.toCharArray();

                char[] piece = new char[str.length()];
                piece = str.toCharArray();
                for (int x = 0; x < str.length(); x++) {
                    if (
                            (piece[x] >= '\u0621' && piece[x] <= '\u064A')
                            || piece[x] == '\u067E'
                            || piece[x] == '\u0686'
                            || piece[x] == '\u0698'
                            || piece[x] == '\u06A9'
                            || piece[x] == '\u06AF'
                            || piece[x] == '\u06CC'
                            || piece[x] == '\u06C0'
                    ) {
                        int pos = 0;
                        // Linear search bounded by letterCount, which must equal
                        // letterTable.length. A row added past it is never found here, while
                        // toBaseLetters still sees it. In-range chars with no row, such as
                        // U+063B..U+0640, end with pos == letterCount and are kept unchanged.
                        while (pos < letterCount && letterTable[pos].letter != piece[x]) {
                            pos++;
                        }

                        // Does the next letter (ignoring diacritics) join?
                        boolean nextJoin = false;
                        // Only the first non-mark char after x decides. A space, digit or U+200C
                        // ends the search with no join. A letter of either joining kind accepts a
                        // join from this one.
                        if (x != (str.length() - 1)) {
                            for (int y = (x + 1); (y < str.length() && !nextJoin); y++) {
                                if (!isDiacritic(piece[y])) {
                                    nextJoin = joinsBothSides(piece[y]) || joinsOnlyRight(piece[y]);
                                    break;
                                }
                            }
                        }
                        // The previous letter must itself connect forward, so only joinsBothSides
                        // is checked. Marks between the two letters are skipped, as for the next one.
                        boolean prevJoin = false;
                        if (x != 0) {
                            int y = x - 1;
                            while (y > 0 && isDiacritic(piece[y]))
                                y--;
                            prevJoin = joinsBothSides(piece[y]);
                        }

                        // Example: U+0628 between two U+062A has prevJoin and nextJoin both true
                        // and becomes 65170, its medialForm. At the start of a word, before
                        // U+062A, it becomes 65169.
                        if (pos < letterCount) {
                            if (prevJoin && nextJoin) content[x] = letterTable[pos].medialForm;
                            if (prevJoin && !(nextJoin)) content[x] = letterTable[pos].finalForm;
                            if (!(prevJoin) && nextJoin) content[x] = letterTable[pos].initialForm;
                            if (!(prevJoin) && !(nextJoin)) content[x] = letterTable[pos].isolatedForm;
                        } else {
                            content[x] = piece[x];
                        }
                    } else {
                        content[x] = piece[x];
                    }
                }
                String strnew = "";
                for (int qri = 0; qri < content.length; qri++) {
                    strnew = strnew + content[qri];
                }
                // Return value is not used.
                reverseDigitRuns(strnew);
                // These replacements match shaped glyphs, so they must run after shaping. U+200C
                // has already stopped its neighbours joining and is output as a plain space. A
                // LAM-ALEF pair shrinks to one char, so the result can be shorter than the input
                // and indices no longer line up. A mark between LAM and ALEF keeps the pair from
                // matching.
                result = strnew
                        .replace('\u200C', ' ')
                        .replace(lamAlefLigature, lamAlefIsolatedGlyph)
                        .replace(lamAlefLigatureAlt, lamAlefFinalGlyph);
            } catch (Exception e) {
                // Any exception, including one from a null input, yields an empty String.
                result = "";
            }
        }
        return result;
    }

    /**
     * Lazily initialize and return the shared Yekan typeface.
     *
     * @param context context used to reach the assets.
     * @return cached Yekan typeface.
     */
    public static final Typeface getTypeface(Context context) {
        // If createFromAsset throws, the exception reaches the caller and the field stays null, so
        // the next call tries again. This Typeface is separate from the Yekan font held by
        // TypefaceCache.
        if (cachedTypeface == null) {
            cachedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/yekan.ttf");
        }
        return cachedTypeface;
    }
}
