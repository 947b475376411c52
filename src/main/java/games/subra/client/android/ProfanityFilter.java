/*
 * Decides whether a name contains disallowed words: it first strips punctuation, then tries a list
 * of regular expressions with find, then a list of plain substrings, and returns true at the first
 * hit.
 */
package games.subra.client.android;

import java.util.regex.Pattern;

public class ProfanityFilter {
    /**
     * Removes printable ASCII symbols and two escaped code points, but keeps letters, digits,
     * whitespace and the exclamation mark, which one of the Latin patterns below includes in a
     * character class.
     */
    private static Pattern punctuationPattern = Pattern.compile("[\\x22-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E\\u0640\\u060C]*");
    /**
     * Each pattern may match anywhere in the string, and the Latin classes list only lowercase
     * letters, so uppercase input is caught only after lowercasing, which NameValidator does
     * first; the optional whitespace between letters also catches spaced-out spellings.
     */
    private static Pattern[] profanityPatterns = new Pattern[]{
            Pattern.compile("\\b[ک\\u0643]+[ک\\u0643a-z0-9\\s]*[ی\\u064A]+[یa\\u064Aa-z0-9\\s]*ر+"),
            Pattern.compile("\\u062C+[\\u062Ca-z0-9\\s]*\\u0646+[\\u0646a-z0-9\\s]*\\u062F[\\u062Fa-z0-9\\s]*[\\u0647\\u062A\\u0639\\u06AF\\u06330oO]"),
            Pattern.compile("\\b\\u062F+\\s*[ی\\u064A]+\\s*و\\s*[سثص]"),
            Pattern.compile("\\b\\u0644+\\s*ا+\\s*ش+\\s*[ی\\u064A]"),
            Pattern.compile("\\b[ک\\u0643]+\\s*\\u0648+\\s*ن"),
            Pattern.compile("\\b\\u0646+\\s*\\u0646+\\s*\\u062A"),
            Pattern.compile("\\b[ک\\u0643]+\\s*\\u0648*\\u0633+\\b"),
            Pattern.compile("\\b\\u06AF\\u0627\\u06CC\\u06CC\\u062F"),
            Pattern.compile("\\b[ک\\u0643]+\\s*\\u0648*\\u0633+[ک\\u0643]+\\s*ش"),
            Pattern.compile("\\b\\u062E+\\s*ا+\\s*ر+\\s*(ک|\\u0643)+\\s*و*\\u0633"),
            Pattern.compile("\\b[ck]+\\s*([ei]{2,}|[1iy!]+)\\s*r"),
            Pattern.compile("\\b[ck]+\\s*[o0u]+\\s*[35s]+e*\\b"),
            Pattern.compile("\\bj+\\s*[3e]*\\s*n+\\s*d"),
            Pattern.compile("\\bk+\\s*((o|0){2,}|u+)\\s*n"),
            Pattern.compile("\\bd+\\s*a+\\s*y*[ou]+\\s*[s5]"),
            Pattern.compile("\\bl+\\s*a+\\s*s+\\s*h+\\s*[ie!]"),
            Pattern.compile("\\bn+\\s*a+\\s*n+\\s*a+\\s*t"),
            Pattern.compile("\\b[ck]+\\s*[o0u]+\\s*[35s]+k+\\s*[3e]+\\s*s+\\s*h"),
            Pattern.compile("\\bk+\\s*h+\\s*a+\\s*r+\\s*k+\\s*(0|o)+\\s*s+\\s*e"),
    };
    /**
     * Plain substrings checked with contains after stripping; entries beginning with a space match
     * only where a space precedes the word, so a trimmed name that starts with that word passes
     * this list.
     */
    private static String[] profanityWords = new String[]{
            "بی ناموس",
            "بیناموس",
            "حرومزاده",
            "حروم زاده",
            "جاکش",
            " ریدم",
            " ریدی",
            "\u06AF\u0647 \u062E\u0648\u0631",
            "مادر قهوه",
            "مادرقهوه",
            "قحبه",
            "شاشید",
            "کسخول",
            "binamoos",
            "bi namoos",
            "haroomzad",
            "haromzad",
            "harom zad",
            "harum zad",
            "harumzad",
            "haroom zad",
            "jakesh",
            " ridam",
            " goh",
            "زر زر",
            "zer zer",
            "زر نزن",
            "shashid",
            "گوز",
            "gooz",
    };

    public static boolean containsProfanity(String nameInput) {
        nameInput = punctuationPattern.matcher(nameInput).replaceAll("");
        for (Pattern pattern : profanityPatterns) {
            if (pattern.matcher(nameInput).find()) {
                return true;
            }
        }
        for (String word : profanityWords) {
            if (nameInput.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
