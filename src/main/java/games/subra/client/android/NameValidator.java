/*
 * Cleans a player name and checks it in a fixed order, length, then characters, then profanity,
 * throwing the first failing check's exception and otherwise returning the cleaned name.
 */
package games.subra.client.android;

import java.util.regex.Pattern;

public class NameValidator {
    private static Pattern namePattern =
        Pattern.compile("[a-z\\u0627\\u0622\\u0628\\u067E\\u062A\\u062B\\u062C\\u0686\\u062D\\u062E\\u062F\\u0630\\u0631\\u0632\\u0698\\u0633\\u0634\\u0635\\u0636\\u0637\\u0638\\u0639\\u063A\\u06A9" +
                        "\\u0642\\u0641\\u06AF\\u0644\\u0645\\u0646\\u0648\\u0647\\u06CC\\u0626\\u06400123456789.\\-\\s_]*");

    public static String normalizeName(String inputName) throws InvalidNameException, NameCharsException, NameLengthException {
        // Example: "  Ali   Reza " becomes "ali reza", length 8; only runs of spaces collapse, so
        // inner tabs and other whitespace that the pattern allows stay as they are.
        inputName = inputName.toLowerCase().trim().replaceAll("  +", " ");
        if (inputName.length() > 16 || inputName.length() < 4) {
            throw new NameLengthException();
        } else if (!namePattern.matcher(inputName).matches()) {
            throw new NameCharsException();
        } else if (ProfanityFilter.containsProfanity(inputName)) {
            throw new InvalidNameException();
        }
        return inputName;
    }
}
